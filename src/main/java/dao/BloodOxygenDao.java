package dao;

import java.util.ArrayList;
import java.util.List;

import db.BaseDatabase;
import entity.BloodItem;

/** The blood_item table: the hourly values of the watch's history. */
public final class BloodOxygenDao {
    private final BaseDatabase db;

    public BloodOxygenDao(BaseDatabase db) {
        this.db = db;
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
