/*
 * Gson-mapped error body with a message and an error code. The message starts as
 * ServiceConfig.MSG_SERVER_ERROR, so a body without that field, or the no-argument constructor,
 * still gives readable text.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

import lk.yellow.merchant.api.ServiceConfig;

public class ServerErrorResponse {

    @SerializedName("message")
    private String message = ServiceConfig.MSG_SERVER_ERROR;
    @SerializedName("error_code")
    private String errorCode;

    public ServerErrorResponse() {
    }

    public ServerErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
