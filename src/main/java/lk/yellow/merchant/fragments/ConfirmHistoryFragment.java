/*
 * Shows a dialog with the telephone number returned by a sent bulk SMS request. On proceed it
 * unwinds the fragment back stack to the entry tagged Global.FRAGMENT_TAG_SMS, then closes.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;

public class ConfirmHistoryFragment extends BaseDialogFragment {

    @Bind(R.id.txt_telephone)
    TextView txtTelephone;
    @Bind(R.id.btn_proceed)
    Button btnProceed;

    String telephone ;

    /**
     * telephone is kept in the arguments, read back in onCreate, and shown exactly as given.
     */
    public static ConfirmHistoryFragment newInstance(String telephone) {

        ConfirmHistoryFragment confirmHistoryFragment = new ConfirmHistoryFragment();
        Bundle args = new Bundle();
        args.putString("telephone", telephone);
        confirmHistoryFragment.setArguments(args);

        return confirmHistoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        telephone = getArguments().getString("telephone");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_sms_history);
        // The bound txtTelephone must exist before its text is set on the next line.
        ButterKnife.bind(this, dialog);

        txtTelephone.setText(telephone);

        return dialog;
    }

    @OnClick(R.id.btn_proceed)
    public void onClickProceed() {

        // Pops back to the entry tagged Global.FRAGMENT_TAG_SMS through the base class helper,
        // then closes this dialog.
        popFragmentToSpecific(Global.FRAGMENT_TAG_SMS);

        dismiss();
    }
}
