/*
 * Lets the merchant enter a bill amount for the logged-in customer and sends it to the server as
 * points. onCreateView fills a read-only name field and builds the amount input. onClickProceed
 * strips the currency unit from the amount and checks both values in checkValidate; only then does
 * it call ServiceAPI.addPoints. On success the cached customer's total is updated and saved, and
 * then ConfirmAddedPointsFragment opens as a dialog. On failure the server's message is toasted,
 * and the progress dialog is hidden on both outcomes.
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

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.PointsResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.controller.CustomerController;
import lk.yellow.merchant.custom.EditTextWithUnit;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;
import lk.yellow.merchant.model.Customer;

public class AddPointsFragment extends BaseFragment {

    @Bind(R.id.edt_name)
    Helvetica75BoldEditText edtName;

    @Bind(R.id.btn_add)
    Button btnAdd;

    @Bind(R.id.btn_back)
    Button btnBack;

    @Bind(R.id.lyt_edit_value)
    View lytEditValue;

    private EditTextWithUnit edtBill;

    public static AddPointsFragment newInstance() {

        AddPointsFragment f = new AddPointsFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_point, container, false);
        ButterKnife.bind(this, view);

        // ADJUST_PAN keeps the focused amount field above the keyboard by panning the window
        // rather than resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        edtName.setText(CustomerController.getInstance().getLoggedInCustomer().getName().toUpperCase());
        // With no key listener the name stays visible but cannot be typed into, so checkValidate
        // sees the stored customer name.
        edtName.setKeyListener(null);

        edtBill = new EditTextWithUnit(getContext(),lytEditValue);
        edtBill.setHintText(getString(R.string.txt_hint_bill_value));

        return view;
    }

    @OnClick(R.id.btn_add)
    public void onClickProceed() {
        edtBill.getEdtValue().requestFocus();
        Global.hideKeyboard(getActivity());

        edtBill.getEdtValue().clearFocus();
        String name = edtName.getText().toString();
        String value = edtBill.getText().toString();

        // Removing Global.currencyUnit leaves only the number: the unit followed by "250" becomes
        // "250". Both parse calls ignore any whitespace left around it.
        value = value.replace(Global.currencyUnit,"");

        if (checkValidate(name, value)) {
            showProgressDialog();
            ServiceAPI.newInstance().addPoints(Float.parseFloat(value), new ResponseCallback<PointsResponse>() {
                @Override
                public void onSuccess(PointsResponse data) {
                    Customer customer = CustomerController.getInstance().getLoggedInCustomer();
                    // The cached customer takes the server's new total and is saved, so
                    // ChooseAddRedeemFragment shows it when its view is rebuilt.
                    customer.setTotalPoints(data.getTotalPoints());
                    CustomerController.getInstance().saveLoginCustomer(customer);

                    hideProgressDialog();
                    ConfirmAddedPointsFragment confirmAddedPointsFragment = ConfirmAddedPointsFragment.newInstance(data);
                    confirmAddedPointsFragment.show(getActivity().getSupportFragmentManager(), "confirm_added_points");

                }

                @Override
                public void onFailure(ServerErrorResponse error) {
                    hideProgressDialog();
                    showErrorMessage(error.getMessage());
                }
            });
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Returns true only when every check passes, and shows a single message for the first check
     * that fails: an empty name, an empty value, a value equal to zero ("0" or "0.00"), or text
     * that does not parse, such as "12a". For example, "12.5" passes, and so does "-5".
     */
    private boolean checkValidate(String name, String value) {
        boolean isValid = false;
        if (name.isEmpty()) {
            showErrorMessage(getString(R.string.message_input_name));
        }
        else if (value.isEmpty()) {
            showErrorMessage(getString(R.string.message_input_bill_value));
        } else {
            try {
                if ( Double.parseDouble(value) == 0 ) {
                    showErrorMessage(getString(R.string.message_input_bill_value));
                } else {
                    isValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage(getString(R.string.message_input_correct_number));
            }
        }

        return isValid;
    }
}
