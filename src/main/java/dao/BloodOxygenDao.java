package dao;

import java.util.ArrayList;
import java.util.List;

import db.BaseDatabase;
import entity.BloodItem;
import entity.BloodRecord;

/** The blood_item table (the hourly values of the watch's history) and the blood_record history by range. */
public final class BloodOxygenDao extends HistoryDao<BloodRecord> {
    public BloodOxygenDao(BaseDatabase db) {
        // Per bucket: the first time, the mean of the records' midpoints, the highest and the lowest value.
        super(db, "SELECT MIN(time), AVG((max + min) / 2), MAX(max), MIN(min) FROM blood_record WHERE time >= ?1 AND time < ?2");
    }

    @Override
    BloodRecord record(long[] row) {
        return new BloodRecord(row[0], (int) row[1], (int) row[2], (int) row[3]);
    }

    public void insertAll(List<BloodItem> items) {
        for (BloodItem item : items) {
            db.insert("blood_item", "time", item.timestamp, "value", item.value);
        }
    }

    /** The rows from the given time on. */
    public List<BloodItem> queryByTime(long from) {
        List<BloodItem> items = new ArrayList<>();
        for (long[] row : db.items("blood_item", from)) {
            items.add(new BloodItem((int) row[0], row[1]));
        }
        return items;
    }

    /** Deletes one of the rows with this time and value. */
    public void deleteDuplicate(long timestamp, int value) {
        db.deleteOne("blood_item", timestamp, value);
    }
}
