package com.gallerel.common.j2ee.dd.jdom;

import com.gallerel.common.j2ee.dd.ArchiveDDException;

/**
 * A deployment descriptor could not be read or written through JDOM; the
 * JDOM or I/O failure is the cause.
 */
public class JDOMArchiveDDException extends ArchiveDDException {

    public JDOMArchiveDDException(String message, String archiveURL, Throwable cause) {
        super(message, archiveURL);
        // Sets the cause once; a second initCause would throw IllegalStateException.
        initCause(cause);
    }
}
