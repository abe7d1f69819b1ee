/*
 * Holds the per-ORB state that the JTA user-transaction code shares: a JTAConfiguration, the event
 * log with its "IT_JTA" filter mask, and a CosTransactions Current that is looked up lazily. The
 * constructor resolves "IT_EventLog" and reads the mask right away, while current() resolves
 * "TransactionCurrent" only on first use. init_complete() then builds a JTAUserTransactionImpl
 * bound to this state, and shutdown_complete() drops the event log reference.
 */
package com.gallerel.transaction.user;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.transaction.common.JTAConfiguration;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;

public class JTAUserPerORBState extends LocalObject implements PerORBState {

    public JTAUserPerORBState(ORB orb) {
        super();
        // Static, so each construction replaces the ORB that orb() returns.
        JTAUserPerORBState.m_orb = orb;
        m_instance_orb = orb;
        // The static m_orb is passed here, but it was just set to the same orb, so the
        // configuration is built for this instance's ORB.
        m_config = new JTAConfiguration(m_orb);
        m_current = null;

        // If "IT_EventLog" is missing, construction fails with INITIALIZE, so every instance that
        // gets built has an event log.
        try {
            org.omg.CORBA.Object _tmp_obj = m_instance_orb.resolve_initial_references("IT_EventLog");
            m_event_log = com.gallerel.corba.IT_Logging.EventLogHelper.narrow(_tmp_obj);
        } catch (InvalidName _tmp_invalid_service) {
            throw new INITIALIZE(_tmp_invalid_service.toString());
        }

        // The mask is read once and never refreshed, so logging() keeps using this value for the
        // life of the object.
        m_log_mask = m_event_log.get_filter("IT_JTA");

    }

    public final JTAConfiguration config() {
        return m_config;
    }

    /**
     * Synchronized so that concurrent first calls do the check and the store as one step. A failed
     * lookup throws INTERNAL and leaves m_current null, so the next call tries again.
     */
    public final synchronized Current current() {
        if (m_current == null) {
            try {
                org.omg.CORBA.Object _tmp_obj = m_instance_orb.resolve_initial_references("TransactionCurrent");
                m_current = CurrentHelper.narrow(_tmp_obj);
            } catch (InvalidName _tmp_invalid_service) {
                throw new INTERNAL(_tmp_invalid_service.toString());
            }
        }
        return m_current;
    }

    public final com.gallerel.corba.IT_Logging.EventLog event_log() {
        return m_event_log;
    }

    /**
     * Bitwise test against the stored mask. For example, mask 0x11 gives true for severity 1 and
     * false for severity 2.
     */
    public final boolean logging(int severity) {
        return ((m_log_mask & severity) != 0);
    }

    public boolean in_invocation_context() {
        return false;
    }

    public void init_complete() {
        JTAUserTransactionImpl user_transaction = new JTAUserTransactionImpl(this);
        // Registered only once initialisation is complete, so "UserTransaction" (the name
        // JTAUserTransactionFactory resolves) gives an instance bound to this state.
        OrbixWeb.ORB(m_instance_orb).it_register_initial_reference("UserTransaction", user_transaction, true);
    }

    public void shutdown_client() {

    }

    public void shutdown_server() {

    }

    public void shutdown_complete() {
        // release the event log
        m_event_log = null;
    }

    /**
     * Static and shared by all instances; JTAUserTransactionImpl reaches it through orb() to
     * create its Any log arguments.
     */
    private static ORB m_orb = null;

    // The ORB this instance was constructed for.
    private final ORB m_instance_orb;

    private Current m_current = null;

    private JTAConfiguration m_config = null;

    private com.gallerel.corba.IT_Logging.EventLog m_event_log = null;

    private int m_log_mask;

    /**
     * Returns the ORB given to the most recently constructed instance, or null if none has been
     * built yet.
     */
    public static final org.omg.CORBA.ORB orb() {
        return m_orb;
    }

}
