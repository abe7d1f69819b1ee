package com.gallerel.security.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The resource bundle of the security services' messages, keyed
 * "ClassName.key". The texts are read from the bundle
 * com.gallerel.security.util.SecurityMessages when it is on the classpath; a
 * key the bundle does not hold stands for its own text.
 */
public class SecurityResourceBundle {

    public static final String BUNDLE_NAME = "com.gallerel.security.util.SecurityMessages";

    private static ResourceBundle bundle;

    /**
     * @return the security message bundle
     */
    public static synchronized ResourceBundle getResourceBundle() {
        // The method is synchronized, so the bundle is built once even when threads race.
        if (bundle == null) {
            ResourceBundle texts = null;
            try {
                texts = ResourceBundle.getBundle(BUNDLE_NAME);
            } catch (MissingResourceException e) {
                // no texts on the classpath: every key stands for itself
            }
            // The result is cached even when no texts were found, so a bundle added to the
            // classpath later is not picked up.
            bundle = new KeyBundle(texts);
        }
        return bundle;
    }

    /**
     * @return the message of key for the class className
     */
    public static String getMessage(String className, String key) {
        return getMessage(className, key, null);
    }

    /**
     * @return the message of key for the class className, its {0}, {1}, ...
     *         filled with args
     */
    public static String getMessage(String className, String key, Object[] args) {
        String fullKey = className + "." + key;
        String fmt = getResourceBundle().getString(fullKey);
        // Without arguments the text is returned unformatted, so quotes and braces in it stay
        // literal.
        if (args == null || args.length == 0) {
            return fmt;
        }
        // Missing text: key "Foo.bad" with args {"x", 3} gives "Foo.bad: x, 3". A real text equal
        // to its key is handled the same way.
        if (fmt.equals(fullKey)) {
            // no text for the key: show the arguments after it
            StringBuffer sb = new StringBuffer(fmt);
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? ": " : ", ").append(args[i]);
            }
            return sb.toString();
        }
        // MessageFormat treats single quotes as escapes, so texts with arguments need '' for an
        // apostrophe.
        return MessageFormat.format(fmt, args);
    }

    private static class KeyBundle extends ResourceBundle {
        private final ResourceBundle texts;

        KeyBundle(ResourceBundle texts) {
            this.texts = texts;
        }

        protected Object handleGetObject(String key) {
            if (texts != null && texts.containsKey(key)) {
                return texts.getObject(key);
            }
            // Echoing the key means getString never throws MissingResourceException.
            return key;
        }

        public Enumeration getKeys() {
            // Only real texts are listed, not the keys that are echoed back.
            return texts == null ? Collections.enumeration(Collections.EMPTY_LIST) : texts.getKeys();
        }
    }
}
