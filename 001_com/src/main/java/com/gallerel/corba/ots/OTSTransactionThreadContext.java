package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

/**
 * A class for holding the context for an ORT's OTS transaction
 *
 */

public class OTSTransactionThreadContext {
    // Private member variables
    //-------------------------

    // Our static thread pointer
    private static ThreadContextData sm_thread_context = new ThreadContextData();
    // The ORB that we're associated with
    private ORB m_orb;



    // Constructors
    //-------------

    /**
     * Constructs a thread context holder for the given ORB.
     */

    public OTSTransactionThreadContext(ORB orb)
    {
        // We do nothing other than save the orb
        m_orb = orb;
    }



    // Public member methods
    //----------------------

    /**
     *
     * Clear the transaction context data from the thread context
     *
     */

    public void clear_context() {
        // A null thread context makes the overload below fall back to the saved ORB.
        clear_context((ThreadContext)null);
    }

    /**
     *
     * Clear the transaction context data from the thread context
     *
     */

    public void clear_context(ThreadContext tc) {
        if (tc == null) {
            // The context data is static, shared by every instance, so the ORB or thread context
            // is what keeps one holder's entry apart from another's.
            sm_thread_context.set(m_orb, null);
        } else {
            sm_thread_context.set(tc, null);
        }
    }

    /**
     *
     * Get the transaction context data from the thread context
     *
     */

    public OTSTransactionContextData get_context() {
        OTSTransactionContextData result = get_context((ThreadContext)null);
        return result;
    }

    /**
     *
     * Get the transaction context data from the thread context
     *
     */

    public OTSTransactionContextData get_context(ThreadContext tc) {
        // Without a thread context, look up the data using the saved ORB
        OTSTransactionContextData result = null;
        if (tc == null) {
            // Returns null when no transaction context has been stored, which is what
            // transaction_exists tests for.
            result = (OTSTransactionContextData) sm_thread_context.get(m_orb);
        } else {
            result = (OTSTransactionContextData) sm_thread_context.get(tc);
        }
        return result;
    }

    /**
     *
     * Set the transaction context data in the thread context
     *
     */

    public void set_context(OTSTransactionContextData data) {
        set_context(data, (ThreadContext)null);
    }

    /**
     *
     * Set the transaction context data in the thread context
     *
     */

    public void set_context(OTSTransactionContextData data,
            ThreadContext tc) {
        // Without a thread context, store the data using the saved ORB
        if (tc == null) {
            // Passing null data here has the same effect as clear_context.
            sm_thread_context.set(m_orb, data);
        } else {
            sm_thread_context.set(tc, data);
        }
    }

    /**
     *
     * Check if the client side thread is running a transaction.
     *
     */

    public boolean transaction_exists() {
        boolean result = transaction_exists((ThreadContext)null);
        return result;
    }

    /**
     *
     * Check if the client side thread is running a transaction.
     *
     */

    public boolean transaction_exists(ThreadContext tc) {
        boolean result;
        if (tc == null) {
            // Calls the no-argument form, which resolves through the saved ORB just like
            // get_context(null).
            result = (get_context() != null);
        } else {
            result = (get_context(tc) != null);
        }
        return result;
    }
}
