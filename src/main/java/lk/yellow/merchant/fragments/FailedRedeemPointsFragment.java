/*
 * Builds the refused-redeem dialog from a layout with the MY_DIALOG style rather than an
 * AlertDialog, so its button is wired by hand after the content is set.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import lk.yellow.merchant.R;

/**
 * Dialog that tells the redeem was refused. Its only button closes it.
 */
public class FailedRedeemPointsFragment extends BaseDialogFragment {

    public static FailedRedeemPointsFragment newInstance() {
        return new FailedRedeemPointsFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_failed_redeem_points);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls dismiss on the fragment, not on the Dialog, so the fragment manager also
                // drops the fragment and its tag.
                dismiss();
            }
        });
        return dialog;
    }
}
