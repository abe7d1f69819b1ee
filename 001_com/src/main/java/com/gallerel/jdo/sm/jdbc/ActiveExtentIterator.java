/*
 * Iterates over every row of one persistence-capable class's table and turns each row into an
 * instance keyed by the row's first column. The iterator state opens a scroll-insensitive,
 * read-only "select *" query in onEntry and releases the result set and its statement in onExit.
 * hasNext and next share the fetched and available flags, so hasNext moves the cursor at most once
 * per element. Each instance next builds is registered with the persistence manager before it is
 * returned. close hands off by switching the owning machine to the extent iterator package's
 * Closed state.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.extent.iterator.state.BaseIteratorState;
import com.gallerel.jdo.instance.InstanceProxyFactorySingleton;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.sm.StateManagerInternal;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.spi.JDOImplHelper;

public class ActiveExtentIterator extends BaseIteratorState {
    final StateManagerInternal sm;
    final PersistenceCapableDetail detail;
    final boolean subclasses;
    ResultSet extent;
    /**
     * fetched is true once the cursor has moved for the current element, and available keeps what
     * that move returned. next clears fetched so that the following hasNext moves again.
     */
    boolean fetched;
    boolean available;

    public ActiveExtentIterator(final PersistenceCapableDetail detail, final StateManagerInternal sm,
                                final boolean subclasses) {
        this.detail = detail;
        this.sm = sm;
        this.subclasses = subclasses;
    }

    public void onEntry() {
        // Declared outside the try so the catch can close a statement that was prepared but whose
        // query failed. It stays null when prepareStatement itself throws.
        PreparedStatement statement = null;
        fetched = false;
        try {
            // On success the statement is not closed here. onExit reaches it again through
            // extent.getStatement().
            statement = detail.getConnection().prepareStatement(new StringBuffer().append("select * from ").append(
                    detail.getTableName()).toString(), ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            extent = statement.executeQuery();
        } catch (SQLException ex) {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException ignored) {
                    // No action.
                }
            }
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
        }
    }

    public void onExit() {
        // extent is still null when onEntry never ran or failed before executeQuery returned.
        if (extent != null) {
            try {
                // The statement is fetched before the result set is closed, because JDBC methods
                // called on a closed result set throw SQLException.
                Statement statement = extent.getStatement();
                extent.close();
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException ex) {
                // No action.
            }
        }
    }

    /**
     * Advances the cursor once per row; repeated calls without next report the same row.
     */
    public boolean hasNext() {
        try {
            if (!fetched) {
                available = extent.next();
                fetched = true;
            }
            return available;
        } catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
        }
    }

    /**
     * Moves to the next row unless hasNext already did, then builds an instance for it, taking the
     * object key from column 1, so the key must be the table's first column.
     */
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        try {
            PersistenceCapableInternal pc = (PersistenceCapableInternal)JDOImplHelper.
                    getInstance().newInstance(detail.getPersistenceCapableClass(), sm);
            pc.jdoIonaSetObjectKey(extent.getObject(1));
            // Cleared only after the key column was read, so the next hasNext call advances to the
            // following row.
            fetched = false;
            // The instance is always registered together with a hollow proxy.
            sm.getPersistenceManagerInternal().registerInstance(pc,
                    InstanceProxyFactorySingleton.getInstance().createHollow(pc));
            return pc;
        } catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
        }
    }

    public void remove() {
        // Rows cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }

    public void close() {
        getMachine().changeState(new com.gallerel.jdo.extent.iterator.state.Closed());
    }
}
