package dao;

import java.util.ArrayList;
import java.util.List;

import db.BaseDatabase;
import entity.StepItem;

/** The step_item table: the hourly values of the watch's history. */
public final class StepDao {
    private final BaseDatabase db;

    public StepDao(BaseDatabase db) {
        this.db = db;
    }

    public void insertAll(List<StepItem> items) {
        for (StepItem item : items) {
            db.insert("step_item", "time", item.timestamp, "value", item.value);
        }
    }

    /** The rows from the given time on. */
    public List<StepItem> queryByTime(long from) {
        List<StepItem> items = new ArrayList<>();
        for (long[] row : db.items("step_item", from)) {
            items.add(new StepItem((int) row[0], row[1]));
        }
        return items;
    }

    /** Deletes one of the rows with this time and value. */
    public void deleteDuplicate(long timestamp, int value) {
        db.deleteOne("step_item", timestamp, value);
    }
}
