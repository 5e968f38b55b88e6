/*
 * Gson-mapped result of the merchant sign-in: the token plus the merchant's name and logo. It has
 * no setters, so its fields are filled by deserialization.
 */
package lk.yellow.merchant.model;

import com.google.gson.annotations.SerializedName;

public class MerchantToken {

    @SerializedName("merchant_token")
    private String merchantToken;
    @SerializedName("merchant_name")
    private String merchantName;
    @SerializedName("merchant_logo")
    private String merchantLogo;

    public String getMerchantToken() {
        return merchantToken;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }
}
