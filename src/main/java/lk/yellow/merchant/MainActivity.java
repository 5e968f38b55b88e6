/*
 * Hosts every screen in the fl_main container and gives fragments one shared progress dialog and a
 * plain error dialog, which they reach by casting their host. On a fresh start the merchant-code
 * screen goes in first. When a token is saved, the welcome screen replaces it and is added to the
 * back stack, so Back returns to code entry.
 */
package lk.yellow.merchant;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import lk.yellow.merchant.controller.TokenController;
import lk.yellow.merchant.fragments.InputMerchantCodeFragment;
import lk.yellow.merchant.fragments.WelcomeFlashFragment;
import lk.yellow.merchant.utils.DialogHelper;

/**
 * The start. Asks for the merchant code, or greets the merchant when a token is already saved.
 */
public class MainActivity extends FragmentActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on recreation, because the fragment manager restores the screens itself and
        // adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main,
                    InputMerchantCodeFragment.newInstance()).commit();
            if (TokenController.getInstance().isExistToken()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_main,
                        WelcomeFlashFragment.newInstance()).addToBackStack(null).commit();
            }
        }
    }

    public void showProgressDialog() {
        // Keeps one dialog at a time: a call while one is already showing does nothing, so a
        // single hide closes it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogHelper.showProgressDialog(this);
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showErrorDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
