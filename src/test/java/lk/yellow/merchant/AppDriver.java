/*
 * Base class for tests that run the real app under Robolectric, with each user action as a small
 * helper: find the current screen in fl_main, type, click, run the main looper, and read dialogs
 * by tag. Each test clears the saved token and starts a fresh LoyaltyServer. The helpers combine
 * into journeys (sign in, reach the number screen, register, confirm terms, add points, redeem),
 * so each test begins from a known screen. Network replies arrive from other threads, so waitFor
 * keeps polling the looper until a condition holds.
 */
package lk.yellow.merchant;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import loyaltyserver.LoyaltyServer;
import lk.yellow.merchant.controller.TokenController;
import lk.yellow.merchant.fragments.AddPointsFragment;
import lk.yellow.merchant.fragments.ChooseAddRedeemFragment;
import lk.yellow.merchant.fragments.MobileNumberInputFragment;
import lk.yellow.merchant.fragments.RegisterCustomerFragment;
import lk.yellow.merchant.fragments.TermsAndConditionsFragment;
import lk.yellow.merchant.fragments.WelcomeFlashFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives MainActivity the way a user does, against the loyalty-server stand-in reached through the
 * JVM's HTTPS proxy setting, trusting the stand-in's certificate.
 */
public abstract class AppDriver {

    /**
     * Static because startServer is static and tests call it again mid-test after stopping the
     * server; each call replaces the previous instance.
     */
    static LoyaltyServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    static void startServer() throws Exception {
        // The port passed here is 0; the port actually in use is read back from server.port() for
        // the proxy setting.
        server = new LoyaltyServer(0);
        // Sending HTTPS through a proxy on localhost routes the app's requests to the local server
        // without changing the URLs the app uses.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        // The trust-store properties must be set before the JVM's default SSL context is first
        // built, because it reads them then.
        System.setProperty("javax.net.ssl.trustStore", LoyaltyServer.KEY_STORE.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", LoyaltyServer.KEY_STORE_PASSWORD);
    }

    @Before
    public void setUp() throws Exception {
        // The token persists between tests, so it is cleared first; start() then opens on the
        // merchant-code screen whatever the previous test did.
        TokenController.getInstance().deletetoken();
        startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void start() {
        // setup() runs create, start, resume and visible, so the activity's initial fragment
        // transactions have already run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Turns the device: the activity and its fragments are made anew from their saved state. */
    void rotate() {
        // recreate() returns the same controller holding a new activity, so the field is
        // reassigned; otherwise helpers would read the destroyed one.
        activity = controller.recreate().get();
        idle();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    View view(int id) {
        // Looks only inside the current fl_main fragment's view, so ids inside dialogs are read
        // through dialogView instead.
        return screen().getView().findViewById(id);
    }

    TextView text(int id) {
        return (TextView) view(id);
    }

    void type(int id, String value) {
        text(id).setText(value);
        idle();
    }

    void click(View view) {
        // Fails the test when the view has no click listener, instead of silently doing nothing.
        assertTrue(view.performClick());
        idle();
    }

    void click(int id) {
        click(view(id));
    }

    static void idle() {
        // Runs main-looper tasks that fall due within the next 60 ms of virtual time; work on
        // background threads is not covered by this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    static void waitFor(BooleanSupplier condition) {
        // Allows 15 seconds of real time, polling every 10 ms with a looper run in between, so
        // callbacks posted from network threads get delivered.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    void waitForScreen(Class<? extends Fragment> type) {
        // Also waits for the view, because a fragment already in the container may not have
        // created its view yet.
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null);
    }

    View dialogView(String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null both when no fragment has the tag and when its dialog is not built yet, so callers
        // can poll for a dialog or assert that it is gone.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    String dialogText(String tag, int id) {
        return ((TextView) dialogView(tag, id)).getText().toString();
    }

    void waitForDialog(String tag) {
        // android.R.id.content exists in any built dialog window, so finding it means the dialog
        // is up.
        waitFor(() -> dialogView(tag, android.R.id.content) != null);
    }

    static String toast() {
        // valueOf turns a missing toast into the text null, so comparisons never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so a newer dialog of any other kind hides a progress
        // dialog from this test.
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    void signIn(String code) {
        start();
        // A token left from an earlier sign-in opens the welcome screen; Back returns to code
        // entry.
        if (screen() instanceof WelcomeFlashFragment) {
            click(R.id.btn_back);
        }
        type(R.id.edt_merchant_code, code);
        click(R.id.btn_proceed);
        waitForScreen(WelcomeFlashFragment.class);
    }

    void toNumberScreen(String code) {
        signIn(code);
        click(R.id.btn_proceed);
        waitForScreen(MobileNumberInputFragment.class);
    }

    void lookUp(String phone) {
        type(R.id.edt_mobile_number, phone);
        click(R.id.btn_confirm);
    }

    void register(String phone, String name, String promoCode) {
        lookUp(phone);
        waitForScreen(RegisterCustomerFragment.class);
        type(R.id.edt_first_name, name);
        type(R.id.edt_promo_code, promoCode);
        click(R.id.btn_register);
        click(dialogView("confirm_details", R.id.btn_confirm));
    }

    void acceptTerms(String phone) {
        waitForScreen(TermsAndConditionsFragment.class);
        // Uses the verification code the server recorded as sent by SMS to this number.
        type(R.id.edt_verification_code, server.lastSms(phone));
        click(R.id.btn_register);
        waitForScreen(ChooseAddRedeemFragment.class);
    }

    /** Signs in to Yellow Cafe and registers a confirmed customer, ending on the customer menu. */
    void customerMenu(String phone, String name) {
        toNumberScreen("YM100");
        register(phone, name, "");
        acceptTerms(phone);
    }

    void addPoints(String bill) {
        click(R.id.btn_add);
        waitForScreen(AddPointsFragment.class);
        type(R.id.edt_value, bill);
        click(R.id.btn_add);
    }

    /**
     * Both fields share the edt_value id, so each one is found inside its own wrapper layout. No
     * click follows, because the pay text follows the values as they change.
     */
    void redeem(String bill, String points) {
        ((TextView) view(R.id.lyt_bill_value).findViewById(R.id.edt_value)).setText(bill);
        ((TextView) view(R.id.lyt_redeem_value).findViewById(R.id.edt_value)).setText(points);
        idle();
    }

    /** A customer with the points of one bill, on the redeem screen once the points have come. */
    void redeemScreen(String phone, String bill) {
        customerMenu(phone, "Redeemer");
        addPoints(bill);
        waitForDialog("confirm_added_points");
        click(dialogView("confirm_added_points", R.id.btn_proceed));
        waitForScreen(ChooseAddRedeemFragment.class);
        click(R.id.btn_redeem);
        // Waits until txt_redeem has text, which marks that the customer's points have loaded.
        waitFor(() -> text(R.id.txt_redeem).length() > 0);
    }
}
