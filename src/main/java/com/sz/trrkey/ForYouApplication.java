/*
 * onCreate publishes the static instance, hands it to MXToast and opens the single DatabaseHelper,
 * so anything calling getInstance or the DB utils needs the application created first.
 */
package com.sz.trrkey;

import android.app.Application;

import com.sz.trrkey.db.DatabaseHelper;
import com.toshiba.library.app.utils.MXToast;

/** The app: the context of the helpers that take none, the database and the device shown. */
public class ForYouApplication extends Application {
    private static ForYouApplication instance;
    private DatabaseHelper databaseHelper;
    /**
     * Null until setDeviceName is called, and kept only in memory, so it is lost with the process.
     */
    private String deviceName;

    public static ForYouApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MXToast.init(this);
        databaseHelper = new DatabaseHelper(this);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
