package com.gallerel.security.is2adapter.ldap;

import com.gallerel.security.is2adapter.IS2AdapterException;

import java.util.Properties;

import netscape.ldap.LDAPConnection;

import org.apache.log4j.Category;

/**
 * Factory for netscape.ldap.LDAPConnection instances, optionally using
 * an SSL socket factory.
 */
public class LdapConnectionFactory {
	private static LdapConnectionFactory _instance;
	private boolean _sslEnabled = true;

	// root and client certificate file path
	private String _rootCertDir = null;
	private String _clientCert = null;

	protected static Category LOG =
	                Category.getInstance(LdapConnectionFactory.class.getName());

	private int timeout = 10;

	protected LDAPConnection create() throws IS2AdapterException {
		LDAPConnection conn = new LDAPConnection();

		// set the connection timeout 
		conn.setConnectTimeout(timeout);

		// Report what we've done at a debug level
		if (LOG.isDebugEnabled()) {
			LOG.debug("Setting LDAP Connection Timeout: " + timeout);
		}

		return conn;
	}

    protected synchronized LDAPConnection create(Properties props) throws IS2AdapterException {
		// Only "yes", in any case, turns SSL on; a missing or other value leaves it off.
		_sslEnabled = getBoolean(props.getProperty(LdapAdapter.LDAP_SSL_ENABLED));

		// read the connection timeout setting, falling back to the default
		String timeoutStr = props.getProperty(LdapAdapter.LDAP_CONNECT_TIMEOUT);

		// A timeout that does not parse falls back to 10; an absent one keeps whatever the
		// previous call set.
		try {
			if(timeoutStr != null) {
				timeout = java.lang.Integer.parseInt(timeoutStr);
			}
		} catch(Exception e) {
			// Resets to 10 even if an earlier call stored a different value.
			timeout = 10;
		}

		if (_sslEnabled) {
			JSSESSLSocketFactory sslf = new JSSESSLSocketFactory(props);
			LDAPConnection conn = new LDAPConnection(sslf);
			// set the connection timeout 
			conn.setConnectTimeout(timeout);
			// Report what we've done at a debug level
			if (LOG.isDebugEnabled()) {
				LOG.debug("Setting LDAP Connection Timeout: " + timeout);
			}
			return conn;
		} else {
			// set the connection timeout 
			LDAPConnection conn = new LDAPConnection();
			conn.setConnectTimeout(timeout);
			// Report what we've done at a debug level
			if (LOG.isDebugEnabled()) {
				LOG.debug("Setting LDAP Connection Timeout: " + timeout);
			}
			return conn;
		}
	}

    protected synchronized LDAPConnection create(LDAPServerParam ldapServer) throws IS2AdapterException {
		// This call and the timeout update below change fields shared by every caller of the
		// singleton.
		_sslEnabled = ldapServer.isSSLEnabled();

		// See if we have specified a connection timeout value
	    if (ldapServer.getTimeout() != 0) {
			timeout = ldapServer.getTimeout();
	    }

		if (_sslEnabled) {
			JSSESSLSocketFactory sslf = new JSSESSLSocketFactory(ldapServer);
			LDAPConnection conn = new LDAPConnection(sslf);
			// set the connection timeout 
			conn.setConnectTimeout(timeout);
			// Report what we've done at a debug level
			if (LOG.isDebugEnabled()) {
				LOG.debug("Setting LDAP Connection Timeout: " + timeout);
			}
			return conn;
		} else {
			// set the connection timeout 
			LDAPConnection conn = new LDAPConnection();
			conn.setConnectTimeout(timeout);
			// Report what we've done at a debug level
			if (LOG.isDebugEnabled()) {
				LOG.debug("Setting LDAP Connection Timeout: " + timeout);
			}
			return conn;
		}
	}

	/**
	 * Lazily built and unsynchronized, so two threads racing here may each get their own factory.
	 */
	protected static LdapConnectionFactory getInstance() {
		if (_instance == null) {
			_instance = new LdapConnectionFactory();
		}
		return _instance;
	}

	/**
	 * Replaces the shared factory for every later getInstance caller.
	 */
	protected static void setInstance(LdapConnectionFactory instance) {
		_instance = instance;
	}

	private boolean getBoolean(String val) {
		if (val == null)
			return false;
		return "yes".equalsIgnoreCase(val);
	}

}
