package com.gallerel.datasource;

/**
 * Raised by data sources (documents, attachments, raw messages) and their stores; may wrap the
 * cause. Unchecked: the document managers throw it from methods that declare nothing.
 */
public class DataSourceException extends RuntimeException
{
    public DataSourceException() { super(); }
    public DataSourceException(String reason) { super(reason); }
    /**
     * With only a cause, the message is the cause's toString(), or null for a null cause.
     */
    public DataSourceException(Throwable rootCause) { super(rootCause); }
    public DataSourceException(String reason, Throwable rootCause) { super(reason, rootCause); }
}
