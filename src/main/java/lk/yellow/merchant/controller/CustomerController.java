/*
 * Keeps one customer in two places. saveLoginCustomer sets the memory copy first and then the
 * store. getLoggedInCustomer serves the memory copy and reads the store only while that copy is
 * null.
 */
package lk.yellow.merchant.controller;

import android.util.Log;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

import lk.yellow.merchant.App;
import lk.yellow.merchant.model.Customer;

/**
 * Process-wide singleton. It keeps the logged-in customer in memory and in the app's SnappyDB
 * store under one fixed key, as TokenController keeps the token.
 */
public class CustomerController {

    private static final CustomerController instance = new CustomerController();

    private Customer customer;
    private static final String KEY_LOGIN_CUSTOMER = "login_customer";

    public static CustomerController getInstance() {
        return instance;
    }

    private CustomerController() {
    }

    public void saveLoginCustomer(Customer customer) {
        this.customer = customer;
        DB db = App.getInstance().getDb();
        try {
            // A failed write is only logged, so memory holds the new customer while a later
            // process would read whatever the store last held.
            db.put(KEY_LOGIN_CUSTOMER, customer);
        } catch (SnappydbException e) {
            Log.d("error", "Unable to save customer");
        }
    }

    public Customer getLoggedInCustomer() {
        if (customer == null) {
            DB db = App.getInstance().getDb();
            try {
                // The exists check leaves customer null when nothing was saved; a null result is
                // looked up in the store again on the next call.
                if (db.exists(KEY_LOGIN_CUSTOMER)) {
                    customer = db.getObject(KEY_LOGIN_CUSTOMER, Customer.class);
                }
            } catch (SnappydbException e) {
                Log.d("error", "Failed on get customer");
            }
        }
        return customer;
    }
}
