/*
 * A merchant enters a bill value and a number of points to redeem; the screen shows the amount
 * left to pay and sends the redemption on confirm. onCreateView binds the views and wraps two
 * layouts in EditTextWithUnit inputs that report edits back to this fragment. It makes the pay
 * field display-only, then fetches the customer's redeemable points into redeemableValue. Each
 * edit, and the confirm button, runs checkValidate and then calculatePayAmount, which write either
 * the pay or a red message into edtPay. The soft input mode is resize while this screen is shown,
 * and returns to pan when a result dialog opens or the fragment is destroyed.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.PointsResponse;
import lk.yellow.merchant.api.Response.RedeemPointsResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.api.ServiceConfig;
import lk.yellow.merchant.controller.CustomerController;
import lk.yellow.merchant.custom.EditTextWithUnit;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;
import lk.yellow.merchant.model.Customer;

public class RedeemPointsFragment extends BaseFragment implements EditTextWithUnit.EditTextWithUnitTextChangedListener {

    @Bind(R.id.txt_redeem)
    TextView txtRedeem;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Bind(R.id.edt_pay)
    Helvetica75BoldEditText edtPay;

    @Bind(R.id.lyt_bill_value)
    View lytBill;

    @Bind(R.id.lyt_redeem_value)
    View lytRedeem;

    /**
     * Built in onCreateView around the bound layouts, so they are null until the view exists.
     */
    EditTextWithUnit edtBill;
    EditTextWithUnit edtRedeem;

    /**
     * Stays null until the points request succeeds; checkValidate treats null as points not yet
     * loaded.
     */
    Float redeemableValue;

    @Bind(R.id.btn_back)
    Button btnBack;
    /**
     * When true, the points fetch runs without showing a progress dialog.
     */
    boolean fromAddedPoints = false;

    public static RedeemPointsFragment newInstance(boolean fromAddedPoints) {
        RedeemPointsFragment redeemPointsFragment = new RedeemPointsFragment();
        redeemPointsFragment.fromAddedPoints = fromAddedPoints;
        return redeemPointsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_points, container, false);
        ButterKnife.bind(this, view);
        // Resize lets the layout shrink above the keyboard; onDestroy and the result dialogs
        // switch it back to pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtBill = new EditTextWithUnit(getActivity(), lytBill);
        edtRedeem = new EditTextWithUnit(getActivity(), lytRedeem);
        edtBill.setTextWithUnitTextChangedListener(this);
        edtRedeem.setTextWithUnitTextChangedListener(this);
        edtBill.setHintText(getString(R.string.txt_hint_bill_value));
        edtRedeem.setHintText(getString(R.string.txt_hint_redeem_value));
        edtPay.setHintText(getString(R.string.txt_pay_hint));
        // With no key listener and no clicks, edtPay only shows text written by this fragment.
        edtPay.setKeyListener(null);
        edtPay.setClickable(false);
        // Runs after the inputs are created, because initControls writes txtRedeem and touches
        // edtBill.
        getCustomerPoints();
        return view;
    }

    /**
     * On failure the error text is shown and redeemableValue stays null, so any later redeem input
     * gets the refresh message.
     */
    void getCustomerPoints() {
        if (!fromAddedPoints) {
            showProgressDialog();
        }
        ServiceAPI.newInstance().getPoints(new ResponseCallback<PointsResponse>() {
            @Override
            public void onSuccess(PointsResponse data) {
                initControls(data);
                hideProgressDialog();

            }

            @Override
            public void onFailure(ServerErrorResponse error) {
                hideProgressDialog();
                showErrorMessage(error.getMessage());
            }
        });
    }

    void initControls(PointsResponse data) {
        // Shown with two decimals, e.g. 1234.5 is shown as "1234.50".
        txtRedeem.setText(String.format("%.2f", data.getRedeemablePoints()));
        redeemableValue = data.getRedeemablePoints();
        edtBill.getEdtValue().clearFocus();
    }

    /**
     * Checks the bill first, then the redeem value. The bill is rejected only if it fails to parse
     * or equals zero; that shows a message, clears the pay and returns false. An empty redeem
     * passes. Otherwise the redeem must parse, points must be loaded, and the value must be at
     * least 1 and no more than redeemableValue; any failure writes a red message into edtPay.
     * Example: with 200 redeemable and bill 500, redeem 250 gives the reduce message and false,
     * while redeem 150 gives true.
     */
    boolean checkValidate() {
        boolean valid = false;

        //Check bill value input validations
        String bill = edtBill.getText();
        // Strips the currency unit so that only the number is parsed.
        bill = bill.replace(Global.currencyUnit, "");

        try {
            float floatBillValue = Float.parseFloat(bill);
            if (floatBillValue == 0) {
                showErrorMessage(getString(R.string.message_input_bill_value));
                edtPay.setText("");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage(getString(R.string.message_input_correct_bill_value));
            edtPay.setText("");
            return false;
        }

        //Check redeem value input validation

        String redeem = edtRedeem.getText();
        redeem = redeem.replace(Global.currencyUnit, "");
        // Passing here still fails later: calculatePayAmount takes an empty redeem as 0, which is
        // below 1, so it shows the recheck message.
        if (redeem.isEmpty()) {
            return true;
        }
        else {
            try {
                float redeemFloatValue = Float.parseFloat(redeem);
                if (redeemableValue == null) {
                    showErrorMessage(getString(R.string.message_refresh_page));
                    edtPay.setText(getString(R.string.message_recheck_redeem_value));
                    edtPay.setTextColor(getContext().getResources().getColor(R.color.color_red));
                }
                else {
                    if (redeemFloatValue < 1.0f) {
                        edtPay.setText(getString(R.string.message_recheck_redeem_value));
                        edtPay.setTextColor(getContext().getResources().getColor(R.color.color_red));
                    }
                    else {
                        // The float is compared with the unboxed redeemableValue, which is
                        // non-null on this branch.
                        if (redeemFloatValue > redeemableValue) {
                            edtPay.setText(getString(R.string.message_reduce_redeem_value));
                            edtPay.setTextColor(getContext().getResources().getColor(R.color.color_red));
                        }
                        else {
                            valid = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                edtPay.setText(getString(R.string.message_recheck_redeem_value));
                edtPay.setTextColor(getContext().getResources().getColor(R.color.color_red));
            }
        }
        return valid;
    }

    /**
     * Assumes checkValidate passed, since an unparsable bill would throw here. Returns {bill,
     * redeem} only when the redeem is at least 1 and the pay is not negative. Otherwise it returns
     * null and shows a message. Example: bill 500, redeem 120 (or 120.75) gives pay 380, shown
     * "Rs. 380.00", and returns {500.0, 120.0}.
     */
    Float[] calculatePayAmount() {
        // Stays null on every rejection, which tells onClickConfirm not to send anything.
        Float[] result = null;
        String bill = edtBill.getText();
        bill = bill.replace(Global.currencyUnit, "");
        String redeem = edtRedeem.getText();
        redeem = redeem.replace(Global.currencyUnit, "");
        float floatBillValue = Float.parseFloat(bill);
        float floatRedeemValue = 0;
        if (! redeem.isEmpty()) {
            // Only whole points are sent, so the pay is worked out from them too.
            floatRedeemValue = (int) Float.parseFloat(redeem);
        }

        if (floatRedeemValue < 1.0f) {
            edtPay.setText(getString(R.string.message_recheck_redeem_value));
            edtPay.setTextColor(getContext().getResources().getColor(R.color.color_red));
        }
        else {
            // Example: bill 100 with redeem 150 gives -50, so the reduce message is shown instead
            // of a pay.
            float pay = floatBillValue - floatRedeemValue;
            if (pay < 0) {
                edtPay.setText(getString(R.string.message_reduce_redeem_value));
                edtPay.setTextColor(getContext().getResources().getColor(R.color.color_red));
            }
            else {
                edtPay.setText(getSpannableString(pay));
                result = new Float[]{floatBillValue, floatRedeemValue};
            }

        }

        return result;
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        // Both checks run again here, so a confirm goes out only if the current inputs pass them.
        Global.hideKeyboard(getActivity());
        if (checkValidate()) {
            Float[] values = calculatePayAmount();
            if (values != null) {
                showProgressDialog();
                float billValue = values[0];
                // Already whole: 120.75 was taken as 120, for the pay shown as for the server.
                int redeemValue = values[1].intValue();
                ServiceAPI.newInstance().redeemPoints(billValue, redeemValue, new ResponseCallback<RedeemPointsResponse>() {
                    @Override
                    public void onSuccess(RedeemPointsResponse data) {
                        hideProgressDialog();
                        // The new total from the response is saved on the logged-in customer, so
                        // later reads of that customer see it.
                        Customer customer = CustomerController.getInstance().getLoggedInCustomer();
                        customer.setTotalPoints(data.getTotalPoints());
                        CustomerController.getInstance().saveLoginCustomer(customer);
                        ConfirmRedeemPointsFragment confirmRedeemPointsFragment = ConfirmRedeemPointsFragment.newInstance(data);
                        confirmRedeemPointsFragment.show(getActivity().getSupportFragmentManager() , "confirm_redeem");
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    }

                    @Override
                    public void onFailure(ServerErrorResponse error) {
                        hideProgressDialog();
                        // Network and server errors only show a message and leave the user on this
                        // screen; any other error opens the failed-redeem dialog.
                        if (error.getMessage().equals(ServiceConfig.MSG_NETWORK_ERROR) || error.getMessage().equals(ServiceConfig.MSG_SERVER_ERROR)) {
                            showErrorMessage(error.getMessage());
                        }
                        else {
                            FailedRedeemPointsFragment failedRedeemPointsFragment = FailedRedeemPointsFragment.newInstance();
                            failedRedeemPointsFragment.show(getActivity().getSupportFragmentManager(), "failed_redeem");
                            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        Global.hideKeyboard(getActivity());
        popFragmentToSpecific(Global.FRAGMENT_TAG_NAME_ADD_REDEEM);
    }

    /**
     * Example: 380 becomes "Rs. 380.00"; indices 0 to 3 ("Rs.") are red, the space at index 3 has
     * no colour, and "380.00" from index 4 is dark blue.
     */
    private Spannable getSpannableString(float pay) {
        Spannable spannable = new SpannableString(String.format("Rs. %.2f", pay));
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_dark_blue)), 4, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * When both inputs are empty, or the bill changes while the redeem is empty, the pay is just
     * cleared, so entering a bill alone shows no errors. Typing a redeem while the bill is empty
     * does run checkValidate, which shows the bill message.
     */
    @Override
    public void onTextChanged(View view) {
        if (edtBill.getText().isEmpty() && edtRedeem.getText().isEmpty()) {
            edtPay.setText("");
        }
        else if (view.getId() == R.id.lyt_bill_value && edtRedeem.getText().isEmpty()) {
            edtPay.setText("");
        }
        else {
            if (checkValidate()) {
                calculatePayAmount();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
