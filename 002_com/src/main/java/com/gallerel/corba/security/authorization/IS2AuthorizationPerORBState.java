/*
 * Per-ORB state for the authorization plug-in, keeping the ORB, its configuration and the shared
 * GSP state. On construction it creates the client access decision object and registers it as an
 * initial reference under a fixed name. Any failure during this setup is logged and reported as a
 * CORBA INITIALIZE exception. The lifecycle callbacks required by PerORBState do nothing.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.security.gsp.GSPPerORBState;
import com.gallerel.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.corba.security.msgs.ORBMessageLog;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class IS2AuthorizationPerORBState extends LocalObject implements PerORBState {

    protected ORBImpl            m_orb;
    protected Configuration      m_configuration;

    private ORBMessageLog        m_message_log;

    private GSPPerORBState       m_gsp_per_orb_state;

    public  static final String CLIENT_DECISION_INITIAL_REFERENCE_NAME = "IS2ClientDecisionObject";

    public IS2AuthorizationPerORBState(ORB orb, GSPPerORBState gspPerOrbState)
    {
        m_orb               = (ORBImpl)orb;
        // The log is created before the try block so that setup failures can be logged.
        m_message_log       = new ORBMessageLog((ORB)m_orb);
        m_gsp_per_orb_state = gspPerOrbState;

        try {
            // The GSP state must be stored before this call, because the IS2AuthorizationImpl
            // constructor reads it back through gsp_per_orb_state().
            IS2AuthorizationImpl client_decision = new IS2AuthorizationImpl(orb, this);

            // This lookup runs after the decision object is built, so a failure while building it
            // skips both the lookup and the registration.
            m_configuration = ConfigurationHelper.narrow(
                m_orb.resolve_initial_references("IT_Configuration"));

            register_initial_reference(CLIENT_DECISION_INITIAL_REFERENCE_NAME, client_decision);
        }   catch (Exception e) {
            m_message_log.logException(IS2SecurityDomainMessages.ERROR_REGISTERING_IS2_AUTHORIZATION,
                             (short) 32, e);
            throw new INITIALIZE();
        }

    }

    protected GSPPerORBState gsp_per_orb_state() {
        return m_gsp_per_orb_state;
    }

    public void init_complete() {
        // nothing to do here.
    }

    public boolean in_invocation_context() {
        // required by PerORBState; no invocation context is kept.
        return false;
    }

    public void shutdown_server() {
        // nothing to do here.
    }

    public void shutdown_client() {
        // nothing to do here.
    }

    public void shutdown_complete() {
        // nothing to do here.
    }

    protected ORB get_orb()
    {
        return (ORB)m_orb;
    }

    protected ORBImpl get_orb_impl() {
        return (ORBImpl)get_orb();
    }

    /**
     * Registration failures are logged and converted to INITIALIZE, the CORBA exception for
     * initialization errors.
     */
    protected void register_initial_reference(String key,
                                                org.omg.CORBA.Object obj)
    {
        try {
            ((ORBImpl)get_orb()).it_register_initial_reference(key, obj, true);
        } catch (Exception e) {
            m_message_log.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION,
                             (short) 32, e);
            throw new INITIALIZE();
        }
    }

}
