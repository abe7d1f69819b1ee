/*
 * Wraps one lazily opened JDBC connection as a store transaction: commit or rollback ends the work
 * and closes it. Ids are handed out from blocks reserved in the store's transaction counter, so
 * most getId calls skip the store.
 */
package com.gallerel.jms.store.sql;

import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.StoreException;
import com.gallerel.jms.store.Transaction;

import java.sql.Connection;
import java.sql.SQLException;

public final class SQLTransaction implements Transaction
{
    private final SQLStoreBase _store;
    private final SQLDataSource _datasource;
    private Connection _conn;
    private long _txIdCounter = 0;
    /**
     * Starts at Long.MIN_VALUE so the first getId call always reserves a block.
     */
    private long _txIdCounterMax = Long.MIN_VALUE;
    private static final int TXN_NUM_INCREMENT = 1000;

    SQLTransaction(SQLStoreBase store, SQLDataSource datasource)
    {
        _store = store;
        _datasource = datasource;
    }

    /**
     * Opens the connection on first use and reuses it until commit, rollback or releaseTransaction
     * clears it.
     */
    Connection getConnection() throws SQLException {
        if (null==_conn) {
            _conn = _datasource.getConnection();
        }
        return _conn;
    }

    /**
     * With a reserved start N, calls return N, N+1 … N+999; the next call reaches N+1000 >= max
     * and reserves a new block of 1000.
     */
    public synchronized long getId() throws StoreException
    {
        _txIdCounter++;
        if (_txIdCounter>=_txIdCounterMax) {
            _txIdCounter = _store.getNextUniqueID(TXN_NUM_INCREMENT, MessageStore.TXN_NUM_COUNTER);
            _txIdCounterMax = _txIdCounter + TXN_NUM_INCREMENT;
        }
        return _txIdCounter;
    }

    public MessageStore getMessageStore()
    {
        return _store;
    }

    /**
     * Does nothing if no connection was opened; the finally block closes the connection even when
     * commit throws.
     */
    public void commit() throws StoreException
    {
        if (null!=_conn) {
            try {
                _conn.commit();
            } catch (SQLException e) {
                throw new SQLStoreException(e);
            } finally {
                releaseTransaction();
            }
        }
    }

    public void rollback() throws StoreException {
        if (null!=_conn) {
            try {
                _conn.rollback();
            } catch (SQLException e) {
                throw new SQLStoreException(e);
            } finally {
                releaseTransaction();
            }
        }
    }

    public void releaseTransaction() {
        if (null==_conn) return;
        // A close failure is ignored so the field is still cleared and the next getConnection
        // opens a new connection.
        try { _conn.close(); } catch (SQLException e) {}
        _conn = null;
    }
}
