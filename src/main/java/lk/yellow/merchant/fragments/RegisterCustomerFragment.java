/*
 * Collects a new customer's mobile number, first name and promo code, and checks the first two. If
 * they pass, it hands all three to a ConfirmDetailsFragment dialog. A phone number given to
 * newInstance prefills the field once the view is created. Back posts true on the app event bus
 * and pops to the mobile-number input fragment. The soft input mode is resize while this screen is
 * shown and pan once the dialog opens or the fragment is destroyed.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.App;
import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;

public class RegisterCustomerFragment extends BaseFragment {

    /**
     * Set only by newInstance and read once in onCreateView to prefill the number field.
     */
    private String phoneNumber;

    @Bind(R.id.edt_mobile_number)
    Helvetica75BoldEditText edtPhoneNumber;

    @Bind(R.id.edt_first_name)
    Helvetica75BoldEditText edtFirstName;

    @Bind(R.id.edt_promo_code)
    Helvetica75BoldEditText edtPromoCode;

    @Bind(R.id.btn_register)
    Button btnRegister;

    @Bind(R.id.btn_back)
    Button btnBack;

    public static RegisterCustomerFragment newInstance(String phoneNumber) {
        RegisterCustomerFragment registerCustomerFragment = new RegisterCustomerFragment();
        registerCustomerFragment.phoneNumber = phoneNumber;
        return registerCustomerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_customer, container, false);
        ButterKnife.bind(this, view);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtPhoneNumber.setHintText(getString(R.string.txt_mobile_number));
        edtFirstName.setHintText(getString(R.string.txt_first_name));
        edtPromoCode.setHintText(getString(R.string.txt_promo_code));
        // A null or empty number leaves the field showing its hint.
        if (phoneNumber != null && !phoneNumber.isEmpty())
            edtPhoneNumber.setText(phoneNumber);
        return view;
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        Global.hideKeyboard(getActivity());
        String phoneNo = edtPhoneNumber.getText().toString();
        String name = edtFirstName.getText().toString();
        String promoCode = edtPromoCode.getText().toString();
        // Only the phone number and name are checked; the promo code is passed on as typed, even
        // if empty.
        if (checkValidate(phoneNo, name)) {
            ConfirmDetailsFragment confirmDetailsFragment = ConfirmDetailsFragment.newInstance(phoneNo, name, promoCode);
            confirmDetailsFragment.show(getActivity().getSupportFragmentManager(), "confirm_details");
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        }
    }



    @OnClick(R.id.btn_back)
    public void onClickBack() {
        // The event is posted before popping, so listeners receive true while the pop is still
        // pending.
        App.getInstance().getEventBus().post(true);
        Global.hideKeyboard(getActivity());
        popFragmentToSpecific(Global.FRAGMENT_TAG_NAME_MOBILE_NUMBER_INPUT);
    }

    /**
     * Checks in order and shows only the first failure: an empty number, then a number that
     * Global.validateNumber rejects, then an empty name. Returns true only when all three checks
     * pass.
     */
    private boolean checkValidate(String phoneNo, String name) {
        boolean isChecked = false;
        if (phoneNo.isEmpty())
            showErrorMessage(getString(R.string.message_input_mobile_phone_number));
        else if (!Global.validateNumber(phoneNo))
            showErrorMessage(getString(R.string.message_input_only_number));
        else if (name.isEmpty())
            showErrorMessage(getString(R.string.message_input_first_name));
        else isChecked = true;
        return  isChecked;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores pan mode so that later screens do not inherit the resize mode set in
        // onCreateView.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
