/*
 * Holds a patch level read from the patchlevel attribute of an XML stream, or zero when built
 * without a stream.
 */
package com.gallerel.xsume.dom.versioninfo;

import com.gallerel.xsume.dom.DomException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

/**
 * Version information.
 */
public class VersionInfo {
    private static Logger log = Logger.getLogger(VersionInfo.class);

    String patchlevel;
    private MinML parser;

    /**
     * Constructor for VersionInfo.
     */
    public VersionInfo() {
        super();
        patchlevel = "0";
    }

    /**
     * Constructor for VersionInfo.
     */
    public VersionInfo(InputStream in) throws DomException {
        super();

        // Parse the xml into the DOM
        parser = new MinML() {
            // Runs for every element, so the last element's patchlevel wins, and an element
            // without that attribute sets it to null.
            public void startElement(String name, AttributeList alist) {
                Properties atts = new Properties();
                for (int i = 0; i < alist.getLength(); i++) {
                    atts.setProperty(alist.getName(i), alist.getValue(i));
                }
                setAttributes(atts);
            }
        };

        try {
            parser.parse(new InputStreamReader(in));
        } catch (Exception ex) {
            // Any exception thrown while parsing is wrapped in a DomException.
            throw new DomException(
                "Failed to parse channel info inputstream",
                ex);
        }
    }

    /**
     * @param atts
     */
    protected void setAttributes(Properties atts) {
        patchlevel = atts.getProperty("patchlevel");
    }

    /**
     * Null or non-numeric text, such as after an element without the attribute, logs an error and
     * yields 0; the text "12" yields 12.
     */
    public int getPatchlevel() {
        try {
            return Integer.parseInt(patchlevel);
        } catch (Exception ex) {
            log.error("Failed to parse patchlevel", ex);
        }
        return 0;
    }
}
