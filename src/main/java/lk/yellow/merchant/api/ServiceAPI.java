/*
 * Wraps the loyalty server's HTTP endpoints behind one Retrofit client and turns each request into
 * a ResponseCallback outcome. Every public request method builds a call on the YellowService
 * interface and enqueues it asynchronously. Each method except getMerchantToken passes a "Bearer "
 * credential built from the token in TokenController, and the per-customer ones also pass the id
 * of the logged-in customer from CustomerController. Only status 200 with a non-null body counts
 * as success. Other statuses are mapped by getErrorMessage, and transport failures become a fixed
 * network-error message.
 */
package lk.yellow.merchant.api;

import com.google.gson.Gson;

import lk.yellow.merchant.api.Response.BulkSmsCostResponse;
import lk.yellow.merchant.api.Response.BulkSmsResponse;
import lk.yellow.merchant.api.Response.PointsResponse;
import lk.yellow.merchant.api.Response.RedeemPointsResponse;
import lk.yellow.merchant.api.Response.RegisterCustomerResponse;
import lk.yellow.merchant.api.Response.ResponseCallback;
import lk.yellow.merchant.api.Response.ServerErrorResponse;
import lk.yellow.merchant.api.Response.UserNumberResponseForSms;
import lk.yellow.merchant.api.Response.UsersNumberResponse;
import lk.yellow.merchant.api.Response.VerifyCodeResponse;
import lk.yellow.merchant.controller.CustomerController;
import lk.yellow.merchant.controller.TokenController;
import lk.yellow.merchant.model.Customer;
import lk.yellow.merchant.model.MerchantToken;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * newInstance shares one lazily created instance across callers. The constructor is public, so
 * separate instances can also be built.
 */
public class ServiceAPI {
    private static final String LOG_TAG = ServiceAPI.class.getSimpleName();

    /**
     * Retrofit-generated implementation of YellowService, created once in the constructor and used
     * by every request method.
     */
    private YellowService mService;

    private static ServiceAPI instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ServiceAPI newInstance() {
        if (instance == null) {
            instance = new ServiceAPI();
        }
        return instance;
    }

    public ServiceAPI() {
        // OkHttp client with default settings and no interceptors, so each request method passes
        // its own credential as an argument.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build();

        // Gson converts JSON response bodies into the response model classes, and the requests are
        // addressed relative to SERVER_ADDRESS.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceConfig.SERVER_ADDRESS)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        mService = retrofit.create(YellowService.class);
    }

