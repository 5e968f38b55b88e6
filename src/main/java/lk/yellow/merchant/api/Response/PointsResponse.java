/*
 * Holds a customer's points balance, the result type of both YellowService.addPoints and
 * getPoints. Gson fills each float field from the JSON key in its annotation, and a key missing
 * from a reply leaves its field at 0. Point counts and their values are separate fields, given as
 * total, newly added and redeemable figures.
 */
package lk.yellow.merchant.api.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsResponse implements Serializable {

    @SerializedName("total_points")
    private float totalPoints;
    @SerializedName("newly_added_points")
    private float newlyAddedPoints;
    @SerializedName("total_points_value")
    private float totalPointsValue;
    @SerializedName("added_points_value")
    private float addedPointsValue;
    /**
     * Redeemable points come from their own key, separate from total_points, so the two can
     * differ; nothing here derives one from the other.
     */
    @SerializedName("redeemable_points")
    private float redeemablePoints;
    @SerializedName("redeemable_points_value")
    private float redeemablePointsValue;


    public float getNewlyAddedPoints() {
        return newlyAddedPoints;
    }

    public void setNewlyAddedPoints(float newlyAddedPoints) {
        this.newlyAddedPoints = newlyAddedPoints;
    }

    public float getAddedPointsValue() {
        return addedPointsValue;
    }

    public void setAddedPointsValue(float addedPointsValue) {
        this.addedPointsValue = addedPointsValue;
    }

    public float getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(float totalPoints) {
        this.totalPoints = totalPoints;
    }

    public float getTotalPointsValue() {
        return totalPointsValue;
    }

    public void setTotalPointsValue(float totalPointsValue) {
        this.totalPointsValue = totalPointsValue;
    }

    public float getRedeemablePoints() {
        return redeemablePoints;
    }

    public void setRedeemablePoints(float redeemablePoints) {
        this.redeemablePoints = redeemablePoints;
    }

    public float getRedeemablePointsValue() {
        return redeemablePointsValue;
    }

    public void setRedeemablePointsValue(float redeemablePointsValue) {
        this.redeemablePointsValue = redeemablePointsValue;
    }
}
