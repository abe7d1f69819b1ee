package com.gallerel.security.util;

import java.util.ResourceBundle;

import org.apache.log4j.Category;

import com.gallerel.common.log4j.Log4JUtils;

/**
 * Log4J helpers of the security services: the localized fatal/error/warn/info
 * calls and the initializers are Log4JUtils's; this class adds the security
 * categories (which read their messages from the security resource bundle)
 * and plain-text debug output.
 */
public class LogUtils extends Log4JUtils {

    /**
     * Gets the category of the given name, reading its localized messages
     * from the security resource bundle.
     */
    public static Category getInstance(String name) {
        Category c = Category.getInstance(name);
        // Category.getInstance returns the same object for a name, so a bundle set on it elsewhere
        // is kept; only a category without one gets the security bundle.
        if (c.getResourceBundle() == null) {
            c.setResourceBundle(SecurityResourceBundle.getResourceBundle());
        }
        return c;
    }

    /**
     * log a debug msg (plain text, not a bundle key) to the log4j
     */
    public static void debug(Category c, String msg) {
        // The text goes to log4j as given, with no bundle lookup.
        c.debug(msg);
    }
}
