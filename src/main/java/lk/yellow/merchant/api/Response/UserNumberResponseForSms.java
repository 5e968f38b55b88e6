/*
 * Holds the customer count returned by YellowService.getRegisterUsersForSms, read by Gson from the
 * total_customers key.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

public class UserNumberResponseForSms {

    @SerializedName("total_customers")
    private int totalCustomers;

    public int getTotalCustomers() {
        return totalCustomers;
    }

    public void setTotalCustomers(int totalCustomers) {
        this.totalCustomers = totalCustomers;
    }
}
