/*
 * Builds username-and-password single sign-on handlers and exposes the per-ORB state's login
 * server, both as a plain CORBA object and as a Login reference.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_Manager;
import com.gallerel.corba.IT_Security.Login;

import org.omg.CORBA.LocalObject;

/**
 * SSOGSSUPManagerImpl - API call for establishing a GSSUP-based
 * Single Sign On session with the server.
 *
 */
public class SSOGSSUPManagerImpl
	extends LocalObject
	implements CorbaSSO_GSSUP_Manager {

    private GSPPerORBState m_per_orb_state;

    public SSOGSSUPManagerImpl(GSPPerORBState pstate) {
        m_per_orb_state = pstate;
    }

    public String toString() {
	String txt = "SSOGSSUPManagerImpl for ORB - " + m_per_orb_state.orb().toString();
	return txt;
    }

    /**
     * Each call makes a new handler holding these values; if any of them is null, that handler
     * uses certificate login when it creates a token.
     */
    public CorbaSSOHandler create_corba_sso_gssup_handler(String username,
							  String password,
							  String realm) {
	return new SSOHandlerImpl(username, password, realm);
    }

    public org.omg.CORBA.Object get_sso_service() {
	return m_per_orb_state.get_login_server();
    }

    public Login get_login_server() {
	return m_per_orb_state.get_login_server();
    }

}
