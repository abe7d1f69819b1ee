package com.gallerel.common.j2ee.dd;

import java.io.IOException;

/**
 * ArchiveException is a possible exeption to be thrown by a
 * number of classes in this package.
 *
 */
public class ArchiveException extends IOException {

    /**
     * The URL of the archive that caused the failure; it may be null.
     */
    private String archiveURL;

    /**
     * constructor
     * @param s message
     * @param url J2EE archive URL
     */
    ArchiveException(String s, String url) {
        // Only the message goes to IOException; the URL is kept separately.
        super(s);
        // This calls an overridable method from the constructor, so a subclass override runs
        // before the subclass's own fields are set.
        setArchiveURL(url);
    }

    /**
     * Returns the URL related to the archive which resulted in this
     * exception.
     */
    public String getArchiveURL() {
        return archiveURL;
    }

    /**
     * Sets the URL related to the archive which resulted in this
     * exception.
     */
    protected void setArchiveURL(String url) {
        archiveURL = url;
    }

}
