package dao;

import java.util.ArrayList;
import java.util.List;

import db.BaseDatabase;
import entity.HeartItem;
import entity.HeartRecord;

/** The heart_item table (the hourly values of the watch's history) and the heart_record history by range. */
public final class HeartRateDao extends HistoryDao<HeartRecord> {
    public HeartRateDao(BaseDatabase db) {
        // Per bucket: the first time, the mean of the records' midpoints, the highest and the lowest rate.
        super(db, "SELECT MIN(time), AVG((max + min) / 2), MAX(max), MIN(min) FROM heart_record WHERE time >= ?1 AND time < ?2");
    }

    @Override
    HeartRecord record(long[] row) {
        return new HeartRecord(row[0], (int) row[1], (int) row[2], (int) row[3]);
    }

    public void insertAll(List<HeartItem> items) {
        for (HeartItem item : items) {
            db.insert("heart_item", "time", item.timestamp, "value", item.value);
        }
    }

    /** The rows from the given time on. */
    public List<HeartItem> queryByTime(long from) {
        List<HeartItem> items = new ArrayList<>();
        for (long[] row : db.items("heart_item", from)) {
            items.add(new HeartItem((int) row[0], row[1]));
        }
        return items;
    }

    /** Deletes one of the rows with this time and value. */
    public void deleteDuplicate(long timestamp, int value) {
        db.deleteOne("heart_item", timestamp, value);
    }
}
