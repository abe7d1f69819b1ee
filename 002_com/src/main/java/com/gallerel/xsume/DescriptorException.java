package com.gallerel.xsume;

import java.io.File;

/**
 * Thrown when a channel or component descriptor cannot be read or is not valid; the message names the file.
 */
public class DescriptorException extends Exception {

    public DescriptorException(String message, File file) {
        // Example: message "bad entry" and file a/b.xml give "bad entry (a/b.xml)". A null file
        // shows as "(null)".
        super(message + " (" + file + ")");
    }

    public DescriptorException(String message, File file, Throwable cause) {
        super(message + " (" + file + ")", cause);
    }
}
