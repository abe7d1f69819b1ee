package com.gallerel.services.persistence;

import static org.junit.Assert.assertEquals;

import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Ids handed out by brokers that share one ID_GENERATOR table are unique, also when several
 * threads and two brokers reserve blocks of the same sequence at once.
 */
public class JDBCIDBrokerTest
{
    private static final String URL = "jdbc:hsqldb:mem:idbrokertest";

    @Test
    public void concurrentRequestsGetDistinctIds() throws Exception
    {
        AppProperties props = new AppProperties();
        props.setProperty("cdai.default", "idbrokertest");
        props.setProperty("cdai.idbrokertest.driver", "org.hsqldb.jdbc.JDBCDriver");
        props.setProperty("cdai.idbrokertest.driverType", URL);
        props.setProperty("cdai.idbrokertest.username", "SA");
        props.setProperty("cdai.idbrokertest.connectionMax", "20");
        props.setProperty("cdai.idbrokertest.service.connectionPool",
            "com.gallerel.services.persistence.JDBCConnectionPool");
        Connection con = DriverManager.getConnection(URL, "SA", "");
        con.createStatement().execute("create table ID_GENERATOR (NAME varchar(64), ID bigint)");
        con.createStatement().execute("insert into ID_GENERATOR values ('DEFAULT', 100)");
        con.close();
        DatabaseConnectionPoolFactory.initialize(props);

        final JDBCIDBroker[] brokers = { new JDBCIDBroker(), new JDBCIDBroker() };
        brokers[0].addSequence("DEFAULT", 3);
        brokers[1].addSequence("DEFAULT", 3);
        final Set<Long> ids = ConcurrentHashMap.newKeySet();
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<?>> done = new ArrayList<Future<?>>();
        for (int t = 0; t < 8; t++) {
            final int first = t;
            done.add(pool.submit(() -> {
                for (int i = 0; i < 150; i++)
                    ids.add(brokers[(first + i) % 2].getNextID());
                return null;
            }));
        }
        for (Future<?> f : done)
            f.get();
        pool.shutdown();
        assertEquals(8 * 150, ids.size());
    }
}
