/*
 * Wraps one record string behind a getter only. TABLE_NAME is a static, non-final table name.
 */
package com.ss.baselib.update;

public class UpdateRecord {

    public static String TABLE_NAME = "update_records";

    private String record;

    public UpdateRecord(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }
}
