package dao;

import java.util.ArrayList;
import java.util.List;

import db.BaseDatabase;
import entity.StepItem;
import entity.StepRecord;

/** The step_item table (the hourly values of the watch's history) and the step_record history by range. */
public final class StepDao extends HistoryDao<StepRecord> {
    public StepDao(BaseDatabase db) {
        // Per bucket: the first time and the sum of its days' counts (the watch counts up through the day, so
        // a day's count is its highest).
        super(db, "SELECT MIN(t), SUM(v), MAX(v), MIN(v) FROM (SELECT MIN(time) AS t, MAX(value) AS v FROM step_record"
                + " WHERE time >= ?1 AND time < ?2 GROUP BY (time - ?1) / 86400000)");
    }

    @Override
    StepRecord record(long[] row) {
        return new StepRecord((int) row[1], row[0], false, false);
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
