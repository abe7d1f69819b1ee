package com.gallerel.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

import org.hsqldb.jdbc.pool.JDBCXADataSource;
import org.junit.Test;

public class IT_XADataSourceTest {

    @Test
    public void resourcesReportTheirDataSource() throws Exception {
        JDBCXADataSource real = new JDBCXADataSource();
        real.setUrl("jdbc:hsqldb:mem:itxa");
        real.setUser("sa");
        real.setPassword("");
        IT_XADataSource ds = new IT_XADataSource();
        ds.setUser("sa");
        ds.setPassword("");
        ds.setXADataSource(real, "jdbc/orders");

        XAConnection xa = ds.getXAConnection();
        XAResource res = xa.getXAResource();
        assertTrue(res instanceof IT_XAResource);
        assertEquals("jdbc/orders", ((IT_XAResource) res).jndiName());
        assertTrue(res.isSameRM(ds.getXAConnection().getXAResource()));
        try (ResultSet rs = xa.getConnection().createStatement()
                 .executeQuery("VALUES 6 * 7")) {
            rs.next();
            assertEquals(42, rs.getInt(1));
        }
        xa.close();
    }
}
