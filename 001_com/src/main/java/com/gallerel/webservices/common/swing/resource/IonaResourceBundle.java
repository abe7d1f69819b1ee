package com.gallerel.webservices.common.swing.resource;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * A wrapper around ResourceBundle, this is a singleton class to store
 * the strings available to IONA classes with accessors for fetching other types
 * of information such as icons stored in the resource bundle.
 *
 */
public class IonaResourceBundle {

    /** This Hashtable stores all data fetched from the property bundle. */
    private static Hashtable m_hashSingleton = null;
    /**
     * The panel is never shown; it only supplies a Toolkit for loading images in getImage.
     */
    private static JPanel m_Component = null;

    static {
        // One static table is shared by every instance and every bundle added, so keys are global
        // across the program.
        m_hashSingleton = new Hashtable();
        m_Component = new JPanel();
    }

    /**
     * Constructor.  Initialize the resource bundle to the specified properties resource bundle.  You
     * can call this one class name in addition to any one(s) from your program, and you will be able
     * to fetch data from any of them with this one reference.
     *
     * @param    p_strResourcePackage    the name of the properties file to
     *                                           be fetched from the current
     *                                           package.
     */
    public IonaResourceBundle(String p_strResourcePackage) throws MissingResourceException {

        // The bundle is merged into the shared static table, so constructing a second instance
        // adds to the same data rather than starting fresh.
        addResourceBundle(p_strResourcePackage);

        // The table is created in the static initializer and never reset to null, so this check
        // cannot fire; a missing bundle surfaces as the exception from ResourceBundle.getBundle
        // instead.
        if (null == m_hashSingleton) {
            throw new MissingResourceException("String resources are missing", p_strResourcePackage, "properties");
        }
    }

    /**
     * setString method.  This allows for setting specific strings
     * by key.
     */
    public static void setString(String p_strStringId, String p_strStringValue) {
        // Unlike addResourceBundle, this overwrites an existing key, so it can replace a value
        // loaded from a bundle.
        m_hashSingleton.put(p_strStringId, p_strStringValue);
    }//-- end setString()


    /**
     * addResourceBundle method.
     *    This method adds the entries of the specified properties resource bundle.
     * It can be called more than once; any entry in the secondary file that is also
     * in the primary file will be ignored; the values in the primary file will take precedence.
     *
     * @param p_strResourcePackage the name of the properties file to
     *                 be fetched from the current package.
     */
    public static void addResourceBundle(String p_strResourcePackage) throws MissingResourceException {

        ResourceBundle rb = null;

        // Attempt to get the szResourceBundle given
        rb = ResourceBundle.getBundle(p_strResourcePackage, Locale.getDefault());

        // rb now holds the szResourceBundle
        Enumeration enumKeys = rb.getKeys();

        // Load up our string resources in the Hashtable
        while (enumKeys.hasMoreElements()) {
            // First loaded wins: a key already present, from an earlier bundle or setString, is
            // kept and this bundle's value is skipped.
            String strKey = (String) enumKeys.nextElement();
            if (false == m_hashSingleton.containsKey(strKey)) {
                m_hashSingleton.put(strKey, rb.getString(strKey));
            }
        }//-- end while
    }//-- end addResourceBundle()

    /**
     * Static method to tell whether a particular resource has been set.  Useful for
     * cases where you have an init resource which can be used to override and
     * set a user preference.
     *
     * @param  p_strStringId String id of the string to fetch
     * @return boolean true or false as to whether the string is found
     */
    public static boolean isResourceFound(String p_strStringId) {
        // Only the key's presence matters here; the ampersand stripping done by getString is not
        // applied.
        String strValue = (String) m_hashSingleton.get(p_strStringId);

        // If we did not find it, return false
        if (null == strValue)
            return false;
        else
            return true;
    }

