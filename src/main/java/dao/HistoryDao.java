/*
 * Shared table access for one health type. Subclasses supply the items table, the item and record
 * builders and one bucket select. The query methods turn a range and a Calendar step into
 * BaseDatabase.buckets calls whose rows become records. Items are written as raw rows, so
 * duplicates can occur and are removed one at a time.
 */
package dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import db.BaseDatabase;
import entity.Item;

/**
 * A health type's tables: the watch's hourly values (*_item), and the stored history's range queries,
 * one record per hour, day or month that holds readings.
 */
public abstract class HistoryDao<T, I extends Item> {
    private final BaseDatabase db;
    private final String items;
    /**
     * Builds an item from a row's first column as an int and its second as a long.
     */
    private final BiFunction<Integer, Long, I> item;
    /** The record of a bucket's row: its time, value, highest and lowest value. */
    private final Function<long[], T> record;
    /** The select of one bucket (see BaseDatabase.buckets). */
    private final String bucket;

    /**
     * Package-private, so only the dao subclasses create it.
     */
    HistoryDao(BaseDatabase db, String items, BiFunction<Integer, Long, I> item, Function<long[], T> record, String bucket) {
        this.db = db;
        this.items = items;
        this.item = item;
        this.record = record;
        this.bucket = bucket;
    }

    public void insertAll(List<I> list) {
        for (I row : list) {
            // One insert per item, with no check for an existing row.
            db.insert(items, "time", row.timestamp, "value", row.value);
        }
    }

    /** The items from the given time on. */
    public List<I> queryByTime(long from) {
        List<I> list = new ArrayList<>();
        for (long[] row : db.items(items, from)) {
            list.add(item.apply((int) row[0], row[1]));
        }
        return list;
    }

    /** Deletes one of the items with this time and value. */
    public void deleteDuplicate(long timestamp, int value) {
        // Removes a single match even when several equal rows exist.
        db.deleteOne(items, timestamp, value);
    }

    /** The day from start by hour. */
    public List<T> queryDay(long start) {
        // Ends at the same clock time a day later, so a day with a daylight-saving change spans 23
        // or 25 hours.
        return query(start, after(start, Calendar.DATE), Calendar.HOUR_OF_DAY);
    }

    /** The days from start until end. */
    public List<T> queryWeek(long start, long end) {
        // The end is exclusive, because the bucket selects use time < end.
        return query(start, end, Calendar.DATE);
    }

    /** The month from start by day. */
    public List<T> queryMonth(long start) {
        // A start on day 31 ends on the last day of a shorter following month.
        return query(start, after(start, Calendar.MONTH), Calendar.DATE);
    }

    /** The year from start by month. */
    public List<T> queryYear(long start) {
        return query(start, after(start, Calendar.YEAR), Calendar.MONTH);
    }

    /** One unit of the Calendar field after start. */
    private static long after(long start, int field) {
        // Uses the default time zone, so the bounds follow the phone's settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(field, 1);
        return calendar.getTimeInMillis();
    }

    private List<T> query(long start, long end, int step) {
        List<T> records = new ArrayList<>();
        for (long[] row : db.buckets(bucket, start, end, step)) {
            records.add(record.apply(row));
        }
        return records;
    }
}
