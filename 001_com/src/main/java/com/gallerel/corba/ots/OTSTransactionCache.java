/*
 * Keeps a bounded, synchronized map from a service context's octets to its transaction data. Keys
 * are wrapped byte buffers, which compare by content, so equal octets from different arrays find
 * the same entry.
 */
package com.gallerel.corba.ots;

import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.IOP.ServiceContext;

public class OTSTransactionCache {
    private Hashtable m_table;
    private int m_max_size;

    public OTSTransactionCache(OTSPerORBState per_orb_state) {
        m_max_size = per_orb_state.config().concurrent_transaction_map_size();
        m_table = new Hashtable(m_max_size);
    }

    public synchronized void
    add_context(OTSTransactionContextData data,
                ServiceContext scontext) {

        //
        // If we're about to exceed the size of the
        // map delete an entry.  We don't care
        // what we delete.
        //
        if (m_table.size() == m_max_size) {
            Enumeration enumeration = m_table.keys();
            Object to_delete = null;

            //
            // Skip over one or two of the keys
            //
            for (int i = 0; i <= m_table.size() % 2 && enumeration.hasMoreElements(); i++)
                to_delete = enumeration.nextElement();

            if (to_delete != null)
                m_table.remove(to_delete);
        }
        // The octets are copied so that later changes to the caller's array cannot alter the
        // stored key.
        m_table.put(ByteBuffer.wrap((byte[]) scontext.context_data.clone()), data);
    }

    public synchronized OTSTransactionContextData
    find_context(ServiceContext scontext) {
        OTSTransactionContextData result =
                (OTSTransactionContextData) m_table.get(ByteBuffer.wrap(scontext.context_data));

        return result;
    }
}
