/*
 * Turns messages from the watch into app state: each Message with what 1 carries a WatchMessage
 * whose code picks an action. Actions include storing live heart, blood or step readings, parsing
 * a bulk sync, reading the watch's info and capability bits, or dropping the link. Live heart and
 * blood readings share BleManager's maxHeart, minHeart, lastReceiveTime and heartTimer with
 * HeartSaveTask and BloodSaveTask, which write the collected range once readings pause. A bulk
 * sync inserts raw items, prunes today's duplicates, then rebuilds per-hour records through the
 * static save helpers. After its case, the message's data is reposted on RxBus under a label
 * chosen by code.
 */
package app.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bluetooth.BluetoothHelper;
import com.blankj.rxbus.RxBus;
import database.DatabaseManager;
import entity.BloodItem;
import entity.BloodRecord;
import entity.HeartItem;
import entity.HeartRecord;
import entity.StepItem;
import entity.StepRecord;
import event.EventTags;
import event.WatchMessage;
import helper.PhoneUtils;
import log.Logger;
import model.TimestampedValue;
import app.util.AppUtils;
import app.common.TimeUtils;

import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The no-argument Handler constructor binds to the creating thread's Looper and throws if that
 * thread has none. BleManager builds this handler when its singleton is first created, so
 * getInstance must first run on a Looper thread.
 */
public final class EventHandler extends Handler {
    public final BleManager manager;
    public static final int DEFAULT_CODE = 0;

