/*
 * Keeps the app's single merchant token both in memory and in the SnappyDB store obtained from
 * App, under one fixed key. saveToken writes both copies; getToken returns the cached copy or,
 * when that is null, loads it from the store; deletetoken clears both. Store errors are caught and
 * only logged, so callers get false or null instead of an exception.
 */
package lk.yellow.merchant.controller;

import android.util.Log;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

import lk.yellow.merchant.App;
import lk.yellow.merchant.model.MerchantToken;

public class TokenController {

    public static final String TAG = TokenController.class.getSimpleName();

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final TokenController instance = new TokenController();

    private MerchantToken token;
    private static final String KEY_MERCHANT_TOKEN = "merchant_token";

    public static TokenController getInstance() {
        return instance;
    }

    private TokenController() {
    }

    /**
     * Saves token data into database.
     */
    public void saveToken(MerchantToken token) {
        // The cache is set before the write, so getToken returns this token even if the put fails.
        this.token = token;
        DB db = App.getInstance().getDb();
        try {
            db.put(KEY_MERCHANT_TOKEN, token);
        } catch (SnappydbException e) {
            Log.d("error", "Unable to login");
        }
    }

    /**
     * Returns true if a token exists in the database.
     */
    public boolean isExistToken() {
        DB db = App.getInstance().getDb();
        // If the store throws, exist stays false, so a failing store reads the same as a missing
        // token.
        boolean exist = false;
        try {
            exist = db.exists(KEY_MERCHANT_TOKEN);
        } catch (SnappydbException e) {
            Log.d("error", "Failed on find data");
        }
        return exist;
    }

    /**
     * Fetch the token from the database
     */
    public MerchantToken getToken() {
        // The store is read only while the cache is null; after one successful load, later calls
        // skip the store.
        if (token == null && isExistToken()) {
            DB db = App.getInstance().getDb();
            try {
                token = db.getObject(KEY_MERCHANT_TOKEN, MerchantToken.class);
            } catch (SnappydbException e) {
                Log.d("error", "Failed on get token");
            }
        }

        return token;
    }


    public void deletetoken() {
        // Clearing the cache first makes the next getToken consult the store instead of returning
        // the old object.
        token = null;
        if (isExistToken()) {
            DB db = App.getInstance().getDb();
            try {
                db.del(KEY_MERCHANT_TOKEN);
            } catch (SnappydbException e) {
                Log.d("error", "Failed on deleting token");
            }
        }
    }
}
