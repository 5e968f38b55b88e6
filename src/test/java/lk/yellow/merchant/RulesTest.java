/*
 * Tests single rules in isolation where it can: validateNumber directly, getErrorMessage fed with
 * hand-built retrofit error responses, and controller fields cleared by reflection. Rules that
 * only show on a screen are reached through AppDriver journeys.
 */
package lk.yellow.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;

import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.ServiceAPI;
import lk.yellow.merchant.controller.CustomerController;
import lk.yellow.merchant.controller.TokenController;
import lk.yellow.merchant.custom.EditTextWithUnit;
import lk.yellow.merchant.fragments.RedeemPointsFragment;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/**
 * The rules that the jobs rest on: input checks, the pay calculation, error parsing and what the
 * controllers keep.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppDriver {

    @Test
    public void numbersAreDigitsOnly() {
        // Only digits pass; a space or a leading plus sign fails.
        assertTrue(Global.validateNumber("0771234567"));
        assertFalse(Global.validateNumber("077 123456"));
        assertFalse(Global.validateNumber("+94771234"));
    }

    @Test
    public void moneyFieldsKeepTwoDecimalPlaces() {
        start();
        // EditTextWithUnit wraps a view inflated from its layout, so it can be tested without any
        // screen.
        View root = activity.getLayoutInflater().inflate(R.layout.edit_text_with_unit, null);
        EditText value = new EditTextWithUnit(activity, root).getEdtValue();
        value.setText("12.3");
        // Typing past two decimals is dropped: 12.3, then 4, then 5 ends at 12.34.
        value.append("4");
        value.append("5");
        assertEquals("12.34", value.getText().toString());
        value.setText("1234");
        // A dot after the 1 would give 1.234, with three decimals, so it is refused. A dot after
        // 12 gives 12.34 and is kept, and appending -x changes nothing.
        value.getText().insert(1, ".");
        assertEquals("1234", value.getText().toString());
        value.getText().insert(2, ".");
        value.append("-x");
        assertEquals("12.34", value.getText().toString());
    }

    String pay() {
        return text(R.id.edt_pay).getText().toString();
    }

    @Test
    public void redeemChecksTheBillAndThePoints() {
        redeemScreen("0770000101", "1000");
        // An empty bill gives one toast and leaves pay blank; a zero bill gives another.
        redeem("", "5");
        assertEquals(activity.getString(R.string.message_input_correct_bill_value), ShadowToast.getTextOfLatestToast());
        assertEquals("", pay());
        redeem("0", "5");
        assertEquals(activity.getString(R.string.message_input_bill_value), ShadowToast.getTextOfLatestToast());

        String recheck = activity.getString(R.string.message_recheck_redeem_value);
        String reduce = activity.getString(R.string.message_reduce_redeem_value);
        // Points below one, or a lone dot, show the recheck message in red.
        redeem("500", "0.5");
        assertEquals(recheck, pay());
        assertEquals(activity.getColor(R.color.color_red), text(R.id.edt_pay).getCurrentTextColor());
        redeem("500", ".");
        assertEquals(recheck, pay());
        // 8 points are fewer than the 10 held but more than the bill of 5, so the reduce message
        // shows.
        redeem("5", "8");
        assertEquals(reduce, pay());
        redeem("500", "10");
        assertEquals("Rs. 490.00", pay());
        redeem("500", "5.5");
        // 5.5 points on 500 show Rs. 495.00, not 494.50.
        assertEquals("Rs. 495.00", pay());

        redeem("500", "");
        // Confirming with no points keeps the redeem screen open and shows the recheck message.
        click(R.id.btn_confirm);
        assertEquals(recheck, pay());
        assertTrue(screen() instanceof RedeemPointsFragment);
    }

    /**
     * With the server stopped, the points never load, so any redeem input asks for a refresh and
     * pay shows the recheck message.
     */
    @Test
    public void redeemBeforeThePointsHaveComeAsksForARefresh() {
        customerMenu("0770000111", "Refresh");
        server.stop();
        click(R.id.btn_redeem);
        waitFor(() -> "Network Error".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        redeem("500", "5");
        assertEquals(activity.getString(R.string.message_refresh_page), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.message_recheck_redeem_value), pay());
    }

    /**
     * Builds a retrofit error response with a JSON body, so getErrorMessage can be tested without
     * a server.
     */
    static ServerErrorResponse error(int code, String body) {
        return ServiceAPI.newInstance().getErrorMessage(
                Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void serverErrorsAreReadByCode() {
        String body = "{\"message\":\"No customer found\",\"error_code\":\"no_customer_found\"}";
        // For 400, 403, 404 and 422, the body's message and error_code are used, and an empty body
        // gives the unknown-response message. A 401 reads Token Expired, a 500 ignores the body,
        // and a non-JSON body falls back to the default message.
        for (int code : new int[]{400, 403, 404, 422}) {
            assertEquals("no_customer_found", error(code, body).getErrorCode());
            assertEquals("No customer found", error(code, body).getMessage());
            assertEquals("Unknown Response From Server", error(code, "").getMessage());
        }
        assertEquals("Token Expired", error(401, body).getMessage());
        assertNull(error(500, body).getErrorCode());
        assertEquals("Unknown Response From Server", error(500, body).getMessage());
        assertEquals("Unknown Response From Server", error(422, "<html>").getMessage());
    }

    /** Drops a controller's in-memory copy, as a new start of the app has none. */
    static void restart(Object controller, String field) throws Exception {
        // getClass on the singleton gives the controller class itself, whose private field is then
        // made writable.
        Field cache = controller.getClass().getDeclaredField(field);
        cache.setAccessible(true);
        cache.set(controller, null);
    }

    @Test
    public void controllersKeepTheirValuesAcrossAStartUntilDeleted() throws Exception {
        customerMenu("0770000121", "Kept");
        // With both memory copies cleared, the reads below have to come from the SnappyDB store.
        restart(TokenController.getInstance(), "token");
        restart(CustomerController.getInstance(), "customer");
        // The stored name keeps its case; screens show it in capitals.
        assertEquals("Yellow Cafe", TokenController.getInstance().getToken().getMerchantName());
        assertEquals("Kept", CustomerController.getInstance().getLoggedInCustomer().getName());

        // After deletetoken, both the existence check and getToken report nothing.
        TokenController.getInstance().deletetoken();
        assertFalse(TokenController.getInstance().isExistToken());
        assertNull(TokenController.getInstance().getToken());
    }
}