    public EventHandler(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored entirely, including the RxBus repost at
        // the end.
        if (msg.what == 1) {
            // obj must be a WatchMessage; any other type throws ClassCastException here.
            WatchMessage watchMessage = (WatchMessage) msg.obj;
            if (watchMessage != null)
                switch (watchMessage.code) {
                    // Ends the current call by reflectively calling getITelephony on the
                    // TelephonyManager and endCall on the object it returns. Any failure, such as
                    // either method being absent, is only logged and printed.
                    case 101: {//手机-接打电话事件
                        Context context = manager.application;
                        try {
                            PhoneUtils.prepare(context);
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            Method getITelephony = Class.forName(telephonyManager.getClass().getName())
                                    .getDeclaredMethod("getITelephony");
                            getITelephony.setAccessible(true);
                            Object telephony = getITelephony.invoke(telephonyManager);
                            Class.forName(telephony.getClass().getName()).getDeclaredMethod("endCall").invoke(telephony);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error("PhoneUtil", "hangupPhoneCall: " + e.toString());
                        }
                        break;
                    }
                    case 115://开始同步数据
                        Logger.info("同步手表数据接收", watchMessage.data);
                        // data holds up to three sections split on '|' (steps, heart, blood), each
                        // a comma list of hour-value pairs. For example, "7-0,10-250|10-72|null"
                        // gives one step item for hour 10 with 250 and one heart item for hour 10
                        // with 72, and skips blood because that section is the text null.
                        if (watchMessage.data != null) {
                            RxBus.getDefault().postSticky("", EventTags.SYNC_RECEIVE);//开始同步
                            // endHourTime takes the hour of a section's final pair only when that
                            // pair's value is non-zero, keeping the largest across sections; in
                            // the example above it ends at 10.
                            int endHourTime = 0;
                            List<StepItem> listStep = new ArrayList<>();
                            String[] dataArray = watchMessage.data.split("\\|");
                            if (dataArray.length >= 1) {
                                if (!TextUtils.isEmpty(dataArray[0]) && !dataArray[0].equals("null")) {
                                    String[] stepData = dataArray[0].split(",");
                                    if (stepData.length > 0) {
                                        for (int i = 0; i < stepData.length; i++) {
                                            if (stepData[i] != null) {
                                                String[] Temparray = stepData[i].split("-");//7-0,10-0...
                                                // Pairs with value 0 are dropped, so hours reported
                                                // as empty never reach the database.
                                                if (Integer.parseInt(Temparray[1]) != 0) {
                                                    int hourTime = Integer.parseInt(Temparray[0]);
                                                    long stepTime = TimeUtils.toTimestamp(hourTime);
                                                    int StepNum = Integer.parseInt(Temparray[1]);
                                                    listStep.add(new StepItem(StepNum, stepTime));
                                                    if (i == stepData.length - 1) {
                                                        endHourTime = hourTime;
                                                    }
                                                }
                                            }
                                        }

                                        // Raw items are inserted before the pruning below; a
                                        // section whose values are all zero inserts an empty list.
                                        DatabaseManager.getInstance().stepDao().insertAll(listStep);
                                    }
                                }
                            }
                            if (dataArray.length >= 2) {
                                if (!TextUtils.isEmpty(dataArray[1]) && !dataArray[1].equals("null")) {
                                    String[] stepData = dataArray[1].split(",");
                                    if (stepData.length > 0) {
                                        List<HeartItem> listHeart = new ArrayList<>();
                                        for (int i = 0; i < stepData.length; i++) {
                                            if (stepData[i] != null) {
                                                String[] Temparray = stepData[i].split("-");//7-0,10-0...
                                                if (Integer.parseInt(Temparray[1]) != 0) {
                                                    int hourTime = Integer.parseInt(Temparray[0]);
                                                    long heartTime = TimeUtils.toTimestamp(hourTime);
                                                    int StepNum = Integer.parseInt(Temparray[1]);
                                                    listHeart.add(new HeartItem(StepNum, heartTime));
                                                    if (i == stepData.length - 1) {
                                                        if (hourTime > endHourTime) {
                                                            endHourTime = hourTime;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        Objects.requireNonNull(DatabaseManager.getInstance());
                                        DatabaseManager.getInstance().heartDao().insertAll(listHeart);
                                    }
                                }
                            }
                            if (dataArray.length >= 3) {
                                if (!TextUtils.isEmpty(dataArray[2]) && !dataArray[2].equals("null")) {
                                    String[] stepData = dataArray[2].split(",");
                                    if (stepData.length > 0) {
                                        List<BloodItem> listBlood = new ArrayList<>();
                                        for (int i = 0; i < stepData.length; i++) {
                                            if (stepData[i] != null) {
                                                String[] Temparray = stepData[i].split("-");//7-0,10-0...
                                                if (Integer.parseInt(Temparray[1]) != 0) {
                                                    int hourTime = Integer.parseInt(Temparray[0]);
                                                    long bloodTime = TimeUtils.toTimestamp(hourTime);
                                                    int StepNum = Integer.parseInt(Temparray[1]);
                                                    listBlood.add(new BloodItem(StepNum, bloodTime));
                                                    if (i == stepData.length - 1) {
                                                        if (hourTime > endHourTime) {
                                                            endHourTime = hourTime;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        Objects.requireNonNull(DatabaseManager.getInstance());
                                        DatabaseManager.getInstance().bloodDao().insertAll(listBlood);
                                    }
                                }
                            }

                            //去除重复数据
                            DatabaseManager databaseManager = DatabaseManager.getInstance();
                            // Pruning covers only items from the time TimeUtils.dayStart returns
                            // for now onward, so duplicates from earlier days are left alone.
                            long todayZero = TimeUtils.dayStart(System.currentTimeMillis());
                            List<StepItem> todaySteps = databaseManager.stepDao().queryByTime(todayZero);
                            List<HeartItem> todayHearts = databaseManager.heartDao().queryByTime(todayZero);
                            List<BloodItem> todayBloods = databaseManager.bloodDao().queryByTime(todayZero);

                            // 创建一个Map来记录每个timestamp的数据出现的次数
                            Map<String, Integer> stepCountMap = new HashMap<>();
                            Map<String, Integer> heartCountMap = new HashMap<>();
                            Map<String, Integer> bloodCountMap = new HashMap<>();

                            // 遍历步数数据，将每个timestamp和value作为一个键值对存储到Map中，同时记录出现的次数
                            for (StepItem data : todaySteps) {
                                // Rows with the same timestamp and value share one key, for
                                // example "5000:72", and count as duplicates of each other.
                                String key = data.timestamp + ":" + data.value;
                                stepCountMap.put(key, stepCountMap.getOrDefault(key, 0) + 1);
                            }
                            // 遍历心率数据，将每个timestamp和value作为一个键值对存储到Map中，同时记录出现的次数
                            for (HeartItem data : todayHearts) {
                                String key = data.timestamp + ":" + data.value;
                                heartCountMap.put(key, heartCountMap.getOrDefault(key, 0) + 1);
                            }
                            // 遍历血氧数据，将每个timestamp和value作为一个键值对存储到Map中，同时记录出现的次数
                            for (BloodItem data : todayBloods) {
                                String key = data.timestamp + ":" + data.value;
                                bloodCountMap.put(key, bloodCountMap.getOrDefault(key, 0) + 1);
                            }

                            // 遍历Map中的每个键值对，删除出现次数大于1的数据（保留一条）
                            for (Map.Entry<String, Integer> entry : stepCountMap.entrySet()) {
                                // A key seen n times gets n-1 deleteDuplicate calls: for a count
                                // of 3 the loop runs with i = 1 and 2, so it calls twice.
                                if (entry.getValue() > 1) {
                                    String[] keyParts = entry.getKey().split(":");
                                    long timestamp = Long.parseLong(keyParts[0]);
                                    int value = Integer.parseInt(keyParts[1]);
                                    for (int i = 1; i < entry.getValue(); i++) {
                                        databaseManager.stepDao().deleteDuplicate(timestamp, value);
                                    }
                                }
                            }
                            // 遍历Map中的每个键值对，删除出现次数大于1的数据（保留一条）
                            for (Map.Entry<String, Integer> entry : heartCountMap.entrySet()) {
                                if (entry.getValue() > 1) {
                                    String[] keyParts = entry.getKey().split(":");
                                    long timestamp = Long.parseLong(keyParts[0]);
                                    int value = Integer.parseInt(keyParts[1]);
                                    for (int i = 1; i < entry.getValue(); i++) {
                                        databaseManager.heartDao().deleteDuplicate(timestamp, value);
                                    }
                                }
                            }
                            // 遍历Map中的每个键值对，删除出现次数大于1的数据（保留一条）
                            for (Map.Entry<String, Integer> entry : bloodCountMap.entrySet()) {
                                if (entry.getValue() > 1) {
                                    String[] keyParts = entry.getKey().split(":");
                                    long timestamp = Long.parseLong(keyParts[0]);
                                    int value = Integer.parseInt(keyParts[1]);
                                    for (int i = 1; i < entry.getValue(); i++) {
                                        databaseManager.bloodDao().deleteDuplicate(timestamp, value);
                                    }
                                }
                            }

                            // Today's pruned rows are re-read, grouped by local hour and turned
                            // into one summary record per hour. This covers all of today's items
                            // on every sync, not only those just received.
                            long stepTodayZero = TimeUtils.dayStart(System.currentTimeMillis());
                            List<StepItem> listStep1 = DatabaseManager.getInstance().stepDao().queryByTime(stepTodayZero);
                            // A null result skips that kind's rebuild; an empty list yields no
                            // groups and so no records.
                            if (listStep1 != null) {
                                // 按照小时分组步数数据
                                Map<Integer, List<StepItem>> stepGroups = listStep1.stream()
                                        .collect(Collectors.groupingBy(EventHandler::stepHour));
                                // Step groups run in HashMap order, while heart and blood go
                                // through a TreeMap in ascending hour order. Order matters only
                                // where a helper overwrites a stored last value, as the heart and
                                // blood helpers do.
                                stepGroups.forEach((aDouble, stepItems) -> {
                                    saveStepsByHour(aDouble, stepItems);
                                });
                            }
                            List<HeartItem> listHeart1 = DatabaseManager.getInstance().heartDao().queryByTime(stepTodayZero);
                            if (listHeart1 != null) {
                                // 按照小时分组心率数据
                                Map<Integer, List<HeartItem>> heartGroups = listHeart1.stream()
                                        .collect(Collectors.groupingBy(EventHandler::heartHour));
                                // Because hours ascend, KEY_LAST_HEART ends up holding the last
                                // item of the latest hour.
                                new TreeMap<>(heartGroups).forEach((aDouble, heartItems) -> {
                                    saveHeartByHour(heartItems);
                                });
                            }
                            List<BloodItem> listBlood1 = DatabaseManager.getInstance().bloodDao().queryByTime(stepTodayZero);
                            if (listBlood1 != null) {
                                // 按照小时分组血氧数据
                                Map<Integer, List<BloodItem>> bloodGroups = listBlood1.stream()
                                        .collect(Collectors.groupingBy(EventHandler::bloodHour));

                                new TreeMap<>(bloodGroups).forEach((aDouble, bloodItems) -> {
                                    saveBloodByHour(aDouble, bloodItems);
                                });
                            }

                            // An end hour of 0 cannot be told apart from none, so hour 0 is never
                            // stored under KEY_SYCN_DATA_TIME.
                            if (endHourTime != 0) {
                                AppUtils.putValue("KEY_SYCN_DATA_TIME", endHourTime + "");
                            }

                            // Both sync events are posted sticky with an empty payload, so later
                            // subscribers still receive them; SYNC_DONE comes only after every
                            // write above has finished.
                            RxBus.getDefault().postSticky("", EventTags.SYNC_DONE);//同步完成
                        }
                        break;
                    case 105://同步回复
                        DeviceLink.startSync();
                        break;
                    case 100://获取手表信息
                        try {
                            // data holds seven '|' fields in order: battery, temp, heart, blood,
                            // step, function, mac. With fewer fields the index throws before
                            // anything is stored, and the catch below leaves all state unchanged.
                            if (watchMessage.data != null) {
                                Logger.info("获取手表信息", watchMessage.data);
                                String[] dataArray = watchMessage.data.split("\\|");
                                String watchBattery = dataArray[0];
                                String watchTemp = dataArray[1];
                                String watchHeart = dataArray[2];
                                String watchBlood = dataArray[3];
                                String watchStep = dataArray[4];
                                String watchFunction = dataArray[5];
                                String watchMac = dataArray[6];
                                AppUtils.putValue("WATCH_INFO", Map.of("battery", watchBattery, "temp", watchTemp, "heart", watchHeart, "blood", watchBlood,
                                        "step", watchStep, "function", watchFunction, "mac", watchMac));

                                AppUtils.putValue("KEY_WATCH_SUPPORT_FUNCTION", dataArray[5]);
                                // WATCH_INFO and KEY_WATCH_SUPPORT_FUNCTION are already stored at
                                // this point, so a non-numeric function field keeps them but
                                // leaves both flags and infoReceived as they were.
                                int function = Integer.parseInt(dataArray[5]);
                                // function is a bitmask where 4 means steps and 2 means blood: "6"
                                // sets both flags, "4" only steps, "1" neither.
                                manager.supportsStep = (function & 4) != 0;
                                manager.supportsBlood = (function & 2) != 0;
                                RxBus.getDefault().post(function, EventTags.WATCH_INFO);//获取手表信息
                                // infoReceived turns true only after every field has parsed and
                                // both flags are set.
                                manager.infoReceived = true;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        break;
                    case 96://手机-获取心率数据
                        // A reading of 0 is skipped and does not restart the pending save.
                        if (Integer.parseInt(watchMessage.data) != 0) {
                            // Each reading moves lastReceiveTime and replaces heartTimer, because
                            // a cancelled Timer cannot schedule again, which pushes the pending
                            // save back. For example, readings 72, 80, 68 a second apart leave max
                            // 80 and min 68, saved by HeartSaveTask about 6 s after the 68.
                            manager.lastReceiveTime = System.currentTimeMillis();
                            manager.heartTimer.cancel();
                            manager.heartTimer = new Timer();
                            // 0 marks maxHeart and minHeart as unset, so the first reading of a
                            // run sets both.
                            if (manager.maxHeart == 0 || manager.maxHeart < Integer.parseInt(watchMessage.data)) {
                                manager.maxHeart = Integer.parseInt(watchMessage.data);
                            }
                            if (manager.minHeart == 0 || manager.minHeart > Integer.parseInt(watchMessage.data)) {
                                manager.minHeart = Integer.parseInt(watchMessage.data);
                            }
                            manager.heartTimer.schedule(new HeartSaveTask(this, watchMessage), 1000 * 6);
                        }
                        break;
                    case 97://手机-获取血氧数据
                        if (Integer.parseInt(watchMessage.data) != 0) {
                            manager.lastReceiveTime = System.currentTimeMillis();
                            // Uses the same lastReceiveTime, heartTimer, maxHeart and minHeart as
                            // case 96. Whatever task is pending, heart or blood, is cancelled and
                            // a BloodSaveTask is scheduled in its place.
                            manager.heartTimer.cancel();
                            manager.heartTimer = new Timer();
                            if (manager.maxHeart == 0 || manager.maxHeart < Integer.parseInt(watchMessage.data)) {
                                manager.maxHeart = Integer.parseInt(watchMessage.data);
                            }
                            if (manager.minHeart == 0 || manager.minHeart > Integer.parseInt(watchMessage.data)) {
                                manager.minHeart = Integer.parseInt(watchMessage.data);
                            }
                            manager.heartTimer.schedule(new BloodSaveTask(this, watchMessage), 1000 * 6);
                        }
                        break;
                    case 98://手机-获取计步数据
                        // Unlike heart and blood, each non-zero step reading is written at once
                        // with no timer, and KEY_LAST_STEP keeps the raw text.
                        if (Integer.parseInt(watchMessage.data) != 0) {
                            long time = System.currentTimeMillis();
                            AppUtils.putValue("KEY_LAST_STEP", new TimestampedValue(time, watchMessage.data));
                            int stepValue = Integer.parseInt(watchMessage.data);
                            StepRecord stepRecord = new StepRecord(stepValue, time, false, false);
                            DatabaseManager.getInstance().insertStep(stepRecord);
                        }
                        break;
                    case 114://手机-解绑
                        // BleManager.disconnect clears the flags, the stored device key and
                        // config, cancels the periodic scan timer and stops a running scan.
                        manager.disconnect();
                        break;
                    case 113:// 手表断连
                        // A watch-side disconnect only drops the link; flags, config and any
                        // running periodic scan stay as they are.
                        if (manager.bleDevice != null)
                            BluetoothHelper.Holder.INSTANCE.disconnectDevice(manager.bleDevice);
                        break;
                }

            // The label starts as the one case 100 keeps. Codes 99, 103, 104 and 112 get a label
            // here but have no action above, and any other code is posted as NO EVENT.
            String event = "获取手表信息";
            switch (watchMessage.code) {
                case 96:
                    event = "获取心率数据";
                    break;
                case 97:
                    event = "获取血氧数据";
                    break;
                case 98:
                    event = "获取计步数据";
                    break;
                case 99:
                    event = "获取电量数据";
                    break;
                case 100:
                    break;
                case 103:
                    event = "恢复出厂设置";
                    break;
                case 104:
                    event = "操作通知回复";
                    break;
                case 105:
                    event = "同步回复";
                    break;
                case 112:
                    event = "0点报时";
                    break;
                case 113:
                    event = "手表断连";
                    break;
                case 114:
                    event = "解绑设备";
                    break;
                case 115:
                    event = "数据同步";
                    break;
                default:
                    event = "NO EVENT";
                    break;
            }
            // Only data is posted, not the whole WatchMessage; for code 115 this repost comes
            // after the sticky SYNC_DONE.
            RxBus.getDefault().post(watchMessage.data, event);
        }
    }

    /**
     * Stores the value and timestamp of the group's last item, in query order, as that hour's
     * StepRecord; items 120 then 340 in one hour store 340. Groups come from groupingBy and are
     * never empty.
     */
    public static void saveStepsByHour(Integer hour, List<StepItem> stepItems) {
        System.out.println("Hour: " + hour);
        stepItems.forEach(stepData -> {
        });
        StepRecord stepRecord = new StepRecord(stepItems.get(stepItems.size() - 1).value, stepItems.get(stepItems.size() - 1).timestamp, false, false);
        DatabaseManager.getInstance().insertStep(stepRecord);
    }

    /**
     * Writes one BloodRecord per hour holding the hour's max, its min and the last item's
     * timestamp, then sets KEY_LAST_BLOOD to that last item. For example, values 97, 95, 98 store
     * max 98, min 95, and 98 as the last value.
     */
    public static void saveBloodByHour(Integer hour, List<BloodItem> bloodItems) {
        System.out.println("BloodOxLocalHour: " + hour);
        bloodItems.forEach(bloodData -> {
        });
        if (!bloodItems.isEmpty()) {
            int maxValue = bloodItems.get(0).value;
            int minValue = bloodItems.get(0).value;
            for (int i = 0; i < bloodItems.size(); i++) {
                if (bloodItems.get(i).value > maxValue) {
                    maxValue = bloodItems.get(i).value;
                }
                if (bloodItems.get(i).value < minValue) {
                    minValue = bloodItems.get(i).value;
                }
            }
            BloodRecord bloodRecord = new BloodRecord(maxValue, minValue, bloodItems.get(bloodItems.size() - 1).timestamp, false, false);
            DatabaseManager.getInstance().insertBlood(bloodRecord);
            AppUtils.putValue("KEY_LAST_BLOOD", new TimestampedValue(bloodRecord.timestamp, bloodItems.get(bloodItems.size() - 1).value + ""));
        }
    }

    /**
     * Stores one record per hour with the hour's max, its min and the last item's timestamp, and
     * sets KEY_LAST_HEART to the last item's value.
     */
    public static void saveHeartByHour(List<HeartItem> heartItems) {
        // The only caller passes a groupingBy list, which is never empty, so get and getAsInt
        // always find an item.
        HeartItem last = heartItems.get(heartItems.size() - 1);
        int max = heartItems.stream().mapToInt(item -> item.value).max().getAsInt();
        int min = heartItems.stream().mapToInt(item -> item.value).min().getAsInt();
        DatabaseManager.getInstance().insertHeart(new HeartRecord(max, min, last.timestamp, false, false));
        AppUtils.putValue("KEY_LAST_HEART", new TimestampedValue(last.timestamp, last.value + ""));
    }

    /**
     * Returns the hour 0 to 23 in the device's default time zone; an item at 14:30 local time
     * groups under 14.
     */
    public static Integer stepHour(StepItem item) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(item.timestamp), ZoneId.systemDefault()).getHour();
    }

    public static Integer heartHour(HeartItem item) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(item.timestamp), ZoneId.systemDefault()).getHour();
    }

    public static Integer bloodHour(BloodItem item) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(item.timestamp), ZoneId.systemDefault()).getHour();
    }

}
