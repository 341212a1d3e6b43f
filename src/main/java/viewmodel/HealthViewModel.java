/*
 * Loads the latest heart rate, steps and blood oxygen as text and posts them to LiveData. Each
 * fetch reads today's records from its DAO, keeps the newest by timestamp, and passes it to
 * latest, where the value stored under the key wins. It also holds the history screen's type and
 * its three record lists.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import app.ble.BleManager;
import app.common.TimeUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import database.DatabaseManager;
import model.TimestampedValue;

/**
 * The health values of the watch: the latest heart rate, blood oxygen and steps (null when there
 * is none), each the last value that the link kept, else today's latest stored record.
 */
public class HealthViewModel extends ViewModel {
    /**
     * Fetches use postValue, so they may run off the main thread.
     */
    public final MutableLiveData<String> heartRate = new MutableLiveData<>();
    public final MutableLiveData<String> bloodOxygen = new MutableLiveData<>();
    public final MutableLiveData<String> stepCount = new MutableLiveData<>();
    /** The history screen's type (1 heart rate, 2 steps, 3 blood oxygen) and the records of its range. */
    public int healthType;
    public final MutableLiveData<List<?>> heartRateData = new MutableLiveData<>(), stepData = new MutableLiveData<>(), oxygenData = new MutableLiveData<>();

    public boolean isConnected() {
        return BleManager.getInstance().connected;
    }

    public void fetchHeartRate() {
        // today() gives the start of the current day, so only records from it on count.
        heartRate.postValue(latest("KEY_LAST_HEART", DatabaseManager.getInstance().heartDao().queryByTime(today()).stream()
                .max(Comparator.comparingLong(item -> item.timestamp)).map(item -> item.value)));
    }

    public void fetchStepCount() {
        stepCount.postValue(latest("KEY_LAST_STEP", DatabaseManager.getInstance().stepDao().queryByTime(today()).stream()
                .max(Comparator.comparingLong(item -> item.timestamp)).map(item -> item.value)));
    }

    public void fetchBloodOxygen() {
        bloodOxygen.postValue(latest("KEY_LAST_BLOOD", DatabaseManager.getInstance().bloodDao().queryByTime(today()).stream()
                .max(Comparator.comparingLong(item -> item.timestamp)).map(item -> item.value)));
    }

    private static long today() {
        // TimeUtils.dayStart is asked for the start of today's day.
        return TimeUtils.dayStart(System.currentTimeMillis());
    }

    private static String latest(String key, Optional<Integer> record) {
        String stored = AppUtils.getStoredString(key);
        // A stored value always wins over the database record; a stored {"value":"75"} gives "75".
        // With neither, the result is null.
        return stored != null ? JsonUtils.fromJson(stored, TimestampedValue.class).value : record.map(String::valueOf).orElse(null);
    }
}
