package lk.yellow.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import lk.yellow.merchant.fragments.InputMerchantCodeFragment;
import lk.yellow.merchant.fragments.WelcomeFlashFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job of the app run from MainActivity the way a user runs it, against the loyalty-server
 * stand-in reached through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static LoyaltyServer server;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LoyaltyServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetMerchant() {
        lk.yellow.merchant.controller.TokenController.getInstance().deletetoken();
    }

    MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    View view(int id) {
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
        assertTrue(view.performClick());
        idle();
    }

    void click(int id) {
        click(view(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    static void waitFor(BooleanSupplier condition) {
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
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null);
    }

    boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    void signIn(String code) {
        start();
        type(R.id.edt_merchant_code, code);
        click(R.id.btn_proceed);
        waitForScreen(WelcomeFlashFragment.class);
    }

    @Test
    public void startAsksForTheMerchantCodeOrGreetsASavedMerchant() {
        start();
        assertTrue(screen() instanceof InputMerchantCodeFragment);
        assertEquals(View.VISIBLE, view(R.id.edt_merchant_code).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_proceed).getVisibility());

        signIn("YM100");
        start();
        assertTrue(screen() instanceof WelcomeFlashFragment);
        assertEquals("YELLOW CAFE", text(R.id.txt_company_name).getText().toString());
    }

    @Test
    public void withNoServerACallShowsNetworkErrorAndHidesTheProgress() {
        System.setProperty("http.proxyPort", "1");
        try {
            start();
            type(R.id.edt_merchant_code, "YM100");
            assertTrue(view(R.id.btn_proceed).performClick());
            assertTrue(progressShowing());
            waitFor(() -> "Network Error".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(progressShowing());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }
}
