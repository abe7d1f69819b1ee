package com.gallerel.corba.ots;

import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.IOP.ServiceContext;

//Supports lookup of transactions by their propagation data.

//needs to be thread safe because the same object can be
//accessed for different threads

//The cache has a configured maximum size; when it is full,
//an existing entry is dropped from the cache before a new
//one is added.

public class OTSTransactionCache
{
    /**
     * Keys wrap copies of the context_data bytes, so a lookup finds an entry stored with equal
     * bytes.
     */
    private Hashtable m_table;
    private int m_max_size;

    public OTSTransactionCache(OTSPerORBState config)
    {
        m_max_size = config.config().concurrent_transaction_map_size();
        // The configured size is used as both the initial capacity and the eviction threshold.
        m_table = new Hashtable(m_max_size);
    }

    public synchronized OTSTransactionContextData find_context(ServiceContext sc)
    {
        return (OTSTransactionContextData) m_table.get(ByteBuffer.wrap(sc.context_data));
    }

    public synchronized void add_context(OTSTransactionContextData tctx, ServiceContext sc)
    {
        if(m_table.size() == m_max_size) // make room for new
        {
            Enumeration e = m_table.keys();
            Object key = null;
            // Eviction takes the first or second key of the enumeration, depending on whether the
            // size is even or odd; neither age nor use is considered.
            for(int i=0; i <= m_table.size() % 2 && e.hasMoreElements(); i++)
            {
                key = e.nextElement();
            }
            if(key != null)
            {
                m_table.remove(key);
            }
        }
        // Adding under an existing key replaces the previous entry without eviction.
        m_table.put(ByteBuffer.wrap(sc.context_data.clone()), tctx);
    }
}
