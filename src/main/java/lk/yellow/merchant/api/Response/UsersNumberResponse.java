package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the customers endpoint. The count is read as a String, since it goes straight to setText.
 */
public class UsersNumberResponse {

    @SerializedName("customers")
    private String customers;

    public String getCustomers() {
        return customers;
    }
}
