package com.gallerel.common.gui.utils;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.log4j.Logger;

/**
 * An implementation of <code>ITUserPreferences</code> backed by
 * <code>java.util.prefs.Preferences</code>.
 * Handles the storage of recent files and their associated properties,
 * stored under keys of the form <code>&lt;filename&gt;.&lt;property&gt;</code>.
 */

public class ITUserPreferences14Impl extends AbstractUserPreferencesImpl {
    
    /**
     * A Logger for this class.
     */
    private static Logger logger =
        Logger.getLogger((ITUserPreferences14Impl.cachedClass == null
            ? (ITUserPreferences14Impl.cachedClass = classForName("com.gallerel.common.gui.utils.ITUserPreferences14Impl"))
            : ITUserPreferences14Impl.cachedClass).getName());

    /**
     * The preferences node in the tree.  
     * From <code>java.util.prefs</code>.
     */
    private Preferences prefs;

    /**
     * The maximum number of recent documents to keep.
     */
    private int MAX_PREFS = 5;

    /**
     * The names of the most recent documents, most recent first.
     * This is a <code>Vector</code> of <code>String</code>.
     */
    private Vector recentDocuments;

    /**
     * Used to cache a reference to this class.
     */
    static Class cachedClass;

    /** 
     * Initialises the preferences given our object.
     * @param ownClass the object whose class these preferences relate to.
     */
    public void initialize(Object ownClass) {
        // The node depends on the package of the given object's class, so objects in the same
        // package share one node. A null object causes a NullPointerException.
        prefs = Preferences.userNodeForPackage(ownClass.getClass());
        recentDocuments = new Vector();
        // Must run after recentDocuments is created, because initRecentDocuments adds to that
        // list.
        initRecentDocuments();
    }

    /**
     * Sets a preference value.
     * @param key the preference key.
     * @param value the preference value.
     */
    public void setPreference(String key, String value) {
        prefs.put(key, value);
    }

    /** 
     * Gets a preference value for the key or returns the defaultValue.
     * 
     * @param key The key for which the associated value is to be returned.
     * @param defaultValue default value
     * @return the preference value.
     */
    public String getPreference(String key, String defaultValue) {
        return prefs.get(key, defaultValue);
    }

    /**
     * Removes a preference value.
     * @param key the preference key.
     */
    public void removePreference(String key) {
        prefs.remove(key);
    }

    /**
     * Pushes a recent document onto the recent documents stack
     * the preferences.  If aName duplicates a recent document
     * then move the previous entry to the top.
     *
     * @param aName The new document.
     * @param someData Any data associated with the document.
     */
    public void pushRecentDocument(String aName, Properties someData) {
        // A document pushed again is removed from its old position, and its old properties are
        // deleted rather than merged with the new ones.
        for (int i = 0; i < recentDocuments.size(); i++) {
            if (aName.equals(recentDocuments.get(i))) {
                recentDocuments.remove(i);
                removeDocument(aName);
                break;
            }
        }
        
        // If the list is full, the last entry (index 4 when MAX_PREFS is 5) is dropped, together
        // with its properties, to make room at the front.
        if (recentDocuments.size() >= MAX_PREFS) {
            removeDocument((String) recentDocuments.remove(MAX_PREFS - 1));
        }

        recentDocuments.insertElementAt(aName, 0);
        // The list in the preferences is rewritten before the properties are added. A failure
        // part-way through therefore leaves the list already up to date.
        updateRecentDocuments();
                
        for (Enumeration e = someData.keys(); e.hasMoreElements(); ) {
            String propKey = (String) e.nextElement();
            String propVal = someData.getProperty(propKey);
            // Properties are stored as "name.key", for example "a.txt" with "mode" gives
            // "a.txt.mode". A name that is a prefix of another name followed by "." can make their
            // keys overlap.
            String thisProfileName = aName + "."; //$NON-NLS-1$
            
            // Properties.keys() can return entries that are not Strings. Those entries either fail
            // the cast on the previous lines or give a null value here, in which case they are
            // skipped.
            if ((propKey != null) && (propVal != null)) {
                prefs.put(thisProfileName + propKey, propVal);
            }
        }
        
        try {
            // Errors from the backing store are only logged. The entries already made in memory
            // stay.
            prefs.flush();
        }
        catch (BackingStoreException exc) {
            logger.error(exc.toString());
        }
    }
    
