package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_Manager;
import com.gallerel.corba.IT_Security.Login;

import org.omg.CORBA.LocalObject;

/**
 * SSOTLSManagerImpl - the CORBA SSO API for
 * Single Sign On Handler creation for TLS-based
 * mechanisms (X.509 Certificates.)
 *
 */

/*
 * Note that the current implementation does not
 * keep track of Handlers created, and does not
 * reuse already-constructed Handlers with the same
 * principals.
 *
 */

public class SSOTLSManagerImpl extends LocalObject
                               implements CorbaSSO_TLS_Manager {
    /**
     * Package-private, not private, unlike the GSSUP manager's field.
     */
    GSPPerORBState m_per_orb_state;

    public SSOTLSManagerImpl(GSPPerORBState pstate) {
        m_per_orb_state = pstate;
    }

    public String toString() {
	String txt = "SSOTLSManagerImpl for ORB - " + m_per_orb_state.orb().toString();
	return txt;
    }

    /*
     * Create a handler for TLS-based authentication mechanisms (X.509 Certs).
     */
    public CorbaSSOHandler create_corba_sso_tls_handler() {
        // The no-argument handler leaves every credential null, which makes it log in with the
        // certificate.
        return new SSOHandlerImpl();
    }

    /**
     * Both accessors return the same login server from the per-ORB state.
     */
    public org.omg.CORBA.Object get_sso_service() {
	return m_per_orb_state.get_login_server();
    }

    public Login get_login_server() {
	return m_per_orb_state.get_login_server();
    }


}
