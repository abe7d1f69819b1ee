package com.gallerel.isf.binding.server.authz.rbac;

import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter2;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;
import com.gallerel.security.is2AzAdapter.multifile.MultiFileAzAdapter;

import java.util.Map;
import java.util.Properties;

/**
 * Implementation of the AuthzDecisionBindingElement interface and the ACLPolicyDataProviderBindingElement interface.
 * This binding element instance support the retrieval of Role based Access Control authorization data.
 * 
 */
public class MultiFileAuthzDecisionBindingElementImpl extends AuthzDecisionBindingElementBaseImpl
	implements ACLPolicyDataProviderBindingElement {

    public MultiFileAuthzDecisionBindingElementImpl(java.util.Map properties) {
        super(properties);

		Map adapter_args = (Map)properties.get("args");
		adapter = new MultiFileAzAdapter();
		try {
		    // The "args" entry must be a Properties instance; any other Map type fails the cast
		    // with a ClassCastException, which is caught and reported as InitFailure.
		    adapter.initialize( (Properties) adapter_args);
		}
		catch (Exception ex) {
		    LOG.debug("Caught exception: " + ex.getMessage());
		    throw new InitFailure(ErrorCodes.ERR_BINDING_ELEMENT_LOAD_FAILURE, "Caught exception during MultiFileAuthzDecisionBindingElementImpl initialization: " + ex.getMessage());
		}
	}

	/** 
	 * Sets the policy data parameter to the ACL based data associated with the passed in
	 * authorization data object.
	 * @param as_host      Name of the As Host that is used to identify the ACL.
	 * @param authzData    Specifies the authorization data of the AuthzData type that is to be used to find the
	 *                     target authorization policy information.
	 * @param policyData   Returns the policy data of this call as an AuthzPolicyData class instance.
	 * @return             True if the operation succeeded without error.
	 */
	public boolean getAuthzPolicyData(String as_host, Object authzData, Object policyData) {
		if (authzData == null) {
			LOG.error("Passed in authz data object should not be null");
			return false;
		}
		if (policyData == null) {
			LOG.error("acl policy data object should not be null");
			return false;
		}
		// Only adapters that implement IS2AzAdapter2 can supply ACL data, and an error manager is
		// needed to throw UnsupportedOperation here.
		if (!(adapter instanceof IS2AzAdapter2)) {
			LOG.error("The authorization adapter used does not support get_acl_data method");
			if (m_error_mgr != null) {
				// The exception class is loaded by name once and cached in
				// unsupportedOperationClass.
				throw m_error_mgr.createException(unsupportedOperationClass == null ? (unsupportedOperationClass = classForName("com.gallerel.isf.types.UnsupportedOperation")) : unsupportedOperationClass , ErrorCodes.ERR_UNSUPPORTED_OPERATION, new Object[] {"The binding element does not implement IS2AzAdapter2"+"interface"});
			}
		}

		// Both casts throw ClassCastException if the caller passes other types; only null is
		// checked above.
		AuthzData data = (AuthzData)authzData;
		AuthzPolicyData acl_data = (AuthzPolicyData)policyData;
		StringBuffer acl_policy = new StringBuffer();
		StringBuffer dtd_data = new StringBuffer();
		try {
			// A null action becomes a null action name rather than an exception.
			String action_name = data.getAction() == null ? null : data.getAction().getActionName();
			((IS2AzAdapter2)adapter).get_acl_policy_data(as_host, data.getApplicationID(), data.getInterfaceName(), action_name , acl_policy, dtd_data);
			// The result object is changed only after the adapter call succeeds, so a failure
			// leaves its earlier contents as they were.
			acl_data.setACLData(acl_policy);
			acl_data.setACLDTD(dtd_data);

		}
		catch (IS2AzAdapterException ex) {
		    LOG.error("Authorization failed with exception: " + ex.getMessage());
			// The adapter error is logged and reported as false; policyData then holds no new
			// data.
			return false;
		}
		return true;
	}

	static Class unsupportedOperationClass;
	static   Class classForName(String x0)
	{
	    try {
		return Class.forName( x0 );
	    } catch(java.lang.ClassNotFoundException x1) {
		throw new java.lang.NoClassDefFoundError( x1.getMessage() );
	    }
	}
}
