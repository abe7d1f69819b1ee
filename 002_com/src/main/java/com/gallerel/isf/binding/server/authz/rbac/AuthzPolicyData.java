package com.gallerel.isf.binding.server.authz.rbac;

/**
 * Helper data structure used to encapsulate the authorization policy data, which consists
 * of XML based authorization data and the DTD validation policy associated with the XML
 * data.
 * 
 * 
 */

public class AuthzPolicyData {

	/**
	 * The buffers are stored as given, so later changes by the caller show through the getters.
	 */
	public AuthzPolicyData(StringBuffer acl_data, StringBuffer acl_dtd_data) {
		m_acl_data = acl_data;
		m_acl_dtd_data = acl_dtd_data;
	}

	public StringBuffer getACLData() {
		return m_acl_data;
	}

	public StringBuffer getACLDTD() {
		return m_acl_dtd_data;
	}

	/**
	 * Used by getAuthzPolicyData to return its results through this object.
	 */
	public void setACLData(StringBuffer acl_data) {
		m_acl_data = acl_data;
	}

	public void setACLDTD(StringBuffer acl_dtd_data) {
		m_acl_dtd_data = acl_dtd_data;
	}

	private StringBuffer m_acl_data = null;
	private StringBuffer m_acl_dtd_data = null;
}
