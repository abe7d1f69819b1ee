/*
 * Attachment storage failure that passes a message, a cause, or both unchanged to
 * DataSourceException, so callers can catch either type.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.datasource.DataSourceException;

public class AttachmentPersistenceException extends DataSourceException {   
    public AttachmentPersistenceException(String errMsg) {
        super(errMsg);
    }

    public AttachmentPersistenceException(Throwable prev) {
        super(prev);
    }

    public AttachmentPersistenceException(String errMsg, Throwable prev) {
        super(errMsg, prev);
    }
}
