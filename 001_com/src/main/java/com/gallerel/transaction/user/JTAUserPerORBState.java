package com.gallerel.transaction.user;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.transaction.common.JTAConfiguration;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;

/**
 * Per-ORB state for the user side of JTA. It holds the configuration, the TransactionCurrent and
 * the event log, and it registers the UserTransaction initial reference.
 */
public class JTAUserPerORBState extends LocalObject implements PerORBState
{

    //
    // C O N S T R U C T O R S
    //

    /**
     * <code>JTAUserPerORBState</code> constructor.
     *
     * @param orb The <code>ORB</code> associated with this object.
     */
    public JTAUserPerORBState(ORB orb)
    {
	// m_orb is static, so orb() and JTAUserTransactionFactory see the ORB of the most recently
	// constructed instance.
	m_orb = orb;
	m_instance_orb = orb;
	m_config = new JTAConfiguration(m_orb);
	m_current = null;
    }

    //
    // D E F I N I T I O N   M E T H O D S
    //

    public final JTAConfiguration config()
    { return m_config; }

    /**
     * m_current stays null until init_complete resolves TransactionCurrent.
     */
    public final synchronized Current current()
    { return m_current; }

    /**
     * Returns the <code>EventLog</code> instance.
     *
     * @return Returns the <code>EventLog</code> instance.
     */
    public final EventLog event_log()
    { return m_event_log; }

    /**
     * Reports whether an invocation is being processed by the thread.
     *
     * @return Always false.
     */
    public boolean in_invocation_context()
    {
	boolean ret = false;

	return ret;
    }

    /**
     * Called when the initialization is complete.
     */
    public void init_complete()
    {
	// If either initial reference cannot be resolved, plug-in initialization fails with a CORBA
	// INITIALIZE exception.
	try {
	    org.omg.CORBA.Object object = m_instance_orb.resolve_initial_references("IT_EventLog");
	    m_event_log = EventLogHelper.narrow(object);
	    object = m_instance_orb.resolve_initial_references("TransactionCurrent");
	    m_current = CurrentHelper.narrow(object);
	} catch (InvalidName ex) {
	    ots_logging1((short) 1, 223,
			 "Exception <%0> raised while loading a required plugin", ex.toString());            
	    throw new INITIALIZE(1230245440, CompletionStatus.COMPLETED_YES);
	}

	//
	// Get the logging filter for "IT_JTA".
	//
	m_log_mask = m_event_log.get_filter("IT_JTA");
		    
	// UserTransaction is registered last, after the event log, Current and log mask are set,
	// because the transaction object reaches them all through this state.
	JTAUserTransactionImpl jta_user_tran = new JTAUserTransactionImpl(this);
	OrbixWeb.ORB(m_instance_orb).it_register_initial_reference("UserTransaction", jta_user_tran, true);
    }

    /**
     * Returns true when the <code>EventLog</code> has a filter registered
     * for the supplied logging level. This is done to avoid the overhead
     * of constructing parameters etc. in the event that logging is not active.
     *
     * @param logging_level The logging level.
     *
     * @return Whether or not the <code>EventLog</code> has a filter registered
     * for the supplied logging level.
     */
    public final boolean logging(short logging_level)
    { return ((m_log_mask & logging_level) != 0); }

    /**
     * Returns the ORB.
     *
     * @return The <code>ORB</code> instance.
     */
    public static final ORB orb()
    { return m_orb; }

    /**
     * Reports a message with one string parameter if the level is enabled.
     */
    public void ots_logging1(short logging_level, int log_entry, String msg, String arg)
    {
	// Testing the mask first avoids creating Any parameters for filtered levels. Levels are bits:
	// a mask of 0x21 enables levels 1 and 32.
	if (logging(logging_level)) {
	    Any[] params = new Any[1];

	    params[0] = orb().create_any();
	    params[0].insert_string(arg);
	    event_log().report_message("IT_JTA", log_entry,
	                    logging_level, msg, params);
	}
    }

    /**
     * Reports a message with two string parameters if the level is enabled.
     */
    public void ots_logging2(short logging_level, int log_entry, String msg, String arg1, String arg2)
    {
	if (logging(logging_level)) {
	    Any[] params = new Any[2];

	    params[0] = orb().create_any();
	    params[0].insert_string(arg1);

	    params[1] = orb().create_any();
	    params[1].insert_string(arg2);

	    event_log().report_message("IT_JTA", log_entry,
	                    logging_level, msg, params);
	}
    }

    /**
     * Called to shut down the client side of the plug-in.
     */
    public void shutdown_client()
    {}

    public void shutdown_complete()
    {
	// After this, event_log() returns null.
	m_event_log = null;
    }

    public void shutdown_server()
    {}

    //
    // P R I V A T E   A T T R I B U T E S
    //

    // Current instance...
    private Current m_current;

    // Configuration.
    private JTAConfiguration m_config;

    // The EventLog instance for the JTAUserTransaction 
    // implementation.
    private EventLog m_event_log;

    // The current logging mask.
    private int m_log_mask;

    // The ORB.
    private static ORB m_orb = null;

    // The ORB this instance was constructed for.
    private final ORB m_instance_orb;
}
