/*
 * Holds the reply to YellowService.registerCustomer and registerCustomerWithoutPromoCode: the
 * created Customer plus referral details. Gson maps both as nested JSON objects by the annotated
 * keys. When the reply has no referral_details object, getReferralDetails returns null.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

import lk.yellow.merchant.model.Customer;

public class RegisterCustomerResponse {

    @SerializedName("customer")
    private Customer customer;

    @SerializedName("referral_details")
    private ReferralDetails referralDetails;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ReferralDetails getReferralDetails() {
        return referralDetails;
    }

    public void setReferralDetails(ReferralDetails referralDetails) {
        this.referralDetails = referralDetails;
    }


    /**
     * Only the name key of the referral object is mapped; any other keys in that object are
     * ignored.
     */
    public static class ReferralDetails {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
