/*
 * Menu screen with bulk SMS, SMS history and back buttons. Bulk SMS swaps SmsEditFragment into the
 * main container on the back stack, and back pops the newest entry.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lk.yellow.merchant.R;

public class BulkAndSmsHistoryFragment extends BaseFragment {

    @Bind(R.id.btn_bulk_sms)
    Button btnBulkSms;

    @Bind(R.id.btn_sms_history)
    Button btnSmsHistory;

    @Bind(R.id.btn_back)
    Button btnBack;

    public static BulkAndSmsHistoryFragment newInstance() {

        BulkAndSmsHistoryFragment f = new BulkAndSmsHistoryFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bulk_sms_history, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_bulk_sms)
    public void onClickBulkSms() {
        // replace takes this screen out of fl_main, and addToBackStack(null) keeps the transaction
        // so that popping it brings this screen back.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, SmsEditFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.btn_sms_history)
    public void onClickSmsHistory() {
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        // Pops the newest back stack entry; unlike popFragmentToSpecific, it does not wait for the
        // pop to finish.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
