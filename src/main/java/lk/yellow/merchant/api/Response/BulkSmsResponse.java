/*
 * Holds the reply to sending a bulk SMS, the result type of YellowService.sendBulkSms. Gson maps
 * the processed count, the total cost and the telephone from the annotated JSON keys. Unlike
 * BulkSmsCostResponse, this class is not Serializable.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

public class BulkSmsResponse {

    @SerializedName("total_sms_processed")
    private int totalSmsProcessed;
    @SerializedName("total_sms_cost")
    private double totalSmsCost;
    @SerializedName("telephone")
    private String telephone;

    public int getTotalSmsProcessed() {
        return totalSmsProcessed;
    }

    public void setTotalSmsProcessed(int totalSmsProcessed) {
        this.totalSmsProcessed = totalSmsProcessed;
    }

    public double getTotalSmsCost() {
        return totalSmsCost;
    }

    public void setTotalSmsCost(double totalSmsCost) {
        this.totalSmsCost = totalSmsCost;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
