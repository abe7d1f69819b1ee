package com.gallerel.webservices.common.swing.resource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A Non-UI variation of the IonaResourceBundle class; this does NOT handle
 * the getImage method.
 *
 */
public class IonaResourceBundleNonUI {

    /** This Hashtable stores all data fetched from the property bundle. */
    private static Hashtable m_hashSingleton = null;

    static {
        // This table is separate from IonaResourceBundle's, so strings loaded into one class are
        // not visible through the other.
        m_hashSingleton = new Hashtable();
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
    public IonaResourceBundleNonUI(String p_strResourcePackage) throws MissingResourceException {

        // Merges into the shared static table; an earlier bundle's values win for duplicate keys.
        addResourceBundle(p_strResourcePackage);

        // The table is never null after static initialization, so a missing bundle is reported by
        // ResourceBundle.getBundle instead.
        if (null == m_hashSingleton) {
            throw new MissingResourceException("String resources are missing", p_strResourcePackage, "properties");
        }
    }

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
            // A key already present is kept, so the first bundle added takes precedence.
            String strKey = (String) enumKeys.nextElement();
            if (false == m_hashSingleton.containsKey(strKey)) {
                m_hashSingleton.put(strKey, rb.getString(strKey));
            }
        }//-- end while
    }//-- end addResourceBundle()


    /**
     * Static method for fetching a string from the resource bundle.
     * @param    p_strStringId    the ID of the string to fetch
     * @return    the resulting value of the fetched string
     */
    public static String getString(String p_strStringId) {

        // A missing key returns the id itself instead of null.
        String strValue = (String) m_hashSingleton.get(p_strStringId);

        // If we did not find it, return the same name
        if (null == strValue)
            return p_strStringId;

        // If there was a mnemonic specified, eliminate it.    An ampersand indicates that
        // the following character is the mnemonic character.
        // Windows seems to ignore ampersands if they occur at the end of a string.
        // Java has no logical underline; therefore one must infer it where it makes sense.
        int iAmpersand = strValue.indexOf('&');
        // Only the first ampersand is removed; later ones stay in the text.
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
     * Static method for fetching a mnemonic from the resource bundle.
     * @param    p_strStringId    the ID of the string to fetch
     * @return    the mnemonic of the fetched string if applicable
     */
    public static char getMnemonic(String p_strStringId) {

        // Uses the raw value so the character after the first ampersand can be found, e.g. "E&xit"
        // gives 'x'.
        String strValue = (String) m_hashSingleton.get(p_strStringId);

        // If we did not find it, return the undefined character
        if (null == strValue)
            return '\uffff';

        // If there was a mnemonic specified, find the letter that follows the ampersand.
        int iAmpersand = strValue.indexOf('&');
        if (-1 == iAmpersand)
            return '\uffff';

        // An ampersand at the end of the string has no following character.
        if (iAmpersand == strValue.length() - 1)
            return '\uffff';

        // Return the character that follows the Ampersand as the mnemonic
        return strValue.charAt(iAmpersand + 1);


    }//-- end getMnemonic()

}
