/*
 * Each constructor forwards unchanged to the matching DataSourceException constructor, so
 * subclasses such as the missing-document and bad-format exceptions keep their message and cause.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.datasource.DataSourceException;

/**
 * Base class for the document management exceptions.
 */
public class DmException extends DataSourceException {
    public DmException() { super(); }
    public DmException(String reason) { super(reason); }
    public DmException(String errMsg,Throwable rootCause) {super(errMsg,rootCause);}
    public DmException(Throwable rootCause) { super(rootCause); }
}
