package com.gallerel.common.gui.utils;

import java.util.Collection;
import java.util.Properties;

/**
 * Interface for classes which access user preferences and 
 * store the most recent documents in a preferences tree.
 */
public interface ITUserPreferences {
    
    /**
     * Initialises the preferences given our object.
     * @param ownDlClass the object whose class these preferences relate to.
     */
    public void initialize(Object ownDlClass);
    
    /**
     * Sets a preference value.
     * @param key the preference key.
     * @param value the preference value.
     */
    public void setPreference(String key, String value);
        
    /**
     * Sets an integer preference value.
     * @param key the preference key.
     */
    public void setIntPreference(String key, int value);
        
    /**
     * Sets a boolean preference value.
     * @param key the preference key.
     */
    public void setBooleanPreference(String key, boolean value);      
    
    /**
     * Gets a preference value for the key or returns the defaultValue.
     * 
     * @param key The key for which the associated value is to be returned.
     * @param defaultValue default value
     * @return the preference value.
     */
    public String getPreference(String key, String defaultValue);

    /**
     * Gets an integer preference value for the key or returns
     * the defaultValue.
     * @param key The key for which the associated value is to be returned.
     * @param defaultValue default value
     * @return the preference value.
     */
    public int getIntPreference(String key, int defaultValue);

    /**
     * Gets a boolean preference value for the key or returns
     * the defaultValue.
     * @param key The key for which the associated value is to be returned.
     * @param defaultValue default value
     * @return the preference value.
     */
    public boolean getBooleanPreference(String key, boolean defaultValue);
        
    /**
     * Removes a preference value.
     * @param key the preference key.
     */
    public void removePreference(String key);
    
    /**
     * Removes the document from the preferences, and also removes
     * any associated properties. 
     * @param aName The file name.
     */
    public void removeDocumentFromList(String aName);

    /**
     * Pushes a recent document onto the recent documents stack
     * the preferences.  If aName duplicates a recent document
     * then move the previous entry to the top.
     *
     * @param aName The new document.
     * @param someData Any data associated with the document.
     */
    public void pushRecentDocument(String aName, Properties someData);
    
    /**
     * Moves a named recent document to the top and returns its properties.
     * @return the properties associated with the document.
     * @param aName The document
     */
    public Properties popRecentDocument(String aName);
    
    /**
     * @return true if we can use preferences.
     */
    public boolean canUsePrefs();
    
    /**
     * @return a collection of the most recent document names.
     */
    public Collection getMostRecentDocuments();
}
