/*
 * Stand-in for SnappyDB's builder (see DB): a named store in the app's private storage.
 */
package com.snappydb;

import android.content.Context;

public class SnappyDB {

    public static class Builder {

        private final Context context;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            return new DB(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }
}
