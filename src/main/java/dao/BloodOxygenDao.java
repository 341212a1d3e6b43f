/*
 * Blood-oxygen version of HistoryDao: it uses blood_item and builds BloodRecords from the range
 * query's rows.
 */
package dao;

import db.BaseDatabase;
import entity.BloodItem;
import entity.BloodRecord;

/** The blood_item table and the blood_record history by range. */
public final class BloodOxygenDao extends HistoryDao<BloodRecord, BloodItem> {
    /**
     * Midpoints use integer division, so max 97 and min 94 give 95; each row keeps the time whole
     * and narrows the other three columns to int.
     */
    public BloodOxygenDao(BaseDatabase db) {
        // Per bucket: the first time, the mean of the records' midpoints, the highest and the lowest value.
        super(db, "blood_item", BloodItem::new, row -> new BloodRecord(row[0], (int) row[1], (int) row[2], (int) row[3]),
                "SELECT MIN(time), AVG((max + min) / 2), MAX(max), MIN(min) FROM blood_record WHERE time >= ?1 AND time < ?2");
    }
}
