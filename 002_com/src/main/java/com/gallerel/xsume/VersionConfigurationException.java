package com.gallerel.xsume;

import java.io.File;

/**
 * Thrown when a version configuration cannot be read or is not valid; the message names the file.
 */
public class VersionConfigurationException extends Exception {

    public VersionConfigurationException(String message, File file) {
        // Example: message "bad entry" and file v.xml give "bad entry (v.xml)". A null file shows
        // as "(null)".
        super(message + " (" + file + ")");
    }

    public VersionConfigurationException(String message, File file, Throwable cause) {
        super(message + " (" + file + ")", cause);
    }
}
