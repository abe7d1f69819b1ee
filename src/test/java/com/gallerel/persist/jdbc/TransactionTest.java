package com.gallerel.persist.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallerel.persist.jdbc.metadata.ConnectionMap;
import com.gallerel.persist.jdbc.runtime.Connection;
import com.gallerel.persist.jdbc.runtime.ConnectionPool;
import com.gallerel.persist.jdbc.runtime.TransactionState;

import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Test;

/** Transactions and pooled connections on the Cloudscape driver (the stand-in on Derby). */
public class TransactionTest {

    /**
     * Each test passes its own db name so their in-memory databases do not share tables;
     * create=true makes the database on first connect.
     */
    private static ConnectionMap map(String db) throws Exception {
        Properties p = new Properties();
        p.setProperty("driver_name", "COM.cloudscape.core.JDBCDriver");
        p.setProperty("driver_url", "jdbc:cloudscape:memory:" + db + ";create=true");
        p.setProperty("connPoolLowMark", "1");
        return new ConnectionMap(null, p, false);
    }

    @Test
    public void findReturnsReadableRows() throws Exception {
        ITransaction tx = DbFactory.getFacadeAdmin(map("txfind")).getTransaction(new TransactionState());
        tx.execute("CREATE TABLE part (id INT)");
        tx.execute("INSERT INTO part VALUES (7)");
        // The row is read after execute, through the same transaction.
        ResultSet rs = tx.find("SELECT id FROM part");
        assertTrue(rs.next());
        assertEquals(7, rs.getInt(1));
        rs.close();
    }

    @Test
    public void poolReplacesConnectionClosedByTheDatabase() throws Exception {
        ConnectionPool pool = new ConnectionPool(map("txpool"), null);
        Connection c = pool.getConnection();
        // Closes the JDBC connection behind the pool. The pool must not give it out again: the
        // next getConnection has to return an open one.
        c.get_java_sql_Connection().close();
        pool.returnToPool(c);
        assertFalse(pool.getConnection().get_java_sql_Connection().isClosed());
    }
}
