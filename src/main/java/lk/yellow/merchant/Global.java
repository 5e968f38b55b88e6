/*
 * Shared constants and small static helpers: fragment tag names, a currency prefix, hiding the
 * soft keyboard and a digits-only check.
 */
package lk.yellow.merchant;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Global {

    /**
     * Static but not final, so any code can change the prefix; it already ends with a space.
     */
    public static String currencyUnit = "Rs ";
    public static Global instance;
    public static final String FRAGMENT_TAG_NAME_MOBILE_NUMBER_INPUT = "mobile_number_input";
    public static final String FRAGMENT_TAG_NAME_ADD_REDEEM = "choose_add_redeem";
    public static final String FRAGMENT_TAG_NAME_TERMS_CONDITIONS = "terms_and_conditions";
    public static final String FRAGMENT_TAG_SMS = "bulk_sms";

    public static final String KEY_ERROR_CODE = "no_customer_found";


    public static void hideKeyboard(Activity act) {
        View view = act.getCurrentFocus();
        // Does nothing when no view in the activity has focus, because the window token comes from
        // the focused view.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    act.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Global newInstance() {
        if (instance == null) {
            instance = new Global();
        }
        return instance;
    }

    // True when the string consists of digits only
    public static boolean validateNumber(String number){
        int originalLength = number.length();
        String regex = "[^\\d]";
        // Strips every non-digit and compares lengths. For "07a1", 4 characters become "071" with
        // 3, so the result is false. An empty string gives 0 == 0 and returns true, and null
        // throws.
        String digits = number.replaceAll(regex, "");
        return  digits.length() == originalLength;
    }

}
