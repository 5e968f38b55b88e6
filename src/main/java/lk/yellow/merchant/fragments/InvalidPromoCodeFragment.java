/*
 * Shows a rejected promo code in a styled dialog whose only action, the edit button, dismisses it.
 * The code travels from newInstance through the fragment arguments to onCreate, and
 * onCreateDialog, which runs after onCreate, puts it in the label.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.R;

public class InvalidPromoCodeFragment extends BaseDialogFragment {

    @Bind(R.id.txt_promo_code)
    TextView txtPromoCode;

    @Bind(R.id.btn_edit)
    Button btnEdit;

    private String promoCode;

    public InvalidPromoCodeFragment() {
    }

    public static InvalidPromoCodeFragment newInstance(String promoCode) {
        InvalidPromoCodeFragment fragment = new InvalidPromoCodeFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the code is still available when the system recreates
        // the fragment.
        args.putString("promoCode", promoCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promoCode = getArguments().getString("promoCode");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_invalid_promo_code);
        // Binding against the dialog finds views in the content just set, so setContentView has to
        // come first.
        ButterKnife.bind(this, dialog);
        // Shows whatever newInstance received, read back from the arguments in onCreate.
        txtPromoCode.setText(promoCode);
        return dialog;
    }

    @OnClick(R.id.btn_edit)
    public void onClickEdit() {
        dismiss();
    }
}
