package com.gallerel.common.util;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.xerces.util.EncodingMap;
import org.apache.xml.serialize.EncodingInfo;
import org.apache.xml.serialize.OutputFormat;

/**
 * Static methods for manipulating character encoding tables.
 */
public class Encodings {

    /**
     * Highest code point printed without escaping by default, here 0x7F (ASCII).
     */
    static final int DefaultLastPrintable = 0x7F;


    /**
     * Get a character encoding writer for the specified character encoding
     */
    public static Writer getWriter(OutputStream output, String enc)
        throws UnsupportedEncodingException {
        return getEncodingInfo(enc).getWriter(output);
    }


    /**
     * Get the MIME-compatible encoding name
     *
     * @param encoding The Java name of this encoding, if null or "default",
     *   UTF-8 is returned
     */
    public static String getMimeEncoding(String encoding) {
        // Matching is case-insensitive and the result is upper case; for example "utf-8" becomes
        // "UTF-8". A name found in neither table returns whatever the Java-to-IANA lookup gives,
        // possibly null.
        if (encoding == null || encoding.equalsIgnoreCase("default")) {
            return("UTF-8");
        } else if (encoding.equalsIgnoreCase("Unicode")) {
            // Hack
            encoding = "UTF-16";
        }
        // We use the getIANA2JavaMapping table to determine
        // if an encoding is a IANA encoding or a Java encoding.

        if (EncodingMap.getIANA2JavaMapping(encoding.toUpperCase()) != null) {
            return encoding.toUpperCase();
        } else {
            return EncodingMap.getJava2IANAMapping(encoding.toUpperCase());
        }
    }


    /**
     * Get the mapped encoding name
     *
     * @param encoding the encoding name to be mapped.
     */
    public static String getJavaEncoding(String encoding) {
        // The default here is the Java name "UTF8", not the IANA name "UTF-8" that getMimeEncoding
        // returns.
        if (encoding == null || encoding.equalsIgnoreCase("default")) {
            return("UTF8");
        } 
        // We use the getJava2IANAMapping table to determine
        // if an encoding is a Java encoding or an IANA encoding.

        if (EncodingMap.getJava2IANAMapping(encoding.toUpperCase()) != null) {
            return encoding.toUpperCase();
        } else {
            return EncodingMap.getIANA2JavaMapping(encoding.toUpperCase());
        }
    }


    /**
     * Get an encoding info object for the specified character encoding
     *
     * If the specified character encoding name is invalid,
     *         Java encoding names are allowed as well; if it is still
     *         unsupported, null is returned.
     */
    public static EncodingInfo getEncodingInfo(String ianaEncoding) {
        EncodingInfo encodingInfo = null;
        OutputFormat format = new OutputFormat("xml", ianaEncoding, false);
        try {
            encodingInfo = format.getEncodingInfo();
        } catch (UnsupportedEncodingException e) {
            // On failure the lookup is retried with Java encoding names allowed; if that also
            // fails the result is null, so getWriter will throw NullPointerException.
            format.setAllowJavaNames(true);
            try {
                encodingInfo = format.getEncodingInfo();
            } catch (UnsupportedEncodingException ee) {
                // ignore
            }
        }
        return encodingInfo;
    }
    

}
