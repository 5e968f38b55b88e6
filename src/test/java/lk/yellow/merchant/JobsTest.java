/*
 * Journeys through MainActivity against a LoyaltyServer started for each test. Each one asserts
 * the screen, toast, dialog or server record a user would meet. Tests reach their starting point
 * through AppDriver helpers and use their own phone numbers. Several rotate mid-flow to show that
 * open dialogs and screens come back from saved state.
 */
package lk.yellow.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import lk.yellow.merchant.api.Response.RedeemPointsResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.fragments.AddPointsFragment;
import lk.yellow.merchant.fragments.BulkAndSmsHistoryFragment;
import lk.yellow.merchant.fragments.ChooseAddRedeemFragment;
import lk.yellow.merchant.fragments.InputMerchantCodeFragment;
import lk.yellow.merchant.fragments.MobileNumberInputFragment;
import lk.yellow.merchant.fragments.RedeemPointsFragment;
import lk.yellow.merchant.fragments.RegisterCustomerFragment;
import lk.yellow.merchant.fragments.SmsEditFragment;
import lk.yellow.merchant.fragments.TermsAndConditionsFragment;
import lk.yellow.merchant.fragments.WelcomeFlashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each job of the app run from MainActivity the way a user runs it, against the loyalty-server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppDriver {

    /**
     * Checks both start paths. With no token, the code screen shows. After a sign-in, a second
     * start() opens the welcome screen with the merchant's name in capitals.
     */
    @Test
    public void startAsksForTheMerchantCodeOrGreetsASavedMerchant() {
        start();
        assertTrue(screen() instanceof InputMerchantCodeFragment);
        assertEquals(View.VISIBLE, view(R.id.edt_merchant_code).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_proceed).getVisibility());

        signIn("YM100");
        // A new activity rather than a rotation, so the welcome screen comes from the saved token
        // and not from restored state.
        start();
        assertTrue(screen() instanceof WelcomeFlashFragment);
        assertEquals("YELLOW CAFE", text(R.id.txt_company_name).getText().toString());
    }

    /**
     * Signs in, stops the server and looks up a number. The progress dialog shows as the click
     * returns and then goes with a Network Error toast. A new server then answers the saved token
     * with Token Expired.
     */
    @Test
    public void progressShowsWhileACallRunsAndErrorsAreTold() throws Exception {
        signIn("YM100");
        // Stopping after the sign-in keeps the token saved while every later call fails to
        // connect.
        server.stop();
        click(R.id.btn_proceed);
        waitForScreen(MobileNumberInputFragment.class);
        type(R.id.edt_mobile_number, "0771111111");
        assertTrue(view(R.id.btn_confirm).performClick());
        // Checked before any looper run, so the dialog must already be shown inside the click
        // handler.
        assertTrue(progressShowing());
        waitFor(() -> !progressShowing());
        assertEquals("Network Error", toast());

        // With the new server, the call made with the saved token on the number screen ends in a
        // Token Expired toast.
        startServer();
        start();
        click(R.id.btn_proceed);
        waitForScreen(MobileNumberInputFragment.class);
        waitFor(() -> "Token Expired".equals(toast()));
    }

    /**
     * An empty code gives a toast. An unknown code shows txt_invalid_code and clears the field,
     * and typing hides the message again. A valid code opens the welcome screen with that
     * merchant's name.
     */
    @Test
    public void merchantSignInChecksTheCode() {
        start();
        click(R.id.btn_proceed);
        assertEquals(activity.getString(R.string.message_input_merchant_code), toast());

        type(R.id.edt_merchant_code, "NOPE");
        click(R.id.btn_proceed);
        waitFor(() -> text(R.id.txt_invalid_code).getVisibility() == View.VISIBLE);
        assertEquals("", text(R.id.edt_merchant_code).getText().toString());
        // One typed character is enough to hide the invalid-code message.
        type(R.id.edt_merchant_code, "G");
        assertEquals(View.GONE, text(R.id.txt_invalid_code).getVisibility());

        type(R.id.edt_merchant_code, "GG200");
        click(R.id.btn_proceed);
        waitForScreen(WelcomeFlashFragment.class);
        assertEquals("GREEN GROCER", text(R.id.txt_company_name).getText().toString());
    }

    /**
     * btn_back on the welcome screen returns to code entry. Proceeding from it pushes the number
     * screen under its tag name.
     */
    @Test
    public void welcomeGoesOnToTheNumberScreenOrBack() {
        signIn("YM100");
        click(R.id.btn_back);
        assertTrue(screen() instanceof InputMerchantCodeFragment);

        // The token is still saved, so a new activity greets the merchant again.
        start();
        click(R.id.btn_proceed);
        waitForScreen(MobileNumberInputFragment.class);
        // The number screen must be back-stack entry 0, so the welcome entry is no longer on the
        // stack by then.
        assertEquals(Global.FRAGMENT_TAG_NAME_MOBILE_NUMBER_INPUT,
                activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    /**
     * Covers the number screen. A merchant without a banner shows its name and customer count. Bad
     * numbers are caught with no call. An unknown number leads to registration, a registered but
     * unconfirmed number goes back to the terms screen, and a confirmed number opens the customer
     * menu.
     */
    @Test
    public void customerLookupShowsTheMerchantAndRoutesByCustomer() {
        toNumberScreen("GG200");
        waitFor(() -> text(R.id.txt_merchant_name).getVisibility() == View.VISIBLE);
        assertEquals("GREEN GROCER", text(R.id.txt_merchant_name).getText().toString());
        // GG200 starts with no customers, so the count reads 0; after the one confirmed
        // registration below it reads 1.
        waitFor(() -> "0".equals(text(R.id.txt_register_customer_number).getText().toString()));

        // Each pair is an input and the name of the string resource for its toast. 07712345 has 8
        // characters and fails on length; 07712345x7 has 10 but contains a letter, so it fails the
        // digit check.
        for (String[] wrong : new String[][]{{"", "message_input_mobile_phone_number"},
                {"07712345", "message_mobile_number_length"}, {"07712345x7", "message_invalid_number"}}) {
            lookUp(wrong[0]);
            assertEquals(activity.getString(activity.getResources().getIdentifier(wrong[1], "string",
                    activity.getPackageName())), toast());
            // No progress dialog, so these checks stop the lookup before any call is made.
            assertFalse(progressShowing());
        }

        // The keyboard Done action must start the lookup just as btn_confirm does.
        type(R.id.edt_mobile_number, "0770000001");
        ((TextView) view(R.id.edt_mobile_number)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitForScreen(RegisterCustomerFragment.class);
        // The registration screen comes pre-filled with the number that was looked up.
        assertEquals("0770000001", text(R.id.edt_mobile_number).getText().toString());

        type(R.id.edt_first_name, "Nimal");
        click(R.id.btn_register);
        click(dialogView("confirm_details", R.id.btn_confirm));
        waitForScreen(TermsAndConditionsFragment.class);
        // Two Backs leave the terms and registration screens, which returns to number entry with
        // Nimal registered but unconfirmed.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        lookUp("0770000001");
        waitForScreen(TermsAndConditionsFragment.class);
        acceptTerms("0770000001");

        // YM100 shows a banner in place of the merchant name. Back under GG200, the count now
        // includes Nimal.
        toNumberScreen("YM100");
        waitFor(() -> view(R.id.img_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.txt_merchant_name).getVisibility());
        toNumberScreen("GG200");
        waitFor(() -> "1".equals(text(R.id.txt_register_customer_number).getText().toString()));
        lookUp("0770000001");
        waitForScreen(ChooseAddRedeemFragment.class);
        // The menu shows the customer's name in capitals.
        assertEquals("NIMAL", text(R.id.txt_name).getText().toString());
    }

    /**
     * Registers Ann, then Bob with an unknown number as promo code, which opens
     * invalid_promo_code. Edit keeps the typed name. With Ann's number as promo code, the flow
     * ends in a referral dialog naming ANN.
     */
    @Test
    public void registerWithAReferrerAndRejectedPromoCode() {
        toNumberScreen("YM100");
        register("0770000011", "Ann", "");
        waitForScreen(TermsAndConditionsFragment.class);
        // Back from the terms screen lands on registration, whose btn_back returns to number
        // entry.
        activity.onBackPressed();
        idle();
        click(R.id.btn_back);
        waitForScreen(MobileNumberInputFragment.class);

        // register() has already confirmed the details, so the promo error appears after
        // confirmation and confirm_details is closed by then.
        register("0770000012", "Bob", "0779999999");
        waitForDialog("invalid_promo_code");
        assertEquals("0779999999", dialogText("invalid_promo_code", R.id.txt_promo_code));
        assertNull(dialogView("confirm_details", R.id.btn_confirm));
        click(dialogView("invalid_promo_code", R.id.btn_edit));
        assertTrue(screen() instanceof RegisterCustomerFragment);
        assertEquals("Bob", text(R.id.edt_first_name).getText().toString());

        type(R.id.edt_promo_code, "0770000011");
        click(R.id.btn_register);
        // Rotating while confirm_details is open checks that the dialog and the name it shows come
        // back after recreation.
        rotate();
        assertEquals("BOB", dialogText("confirm_details", R.id.txt_name));
        click(dialogView("confirm_details", R.id.btn_confirm));
        // The referral dialog has no tag to look up, so the test waits for the latest dialog to
        // hold txt_referrer.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_referrer) != null);
        Dialog referral = ShadowDialog.getLatestDialog();
        assertEquals("ANN", ((TextView) referral.findViewById(R.id.txt_referrer)).getText().toString());
        click(referral.findViewById(R.id.btn_confirm));
        waitForScreen(TermsAndConditionsFragment.class);
    }

    /**
     * Covers the confirm dialog's Edit button, a duplicate registration refused with the server's
     * message shown inside the dialog, and btn_back leading to a cleared number screen.
     */
    @Test
    public void registerShowsServerErrorsAndEditAndBackWork() {
        toNumberScreen("YM100");
        register("0770000021", "Kamal", "");
        waitForScreen(TermsAndConditionsFragment.class);
        // One Back from terms leaves the registration screen, where Kamal is entered again to try
        // a duplicate.
        activity.onBackPressed();
        idle();

        type(R.id.edt_first_name, "Kamal");
        click(R.id.btn_register);
        click(dialogView("confirm_details", R.id.btn_edit));
        // Edit closes confirm_details and leaves the registration form as it was.
        assertNull(dialogView("confirm_details", R.id.btn_edit));
        click(R.id.btn_register);
        click(dialogView("confirm_details", R.id.btn_confirm));
        // The server's message appears inside the dialog, not as a toast.
        waitFor(() -> dialogView("confirm_details", R.id.txt_error_message).getVisibility() == View.VISIBLE);
        assertEquals("The customer is already registered", dialogText("confirm_details", R.id.txt_error_message));
        click(dialogView("confirm_details", R.id.btn_edit));

        click(R.id.btn_back);
        waitForScreen(MobileNumberInputFragment.class);
        assertEquals("", text(R.id.edt_mobile_number).getText().toString());
    }

    @Test
    public void termsCodeConfirmsTheCustomer() {
        toNumberScreen("YM100");
        register("0770000031", "Sunil", "");
        waitForScreen(TermsAndConditionsFragment.class);
        click(R.id.btn_register);
        assertEquals(activity.getString(R.string.message_input_verification_code), toast());

        String code = server.lastSms("0770000031");
        // Picks a code certain to differ from the one sent: 1111 when the sent code is 0000,
        // otherwise 0000.
        type(R.id.edt_verification_code, code.equals("0000") ? "1111" : "0000");
        click(R.id.btn_register);
        waitFor(() -> text(R.id.txt_invalid_code).getVisibility() == View.VISIBLE);
        assertEquals("", text(R.id.edt_verification_code).getText().toString());

        acceptTerms("0770000031");
        assertEquals("SUNIL", text(R.id.txt_name).getText().toString());
        // A newly confirmed customer starts with 0 points.
        assertEquals("0", text(R.id.txt_total_points).getText().toString());
    }

    /**
     * Add and redeem each open from the menu and come back with btn_back; btn_home goes to number
     * entry with the field cleared.
     */
    @Test
    public void customerMenuLeadsToAddRedeemAndHome() {
        customerMenu("0770000041", "Ruwan");
        click(R.id.btn_add);
        // Checked straight after the click without waiting, so the add screen is pushed
        // synchronously.
        assertTrue(screen() instanceof AddPointsFragment);
        click(R.id.btn_back);
        click(R.id.btn_redeem);
        assertTrue(screen() instanceof RedeemPointsFragment);
        click(R.id.btn_back);
        waitForScreen(ChooseAddRedeemFragment.class);
        click(R.id.btn_home);
        waitForScreen(MobileNumberInputFragment.class);
        assertEquals("", text(R.id.edt_mobile_number).getText().toString());
    }

    /**
     * Empty and zero bills are refused with the same toast, and a lone dot with another. The
     * earned points then survive a rotation and become the new total.
     */
    @Test
    public void addPointsFromABill() {
        customerMenu("0770000051", "Mala");
        addPoints("");
        assertEquals(activity.getString(R.string.message_input_bill_value), toast());
        type(R.id.edt_value, "0");
        click(R.id.btn_add);
        assertEquals(activity.getString(R.string.message_input_bill_value), toast());
        type(R.id.edt_value, ".");
        click(R.id.btn_add);
        assertEquals(activity.getString(R.string.message_input_correct_number), toast());
        // The add screen shows the customer's name in capitals.
        assertEquals("MALA", text(R.id.edt_name).getText().toString());

        // A bill of 1550.50 earns 15 points, in line with one point per 100 of the bill, rounded
        // down.
        type(R.id.edt_value, "1550.50");
        click(R.id.btn_add);
        waitForDialog("confirm_added_points");
        rotate();
        assertEquals("15", dialogText("confirm_added_points", R.id.txt_added_points));
        assertEquals("15", dialogText("confirm_added_points", R.id.txt_new_balance));
        click(dialogView("confirm_added_points", R.id.btn_proceed));
        waitForScreen(ChooseAddRedeemFragment.class);
        assertEquals("15", text(R.id.txt_total_points).getText().toString());
    }

    /**
     * Redeems 20 of 20 points on a 500 bill. It then redeems 4 of 4 on a bill of 4, which leaves
     * nothing to pay in cash.
     */
    @Test
    public void redeemPointsShowsThePayAndTheResult() {
        redeemScreen("0770000061", "2000");
        // The 2000 bill earned 20 points, shown here with two decimals.
        assertEquals("20.00", text(R.id.txt_redeem).getText().toString());

        // 25 points are more than the 20 held, so the pay field shows the reduce message in place
        // of an amount.
        redeem("500", "25");
        assertEquals(activity.getString(R.string.message_reduce_redeem_value), text(R.id.edt_pay).getText().toString());
        redeem("500", "20");
        // 500 less 20 redeemed leaves Rs. 480.00 to pay.
        assertEquals("Rs. 480.00", text(R.id.edt_pay).getText().toString());
        click(R.id.btn_confirm);
        waitForDialog("confirm_redeem");
        rotate();
        assertEquals("20", dialogText("confirm_redeem", R.id.txt_redeem_points));
        // The 480 paid in cash earns 4 points, so the balance goes from 20 to 0 and then up to 4.
        assertEquals("4", dialogText("confirm_redeem", R.id.txt_added_points));
        assertEquals("4", dialogText("confirm_redeem", R.id.txt_new_balance));
        click(dialogView("confirm_redeem", R.id.btn_proceed));
        waitForScreen(ChooseAddRedeemFragment.class);
        assertEquals("4", text(R.id.txt_total_points).getText().toString());

        click(R.id.btn_redeem);
        waitFor(() -> text(R.id.txt_redeem).getText().toString().equals("4.00"));
        redeem("4", "4");
        click(R.id.btn_confirm);
        waitForDialog("confirm_redeem");
        // Points cover the whole bill of 4, so the dialog shows the no-cash label and the total
        // drops to 0.
        assertEquals(activity.getString(R.string.txt_no_cash_payment), dialogText("confirm_redeem", R.id.txt_added_label_1));
        click(dialogView("confirm_redeem", R.id.btn_proceed));
        waitForScreen(ChooseAddRedeemFragment.class);
        assertEquals("0", text(R.id.txt_total_points).getText().toString());
    }

    @Test
    public void aRedeemTheServerRefusesOpensTheFailedDialog() {
        redeemScreen("0770000071", "1000");
        // Another till spends the points meanwhile.
        boolean[] spent = {false};
        // A one-element array lets the anonymous callback set a flag the waitFor lambda reads. The
        // spend goes through ServiceAPI directly, so the screen keeps its old balance, passes its
        // own checks, and the server then refuses the redeem.
        ServiceAPI.newInstance().redeemPoints(100f, 10, new ResponseCallback<RedeemPointsResponse>() {
            public void onSuccess(RedeemPointsResponse response) {
                spent[0] = true;
            }

            public void onFailure(ServerErrorResponse error) {
                fail(error.getMessage());
            }
        });
        waitFor(() -> spent[0]);
        redeem("500", "10");
        click(R.id.btn_confirm);
        waitForDialog("failed_redeem");
        click(dialogView("failed_redeem", R.id.btn_ok));
        // OK dismisses the fragment, so its tag no longer resolves.
        assertNull(dialogView("failed_redeem", R.id.btn_ok));
    }

    /**
     * Covers bulk SMS, opened from the number screen's banner. An empty message is refused and the
     * character count follows the text. The confirm dialog repeats the SMS count with a cost of
     * 0.5 each. Sending then survives rotations up to the history dialog.
     */
    @Test
    public void bulkSmsIsCostedSentAndConfirmed() {
        customerMenu("0770000081", "Lal");
        click(R.id.btn_home);
        waitForScreen(MobileNumberInputFragment.class);
        click(R.id.rlyt_banner);
        waitForScreen(BulkAndSmsHistoryFragment.class);
        click(R.id.btn_bulk_sms);
        waitForScreen(SmsEditFragment.class);
        waitFor(() -> !text(R.id.txt_total_sms_count).getText().toString().isEmpty());
        click(R.id.btn_proceed);
        assertEquals(activity.getString(R.string.message_input_message), toast());

        type(R.id.edt_sms, "Double points today!");
        // "Double points today!" has 20 characters, spaces and the mark included.
        assertEquals("20", text(R.id.txt_character_count).getText().toString());
        click(R.id.btn_proceed);
        waitForDialog("confirm_sms");
        String count = text(R.id.txt_total_sms_count).getText().toString();
        assertEquals(count, dialogText("confirm_sms", R.id.txt_total_sms_count));
        // The expected cost is 0.5 per SMS; for example, a count of 3 must show 1.50.
        assertEquals(String.format("%.2f", Integer.parseInt(count) * 0.5), dialogText("confirm_sms", R.id.txt_new_balance));
        // Back closes confirm_sms without sending anything.
        click(dialogView("confirm_sms", R.id.btn_back));
        assertNull(dialogView("confirm_sms", R.id.btn_back));
        click(R.id.btn_proceed);
        waitForDialog("confirm_sms");
        rotate();
        click(dialogView("confirm_sms", R.id.btn_send));
        waitForDialog("sms_history");
        rotate();
        // The server recorded the message as sent to the customer registered in this test.
        assertEquals("Double points today!", server.lastSms("0770000081"));
        assertEquals("0112345678", dialogText("sms_history", R.id.txt_telephone));
        click(dialogView("sms_history", R.id.btn_proceed));
        waitForScreen(BulkAndSmsHistoryFragment.class);
        // Leaving the edit screen by btn_back returns to the history screen without sending.
        click(R.id.btn_bulk_sms);
        click(R.id.btn_back);
        waitForScreen(BulkAndSmsHistoryFragment.class);
        click(R.id.btn_back);
        waitForScreen(MobileNumberInputFragment.class);
    }
}
