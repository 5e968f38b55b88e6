/*
 * Shows the outcome of a points redemption held in a RedeemPointsResponse: the points redeemed,
 * the points added by the transaction and the new balance. The response travels through the
 * fragment arguments and is read back in onCreate before the dialog is built. Proceed posts true
 * on the app event bus, pops back to the add/redeem entry, and closes.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.App;
import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.RedeemPointsResponse;

public class ConfirmRedeemPointsFragment extends BaseDialogFragment {

    @Bind(R.id.txt_redeem_points)
    TextView txtRedeemPoints;
    @Bind(R.id.txt_added_points)
    TextView txtAddedPoints;
    @Bind(R.id.txt_new_balance)
    TextView txtNewBalance;
    @Bind(R.id.btn_proceed)
    Button btnproceed;
    @Bind(R.id.txt_added_label_1) TextView txtAddedPointsDescription1;
    @Bind(R.id.txt_added_label_2) TextView txtAddedPointsDescription2;

    RedeemPointsResponse data;

    public static final int ADDED_CASH_POINTS = 1;
    public static final int NO_ADDED_CASH_POINTS = 2;

    public static ConfirmRedeemPointsFragment newInstance(RedeemPointsResponse data) {

        ConfirmRedeemPointsFragment confirmRedeemPointsFragment = new ConfirmRedeemPointsFragment();
        Bundle args = new Bundle();
        // putSerializable keeps the response in the arguments, so it is restored with them when
        // the fragment is recreated.
        args.putSerializable("data", data);
        confirmRedeemPointsFragment.setArguments(args);

        return confirmRedeemPointsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (RedeemPointsResponse) getArguments().getSerializable("data");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_confirm_redeem);
        ButterKnife.bind(this, dialog);

        // Each amount is cast to int because %d needs an integer argument; any fractional part is
        // dropped rather than rounded, so 12.7 would show as 12.
        txtRedeemPoints.setText(String.format("%d", (int)data.getRedeemedPoints()));
        txtAddedPoints.setText(String.format("%d", (int)data.getNewTransactionPoints()));
        txtNewBalance.setText(String.format("%d", (int)data.getTotalPoints()));

        // Only a transaction that adds zero points swaps the two labels to the no-cash-payment
        // wording; otherwise the layout's own label text stays.
        if (data.getNewTransactionPoints() == 0) {

            txtAddedPointsDescription1.setText(getString(R.string.txt_no_cash_payment));
            txtAddedPointsDescription2.setText(getString(R.string.txt_points_added));
        }

        return dialog;
    }

    @OnClick(R.id.btn_proceed)
    public void onClickProceed() {

        // Posts a Boolean true to the app-wide event bus before the pop and the dismiss.
        App.getInstance().getEventBus().post(true);

        popFragmentToSpecific(Global.FRAGMENT_TAG_NAME_ADD_REDEEM);

        dismiss();
    }
}