    /**
     * Moves a named recent document to the top and returns its properties.
     * @return the properties associated with the document.
     * @param aName The document
     */
    public Properties popRecentDocument(String aName) {
        int index = -1;
        // Starting at 1 skips index 0, which is already the top entry, so nothing is reordered or
        // flushed for it.
        for (int i = 1; i < recentDocuments.size(); i++) {
            if (aName.equals(recentDocuments.get(i))) {
                index = i;
                recentDocuments.remove(index);
                recentDocuments.insertElementAt(aName, 0);
                updateRecentDocuments();
                try {
                    prefs.flush();
                }
                catch (BackingStoreException exc) {
                    logger.error(exc.getMessage());
                }
                break;
            }
        }
        
        // The document's properties are read even if the name is not in the recent list, so the
        // result may be empty but is never null.
        Properties personality = new Properties();
        String thisPersonalityName = aName + "."; //$NON-NLS-1$
        
        try {
            String[] keys = prefs.keys();
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].startsWith(thisPersonalityName)) {
                    String personalityPropertyName = 
                        keys[i].substring(thisPersonalityName.length());
                    String personalityPropertyValue = 
                        prefs.get(keys[i], null);
                    if (personalityPropertyName != null) {
                        
                        personality.setProperty(personalityPropertyName, 
                            personalityPropertyValue);
                    }
               }
            }
        } catch (BackingStoreException exc) {
            logger.error(exc.toString());
        }                   
                               
        return(personality);
    }
    
    /**
     * @return true if we can use preferences.
     */
    public boolean canUsePrefs() {
        return true;
    }

    /**
     * @return a <code>Collection</code> of the most recent <code>String</code>
     * names.
     */
    public Collection getMostRecentDocuments() {
        // The live Vector is returned, so any changes the caller makes affect this object's list
        // directly.
        return recentDocuments;
    }

    /**
     * @param aName The name of the document to remove.
     */
    public void removeDocumentFromList(String aName) {
        for (int i = 0; i < recentDocuments.size(); i++) {
            if (aName.equals(recentDocuments.get(i))) {
                recentDocuments.removeElementAt(i);
                break;
            }
        }
        // Stored properties are removed even if the name was not in the list.
        removeDocument(aName);
        updateRecentDocuments();
        try {
            prefs.flush();
        }
        catch (BackingStoreException exc) {
            logger.error(exc.getMessage());
        }
    }

    /**
     * Removes the properties associated with the document from
     * the preferences.
     * @param aName The file name.
     */
    private void removeDocument(String aName) {
        String thisPersonalityName = aName + "."; //$NON-NLS-1$
        try {
            String [] keys = prefs.keys();
            // The loop works on a copy of the keys taken earlier, so removing entries while
            // looping does not affect it.
            for (int i = keys.length - 1; i >= 0; i--) {
                if (keys[i].startsWith(thisPersonalityName)) {
                    prefs.remove(keys[i]);
                }
            }
        }
        catch (BackingStoreException exc) {
            logger.error(exc.getMessage());
        }
    }

    /**
     * Initialises the recent documents from preferences.
     */
    private void initRecentDocuments() {
        // Loading stops at the first empty slot, so an entry stored after a gap is not read.
        for (int i = 0; i < MAX_PREFS; i++) {
            String temp = prefs.get("last-" + i, null); //$NON-NLS-1$
            if (temp == null) {
                break;
            }
            recentDocuments.add(temp);
        }
    }

    /** 
     * Updates the recent documents stored in the preferences.
     */
    private void updateRecentDocuments() {
        int index = 0;
        // Slots "last-0", "last-1" and so on are written in order, so the stored list has no gaps.
        for (; index < recentDocuments.size(); index++) {
            prefs.put("last-" + index, //$NON-NLS-1$
                (String) recentDocuments.get(index));
        }
        // Stored slots beyond the current size are cleared. Otherwise, names left over after a
        // list got shorter would be read again at the next start.
        for (; index < MAX_PREFS; index++) {
            String key = "last-" + index; //$NON-NLS-1$
            if (null != prefs.get(key, null)) {
                prefs.remove(key);
            }
        }
    }

    /** Used to initialise cachedClass.  See its docs. */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException exc) {
            throw (new NoClassDefFoundError(exc.getMessage()));
        }
    }
}
