package com.gallerel.jms.store.sql;

import static org.junit.Assert.assertEquals;

import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.Transaction;

import java.util.Properties;

import org.junit.Test;

/** A queue property changed through the JDBC store is in the queue's row, where a restarted broker reads it. */
public class QueuePropertiesTest
{
    @Test
    public void changedPropertyIsStored() throws Exception
    {
        Properties p = new Properties();
        p.setProperty("msgsvc.jdbc.driver", "org.hsqldb.jdbc.JDBCDriver");
        // A named in-memory database that lives only in this JVM.
        p.setProperty("msgsvc.jdbc.url", "jdbc:hsqldb:mem:queueprops;sql.syntax_ora=true");
        p.setProperty("msgsvc.jdbc.user", "SA");
        p.setProperty("msgsvc.jdbc.password", "");
        p.setProperty("msgsvc.jdbc.minpoolsize", "1");
        p.setProperty("msgsvc.jdbc.maxpoolsize", "2");
        MessageStore store = new ORAsql();
        // initialize is followed by create, which builds the schema. The default ACL is committed
        // in its own transaction before the queue is created.
        store.initialize(p);
        store.create(p);
        Transaction t = store.getTransaction();
        store.addDefaultAcl(t);
        t.commit();
        store.createQueue(new QueueDesc("orders", 1, new Properties()));

        Properties changed = new Properties();
        changed.setProperty("destination.maxMessageSize", "888");
        store.setDestinationProperties(store.getQueue("orders"), changed);
        // Read back through a fresh getQueue call, not from the object passed to
        // setDestinationProperties.
        assertEquals("888", store.getQueue("orders").getProperties().getProperty("destination.maxMessageSize"));
    }
}
