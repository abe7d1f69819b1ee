/*
 * Adapts an SQLException into a StoreException, copying its message and keeping the original as
 * the linked exception.
 */
package com.gallerel.jms.store.sql;

import com.gallerel.jms.store.StoreException;

import java.sql.SQLException;

public class SQLStoreException extends StoreException {
    public SQLStoreException(SQLException exception) {
        super(exception.getMessage());
        setLinkedException(exception);
    }

    public SQLStoreException(SQLException exception, String reason) {
        super(exception.getMessage(), reason);
        setLinkedException(exception);
    }
}
