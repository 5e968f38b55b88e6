/*
 * Base for the app's screens: it joins the app event bus only after listenForEvents, and passes
 * error toasts, progress dialog calls and back stack pops to the host activity.
 */
package lk.yellow.merchant.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import lk.yellow.merchant.App;
import lk.yellow.merchant.MainActivity;

public abstract class BaseFragment extends Fragment {


    private boolean isNeedRegister = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isNeedRegister) {
            App.getInstance().getEventBus().register(this);
        }
    }

    /**
     * The flag is read only in onCreate and onDestroy, so it must be set before
     * BaseFragment.onCreate runs.
     */
    protected void listenForEvents() {
        isNeedRegister = true;
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Flags 0 pop every entry above the one named tag and keep that entry; if no entry has that
     * name, nothing is popped.
     */
    public void popFragmentToSpecific(String tag) {
        getActivity().getSupportFragmentManager().popBackStackImmediate(tag, 0);
    }

    /**
     * The host must be MainActivity, or this cast throws.
     */
    protected void showProgressDialog() {
        ((MainActivity) getActivity()).showProgressDialog();
    }

    protected void hideProgressDialog() {
        ((MainActivity) getActivity()).hideProgressDialog();
    }

    private void showErrorDialog(String message) {
        ((MainActivity) getActivity()).showErrorDialog(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isNeedRegister) {
            App.getInstance().getEventBus().unregister(this);
        }
    }
}
