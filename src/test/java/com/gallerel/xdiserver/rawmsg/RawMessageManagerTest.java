package com.gallerel.xdiserver.rawmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.tools.RunScript;
import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** Inbound messages of a conversation arrive out of order. */
public class RawMessageManagerTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void theMissingMessageReleasesTheOnesStoredAfterIt() throws Exception
    {
        System.setProperty("IONA_DIR", XdiTestDatabase.root().getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        // messages 0, 1, 3 and 4 of conversation c1 are stored (the conversation id is kept in
        // data_type and the sequence number in length); 2 arrives now
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn = pool.getConnection();
        Statement st = conn.createStatement();
        st.execute("alter table data_sources add column data_type varchar(64)");
        st.execute("alter table data_sources add column length int");
        int[] seq = { 0, 1, 3, 4 };
        for (int i = 0; i < seq.length; i++) {
            // ds_id is 100 plus the sequence number, so messages 3 and 4 become 103 and 104.
            st.execute("insert into data_sources (ds_id, ds_type, data_type, length) values ("
                + (100 + seq[i]) + ", 2, 'c1', " + seq[i] + ")");
            // Each stored message also needs an inbound ('I') instance row.
            st.execute("insert into ds_instances (ds_id, direction) values (" + (100 + seq[i]) + ", 'I')");
        }
        if (!conn.getAutoCommit())
            conn.commit();
        pool.safeFree(st, conn);

        Vector queued = new Vector();
        // 2 directly follows the stored 0 and 1, so it is in sequence; 3 and 4, held back until
        // now, are added to queued in ascending order.
        assertFalse(RawMessageManager.isOutOfSequence("c1", 2, queued));
        assertEquals(2, queued.size());
        assertEquals(103, ((RawMessageIDImpl) queued.elementAt(0)).getInternalID());
        assertEquals(104, ((RawMessageIDImpl) queued.elementAt(1)).getInternalID());
    }
}
