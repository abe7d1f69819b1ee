/*
 * Wraps a propagation context and the factory that will build the proxy, and serves as the
 * FlyweightMap lookup key. Its hash is the hash of the context's otid, and it counts as equal to a
 * proxy whose context has the same otid.
 */
package com.gallerel.corba.ots;

import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.Unavailable;

// Class used to return the key to look up the flyweight.
public class OTSProxyTransactionKey
{
    // constructor
    public OTSProxyTransactionKey(OTSProxyTransactionFactory factory,
                                  PropagationContext prop_context)
    {
        m_factory = factory;
        m_prop_context = prop_context;
    }

    public int hashCode()
    {
        int iHashCode = 0;
        // Hashing by otid alone gives two contexts for the same transaction the same hash,
        // whatever their other fields hold.
        return OTS_OTID_Utils.hashCode(m_prop_context.current.otid);
    }
  
    public boolean equals(Object param)
    {
        boolean ret = false;

        // Equality is tested only against OTSProxyTransactionImpl objects, by comparing the otid
        // of their context. Any other argument, including another key or null, yields false.
        if(param instanceof OTSProxyTransactionImpl) {
            OTSProxyTransactionImpl pti = (OTSProxyTransactionImpl)param;
            PropagationContext pc = null;

            try {
                pc = pti.get_txcontext();
            } catch (Unavailable ex) {
                // A proxy that cannot supply its context is treated as not equal.
                return false;
            }

            ret = OTS_OTID_Utils.equals(m_prop_context.current.otid,
                                        pc.current.otid);
        }

        return ret;
    }

    // accessor methods
    public OTSProxyTransactionFactory factory() { return m_factory; }
    public PropagationContext prop_context() { return m_prop_context; }

    // Data Members  
    private OTSProxyTransactionFactory m_factory = null;
    private PropagationContext m_prop_context = null;
}
