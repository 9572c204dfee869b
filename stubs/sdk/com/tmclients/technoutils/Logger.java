// Stand-in for the outside library com.tmclients.technoutils (not served here): only the ad status.
package com.tmclients.technoutils;

import android.content.Context;
import android.content.SharedPreferences;

public class Logger {

    private final SharedPreferences preferences;
    private final String key;

    public Logger(Context context, String key, String app) {
        this.preferences = context.getSharedPreferences(app, Context.MODE_PRIVATE);
        this.key = key;
    }

    /**
     * The ad status stored under the key, "ACTIVE" while none is stored.
     */
    public String RETURNADSTATUS() {
        return preferences.getString(key, "ACTIVE");
    }
}