    /**
     * Maps a non-200 response to a ServerErrorResponse. For 400, 403, 404 and 422 it tries to
     * parse the error body as JSON. For 401 it sets the fixed token-expired message. Any other
     * status returns a freshly constructed default. Read or parse errors are printed and the
     * default is kept, so the result is never null. For example, a 500 yields the default object,
     * while a 401 yields one whose message is "Token Expired".
     */
    public ServerErrorResponse getErrorMessage(Response response) {
        ServerErrorResponse serverError = new ServerErrorResponse();
        switch (response.code()) {
            case ServiceConfig.SERVER_ERROR_CODE:
            case ServiceConfig.SERVER_ERROR_CODE_FORBIDDEN:
                try {
                    // errorBody().string() reads the body stream to its end, so it can be read
                    // only once per response. A null error body throws, and the catch below
                    // handles it.
                    ServerErrorResponse sr = new Gson().fromJson(response.errorBody().string(), ServerErrorResponse.class);
                    // An empty body parses to null; the default message then stands.
                    if (sr != null) {
                        serverError = sr;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The 401 body is not read at all. The message is the same whatever the server sent.
            case ServiceConfig.SERVER_ERROR_CODE_TOKEN:
                serverError.setMessage(ServiceConfig.MSG_TOKEN_EXPIRED);
                break;
            case ServiceConfig.SERVER_ERROR_NOT_FOUND:
                try {
                    ServerErrorResponse sr = new Gson().fromJson(response.errorBody().string(), ServerErrorResponse.class);
                    if (sr != null) {
                        serverError = sr;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 422 is handled exactly like 400, 403 and 404.
            case ServiceConfig.SERVER_MAIN_ERROR_CODE:
                try {
                    ServerErrorResponse sr = new Gson().fromJson(response.errorBody().string(), ServerErrorResponse.class);
                    if (sr != null) {
                        serverError = sr;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any other status, including 5xx codes and 2xx codes other than 200, returns the
            // default object, with no message set by this method.
            default:
                break;
        }
        return serverError;
    }

    /**
     * Fetches a merchant token for the given code. It is the only request here that sends no
     * bearer credential. It does not store the token itself, so the other methods can only use it
     * once it is set in TokenController.
     */
    public void getMerchantToken(String merchantCode, final ResponseCallback<MerchantToken> callback) {
        Call<MerchantToken> call = mService.getMerchantToken(merchantCode);
        // enqueue runs the request on OkHttp's background threads and returns at once. Retrofit on
        // Android then delivers onResponse or onFailure on the main thread.
        call.enqueue(new Callback<MerchantToken>() {
            @Override
            public void onResponse(Call<MerchantToken> call, Response<MerchantToken> response) {
                try {
                    // Only exactly 200 counts as success. A 201, for example, goes to
                    // getErrorMessage, hits its default branch and comes back as a default error.
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        MerchantToken token = response.body();
                        // A 200 with no body is still reported as a failure, with a default
                        // ServerErrorResponse.
                        if (token == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(token);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when any step above throws, including callback.onSuccess itself. A
                    // callback whose onSuccess throws therefore also receives onFailure. The inner
                    // try stops an exception from onFailure escaping into Retrofit's dispatch.
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantToken> call, Throwable t) {
                try {
                    // Retrofit calls this when no usable response is produced, for example on I/O
                    // errors or when a 200 body cannot be converted from JSON. The Throwable is
                    // dropped and only the fixed network-error text is passed on.
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Looks up a customer by mobile number. The number is sent as given, with no digit check here.
     */
    public void getCustomerByMobileNumber(String mobileNumber, final ResponseCallback<Customer> callback) {
        // The token is read when this method is called, not when the reply arrives. getToken() is
        // dereferenced directly, so a missing token throws here, on the caller's thread, before
        // anything is sent.
        Call<Customer> call = mService.getCustomerByMobileNumber("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), mobileNumber);
        call.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        Customer customer = response.body();
                        if (customer == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(customer);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers a customer with a name and promo code. registerCustomerWithoutPromoCode is the
     * variant without the code, and both report the same RegisterCustomerResponse outcomes.
     */
    public void registerCustomer(String mobileNumber,String name, String promoCode, final ResponseCallback<RegisterCustomerResponse> callback) {
        Call<RegisterCustomerResponse> call = mService.registerCustomer("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), mobileNumber, name, promoCode);
        call.enqueue(new Callback<RegisterCustomerResponse>() {
            @Override
            public void onResponse(Call<RegisterCustomerResponse> call, Response<RegisterCustomerResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        RegisterCustomerResponse customer = response.body();
                        if (customer == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(customer);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterCustomerResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as registerCustomer, but it calls a separate service method that takes no promo
     * code argument.
     */
    public void registerCustomerWithoutPromoCode(String mobileNumber,String name, final ResponseCallback<RegisterCustomerResponse> callback) {
        Call<RegisterCustomerResponse> call = mService.registerCustomerWithoutPromoCode("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), mobileNumber, name);
        call.enqueue(new Callback<RegisterCustomerResponse>() {
            @Override
            public void onResponse(Call<RegisterCustomerResponse> call, Response<RegisterCustomerResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        RegisterCustomerResponse customer = response.body();
                        if (customer == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(customer);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterCustomerResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds value points for the currently logged-in customer. The value is a boxed Float passed
     * straight to the service, with no range check here.
     */
    public void addPoints(Float value, final ResponseCallback<PointsResponse> callback) {
        // The customer id is captured now from CustomerController. A null logged-in customer makes
        // this line throw before the request starts, just as a missing token does.
        Call<PointsResponse> call = mService.addPoints("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), CustomerController.getInstance().getLoggedInCustomer().getId(), value);
        call.enqueue(new Callback<PointsResponse>() {
            @Override
            public void onResponse(Call<PointsResponse> call, Response<PointsResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        PointsResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PointsResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the points of the logged-in customer. It has the same token and logged-in customer
     * preconditions as addPoints.
     */
    public void getPoints(final ResponseCallback<PointsResponse> callback) {
        Call<PointsResponse> call = mService.getPoints("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), CustomerController.getInstance().getLoggedInCustomer().getId());
        call.enqueue(new Callback<PointsResponse>() {
            @Override
            public void onResponse(Call<PointsResponse> call, Response<PointsResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        PointsResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PointsResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Redeems redeemValue points against a bill of billValue for the logged-in customer. Neither
     * amount is checked here against zero, sign or the customer's balance; the server decides.
     */
    public void redeemPoints(Float billValue, int redeemValue, final ResponseCallback<RedeemPointsResponse> callback) {
        Call<RedeemPointsResponse> call = mService.redeemPoints("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), CustomerController.getInstance().getLoggedInCustomer().getId(), billValue, redeemValue);
        call.enqueue(new Callback<RedeemPointsResponse>() {
            @Override
            public void onResponse(Call<RedeemPointsResponse> call, Response<RedeemPointsResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        RedeemPointsResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RedeemPointsResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits a confirmation code for the logged-in customer. The id is captured when the call is
     * made, so switching customers before the reply arrives does not change which customer the
     * code was sent for.
     */
    public void verifyCode(String code, final ResponseCallback<VerifyCodeResponse> callback) {
        Call<VerifyCodeResponse> call = mService.verifyCode("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), CustomerController.getInstance().getLoggedInCustomer().getId(), code);
        call.enqueue(new Callback<VerifyCodeResponse>() {
            @Override
            public void onResponse(Call<VerifyCodeResponse> call, Response<VerifyCodeResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        VerifyCodeResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyCodeResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches registered-user data under the merchant token alone. No logged-in customer is
     * needed.
     */
    public void getRegisterUserNumber(final ResponseCallback<UsersNumberResponse> callback) {
        Call<UsersNumberResponse> call = mService.getRegisterUsers("Bearer " + TokenController.getInstance().getToken().getMerchantToken());
        call.enqueue(new Callback<UsersNumberResponse>() {
            @Override
            public void onResponse(Call<UsersNumberResponse> call, Response<UsersNumberResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        UsersNumberResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UsersNumberResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request shape as getRegisterUserNumber, but it calls a different service method and
     * yields UserNumberResponseForSms.
     */
    public void getRegisterUserNumberForSms(final ResponseCallback<UserNumberResponseForSms> callback) {
        Call<UserNumberResponseForSms> call = mService.getRegisterUsersForSms("Bearer " + TokenController.getInstance().getToken().getMerchantToken());
        call.enqueue(new Callback<UserNumberResponseForSms>() {
            @Override
            public void onResponse(Call<UserNumberResponseForSms> call, Response<UserNumberResponseForSms> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        UserNumberResponseForSms result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserNumberResponseForSms> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the bulk SMS cost. It needs only the merchant token.
     */
    public void getSmsCost(final ResponseCallback<BulkSmsCostResponse> callback) {
        Call<BulkSmsCostResponse> call = mService.getSmsCost("Bearer " + TokenController.getInstance().getToken().getMerchantToken());
        call.enqueue(new Callback<BulkSmsCostResponse>() {
            @Override
            public void onResponse(Call<BulkSmsCostResponse> call, Response<BulkSmsCostResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        BulkSmsCostResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BulkSmsCostResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the sms text as a bulk message under the merchant token. The text is passed on as
     * given; empty or null text is not rejected here.
     */
    public void sendSms(String sms, final ResponseCallback<BulkSmsResponse> callback) {
        Call<BulkSmsResponse> call = mService.sendBulkSms("Bearer " + TokenController.getInstance().getToken().getMerchantToken(), sms);
        call.enqueue(new Callback<BulkSmsResponse>() {
            @Override
            public void onResponse(Call<BulkSmsResponse> call, Response<BulkSmsResponse> response) {
                try {
                    if (response.code() == ServiceConfig.SERVER_SUCCESS_CODE) {
                        BulkSmsResponse result = response.body();
                        if (result == null) {
                            callback.onFailure(new ServerErrorResponse());
                        } else {
                            callback.onSuccess(result);
                        }
                    } else {
                        callback.onFailure(getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailure(new ServerErrorResponse());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BulkSmsResponse> call, Throwable t) {
                try {
                    callback.onFailure(new ServerErrorResponse(ServiceConfig.MSG_NETWORK_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
