/*
 * Heart-rate version of HistoryDao over heart_item and heart_record.
 */
package dao;

import db.BaseDatabase;
import entity.HeartItem;
import entity.HeartRecord;

/** The heart_item table and the heart_record history by range. */
public final class HeartRateDao extends HistoryDao<HeartRecord, HeartItem> {
    /**
     * For example, records 120/80 and 100/60 give midpoints 100 and 80, so the value is 90, the
     * highest 120 and the lowest 60.
     */
    public HeartRateDao(BaseDatabase db) {
        // Per bucket: the first time, the mean of the records' midpoints, the highest and the lowest rate.
        super(db, "heart_item", HeartItem::new, row -> new HeartRecord(row[0], (int) row[1], (int) row[2], (int) row[3]),
                "SELECT MIN(time), AVG((max + min) / 2), MAX(max), MIN(min) FROM heart_record WHERE time >= ?1 AND time < ?2");
    }
}
