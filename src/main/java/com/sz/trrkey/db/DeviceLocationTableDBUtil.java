/*
 * Fetches the lost-location DAO from the application's DatabaseHelper; getInstance builds a new
 * stateless object on each call, and getDao needs the application created.
 */
package com.sz.trrkey.db;

import com.j256.ormlite.dao.Dao;
import com.sz.trrkey.ForYouApplication;

import java.sql.SQLException;

public class DeviceLocationTableDBUtil {
    public static DeviceLocationTableDBUtil getInstance() {
        return new DeviceLocationTableDBUtil();
    }

    public Dao<DeviceLocationTable, Integer> getDao() throws SQLException {
        return ForYouApplication.getInstance().getDatabaseHelper().getDao(DeviceLocationTable.class);
    }
}
