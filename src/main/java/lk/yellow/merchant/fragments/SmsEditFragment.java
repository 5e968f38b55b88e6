/*
 * Lets the user type a bulk SMS, shows its character count and how many customers it would reach,
 * and on proceed fetches the sending cost and opens a confirmation dialog. onCreateView binds the
 * views, styles the input, installs the text and focus listeners, and then starts the
 * customer-count request. Both server calls report back through callbacks that write into the
 * bound views or show an error.
 */
package lk.yellow.merchant.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.BulkSmsCostResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.Response.UserNumberResponseForSms;
import lk.yellow.merchant.api.ServiceAPI;

public class SmsEditFragment extends BaseFragment {

    @Bind(R.id.txt_total_sms_count)
    TextView txtTotalSmsCount;
    @Bind(R.id.txt_character_count)
    TextView txtCharacterCount;
    @Bind(R.id.edt_sms)
    EditText edtSms;
    @Bind(R.id.btn_proceed)
    Button btnProceed;
    @Bind(R.id.btn_back)
    Button btnBack;

    public static SmsEditFragment newInstance() {
        SmsEditFragment fragment = new SmsEditFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_edit, container, false);

        ButterKnife.bind(this, view);

        // The typeface is loaded from the app's assets each time the view is created.
        edtSms.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));

        // Centred gravity is for the empty box showing its hint; the listeners below switch to
        // start alignment once the user types or focuses.
        edtSms.setGravity(Gravity.CENTER);

        edtSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit aligns the text to the start, and the counter shows the full current
                // length; typing "Hi there" shows 8.
                edtSms.setGravity(Gravity.START);
                txtCharacterCount.setText(Integer.toString(edtSms.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // While focused, the hint is cleared and text starts at the edge. On losing focus the hint
        // returns and the box is re-centred only when empty, matching its initial look.
        edtSms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtSms.setHint("");
                    edtSms.setGravity(Gravity.START);
                } else {
                    edtSms.setHint(getString(R.string.txt_hint_type_here));
                    if(edtSms.getText().toString().isEmpty()){
                        edtSms.setGravity(Gravity.CENTER);
                    }else{
                        edtSms.setGravity(Gravity.START);
                    }

                }
            }
        });


        // The count is requested once per view creation, so returning to this screen fetches it
        // again.
        getSmsCount();

        return view;
    }


    private void getSmsCount() {

        ServiceAPI.newInstance().getRegisterUserNumberForSms(new ResponseCallback<UserNumberResponseForSms>() {
            @Override
            public void onSuccess(UserNumberResponseForSms data) {
                txtTotalSmsCount.setText(Integer.toString(data.getTotalCustomers()));
            }

            @Override
            public void onFailure(ServerErrorResponse error) {
                // On failure the count shows 0 rather than staying blank, and the server's message
                // is shown as well.
                txtTotalSmsCount.setText("0");
                showErrorMessage(error.getMessage());
            }
        });
    }


    @OnClick(R.id.btn_proceed)
    public void onClickProceed() {
        // The text is captured here so the callback passes on the message as it was when proceed
        // was pressed, even if it is edited during the request.
        final String sms = edtSms.getText().toString();

        // An empty message is rejected before any request is made; only a zero-length string
        // counts as empty here.
        if (sms.isEmpty()) {
            showErrorMessage(getString(R.string.message_input_message));
        } else {
            showProgressDialog();
            ServiceAPI.newInstance().getSmsCost(new ResponseCallback<BulkSmsCostResponse>() {
                @Override
                public void onSuccess(BulkSmsCostResponse data) {
                    hideProgressDialog();
                    // The dialog receives both the message text and the cost response, and it is
                    // shown under the tag "confirm_sms".
                    ConfirmSmsFragment confirmSmsFragment = ConfirmSmsFragment.newInstance(sms, data);
                    confirmSmsFragment.show(getActivity().getSupportFragmentManager(), "confirm_sms");
                }

                @Override
                public void onFailure(ServerErrorResponse error) {
                    showErrorMessage(error.getMessage());
                    hideProgressDialog();
                }
            });


        }


    }


    @OnClick(R.id.btn_back)
    public void onClickBack() {
        // Back removes only the top entry of the activity's fragment back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
