/*
 * Dialog that confirms a points add by showing the points just added and the new balance from the
 * PointsResponse that AddPointsFragment passes to newInstance. Proceed calls ServiceAPI.getPoints.
 * On success it pops back to the add-or-redeem entry and dismisses itself; on failure it toasts
 * the server's message and stays open.
 */
package lk.yellow.merchant.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.api.Response.PointsResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;

public class ConfirmAddedPointsFragment extends BaseDialogFragment {
    @Bind(R.id.txt_added_points)
    TextView txtAddedPoints;

    @Bind(R.id.txt_new_balance)
    TextView txtNewBalance;

    @Bind(R.id.btn_proceed)
    Button btnProceed;

    /**
     * Kept in the arguments by newInstance and read back in onCreate, so it is there again when
     * the system rebuilds this dialog, e.g. on rotation.
     */
    PointsResponse data;

    public static ConfirmAddedPointsFragment newInstance(PointsResponse data) {
        ConfirmAddedPointsFragment f = new ConfirmAddedPointsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance; without them getArguments() returns null and
        // this line throws.
        data = (PointsResponse) getArguments().getSerializable("data");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MY_DIALOG);
        dialog.setContentView(R.layout.fragment_confirm_add_points);
        // The dialog is the bind source, so binding must follow setContentView, which puts the
        // layout's views in place.
        ButterKnife.bind(this, dialog);

        // The int casts drop any fraction, so 15.7 added points shows as "15".
        txtAddedPoints.setText(String.format("%d", (int)data.getNewlyAddedPoints()));
        txtNewBalance.setText(String.format("%d", (int)data.getTotalPoints()));

        return dialog;
    }

    @OnClick(R.id.btn_proceed)
    public void onClickProceed() {
        showProgressDialog();
        ServiceAPI.newInstance().getPoints(new ResponseCallback<PointsResponse>() {
            @Override
            public void onSuccess(PointsResponse data) {
                hideProgressDialog();
                // Pops every entry above the one named FRAGMENT_TAG_NAME_ADD_REDEEM, then closes
                // this dialog.
                popFragmentToSpecific(Global.FRAGMENT_TAG_NAME_ADD_REDEEM);
                dismiss();
            }

            @Override
            public void onFailure(ServerErrorResponse error) {
                hideProgressDialog();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
