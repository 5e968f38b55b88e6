/*
 * Greets the merchant by name and leads either back or on to mobile-number entry. The name is read
 * from the stored token when the view is created. Proceeding empties the whole back stack before
 * showing the number-input screen.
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
import lk.yellow.merchant.controller.TokenController;

public class WelcomeFlashFragment extends BaseFragment {


    @Bind(R.id.btn_proceed)
    Button btnProceed;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.txt_company_name)
    TextView txtCompanyName;


    public static WelcomeFlashFragment newInstance() {
        final WelcomeFlashFragment fragment = new WelcomeFlashFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_flash, container, false);

        ButterKnife.bind(this, view);

        // The merchant name is shown upper-cased; a token must already be stored by the time this
        // view is created.
        txtCompanyName.setText(TokenController.getInstance().getToken().getMerchantName().toUpperCase());

        return view;
    }


    @OnClick(R.id.btn_proceed)
    public void onClickProceed() {
        // Popping with a null name and INCLUSIVE empties the entire back stack, so after the
        // replace the number-input screen is the only entry.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, MobileNumberInputFragment.newInstance()).addToBackStack(Global.FRAGMENT_TAG_NAME_MOBILE_NUMBER_INPUT).commit();
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        // Back is delegated to the activity, so its own back handling decides what happens.
        getActivity().onBackPressed();
    }


}
