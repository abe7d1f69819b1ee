/*
 * Loads the bundle named messages in the package of the given class and formats strings from it.
 * The constructor tries the default lookup first, then the class's own loader, and rethrows the
 * last MissingResourceException if both fail. The get overloads fetch a pattern by key and fill
 * its {0}, {1}, {2} placeholders through MessageFormat.
 */
package com.gallerel.jms.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private ResourceBundle _bundle;

    public Messages(Class cls) {
        String name = cls.getName();
        // For class a.b.C this gives a.b.messages; a class with no package has no '.', so
        // lastIndexOf returns -1 and substring throws.
        String ba   = name.substring(0, name.lastIndexOf('.')) + ".messages";
        MissingResourceException mrex = null;

        try {
            _bundle = ResourceBundle.getBundle(ba);
        } catch (MissingResourceException ex) {
            mrex = ex;
        }
        // fall back to the class's own loader
        if (_bundle == null) {
            try {
                _bundle = ResourceBundle.getBundle(ba,
                                                   Locale.getDefault(),
                                                   cls.getClassLoader());
            } catch (MissingResourceException ex) {
                mrex = ex;
            }
        }
        if (_bundle == null) {
            throw mrex;
        }
    }

    public String get(String key) {
        // ResourceBundle.getString throws MissingResourceException for an unknown key.
        return _bundle.getString(key);
    }

    public String get(String key, Object arg1) {
        return MessageFormat.format(get(key), arg1);
    }

    public String get(String key, Object arg1, Object arg2) {
        return MessageFormat.format(get(key), arg1, arg2);
    }

    public String get(String key, Object arg1, Object arg2, Object arg3) {
        return MessageFormat.format(get(key), arg1, arg2, arg3);
    }
}
