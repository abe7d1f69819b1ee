package com.gallerel.isf.binding.server.authz.rbac;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.Application;
import com.gallerel.security.common.ApplicationImpl;

/**
 * Helper data structure used to encapsulate authorization data. 
 * <p/>An array of realm names, an action instance, an application ID, and an interface name
 * are contained in this wrapper class.
 * 
 *
 */
public class AuthzData {

	/**
	 * The Application is built from app_id only when app_id is not null, so a null id leaves both
	 * fields null.
	 */
	public AuthzData(String[] roles, Action action, String app_id, String interface_name) {
		m_roles = roles;
		m_action = action;
		m_app_id = app_id;
		if (app_id != null) {
			m_app = new ApplicationImpl(app_id);
		}
		m_interface_name = interface_name;
	}

	/**
	 * The application id is taken from the Application's name, so both fields stay in step; a null
	 * app leaves both null.
	 */
	public AuthzData(String[] roles, Action action, Application app, String interface_name) {
		m_roles = roles;
		m_action = action;
		m_app = app;
		if (app != null) {
			m_app_id = app.getApplicationName();
		}
		m_interface_name = interface_name;
	}

	/**
	 * Returns the roles array passed in as the realms, not a copy.
	 */
	public String[] getRealms() {
		return m_roles;
	}

	public Action getAction() {
		return m_action;
	}

 	public String getApplicationID() {
 		return m_app_id;
 	}
 
 	public Application getApplication() {
 		return m_app;
 	}

	public String getInterfaceName() {
		return m_interface_name;
	}

	private String[] m_roles = null;
	private Action m_action = null;
	private String m_app_id = null;
	private Application m_app = null;
	private String m_interface_name = null;
}
