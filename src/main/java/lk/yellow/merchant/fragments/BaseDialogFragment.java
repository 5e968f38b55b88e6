/*
 * Gives dialog fragments back-stack popping and the host's shared progress dialog. Popping with
 * flag 0 removes the entries above the tagged one and keeps that entry itself.
 */
package lk.yellow.merchant.fragments;

import android.support.v4.app.DialogFragment;

import lk.yellow.merchant.MainActivity;

/**
 * Dialog counterpart of BaseFragment. Requires the host activity to be MainActivity.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public void popFragmentToSpecific(String tag) {
        getActivity().getSupportFragmentManager().popBackStackImmediate(tag, 0);
    }

    protected void showProgressDialog() {
        ((MainActivity) getActivity()).showProgressDialog();
    }

    protected void hideProgressDialog() {
        ((MainActivity) getActivity()).hideProgressDialog();
    }
}
