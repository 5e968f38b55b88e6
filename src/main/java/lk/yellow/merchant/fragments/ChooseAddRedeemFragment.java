/*
 * Hub for the logged-in customer: it shows the customer's name and point total from
 * CustomerController and opens the add or redeem screen on the back stack. Both the home button
 * and onDestroy post true on the app event bus. The name and total are read in onCreateView, so a
 * return from the back stack shows the total that AddPointsFragment saved.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.App;
import lk.yellow.merchant.Global;
import lk.yellow.merchant.R;
import lk.yellow.merchant.controller.CustomerController;

public class ChooseAddRedeemFragment extends BaseFragment {
    @Bind(R.id.txt_name)
    TextView txtName;

    @Bind(R.id.txt_total_points)
    TextView txtTotalPoints;

    @Bind(R.id.btn_add)
    Button btnAdd;

    @Bind(R.id.btn_redeem)
    Button btnRedeem;

    @Bind(R.id.btn_home)
    Button btnHome;

    public static ChooseAddRedeemFragment newInstance() {

        ChooseAddRedeemFragment f = new ChooseAddRedeemFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_and_redeem, container, false);
        ButterKnife.bind(this, view);

        txtName.setText(CustomerController.getInstance().getLoggedInCustomer().getName().toUpperCase());
        txtTotalPoints.setVisibility(View.VISIBLE);

        // A null total shows "0"; otherwise intValue drops any fraction, so 12.9 shows as 12.
        if (CustomerController.getInstance().getLoggedInCustomer().getTotalPoints() == null) {
            txtTotalPoints.setText("0");
        } else {
            txtTotalPoints.setText(String.format("%d", CustomerController.getInstance().getLoggedInCustomer().getTotalPoints().intValue()));
        }

        return view;
    }

    @OnClick(R.id.btn_add)
    public void onClickAdd() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, AddPointsFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.btn_redeem)
    public void onClickRedeem() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, RedeemPointsFragment.newInstance(false))
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.btn_home)
    public void onClickHome() {
        App.getInstance().getEventBus().post(true);
        // Pops to the entry named FRAGMENT_TAG_NAME_MOBILE_NUMBER_INPUT and keeps that entry;
        // every screen above it is removed.
        popFragmentToSpecific(Global.FRAGMENT_TAG_NAME_MOBILE_NUMBER_INPUT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Posting here also covers leaving by back navigation. When this screen is pushed under
        // the add or redeem screen, only its view is destroyed, so nothing is posted.
        App.getInstance().getEventBus().post(true);
    }
}
