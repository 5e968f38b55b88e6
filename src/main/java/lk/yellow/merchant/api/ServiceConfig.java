/*
 * Constants for the loyalty server: the base address, user-facing message texts, the HTTP status
 * codes ServiceAPI branches on, and the request paths.
 */
package lk.yellow.merchant.api;

public class ServiceConfig {

    public static final String SERVER_ADDRESS = "https://loyalty-api.example/";

    public static final String MSG_SERVER_ERROR = "Unknown Response From Server";
    public static final String MSG_NETWORK_ERROR = "Network Error";
    public static final String MSG_TOKEN_EXPIRED = "Token Expired";
    public static final String RESULT_SERVER_ERROR = "Server Error";

    /**
     * Prefix joined onto each path below, so changing it moves every endpoint at once.
     */
    public static final String END_POINT = "/api/v1/";

    /**
     * Status codes compared in ServiceAPI. Only 200 counts as success, and 400, 403, 404 and 422
     * have their error body parsed.
     */
    public static final int SERVER_ERROR_CODE = 400;

    public static final int SERVER_ERROR_NOT_FOUND = 404;

    public static final int SERVER_SUCCESS_CODE = 200;

    public static final int SERVER_ERROR_CODE_FORBIDDEN = 403;

    public static final int SERVER_ERROR_CODE_TOKEN = 401;

    public static final int SERVER_MAIN_ERROR_CODE = 422;

    public static final String MERCHANT_TOKEN = END_POINT + "merchant_token";

    public static final String CHECK_MOBILE_NUMBER= END_POINT + "customer";

    public static final String REGISTER_CUSTOMER= END_POINT + "register_customer";

    /**
     * {id} is a placeholder for the customer id. ADD_POINTS and GET_AVAILABLE_POINTS hold the same
     * path.
     */
    public static final String ADD_POINTS = END_POINT + "customers/{id}/points";

    public static final String GET_AVAILABLE_POINTS = END_POINT + "customers/{id}/points";

    public static final String REDEEM_POINTS = END_POINT + "customers/{id}/redeem";

    public static final String VERIFY_CODE = END_POINT + "customers/{id}/confirm";

    public static final String GET_REGISTER_USER_NUMBER = END_POINT + "customers";

    public static final String GET_REGISTER_USER_NUMBER_FOR_SMS = END_POINT + "customers/count";

    public static final String GET_BULK_SMS_COST = END_POINT + "bulk_sms/cost";

    public static final String SEND_BULk_SMS = END_POINT + "bulk_sms/send";
}
