package dao;

import java.util.ArrayList;
import java.util.List;

import db.BaseDatabase;
import entity.HeartItem;

/** The heart_item table: the hourly values of the watch's history. */
public final class HeartRateDao {
    private final BaseDatabase db;

    public HeartRateDao(BaseDatabase db) {
        this.db = db;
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
