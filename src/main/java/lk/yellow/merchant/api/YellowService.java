/*
 * Declares the merchant API calls for Retrofit, which generates the implementation. Each method
 * returns an unexecuted Call that the caller must execute or enqueue, and paths come from
 * ServiceConfig constants. Every call except getMerchantToken sends a token in the Authorization
 * header, so getMerchantToken has to succeed first to obtain one. POST methods are form-encoded,
 * with each @Field sent as one name=value pair, and replies are converted into the Response
 * classes or model types.
 */
package lk.yellow.merchant.api;

import lk.yellow.merchant.api.Response.BulkSmsCostResponse;
import lk.yellow.merchant.api.Response.BulkSmsResponse;
import lk.yellow.merchant.api.Response.PointsResponse;
import lk.yellow.merchant.api.Response.RedeemPointsResponse;
import lk.yellow.merchant.api.Response.RegisterCustomerResponse;
import lk.yellow.merchant.api.Response.UserNumberResponseForSms;
import lk.yellow.merchant.api.Response.UsersNumberResponse;
import lk.yellow.merchant.api.Response.VerifyCodeResponse;
import lk.yellow.merchant.model.Customer;
import lk.yellow.merchant.model.MerchantToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface YellowService {


    /**
     * The number is sent as the mobile query parameter on the URL.
     */
    @GET(ServiceConfig.CHECK_MOBILE_NUMBER)
    Call<Customer> getCustomerByMobileNumber(@Header("Authorization") String apiToken,
                                             @Query("mobile") String mobile);


    @POST(ServiceConfig.ADD_POINTS)
    @FormUrlEncoded
    Call<PointsResponse> addPoints(@Header("Authorization") String apiToken,
                                   @Path("id") int id,
                                   @Field("bill_value") Float billValue);


    /**
     * Sends both the bill and the whole number of points to redeem as form fields, for example
     * bill_value=1500.0&redeem_value=200.
     */
    @POST(ServiceConfig.REDEEM_POINTS)
    @FormUrlEncoded
    Call<RedeemPointsResponse> redeemPoints(@Header("Authorization") String apiToken,
                                            @Path("id") int id,
                                            @Field("bill_value") Float billValue,
                                            @Field("redeem_value") int redeemValue);

    @GET(ServiceConfig.GET_AVAILABLE_POINTS)
    Call<PointsResponse> getPoints(@Header("Authorization") String apiToken,
                                   @Path("id") int id);


    @POST(ServiceConfig.VERIFY_CODE)
    @FormUrlEncoded
    Call<VerifyCodeResponse> verifyCode(@Header("Authorization") String apiToken,
                                        @Path("id") int id,
                                        @Field("term_code") String termCode);

    /**
     * Both registration methods post to the same path; this one adds promo_code, while the other
     * sends only phone and name.
     */
    @POST(ServiceConfig.REGISTER_CUSTOMER)
    @FormUrlEncoded
    Call<RegisterCustomerResponse> registerCustomer(@Header("Authorization") String apiToken,
                                                    @Field("phone") String phone,
                                                    @Field("name") String name,
                                                    @Field("promo_code") String promoCode);

    @POST(ServiceConfig.REGISTER_CUSTOMER)
    @FormUrlEncoded
    Call<RegisterCustomerResponse> registerCustomerWithoutPromoCode(@Header("Authorization") String apiToken,
                                                    @Field("phone") String phone,
                                                    @Field("name") String name);

    @GET(ServiceConfig.GET_REGISTER_USER_NUMBER)
    Call<UsersNumberResponse> getRegisterUsers(@Header("Authorization") String apiToken);

    @GET(ServiceConfig.GET_REGISTER_USER_NUMBER_FOR_SMS)
    Call<UserNumberResponseForSms> getRegisterUsersForSms(@Header("Authorization") String apiToken);

    @GET(ServiceConfig.GET_BULK_SMS_COST)
    Call<BulkSmsCostResponse> getSmsCost(@Header("Authorization") String apiToken);

    /**
     * The message text is sent once as sms_text; the reply reports how many messages were
     * processed and what they cost.
     */
    @POST(ServiceConfig.SEND_BULk_SMS)
    @FormUrlEncoded
    Call<BulkSmsResponse> sendBulkSms(@Header("Authorization") String apiToken,
                                  @Field("sms_text") String smsText);

    /**
     * This call has no Authorization header because it is the one that exchanges a merchant code
     * for the token the other calls need.
     */
    @POST(ServiceConfig.MERCHANT_TOKEN)
    @FormUrlEncoded
    Call<MerchantToken> getMerchantToken(@Field("merchant_code") String merchantCode);
}
