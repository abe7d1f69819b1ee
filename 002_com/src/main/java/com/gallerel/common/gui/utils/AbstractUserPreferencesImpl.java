package com.gallerel.common.gui.utils;

/**
 * An abstract implementation of <code>ITUserPreferences</code>.
 * All preference values are stored as Strings, while this class provides
 * the appropriate conversion methods.
 */
public abstract class AbstractUserPreferencesImpl implements ITUserPreferences {

    /**
     * Sets an integer preference value.
     * @see java.util.prefs.Preferences#put()
     */
    public void setIntPreference(String key, int value) {
        // The int is stored in decimal text form, so getIntPreference can read it back with
        // Integer.parseInt.
        setPreference(key, Integer.toString(value));
    }

    /**
     * Sets a boolean preference value.
     * @see java.util.prefs.Preferences#put()
     */
    public void setBooleanPreference(String key, boolean value) {
        // The value is stored as "true" or "false", both of which getBooleanPreference reads back
        // correctly.
        setPreference(key, new Boolean(value).toString());
    }

    /** 
     * Gets an integer preference value for the key or returns
     * the defaultValue.
     * @see java.util.prefs.Preferences#get()
     */
    public int getIntPreference(String key, int defaultValue) {
        int res = defaultValue;
        // Passing null as the default lets a missing key be told apart from a stored value.
        String pref = getPreference(key, null);
        if (pref != null) {
            try {
                // A stored value that is not a valid int, such as "12a" or "", leaves defaultValue
                // in place without any error.
                res = Integer.parseInt(pref);
            } catch (NumberFormatException ignore) {
            }
        }
        return res;
    }

    /** 
     * Gets a boolean preference value for the key or returns
     * the defaultValue.
     * @see java.util.prefs.Preferences#get()
     */
    public boolean getBooleanPreference(String key, boolean defaultValue) {
        boolean res = defaultValue;
        String pref = getPreference(key, null);
        if (pref != null) {
            // Matching ignores case, so "TRUE", "On" and "yes" all give true.
            if ("true".equalsIgnoreCase(pref) 
                || "on".equalsIgnoreCase(pref) 
                || "yes".equalsIgnoreCase(pref)) {
                res = true;
            } else {
                // Any other stored text, including "1" and "", gives false rather than
                // defaultValue.
                res = false;
            }
        }
        return res;
    }
}
