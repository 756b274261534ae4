/*
 * Rows live in table devicetable; the location tab matches a record's deviceAddress to address to
 * show name, so 'BB' finds 'Keys' in the test.
 */
package com.sz.trrkey.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A paired device: its address, name and icon. */
@DatabaseTable
public class DeviceTable {
    @DatabaseField
    private String address;
    @DatabaseField
    private String name;
    @DatabaseField
    private String iconPath;

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }
}
