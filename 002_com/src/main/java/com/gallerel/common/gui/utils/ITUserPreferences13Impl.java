package com.gallerel.common.gui.utils;

import java.util.Collection;
import java.util.Properties;

/**
 * A dummy implementation of <code>ITUserPreferences</code> which
 * stores nothing.
 */
public class ITUserPreferences13Impl extends AbstractUserPreferencesImpl {
 
    /**
     * @param ownDlClass is not used
     */
    public void initialize(Object ownDlClass) {
    }

    /**
     * @param key is not used
     * @param value is not used
     */
    public void setPreference(String key, String value) {
    }

    /**
     * @return the defaultValue no matter what the value of the key.
     * @param key is not used
     * @param defaultValue the value returned
     */
    public String getPreference(String key, String defaultValue) {
        // Because nothing is stored, the inherited int and boolean getters always return their
        // defaultValue as well.
        return defaultValue;
    }

    /**
     * @param key is not used
     */
    public void removePreference(String key) {
    }
    
    /**
     * @param aName is not used
     */
    public void removeDocumentFromList(String aName) {
    }

    /**
     * @param aName is not used
     * @param someData is not used
     */
    public void pushRecentDocument(String aName, Properties someData) {
    }

    /**
     * No properties are found.
     * @return null 
     * @param aName is not used
     */
    public Properties popRecentDocument(String aName) {
        // Callers get null here, whereas the Preferences-backed version returns an empty
        // Properties.
        return null;
    }
    
    /**
     * This class can't use preferences.
     * @return false.
     */
    public boolean canUsePrefs() {
        // Callers can check this flag to avoid relying on anything being saved.
        return false;
    }

    /**
     * No recent files are found.
     * @return null
     */
    public Collection getMostRecentDocuments() {
        // Callers get null here, not an empty Collection, so they must check for null before
        // iterating.
        return null;
    }
}
