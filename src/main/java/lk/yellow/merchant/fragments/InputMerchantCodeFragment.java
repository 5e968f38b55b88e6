/*
 * Lets a merchant type a code and exchange it for a merchant token. Proceed hides the keyboard and
 * passes the field's text to checkMerchantCode, which rejects empty input locally and otherwise
 * asks ServiceAPI for a token while a progress dialog shows. On success the token is saved through
 * TokenController and the welcome screen replaces everything on the back stack. Network or server
 * errors show their message, while any other failure clears the field and reveals the invalid-code
 * label, which the next edit hides again.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.api.ServiceConfig;
import lk.yellow.merchant.controller.TokenController;
import lk.yellow.merchant.custom.Helvetica75BoldEditText;
import lk.yellow.merchant.model.MerchantToken;

public class InputMerchantCodeFragment extends BaseFragment
        implements Helvetica75BoldEditText.EditTextChangedListener {

    @Bind(R.id.edt_merchant_code)
    Helvetica75BoldEditText edtMerchantCode;

    @Bind(R.id.txt_invalid_code)
    TextView txtInvalidCode;

    @Bind(R.id.btn_proceed)
    Button btnProceed;

    public InputMerchantCodeFragment() {
    }

    public static InputMerchantCodeFragment newInstance() {
        InputMerchantCodeFragment fragment = new InputMerchantCodeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_merchant_code, container, false);
        ButterKnife.bind(this, view);
        edtMerchantCode.setHintText(getString(R.string.txt_merchant_code));
        // The fragment is its own change listener, so every edit in the code field reaches
        // onTextChanged.
        edtMerchantCode.setEditTextChangedListener(this);
        edtMerchantCode.clearFocus();
        return view;
    }

    @OnClick(R.id.btn_proceed)
    public void onClickProceed() {
        // The request started by checkMerchantCode is asynchronous, so clearFocus runs before any
        // reply arrives.
        edtMerchantCode.requestFocus();
        Global.hideKeyboard(getActivity());
        checkMerchantCode(edtMerchantCode.getText().toString());
        edtMerchantCode.clearFocus();
    }

    void checkMerchantCode(String merchantCode) {
        // An empty code never reaches the server; the user only sees the prompt message.
        if (merchantCode.isEmpty()) {
            showErrorMessage(getString(R.string.message_input_merchant_code));
        } else {
            showProgressDialog();
            ServiceAPI.newInstance().getMerchantToken(merchantCode, new ResponseCallback<MerchantToken>() {
                @Override
                public void onSuccess(MerchantToken data) {
                    hideProgressDialog();
                    TokenController.getInstance().saveToken(data);
                    // INCLUSIVE with a null name pops every back stack entry before the welcome
                    // screen is pushed.
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_main,
                            WelcomeFlashFragment.newInstance()).addToBackStack(null).commit();
                }

                @Override
                public void onFailure(ServerErrorResponse error) {
                    hideProgressDialog();
                    // Only these two messages count as transport problems, and any other failure
                    // message is treated as an unknown code.
                    if (error.getMessage().equals(ServiceConfig.MSG_NETWORK_ERROR) || error.getMessage().equals(ServiceConfig.MSG_SERVER_ERROR)) {
                        showErrorMessage(error.getMessage());
                    } else {
                        // The field is cleared before the label is made visible, so if clearing
                        // fires onTextChanged, the label is not hidden again right after being
                        // shown.
                        edtMerchantCode.setText("");
                        txtInvalidCode.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    @Override
    public void onTextChanged(String text) {
        // Both branches hide the label, so any edit, including deleting back to empty, removes the
        // invalid-code message.
        if (text.isEmpty()) {
            txtInvalidCode.setVisibility(View.GONE);
        } else {
            txtInvalidCode.setVisibility(View.GONE);
        }
    }
}
