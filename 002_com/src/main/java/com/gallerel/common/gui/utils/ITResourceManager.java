package com.gallerel.common.gui.utils;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Determines the resources gui and classes look up.
 */
public class ITResourceManager {

    /**
     * A list of resource bundles in order of priority with the
     * highest priority resource bundles first.
     */
    private LinkedList resourceBundles = new LinkedList();

    /**
     * A list of image resources in order of priority with the
     * highest priority resources first.
     */
    private LinkedList imageResources = new LinkedList();

    /**
     * A list of document resources in order of priority with the
     * highest priority resources first.
     */
    private LinkedList documentResources = new LinkedList();

    /** 
     * A Logger for this class.
     */
    private static Logger logger =
        Logger.getLogger((ITResourceManager.cachedClass == null
            ? (ITResourceManager.cachedClass = classForName("com.gallerel.common.gui.utils.ITResourceManager"))
            : ITResourceManager.cachedClass).getName());

    /**      
     * The instance of this singleton class.
     */
    private static ITResourceManager instance = new ITResourceManager();

    /**
     * Used to cache a reference to this class.
     */
    static Class cachedClass;

    /**
     * Private to ensure singleton property.
     */
    private ITResourceManager() {
    }

    /**
     * @return THE <code>ITResourceManager</code>.
     */
    public static ITResourceManager getResourceManager() {
        return instance;
    }

    /**
     * Registers the given <code>ResourceBundle</code> at highest priority.
     * @param aResource the resource to lookup
     */
    public void registerResourceBundle(ResourceBundle aResource) {
        // Each new bundle goes to the front, so the bundle registered last wins when two bundles
        // share a key.
        resourceBundles.addFirst(aResource);
    }

    /**
     * Registers the given <code>Class</code> for image lookup at highest priority.
     * @param aResource the <code>Class</code> to lookup images from
     */
    public void registerImageResource(Class aResource) {
        imageResources.addFirst(aResource);
    }

    /**
     * Registers the given <code>Class</code> for document lookup at highest priority.
     * @param aResource the <code>Class</code> to lookup documents from
     */
    public void registerDocumentResource(Class aResource) {
        documentResources.addFirst(aResource);
    }

    /**
     * Returns the <code>String</code> value of the key
     * from the first <code>ResourceBundle</code> containing that key.
     * @return the String with the given key or key back again if 
     * no such value exists.
     * @param aKey to lookup
     */
    public String get(String aKey) {
        String temp = getOptional(aKey);
        if (null == temp) {
            // Returning the key itself when nothing is found means a missing translation shows the
            // key text instead of causing a null.
            temp = aKey;
        }
        return temp;
    }

    /**
     * Returns the array of <code>String</code> values of the key
     * from the first <code>ResourceBundle</code> containing that key.
     * @return the array of Strings with the given key or null
     * if no such value exists.
     * @param aKey to lookup
     */
    public String[] getArray(String aKey) {
        return getOptionalArray(aKey);
    }

    /**
     * Returns the <code>String</code> value of the key
     * from the first <code>ResourceBundle</code> containing that key.
     * @return the String with the given key or null if 
     * no such value exists.
     * @param aKey to lookup
     */
    public String getOptional(String aKey) {
        String temp = null;
        for (Iterator i = resourceBundles.iterator(); i.hasNext(); ) {
            try {
                // A missing key makes getString throw MissingResourceException; catching it moves
                // the search on to the next bundle.
                temp = ((ResourceBundle) i.next()).getString(aKey);
            } 
            catch (MissingResourceException exc) {
                continue;
            }
            // The loop is left only after a successful lookup. With no bundles registered, the
            // result is null.
            break;
        }

        return temp;
    }

    /**
     * Returns the array of <code>String</code> values of the key
     * from the first <code>ResourceBundle</code> containing that key.
     * @return the array of Strings with the given key or null if 
     * no such value exists.
     * @param aKey to lookup
     */
    public String[] getOptionalArray(String aKey) {
        String temp = getOptional(aKey);
        if (temp == null) {
            return null;
        }
        String[] res;
        // An empty value gives a zero-length array, which is different from the null returned for
        // a missing key.
        if (temp.length() == 0) {
            res = new String[0];
        } else {
            // The value is split on whitespace, so "a  b\tc" gives {"a","b","c"}.
            StringTokenizer st = new StringTokenizer(temp);
            res = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                res[i++] = st.nextToken();
            }
        }
        return res;
    }

    /**
     * Gets an image URL by looking in the registered image resources.
     * Is null if unsuccessful.
     */
    public URL getImageURL(String aResource) {
        URL res = null;
        // The loop stops at the first class that finds the resource, so later-registered classes
        // take priority.
        for (Iterator i = imageResources.iterator(); i.hasNext() && (null == res); ) {
            // The path has no leading slash, so it is resolved relative to each registered class's
            // own package.
            res = ((Class) i.next()).getResource("images/" + aResource); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Gets a document URL by looking in the registered document resources.
     * Is null if unsuccessful.
     */
    public URL getDocumentURL(String aResource) {
        URL res = null;
        for (Iterator i = documentResources.iterator(); i.hasNext() && (null == res); ) {
            res = ((Class) i.next()).getResource("docs/" + aResource); //$NON-NLS-1$
        }
        return res;
    }

    /**
     * Gets an image icon by looking in the registered image resources.
     * Is null if unsuccessful.
     */
    public ImageIcon getImageIcon(String aResource) {
        URL imgURL = getImageURL(aResource);
        ImageIcon res = null;
        if (imgURL != null) {
            res = new ImageIcon(imgURL);
        } else {
            // A missing image is logged only at debug level, and the caller gets null.
            logger.debug("no image url for: " + aResource); //$NON-NLS-1$
        }
        return res;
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
