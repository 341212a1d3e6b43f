/*
 * Step version of HistoryDao over step_item and step_record.
 */
package dao;

import db.BaseDatabase;
import entity.StepItem;
import entity.StepRecord;

/** The step_item table and the step_record history by range. */
public final class StepDao extends HistoryDao<StepRecord, StepItem> {
    /**
     * Days are cut every 86400000 ms from start, not at local midnight; days with highest counts
     * of 5400, 7000 and 3000 sum to 15400. The record gets that sum and the first time.
     */
    public StepDao(BaseDatabase db) {
        // Per bucket: the first time and the sum of its days' counts (the watch counts up through the day, so
        // a day's count is its highest).
        super(db, "step_item", StepItem::new, row -> new StepRecord((int) row[1], row[0], false, false),
                "SELECT MIN(t), SUM(v), MAX(v), MIN(v) FROM (SELECT MIN(time) AS t, MAX(value) AS v FROM step_record"
                        + " WHERE time >= ?1 AND time < ?2 GROUP BY (time - ?1) / 86400000)");
    }
}
