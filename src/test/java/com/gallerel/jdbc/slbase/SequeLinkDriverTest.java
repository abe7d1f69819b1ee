package com.gallerel.jdbc.slbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.jdbc.sequelink.SequeLinkConnection;
import com.gallerel.jdbc.sequelink.SequeLinkDriver;

import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

public class SequeLinkDriverTest {

    @Test
    public void driverRegistersAndConnectionFailsWithoutServer() throws Exception {
        Class.forName("com.gallerel.jdbc.sequelink.SequeLinkDriver");
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = "jdbc:sequelink://127.0.0.1:" + port;
        assertTrue(DriverManager.getDriver(url) instanceof SequeLinkDriver);
        try {
            DriverManager.getConnection(url, "user", "secret");
            fail();
        } catch (SQLException e) {
            // the network session comes first: nothing listens on the port
            assertTrue(e.getMessage(), e.getMessage().length() > 0);
        }
    }

    @Test
    public void urlWithoutPortTakesAPropertyValueWithAColon() throws Exception {
        Class.forName("com.gallerel.jdbc.sequelink.SequeLinkDriver");
        try {
            DriverManager.getConnection("jdbc:sequelink://127.0.0.1;applicationName=a:b", "user", "secret");
            fail();
        } catch (SQLException e) {
            // the driver takes the URL and goes on to the network session
            assertTrue(e.getMessage(), !e.getMessage().contains("No suitable driver"));
        }
    }

    @Test
    public void expiredEvaluationRefusesTheConnection() throws Exception {
        // the test resource connectjdbc.properties holds an evaluation period that has ended
        SequeLinkConnection c = new SequeLinkConnection();
        c.exceptions = new BaseExceptions("SequeLink");
        try {
            BaseLicenseUtility.isLocked(c);
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("evaluation period of this driver has expired"));
        }
    }

    static class IsolationImplConnection extends BaseImplConnection {
        int level;
        public void close() {}
        protected void commitTransaction() {}
        protected BaseImplStatement createImplStatement(int type, int concurrency) { return null; }
        public void open() {}
        protected void rollbackTransaction() {}
        protected void startManualTransactionMode() {}
        protected void stopManualTransactionMode() {}
        protected void setTransactionIsolation(int level) { this.level = level; }
    }

    static void set(BaseConnection c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = BaseConnection.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(c, value);
    }

    /** A connection cloned for a second statement takes the isolation level set before, with no catalog set. */
    @Test
    public void clonedConnectionTakesTheIsolationLevelSetWithoutACatalog() throws Exception {
        BaseConnection c = new BaseConnection() {
            protected BaseImplConnection createImplConnection(BaseConnectionProperties p) { return new IsolationImplConnection(); }
            public BaseImplDatabaseMetaData createImplDatabaseMetaData(BaseConnectionProperties p) { return null; }
            protected void getImplPropertyInfo(BaseDriverPropertyInfos infos) {}
        };
        BaseImplConnection primary = new IsolationImplConnection();
        primary.addReference();
        set(c, "primaryImplConnection", primary);
        set(c, "secondaryImplConnections", new BaseConnectionPool());
        set(c, "numberOpenObjectsPerConnection", 1);
        set(c, "connectionCloningEnabled", true);
        c.setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);
        c.getImplConnection(true);
        IsolationImplConnection clone = (IsolationImplConnection) c.getImplConnection(false);
        assertTrue(clone != primary);
        assertEquals(java.sql.Connection.TRANSACTION_SERIALIZABLE, clone.level);
    }
}
