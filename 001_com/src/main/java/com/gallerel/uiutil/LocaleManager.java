package com.gallerel.uiutil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the user interface texts of the default locale, from the
 * resource bundle com.gallerel.uiutil.LocaleManager. A text may hold a
 * <code>{0}</code> placeholder for an argument. A key without a text gives
 * the key itself.
 */
public class LocaleManager {

    private static final String BUNDLE = "com.gallerel.uiutil.LocaleManager";

    public static String get(String key) {
        try {
            // The bundle is fetched on every call. A missing bundle, like a missing key, gives the
            // key.
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static String get(String key, String arg) {
        // With no text, the key itself is the pattern. MessageFormat treats a single quote as
        // quoting, so apostrophes in the text must be doubled.
        return MessageFormat.format(get(key), new Object[] {arg});
    }
}
