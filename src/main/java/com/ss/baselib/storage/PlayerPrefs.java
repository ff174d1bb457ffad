package com.ss.baselib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.baselib.base.util.AppUtils;

/**
 * 游戏参数类
 *
 */
public class PlayerPrefs {

    /**
     * A separate file from AppSettings. The key strings are the ones used in the game, so changing
     * either side loses stored values.
     */
    public final static String PREFS_FILE_NAME = "com.ss.baselib.v2.playerprefs";

    // 游戏内使用到的key
    static public final String CURRENT_MONEY_KEY = "CurrentMoney";//当前金币数


    private Context context;
    private SharedPreferences preferences;
    /**
     * A lazily created singleton bound to the application context.
     */
    private static PlayerPrefs instance;

    private PlayerPrefs() {
        context = AppUtils.getAppContext();
        preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PlayerPrefs getInstance() {
        if (instance == null) {
            instance = new PlayerPrefs();
        }

        return instance;
    }

    /**
     * Get value with key, then specify default value is returned if the key
     * is not found or is null.
     *
     * @param key          the name(key) that identifies the data
     * @param defaultValue the returned value if the key does not exist
     * @return the boolean value if it is found, otherwise defaultValue
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getBoolean(key, defaultValue);
    }


    /**
     * 当前金币
     */
    public float getCurrentMoney() {
        // Returns 0.0 when no balance is stored. The value is a float, so whole amounts are exact
        // only up to 16,777,216, and fractional amounts may round.
        return getInstance().getFloat(CURRENT_MONEY_KEY, 0.0f);
    }


    /**
     * Get value with key, then specify default value is returned if the key
     * is not found or is null.
     *
     * @param key          the name(key) that identifies the data
     * @param defaultValue the returned value if the key does not exist
     * @return the float value if it is found, otherwise defaultValue
     */
    public float getFloat(String key, float defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Get value with key, then specify default value is returned if the key
     * is not found or is null.
     *
     * @param key          the name(key) that identifies the data
     * @param defaultValue the returned value if the key does not exist
     * @return the int value if it is found, otherwise defaultValue
     */
    public int getInt(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getInt(key, defaultValue);
    }

    /**
     * Get value with key, then specify default value is returned if the key
     * is not found or is null.
     *
     * @param key          the name(key) that identifies the data
     * @param defaultValue the returned value if the key does not exist
     * @return the long value if it is found, otherwise defaultValue
     */
    public long getLong(String key, int defaultValue) {
        // The default is an int widened to long, so defaults outside the int range cannot be
        // passed.
        if (key == null) {
            return defaultValue;
        }

        return preferences.getLong(key, defaultValue);
    }

    /**
     * Exposes the underlying preferences. Reads and writes through it bypass the null checks in
     * this class.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Get value with key, then specify default value is returned if the key
     * is not found or is null.
     *
     * @param key          the name(key) that identifies the data
     * @param defaultValue the returned value if the key does not exist
     * @return the string value if it is found, otherwise defaultValue
     */
    public String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return preferences.getString(key, defaultValue);
    }

    /**
     * Set the new value of specified key with boolean, does nothing if key is null.
     *
     * @param key   the name(key) that identifies the data
     * @param value the value to store
     */
    public void setBoolean(String key, boolean value) {
        if (key == null) {
            return;
        }

        // apply() updates memory at once and writes to disk in the background, so a value written
        // just before the process dies may not reach the file.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Set the new value of specified key with float, does nothing if key is null.
     *
     * @param key   the name(key) that identifies the data
     * @param value the value to store
     */
    public void setFloat(String key, float value) {
        if (key == null) {
            return;
        }

        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Set the new value of specified key with int, does nothing if key is null.
     *
     * @param key   the name(key) that identifies the data
     * @param value the value to store
     */
    public void setInt(String key, int value) {
        if (key == null) {
            return;
        }

        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Set the new value of specified key with long, does nothing if key is null.
     *
     * @param key   the name(key) that identifies the data
     * @param value the value to store
     */
    public void setLong(String key, long value) {
        if (key == null) {
            return;
        }

        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Set the new value of specified key with string, does nothing if key or value is null.
     *
     * @param key   the name(key) that identifies the data
     * @param value the value to store
     */
    public void setString(String key, String value) {
        if (key == null || value == null) {
            return;
        }

        // A null value is skipped rather than removing the key.
        preferences.edit().putString(key, value).apply();
    }
}
