/*
 * Shows a read-only preview of a bulk SMS together with its message count and total cost, taken
 * from a BulkSmsCostResponse, and sends the message when the user confirms. Both values travel in
 * the fragment arguments and are read back in onCreate. A successful send opens
 * ConfirmHistoryFragment with the telephone from the reply and closes this dialog; a failure shows
 * a toast and keeps it open.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.BulkSmsCostResponse;
import lk.yellow.merchant.api.Response.BulkSmsResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;

public class ConfirmSmsFragment extends BaseDialogFragment {

    @Bind(R.id.btn_send) Button btnSend;
    @Bind(R.id.btn_back) Button btnBack;
    @Bind(R.id.edt_sms) EditText edtSms;
    @Bind(R.id.txt_total_sms_count) TextView txtSmsCount;
    @Bind(R.id.txt_new_balance) TextView txtNewBalance;

    private String sms ;
    BulkSmsCostResponse data;

    public static ConfirmSmsFragment newInstance(String sms, BulkSmsCostResponse data) {

        ConfirmSmsFragment confirmSmsFragment = new ConfirmSmsFragment();
        Bundle args = new Bundle();
        // The text is trimmed once here, so both the preview and the text sent lack leading and
        // trailing whitespace; a null sms would fail at trim.
        args.putString("sms", sms.trim());
        args.putSerializable("data", data);
        confirmSmsFragment.setArguments(args);

        return confirmSmsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sms = getArguments().getString("sms");
        data = (BulkSmsCostResponse) getArguments().getSerializable("data");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_confirm_sms);
        ButterKnife.bind(this, dialog);

        edtSms.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        // A null key listener stops keyboard editing while the EditText still shows the text.
        edtSms.setKeyListener(null);
        edtSms.setText(sms);

        txtSmsCount.setText(Integer.toString(data.getTotalSmsProcessed()));
        // %.2f shows two decimals using the default locale, so a cost of 12.5 shows as 12.50.
        txtNewBalance.setText(String.format("%.2f", data.getTotalSmsCost()));

        return dialog;
    }

    @OnClick(R.id.btn_send)
    public void onClickSend() {

        showProgressDialog();

        ServiceAPI.newInstance().sendSms(sms, new ResponseCallback<BulkSmsResponse>() {
            @Override
            public void onSuccess(BulkSmsResponse data) {

                hideProgressDialog();
                // Inside this callback data is the send reply, which hides the cost field of the
                // same name.
                ConfirmHistoryFragment confirmHistoryFragment = ConfirmHistoryFragment.newInstance(data.getTelephone());
                confirmHistoryFragment.show(getActivity().getSupportFragmentManager(), "sms_history");
                dismiss();
            }

            @Override
            public void onFailure(ServerErrorResponse error) {
                hideProgressDialog();
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        dismiss();
    }
}
