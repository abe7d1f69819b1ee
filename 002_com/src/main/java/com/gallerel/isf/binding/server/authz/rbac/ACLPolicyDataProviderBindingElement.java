package com.gallerel.isf.binding.server.authz.rbac;

/**
 * Interface defining the method to retrieve Role Based Access Control Policy data. The policy
 * data object will contain the ACL XML document information as well as the DTD used in
 * interpreting the XML data.
 *
 */
public interface ACLPolicyDataProviderBindingElement {
	/**
	 * Implementations fill acl_policy_data as a side effect and return whether that succeeded.
	 */
	public boolean getAuthzPolicyData(String as_host, Object authz_data, Object acl_policy_data); 
}
