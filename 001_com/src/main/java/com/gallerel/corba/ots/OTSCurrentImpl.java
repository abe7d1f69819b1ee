/*
 * Implements the transaction Current by forwarding each operation to the per-ORB transaction
 * service callback. Each call passes a thread context, which is null for an instance built without
 * one and set for instances made by interceptor_current. The only state held locally is the
 * timeout, taken from configuration at construction and handed to the callback when begin creates
 * a transaction. interceptor_current returns a new instance bound to a given thread context, so
 * calls made through it act on that context.
 */
package com.gallerel.corba.ots;

// =============================================================================//
//                                                                        //
//  Class :     OTSCurrentImpl                                            //
//  Implements: com.gallerel.corba.IT_PDK_CosTransactions.Current             //
//  Role  :     Implements the standard Current interface                 //
//              Extends the nested pdk interface with an orb specific     //
//              instance                                                  //
//                                                                        //
// =============================================================================//

public class OTSCurrentImpl extends org.omg.CORBA.LocalObject
                   implements com.gallerel.corba.IT_PDK_CosTransactions.Current
{
   	
       // ==============================================================
       // Internal attributes
       // ==============================================================

       // The per ORB state, passed in to the constructor; it gives access
       // to the configuration and the transaction service callback

       private OTSPerORBState m_per_orb_state;
       /**
        * Seconds handed to create_transaction by begin; it starts at the configured default and
        * changes only through set_timeout on this same instance.
        */
       private int m_transaction_timeout;


        // An optional Thread Context
        private com.gallerel.corba.IT_Binding.ThreadContext m_thread_context;

       // ==============================================================
       //  constructor
       // ==============================================================

        public OTSCurrentImpl(OTSPerORBState per_orb_state)
        {
            // Reads the default timeout, so the configuration in the per-ORB state must already be
            // loaded before any Current is built.
            m_per_orb_state = per_orb_state;
            m_transaction_timeout = m_per_orb_state.config().default_transaction_timeout();
            // Without a context, every callback made by this instance receives null as its thread
            // context.
            m_thread_context = null;
        }


        /**
         * Used by interceptor_current to bind a Current to the thread context of a request.
         */
        public OTSCurrentImpl(OTSPerORBState per_orb_state, com.gallerel.corba.IT_Binding.ThreadContext context)
        {
            m_per_orb_state = per_orb_state;
            m_transaction_timeout = m_per_orb_state.config().default_transaction_timeout();
            m_thread_context = context;
        }    

       // ==============================================================
       //  methods
       // ==============================================================


        // --------------------------------------------------------------
        //  begin.
        // --------------------------------------------------------------

        public void begin()
        throws org.omg.CosTransactions.SubtransactionsUnavailable
        {
            // Uses the timeout in force at the moment of the call; for example, set_timeout(60)
            // followed by begin passes 60 to create_transaction.
            m_per_orb_state.ts_callback().create_transaction( m_thread_context, m_transaction_timeout);
        }


        // --------------------------------------------------------------
        //  commit.
        // --------------------------------------------------------------

        public void commit( boolean report_heuristics)
        throws org.omg.CosTransactions.NoTransaction,
               org.omg.CosTransactions.HeuristicMixed,
               org.omg.CosTransactions.HeuristicHazard

        {
            m_per_orb_state.ts_callback().commit_transaction( m_thread_context,report_heuristics);
        }

        // --------------------------------------------------------------
        //  commit_on_completion_of_next_call.
        // --------------------------------------------------------------

        public void commit_on_completion_of_next_call()
        throws org.omg.CosTransactions.NoTransaction
        {
            m_per_orb_state.ts_callback().commit_on_completion_of_next_call(m_thread_context);
        }


        // --------------------------------------------------------------
        //  get_control.
        // --------------------------------------------------------------

        public org.omg.CosTransactions.Control get_control()
        {
            org.omg.CosTransactions.Control result = m_per_orb_state.ts_callback().get_control(m_thread_context);

            return result;
        }


        // --------------------------------------------------------------
        //  get_status.
        // --------------------------------------------------------------

        public org.omg.CosTransactions.Status get_status()
        {
            org.omg.CosTransactions.Status result = m_per_orb_state.ts_callback().get_transaction_status(m_thread_context);

            return result;
        }


        // --------------------------------------------------------------
        //  get_timeout.
        // --------------------------------------------------------------

        public synchronized int get_timeout()
        {
            // get_timeout and set_timeout synchronize on this instance, so a timeout written by
            // one thread is seen by the next caller of get_timeout.
            return m_transaction_timeout;
        }


        // --------------------------------------------------------------
        //  get_transaction_name.
        // --------------------------------------------------------------

        public String get_transaction_name()
        {
            String result = m_per_orb_state.ts_callback().get_transaction_name(m_thread_context);

            return result;
        }
       
       
    	/**
    	 * To the external world interceptor currents just look like current.
    	 * 
    	 */
        public org.omg.CosTransactions.Current interceptor_current(com.gallerel.corba.IT_Binding.ThreadContext thread_context)
    	{
            // The new Current shares this per-ORB state but starts from the configured default
            // timeout, not from this instance's current timeout.
            org.omg.CosTransactions.Current result = new OTSCurrentImpl(m_per_orb_state, thread_context);
            return result;
    	}

    	
        // --------------------------------------------------------------
        //  resume.
        // --------------------------------------------------------------

        public void resume( org.omg.CosTransactions.Control which)
        throws org.omg.CosTransactions.InvalidControl
        {
            // The Control is passed on exactly as given, and any InvalidControl comes from the
            // callback.
            m_per_orb_state.ts_callback().resume_transaction( m_thread_context, which);
        }


        // --------------------------------------------------------------
        //  rollback.
        // --------------------------------------------------------------

        public void rollback()
        throws org.omg.CosTransactions.NoTransaction
        {
            m_per_orb_state.ts_callback().rollback_transaction( m_thread_context);
        }


        // --------------------------------------------------------------
        //  rollback_only.
        // --------------------------------------------------------------

        public void rollback_only()
        throws org.omg.CosTransactions.NoTransaction
        {
            m_per_orb_state.ts_callback().rollback_only( m_thread_context);
        }


        // --------------------------------------------------------------
        //  set_timeout.
        // --------------------------------------------------------------

        public synchronized void set_timeout( int seconds)
        {
            // Any int is stored as given, including zero or negative values. It takes effect only
            // on later begin calls made through this instance.
            m_transaction_timeout = seconds;
        }


        // --------------------------------------------------------------
        //  suspend.
        // --------------------------------------------------------------

        public org.omg.CosTransactions.Control suspend()
        {
            // Returns the Control that the callback gives for the suspended transaction; that
            // object is what resume later takes back.
            org.omg.CosTransactions.Control result = m_per_orb_state.ts_callback().suspend_transaction( m_thread_context);
            return result;
        }
    
        public String toString()
        {
            return "[OTSCurrentImpl]";
        }
    	
}
