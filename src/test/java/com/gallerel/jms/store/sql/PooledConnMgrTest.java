package com.gallerel.jms.store.sql;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.junit.Test;

/** The connection pool of the JDBC store, on a data source that fails its first connection. */
public class PooledConnMgrTest
{
    /**
     * Every method with an object return type answers with result.
     */
    private static Object proxy(Class type, final Object result)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
            (p, m, args) -> m.getReturnType() == void.class || m.getReturnType().isPrimitive() ? null : result);
    }

    @Test(timeout = 10000)
    public void failedConnectionGivesItsPlaceBack() throws Exception
    {
        final Connection conn = (Connection)proxy(Connection.class, null);
        final PooledConnection pc = (PooledConnection)proxy(PooledConnection.class, conn);
        // An array, so the lambda can count calls.
        final int[] calls = {0};
        ConnectionPoolDataSource source = (ConnectionPoolDataSource)Proxy.newProxyInstance(
            ConnectionPoolDataSource.class.getClassLoader(), new Class[] {ConnectionPoolDataSource.class},
            (p, m, args) -> {
                // Only the first call on the data source fails; every later one returns pc.
                if (++calls[0] == 1)
                    throw new SQLException("database unreachable");
                return pc;
            });
        DBInfo info = (DBInfo)proxy(DBInfo.class, null);
        // If the failed attempt kept its place in the pool, the second request below could wait
        // for a free connection until the 10 s timeout ends the test.
        PooledConnMgr pool = new PooledConnMgr(source, info, null, null, 0, 1);
        try {
            pool.getPooledConnection(null, null);
            fail("first connection did not fail");
        } catch (SQLException e) {
            // expected
        }
        assertNotNull(pool.getPooledConnection(null, null));
    }
}
