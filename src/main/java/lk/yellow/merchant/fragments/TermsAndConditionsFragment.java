/*
 * Asks for a verification code and submits it to the server. On success it marks the logged-in
 * customer as having accepted the terms, refreshes their points, and replaces itself with the
 * add/redeem screen. onClickRegister validates and sends the code, and its success callback chains
 * into getPoints, which closes the progress dialog opened before the first call. A Boolean event
 * delivered to onMessage sets isClear, which the next onCreateView uses to empty the code field.
 * Typing in the field hides the invalid-code label again.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.PointsResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.Response.VerifyCodeResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.api.ServiceConfig;
import lk.yellow.merchant.controller.CustomerController;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;
import lk.yellow.merchant.model.Customer;

import org.greenrobot.eventbus.Subscribe;

public class TermsAndConditionsFragment extends BaseFragment implements Helvetica75BoldEditText.EditTextChangedListener {


    @Bind(R.id.edt_verification_code)
    Helvetica75BoldEditText edtVerificationCode;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.txt_invalid_code)
    TextView txtInvalidCode;

    /**
     * Written by onMessage and read only in onCreateView; it is reset to false after the delayed
     * clear runs.
     */
    boolean isClear = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        listenForEvents();

        super.onCreate(savedInstanceState);

    }

    public static TermsAndConditionsFragment newInstance() {
        final TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();

        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_conditions, container, false);

        ButterKnife.bind(this, view);

        // The clear is posted 50 ms later instead of done now, so it runs after this method
        // returns and after the view's saved state has been put back.
        if(isClear){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    edtVerificationCode.setText("");

                    isClear = false;
                }

            }, 50);
        }

        // Registering this fragment as the listener routes every edit of the code to onTextChanged
        // below.
        edtVerificationCode.setHintText(getString(R.string.txt_enter_verify_code));
        edtVerificationCode.setEditTextChangedListener(this);

        edtVerificationCode.clearFocus();

        return view;
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister(){

        edtVerificationCode.requestFocus();
        Global.hideKeyboard(getActivity());
        edtVerificationCode.clearFocus();

        final String verifyCode = edtVerificationCode.getText().toString();
        if(verifyCode.isEmpty()){
            showErrorMessage(getString(R.string.message_input_verification_code));
        }else{
            showProgressDialog();
            ServiceAPI.newInstance().verifyCode(verifyCode, new ResponseCallback<VerifyCodeResponse>() {
                @Override
                public void onSuccess(VerifyCodeResponse data) {

                    // The accepted-terms flag is saved locally before the points request, and the
                    // progress dialog deliberately stays open across both calls.
                    Customer customer = CustomerController.getInstance().getLoggedInCustomer();
                    customer.setTermsConditions(true);
                    CustomerController.getInstance().saveLoginCustomer(customer);

                    getPoints();
                }

                @Override
                public void onFailure(ServerErrorResponse error) {
                    hideProgressDialog();
                    // Only the network and server error messages are shown as text. Any other
                    // failure is treated as a wrong code: the field is emptied and the
                    // invalid-code label appears until the next edit.
                    if(error.getMessage().equals(ServiceConfig.MSG_NETWORK_ERROR) || error.getMessage().equals(ServiceConfig.MSG_SERVER_ERROR)){
                        showErrorMessage(error.getMessage());
                    }else{
                        edtVerificationCode.setText("");
                        txtInvalidCode.setVisibility(View.VISIBLE);
                    }

                }
            });

        }



    }



    private void getPoints(){

        ServiceAPI.newInstance().getPoints(new ResponseCallback<PointsResponse>() {
            @Override
            public void onSuccess(PointsResponse data) {
                hideProgressDialog();

                Customer customer = CustomerController.getInstance().getLoggedInCustomer();
                customer.setTotalPoints(data.getTotalPoints());
                CustomerController.getInstance().saveLoginCustomer(customer);

                // Popping the top entry before the replace means back does not return to the terms
                // screen. The add/redeem screen is added to the back stack under its own tag.
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, ChooseAddRedeemFragment.newInstance()).addToBackStack(Global.FRAGMENT_TAG_NAME_ADD_REDEEM).commit();

            }

            @Override
            public void onFailure(ServerErrorResponse error) {
                // If points fail to load, the saved terms flag stays set and the user remains on
                // this screen with the error.
                hideProgressDialog();

                showErrorMessage(error.getMessage());
            }
        });
    }





    @Override
    public void onTextChanged(String text) {
        // Any change to the code hides the invalid-code label, so it shows only until the user
        // starts correcting.
        txtInvalidCode.setVisibility(View.GONE);
    }

    /**
     * Every Boolean event received overwrites the flag, so a false event cancels a clear that has
     * not happened yet.
     */
    @Subscribe
    public void onMessage(Boolean isClear){
        this.isClear = isClear;

    }







}
