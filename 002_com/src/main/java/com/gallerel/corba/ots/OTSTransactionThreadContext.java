/*
 * Stores and looks up an OTSTransactionContextData in one static ThreadContextData shared by all
 * instances. When a ThreadContext is passed, it is the key; otherwise the key is the ORB this
 * instance was built with. Each no-argument overload forwards null, which selects the ORB key.
 * Clearing stores null under that key, and transaction_exists reports whether a non-null context
 * is stored under the key the same rule picks.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

public class OTSTransactionThreadContext
{
    /**
     * Static, so every instance uses one store. Entries for different ORBs or thread contexts are
     * kept apart only by the key passed to get and set.
     */
    private static ThreadContextData sm_thread_context 
        = new ThreadContextData();
    
    private ORB m_orb;
    
    // 
    // Constructor
    //
    public OTSTransactionThreadContext(ORB orb)
    {
        m_orb = orb;
    }
    
    public OTSTransactionContextData get_context()
    {
        return get_context(null);
    }
    
    public OTSTransactionContextData 
    get_context(ThreadContext thread_context)
    {
        if (null == thread_context)
        {
            return (OTSTransactionContextData)sm_thread_context.get(m_orb);
        }
        else
        {
            return 
                (OTSTransactionContextData)sm_thread_context.get(
                    thread_context);
        }
    }        
    
    public void set_context(OTSTransactionContextData context)
    {
        set_context(context, null);
    }    
    
    public void set_context(OTSTransactionContextData context,
                            ThreadContext thread_context)
    {
        if (null == thread_context)
        {
            sm_thread_context.set(m_orb, context);
        }
        else
        {
            sm_thread_context.set(thread_context, context);
        }
    }
    
    public void clear_context()
    {
        clear_context(null);
    }
    
    public void clear_context(ThreadContext thread_context)
    {
        if (null == thread_context)
        {
            // Clearing stores null rather than removing the entry. After this, get_context returns
            // null and transaction_exists returns false for this key.
            sm_thread_context.set(m_orb, null);
        }
        else
        {
            sm_thread_context.set(thread_context, null);
        }
    }
    
    public boolean transaction_exists()
    {
        return transaction_exists(null);
    }
    
    public boolean transaction_exists(ThreadContext thread_context)
    {
        boolean ret_val;
        
        if (null == thread_context)
        {
            // get_context() itself passes null, so both branches use the same key as the other
            // methods do for the same argument.
            ret_val = ((get_context()) != null);
        }
        else
        {
            ret_val = ((get_context(thread_context)) != null);
        }
        
        return ret_val;
    }
}
