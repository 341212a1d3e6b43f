package dao;

/** A table that the app declares and does not use yet. */
public final class BloodPressureDao {
}
