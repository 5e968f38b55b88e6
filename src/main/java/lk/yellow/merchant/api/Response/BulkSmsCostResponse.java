/*
 * Holds the reply to a bulk SMS cost query, the result type of YellowService.getSmsCost. Gson
 * fills the two fields from the JSON keys in the annotations.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BulkSmsCostResponse implements Serializable {

    /**
     * The JSON key here is total_sms, while BulkSmsResponse reads a field of the same name from
     * total_sms_processed.
     */
    @SerializedName("total_sms")
    private int totalSmsProcessed;
    @SerializedName("total_sms_cost")
    private double totalSmsCost;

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
}
