/*
 * Shows a dialog that asks the user to confirm a name, a phone number and an optional promo code,
 * then registers the customer through ServiceAPI. The confirm handler picks the registration call
 * with or without a promo code. On success the returned customer is stored via CustomerController,
 * an optional referrer notice is shown, and the activity's fl_main container is switched to the
 * terms and conditions screen. A failure either appears as inline error text or, for an invalid
 * promo code, hands over to InvalidPromoCodeFragment. Views are bound when the dialog is built, so
 * every handler relies on onCreateDialog having run first.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.RegisterCustomerResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.controller.CustomerController;

public class ConfirmDetailsFragment extends BaseDialogFragment {

    @Bind(R.id.txt_name) TextView txtName;
    @Bind(R.id.txt_phone_number) TextView txtPhoneNumber;
    @Bind(R.id.txt_referrer) TextView txtReferrer;
    @Bind(R.id.lyt_referred_by) LinearLayout lytReferredBy;
    @Bind(R.id.btn_confirm) Button btnConfirm;
    @Bind(R.id.btn_edit) Button btnEdit;
    @Bind(R.id.txt_error_message) TextView txtErrorMessage;


    String firstName;
    /**
     * The empty default is replaced in onCreate by whatever the arguments hold.
     */
    String promoCode = "";
    String phoneNumber;

    /**
     * The values are kept in the arguments and read back into these fields in onCreate, so they
     * survive the system rebuilding this dialog. firstName must be non-null because it is
     * upper-cased for display. promoCode must also be non-null; an empty one selects the
     * registration call without a promo code.
     */
    public static ConfirmDetailsFragment newInstance(String phoneNumber, String firstName, String promoCode){

        ConfirmDetailsFragment confirmDetailsFragment = new ConfirmDetailsFragment();
        Bundle args = new Bundle();
        args.putString("phoneNumber", phoneNumber);
        args.putString("firstName", firstName);
        args.putString("promoCode", promoCode);
        confirmDetailsFragment.setArguments(args);
        return confirmDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("phoneNumber");
        firstName = getArguments().getString("firstName");
        promoCode = getArguments().getString("promoCode");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_confirm_details);
        // Binding must come before initControls, which writes to the bound views.
        ButterKnife.bind(this, dialog);

        initControls();

        return dialog;
    }

    private void initControls(){

        txtName.setText(firstName.toUpperCase());
        txtPhoneNumber.setText(phoneNumber);

        // The referrer row is hidden here and nothing in this class shows it again; the error text
        // is INVISIBLE rather than GONE, so the dialog keeps its size when a message later
        // appears.
        lytReferredBy.setVisibility(View.GONE);
        txtErrorMessage.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {

        // Whichever request is made, the progress dialog is hidden again in both its success and
        // its failure callback.
        showProgressDialog();

        if (promoCode.isEmpty()) {

            ServiceAPI.newInstance().registerCustomerWithoutPromoCode(phoneNumber, firstName, new ResponseCallback<RegisterCustomerResponse>() {
                @Override
                public void onSuccess(RegisterCustomerResponse data) {
                    hideProgressDialog();
                    onRegisterSuccess(data);
                }

                @Override
                public void onFailure(ServerErrorResponse error) {
                    hideProgressDialog();
                    txtErrorMessage.setText(error.getMessage());
                    txtErrorMessage.setVisibility(View.VISIBLE);
                }
            });
        } else {

            ServiceAPI.newInstance().registerCustomer(phoneNumber, firstName, promoCode, new ResponseCallback<RegisterCustomerResponse>() {
                @Override
                public void onSuccess(RegisterCustomerResponse data) {
                    hideProgressDialog();
                    onRegisterSuccess(data);

                }

                @Override
                public void onFailure(ServerErrorResponse error) {
                    hideProgressDialog();
                    // A server error code of invalid_promo_code replaces this dialog with
                    // InvalidPromoCodeFragment for the same promo code; any other error, including
                    // a null code, stays on this dialog as inline text.
                    if ("invalid_promo_code".equals(error.getErrorCode())) {
                        InvalidPromoCodeFragment.newInstance(promoCode).show(getActivity().getSupportFragmentManager(), "invalid_promo_code");
                        dismiss();
                        return;
                    }
                    txtErrorMessage.setText(error.getMessage());
                    txtErrorMessage.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * Runs after either registration call succeeds. A referrer notice is shown only when the
     * response has referral details with a non-empty name; a name of null or "" goes straight to
     * the terms screen.
     */
    private void onRegisterSuccess(RegisterCustomerResponse data) {

        txtErrorMessage.setVisibility(View.INVISIBLE);

        CustomerController.getInstance().saveLoginCustomer(data.getCustomer());

        if (data.getReferralDetails() != null && data.getReferralDetails().getName() != null &&
                    !data.getReferralDetails().getName().isEmpty()) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.confirm_dialog);
            // With the notice not cancelable, its confirm button is the user's only way out, and
            // that button leads on to the terms screen.
            dialog.setCancelable(false);

            TextView referrer  = dialog.findViewById(R.id.txt_referrer);
            referrer.setText(data.getReferralDetails().getName().toUpperCase());

            Button confirm = dialog.findViewById(R.id.btn_confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showTermsAndConditions();
                }
            });

            dialog.show();

        } else {

            showTermsAndConditions();
        }

    }

    private void showTermsAndConditions(){

        // The terms screen replaces whatever is in fl_main and is pushed on the back stack under
        // FRAGMENT_TAG_NAME_TERMS_CONDITIONS, so back returns to the previous content.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_main, TermsAndConditionsFragment.newInstance())
                .addToBackStack(Global.FRAGMENT_TAG_NAME_TERMS_CONDITIONS)
                .commit();

        dismiss();

    }

    @OnClick(R.id.btn_edit)
    public void onClickEdit() {

        // Dismisses without calling the server; nothing is saved or sent.
        dismiss();
    }
}
