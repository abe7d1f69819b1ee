package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.extent.iterator.state.BaseIteratorState;
import com.gallerel.jdo.instance.InstanceProxyFactorySingleton;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.sm.StateManagerInternal;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.spi.JDOImplHelper;

/**
 * Iterator state that walks every row of one table and turns each row into a hollow, registered
 * instance.
 */
public class ActiveExtentIterator extends BaseIteratorState {
    final StateManagerInternal sm;
    final PersistenceCapableDetail detail;
    final boolean subclasses;
    ResultSet extent;

    public ActiveExtentIterator(final PersistenceCapableDetail detail, final StateManagerInternal sm,
                                final boolean subclasses) {
        this.detail = detail;
        this.sm = sm;
        this.subclasses = subclasses;
    }

    /**
     * Opens a scrollable, read-only cursor over the whole table; any SQL failure becomes a fatal
     * data store exception.
     */
    public void onEntry() {
        try {
            extent = detail.getConnection().prepareStatement(new StringBuffer().append("select * from ").append(
                    detail.getTableName()).toString(), ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY).executeQuery();
        } catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
        }
    }

    /**
     * Closing errors are ignored so leaving the state never throws.
     */
    public void onExit() {
        if (extent != null) {
            try {
                extent.close();
            } catch (SQLException ex) {
                // No action.
            }
        }
    }

    /**
     * Advances the cursor, so each call moves one row; calling it twice without next skips a row.
     */
    public boolean hasNext() {
        try {
            return extent.next();
        } catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
        }
    }

    /**
     * Builds an instance for the current row, taking the object key from column 1, so the key must
     * be the table's first column.
     */
    public Object next() {
        try {
            PersistenceCapableInternal pc = (PersistenceCapableInternal)JDOImplHelper.
                    getInstance().newInstance(detail.getPersistenceCapableClass(), sm);
            pc.jdoIonaSetObjectKey(extent.getObject(1));
            // The instance is always registered together with a hollow proxy.
            sm.getPersistenceManagerInternal().registerInstance(pc,
                    InstanceProxyFactorySingleton.getInstance().createHollow(pc));
            return pc;
        } catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
        }
    }

    /**
     * Extent iteration is read-only; removal is always refused.
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Closing hands the machine to the iterator's Closed state, whose entry ends this one.
     */
    public void close() {
        getMachine().changeState(new com.gallerel.jdo.extent.iterator.state.Closed());
    }
}
