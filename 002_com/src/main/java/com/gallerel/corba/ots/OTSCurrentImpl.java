/*
 * Provides the transaction Current for one ORB by forwarding each operation to the per-ORB state's
 * ts_callback object, along with the thread context this instance was built with. The instance
 * made by the per-ORB state has a null context, and interceptor_current makes further instances
 * tied to a given ThreadContext. Each instance keeps its own timeout, which starts at the
 * configured default, and begin passes that timeout to create_transaction. The ts_callback object
 * exists only after the per-ORB state's init_complete has run, so these operations depend on that
 * step.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_PDK_CosTransactions.Current;

import org.omg.CORBA.LocalObject;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.InvalidControl;
import org.omg.CosTransactions.NoTransaction;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SubtransactionsUnavailable;

public class OTSCurrentImpl extends LocalObject
                            implements Current
{
    // Constructor
    public OTSCurrentImpl(OTSPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        // The per-ORB configuration must already exist at this point, because the starting timeout
        // is read from it.
        m_transaction_timeout = m_per_orb_state.config().default_transaction_timeout();
        m_thread_context = null;
    }

    // Constructor
    public OTSCurrentImpl(OTSPerORBState per_orb_state, ThreadContext context)
    {
        m_per_orb_state = per_orb_state;
        m_transaction_timeout = m_per_orb_state.config().default_transaction_timeout();
        m_thread_context = context;
    }

    // Utility functions
    public String toString()
    {
        return "[OTSCurrentImpl]";
    }

    // OTS Current CORBA operations
    public void begin()
        throws SubtransactionsUnavailable
    {
        // The timeout passed is whatever set_timeout last stored on this instance, for example 30
        // after set_timeout(30), or the configured default if it was never set.
        m_per_orb_state.ts_callback().create_transaction(m_thread_context,
                                                         m_transaction_timeout);
    }

    public void commit(boolean report_heuristics)
        throws NoTransaction,
               HeuristicMixed,
               HeuristicHazard
    {
        m_per_orb_state.ts_callback().commit_transaction( m_thread_context, report_heuristics  );
    }

    public void rollback()
        throws NoTransaction
    {
        m_per_orb_state.ts_callback().rollback_transaction( m_thread_context  );
    }

    public void rollback_only()
        throws NoTransaction
    {
        m_per_orb_state.ts_callback().rollback_only( m_thread_context  );
    }

    public Status get_status()
    {
        return  m_per_orb_state.ts_callback().get_transaction_status( m_thread_context  );
    }

    public String get_transaction_name()
    {
        return  m_per_orb_state.ts_callback().get_transaction_name( m_thread_context  );
    }

    /**
     * Synchronized together with get_timeout so a value written by one thread is seen by another;
     * it changes only later begin calls on this same instance.
     */
    public synchronized void set_timeout(int seconds)
    {
        m_transaction_timeout = seconds;
    }

    public synchronized int get_timeout()
    {
        return  m_transaction_timeout;
    }

    public Control get_control()
    {
        return  m_per_orb_state.ts_callback().get_control( m_thread_context  );
    }

    public Control suspend()
    {

        return  m_per_orb_state.ts_callback().suspend_transaction( m_thread_context  );
    }

    public void resume(Control ctrl)
        throws InvalidControl
    {
        m_per_orb_state.ts_callback().resume_transaction( m_thread_context, ctrl );
    }

    public void commit_on_completion_of_next_call()
        throws NoTransaction
    {
        m_per_orb_state.ts_callback().commit_on_completion_of_next_call( m_thread_context  );
    }

    /**
     * The new instance starts from the configured default timeout, not from this instance's
     * current value.
     */
    public org.omg.CosTransactions.Current interceptor_current( ThreadContext context )
    {
           return new OTSCurrentImpl(m_per_orb_state, context);
    }

    // Members
    // OTSCurrentImpl
    private OTSPerORBState m_per_orb_state;
    private int m_transaction_timeout;
    private ThreadContext m_thread_context;
}
