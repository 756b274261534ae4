/*
 * OrmLite stores each field as a column of table devicelocationtable, the lower-cased class name
 * that the test's raw SQL uses. The database assigns id on insert, and the class has no setters.
 */
package com.sz.trrkey.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** Where and when a device was lost, on which type of map (MapTypeChecker). */
@DatabaseTable
public class DeviceLocationTable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String deviceAddress;
    @DatabaseField
    private double lostLatitude;
    @DatabaseField
    private double lostLongitude;
    @DatabaseField
    private String lostLocation;
    /** Milliseconds since the epoch. */
    @DatabaseField
    private long lostTime;
    /**
     * A MapTypeChecker value; the location tab shows only records of the current map type.
     */
    @DatabaseField
    private int mapType;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public double getLostLatitude() {
        return lostLatitude;
    }

    public double getLostLongitude() {
        return lostLongitude;
    }

    public String getLostLocation() {
        return lostLocation;
    }

    public long getLostTime() {
        return lostTime;
    }
}