    /**
     * Static method for fetching a string from the resource bundle.
     * @param    p_strStringId    the ID of the string to fetch
     * @return    the resulting value of the fetched string
     */
    public static String getString(String p_strStringId) {

        // A missing key returns the key itself, so callers never get null, but a typo shows up as
        // the raw id on screen.
        String strValue = (String) m_hashSingleton.get(p_strStringId);

        // If we did not find it, return the same name
        if (null == strValue)
            return p_strStringId;

        // If there was a mnemonic specified, eliminate it.    An ampersand indicates that
        // the following character is the mnemonic character.
        // Windows seems to ignore ampersands if they occur at the end of a string.
        // Java has no logical underline; therefore one must infer it where it makes sense.
        int iAmpersand = strValue.indexOf('&');
        // Only the first ampersand is removed; "A&B&C" becomes "AB&C".
        if (-1 == iAmpersand)
            return strValue;

        // The '&' is the first character, then return the rest of the string
        if (0 == iAmpersand)
            return strValue.substring(iAmpersand + 1);

        // The '&' is the last character, then return the all except the last char
        if (iAmpersand == strValue.length() - 1)
            return strValue.substring(0, strValue.length() - 1);

        // The '&' is somewhere in the middle, therefore return a string made up
        // of the stuff before and the stuff after.
        return (strValue.substring(0, iAmpersand)) + (strValue.substring(iAmpersand + 1));


    }//-- end getString()


    /**
     * Static method for fetching a string from the resource bundle and
     * formatting it with the given parameters.
     * @param    p_strStringId    the ID of the string to fetch
     * @param    params    the arguments passed to MessageFormat
     * @return    the resulting value of the fetched string
     */
    public static String getString(String p_strStringId, Object[] params) {

        // The ampersand is stripped before formatting, so MessageFormat sees the cleaned text; an
        // apostrophe or brace in the value is read as MessageFormat syntax.
        String str = getString(p_strStringId);

        str = MessageFormat.format(str, params);
        return str;
    }//-- end getString()

    /**
     * Static method for fetching a mnemonic from the resource bundle.
     * @param    p_strStringId    the ID of the string to fetch
     * @return    the mnemonic of the fetched string if applicable
     */
    public static char getMnemonic(String p_strStringId) {

        // Reads the raw value, so the mnemonic is the character after the first ampersand, e.g.
        // "&Open" gives 'O' and "Save &As" gives 'A'.
        String strValue = (String) m_hashSingleton.get(p_strStringId);

        // If we did not find it, return KeyEvent.CHAR_UNDEFINED
        if (null == strValue)
            return KeyEvent.CHAR_UNDEFINED;

        // If there was a mnemonic specified, find the letter that follows the ampersand.
        int iAmpersand = strValue.indexOf('&');
        // No ampersand means no mnemonic; CHAR_UNDEFINED tells callers not to set one.
        if (-1 == iAmpersand)
            return KeyEvent.CHAR_UNDEFINED;

        // An ampersand at the end of the string has no following character.
        if (iAmpersand == strValue.length() - 1)
            return KeyEvent.CHAR_UNDEFINED;

        // Return the character that follows the Ampersand as the mnemonic
        return strValue.charAt(iAmpersand + 1);


    }//-- end getMnemonic()

    /**
     * Static method for fetching an image from the resource bundle.
     * @param    p_strImageId    the ID of the image string to fetch
     * @return    the resulting value of the fetched image
     */
    public static Image getImage(String p_strImageId) {

        // fetch the image path from the string table by image ID
        String strImagePath = (String) m_hashSingleton.get(p_strImageId);

        // Retrieve the URL of the image resource through this class's loader (a class of the JDK's
        // own modules finds only resources of its module).
        URL urlFetched = IonaResourceBundle.class.getResource(strImagePath);

        // Get the image from the image resource through the toolkit.
        Image imgFetched = m_Component.getToolkit().getImage(urlFetched);

        // A missing key gives a null path passed to getResource; the resource is looked up
        // relative to this class, so the path normally needs a leading slash.
        return imgFetched;
    }//-- end getImage()


}
