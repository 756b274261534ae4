/*
 * Follows the same pattern as the location util, but for paired devices: a new object per
 * getInstance, with the DAO taken from the application's helper.
 */
package com.sz.trrkey.db;

import com.j256.ormlite.dao.Dao;
import com.sz.trrkey.ForYouApplication;

import java.sql.SQLException;

public class DeviceTableDBUtil {
    public static DeviceTableDBUtil getInstance() {
        return new DeviceTableDBUtil();
    }

    public Dao<DeviceTable, Integer> getDao() throws SQLException {
        return ForYouApplication.getInstance().getDatabaseHelper().getDao(DeviceTable.class);
    }
}
