package dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import db.BaseDatabase;

/** A stored history's range queries: one record per hour, day or month that holds readings. */
public abstract class HistoryDao<T> {
    final BaseDatabase db;
    /** The select of one bucket (see BaseDatabase.buckets). */
    private final String bucket;

    HistoryDao(BaseDatabase db, String bucket) {
        this.db = db;
        this.bucket = bucket;
    }

    /** The record of a bucket's row: its time, value, highest and lowest value. */
    abstract T record(long[] row);

    /** The day from start by hour. */
    public List<T> queryDay(long start) {
        return query(start, after(start, Calendar.DATE), Calendar.HOUR_OF_DAY);
    }

    /** The days from start until end. */
    public List<T> queryWeek(long start, long end) {
        return query(start, end, Calendar.DATE);
    }

    /** The month from start by day. */
    public List<T> queryMonth(long start) {
        return query(start, after(start, Calendar.MONTH), Calendar.DATE);
    }

    /** The year from start by month. */
    public List<T> queryYear(long start) {
        return query(start, after(start, Calendar.YEAR), Calendar.MONTH);
    }

    /** One unit of the Calendar field after start. */
    private static long after(long start, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(field, 1);
        return calendar.getTimeInMillis();
    }

    private List<T> query(long start, long end, int step) {
        List<T> records = new ArrayList<>();
        for (long[] row : db.buckets(bucket, start, end, step)) {
            records.add(record(row));
        }
        return records;
    }
}
