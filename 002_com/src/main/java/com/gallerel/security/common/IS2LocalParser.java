package com.gallerel.security.common;

import com.gallerel.security.util.LogUtils;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Category;

class IS2LocalParser {
    private static Category LOG = Category.getInstance(IS2LocalParser.class.getName());
    /**
     * SAXParser instances are not thread-safe, so each thread gets its own, created on first get.
     */
    private static ThreadLocal localParser = new ThreadLocal() {
        protected synchronized Object initialValue() {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setValidating(false);
                factory.setNamespaceAware(true);
                try {
                    // Turns off external entity resolution. A parser without these features is
                    // kept with its defaults instead of failing.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception ignored) {
                    // The parser does not support these features; keep its defaults.
                }
                return factory.newSAXParser();
            } catch (Exception e) {
                // The failure is only logged when debug is enabled.
                if (LOG.isDebugEnabled()) {
                    LogUtils.error (LOG, e.getMessage(), e); 
                }
                // The null is stored as that thread's value, so later get calls on that thread
                // also return null without retrying.
                return null;
            }
        }
    };
    /**
     * Get the SAX parser instance for the current thread.
     * 
     * @return properly initialized SAX parser, or null if it could not be created.
     */
    public static SAXParser get() {
        return (SAXParser)localParser.get();
    }
}
