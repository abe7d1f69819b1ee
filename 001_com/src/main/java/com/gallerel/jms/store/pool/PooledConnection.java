/*
 * Pairs one physical connection with the single logical Connection wrapper handed out for it. It
 * relays that wrapper's close and fatal-error signals to registered ConnectionEventListeners.
 * getConnection returns the same wrapper on every call, and that wrapper's close() arrives here as
 * notifyClose. close() on this object is what closes the physical connection. Whether an exception
 * is fatal is left to the DBInfo passed in.
 */
package com.gallerel.jms.store.pool;

import com.gallerel.jms.store.sql.DBInfo;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

public class PooledConnection implements javax.sql.PooledConnection {

    /**
     * Listeners are kept in registration order, and each event reaches them in that order. Adding
     * the same listener twice makes it receive each event twice.
     */
    private ArrayList _listeners = new ArrayList();
    private final Connection _connection;
    private final DBInfo _sqldb;

    public PooledConnection(DBInfo sqldb, java.sql.Connection connection) {
        _connection = new Connection(this, connection);
        _sqldb = sqldb;
    }

    public java.sql.Connection getConnection() {
        return _connection;
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        _listeners.remove(listener);
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
        _listeners.add(listener);
    }

    public void close() throws SQLException {
        _connection.realClose();
    }

    void notifyClose() {
        int ps = _listeners.size();
        // With no listeners, returns before building an event; notifyError below does the same.
        if (0 == ps) {
            return;
        }
        ConnectionEvent cev = new ConnectionEvent(this);
        ConnectionEventListener cel = null;
        for (int i = 0; i < ps; ++i) {
            cel = (ConnectionEventListener) _listeners.get(i);
            cel.connectionClosed(cev);
        }
    }

    void notifyError(SQLException e) {
        int ps = _listeners.size();
        if (0 == ps) {
            return;
        }
        ConnectionEvent cev = new ConnectionEvent(this, e);
        ConnectionEventListener cel = null;
        for (int i = 0; i < ps; ++i) {
            cel = (ConnectionEventListener) _listeners.get(i);
            cel.connectionErrorOccurred(cev);
        }
    }

    boolean isFatalException(SQLException e) {
        return _sqldb.isFatalException(e);
    }

    // JDBC 4: statements are not pooled here, so no statement event is ever sent to a listener.
    public void addStatementEventListener(javax.sql.StatementEventListener listener) {}
    public void removeStatementEventListener(javax.sql.StatementEventListener listener) {}
}
