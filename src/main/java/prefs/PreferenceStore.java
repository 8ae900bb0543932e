/*
 * Process-wide singleton around an MMKV instance that other code assigns to the public mmkv field;
 * both accessors work while that field is still null.
 */
package prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's MMKV holder. mmkv stays null until AppInitializer has initialized MMKV, and callers
 * check for that.
 */
public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    public MMKV mmkv;

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        // Writes made while mmkv is null are dropped silently, not queued for later.
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public String decodeStringWithDefault(String key, String defaultValue) {
        // Returns defaultValue both when mmkv is null and when MMKV has no entry for the key.
        return mmkv != null ? mmkv.decodeString(key, defaultValue) : defaultValue;
    }
}
