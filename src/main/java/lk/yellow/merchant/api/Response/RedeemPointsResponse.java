/*
 * Holds the result of YellowService.redeemPoints: the points redeemed, the points from the new
 * transaction and the resulting total. Gson maps each field from its annotated JSON key. Because
 * the class is Serializable, an instance can be passed as an Intent or Bundle extra.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemPointsResponse implements Serializable {

    @SerializedName("redeemed_points")
    private float redeemedPoints;
    @SerializedName("new_transaction_points")
    private float newTransactionPoints;
    @SerializedName("total_points")
    private float totalPoints;

    public float getRedeemedPoints() {
        return redeemedPoints;
    }

    public void setRedeemedPoints(float redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }

    public float getNewTransactionPoints() {
        return newTransactionPoints;
    }

    public void setNewTransactionPoints(float newTransactionPoints) {
        this.newTransactionPoints = newTransactionPoints;
    }

    public float getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(float totalPoints) {
        this.totalPoints = totalPoints;
    }
}
