/*
 * A key for sharing proxy transactions, pairing the creating factory with a propagation context
 * whose otid drives hashing and comparison.
 */
package com.gallerel.corba.ots;

import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.Unavailable;

public class OTSProxyTransactionKey
{
    //
    // Implementation Data
    //

    private OTSProxyTransactionFactory      m_factory;

    private PropagationContext m_prop_context;
    
    //
    // Implementation Methods
    //

    public OTSProxyTransactionKey(OTSProxyTransactionFactory factory,
                                  PropagationContext prop_context)
    {
        m_factory       = factory;
        m_prop_context  = prop_context;
    }

    public boolean equals(Object obj)
    {
        boolean ret = false;
        // Matches only OTSProxyTransactionImpl objects, comparing their context's otid with this
        // key's. Another key, or any other object, compares unequal.
        if(obj instanceof OTSProxyTransactionImpl){
            OTSProxyTransactionImpl other = (OTSProxyTransactionImpl)obj;
            PropagationContext other_context = null;
            try{
                other_context = other.get_txcontext();
            }catch(Unavailable ex){
            }
            ret = OTS_OTID_Utils.equals(m_prop_context.current.otid, other_context.current.otid);
        }
        return ret;
    }
    
    public OTSProxyTransactionFactory factory()
    {
        return m_factory;
    }

    public int hashCode()
    {
        int result = 0;
        // The hash uses only the otid, so keys for the same transaction hash alike whichever
        // factory made them.
        result = OTS_OTID_Utils.hashCode(m_prop_context.current.otid);
        return result;
    }

    public PropagationContext prop_context()
    {
        return m_prop_context;
    }
}
