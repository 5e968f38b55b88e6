/*
 * Gson-mapped customer, and also the object that CustomerController stores. totalPoints is a boxed
 * Float, so it stays null when a body leaves it out and must be checked before unboxing.
 */
package lk.yellow.merchant.model;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("total_points")
    private Float totalPoints;
    @SerializedName("terms_conditions")
    private boolean termsConditions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Float getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Float totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }
}
