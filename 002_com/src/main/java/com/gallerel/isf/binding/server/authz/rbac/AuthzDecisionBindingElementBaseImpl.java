/*
 * Shared base for authorization decision elements. A subclass constructor must assign adapter.
 * After that, renderAuthzDecision checks the token and data types, unwraps the principal and asks
 * the adapter whether it may act in the given realms. Rejected inputs and adapter failures both
 * yield false rather than an exception. close releases the same adapter, and the error manager
 * from the configuration is kept for subclasses.
 */
package com.gallerel.isf.binding.server.authz.rbac;

import com.gallerel.isf.binding.AuthzDecisionBindingElement;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedAuthzData;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.plugins.ErrorManager;
import com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;

import java.util.Map;

import org.apache.log4j.Category;

public abstract class AuthzDecisionBindingElementBaseImpl implements AuthzDecisionBindingElement {
    protected IS2AzAdapter adapter = null;
	protected static Category LOG = Category.getInstance( (AuthzDecisionBindingElementBaseImpl.authzDecisionBindingElementBaseImplClass == null ? (AuthzDecisionBindingElementBaseImpl.authzDecisionBindingElementBaseImplClass = classForName("com.gallerel.isf.binding.server.authz.rbac.AuthzDecisionBindingElementBaseImpl")) : AuthzDecisionBindingElementBaseImpl.authzDecisionBindingElementBaseImplClass).getName() );
	protected ErrorManager m_error_mgr = null;

	protected AuthzDecisionBindingElementBaseImpl(Map properties) {
		// properties must not be null; a missing "error_manager" leaves the field null, which
		// subclasses check before use.
		m_error_mgr = (ErrorManager)properties.get("error_manager");
		if (m_error_mgr == null) {
			LOG.info("No error manager was specified for AuthzDecisionBindingElementImpl");
		}
	}

	public  boolean renderAuthzDecision(Token token, Object authz_data)
	    throws UnsupportedTokenType, UnsupportedAuthzData
	{
	    // Null or foreign data fails instanceof, so the call returns false instead of throwing the
	    // declared exceptions.
	    if (!(authz_data instanceof AuthzData)) {
	        return false;
	    }

		if (!(token instanceof AuthenticatedPrincipalToken)) {
	        return false;
		}
	    AuthenticatedPrincipal principal = ((AuthenticatedPrincipalToken) token).getAuthenticatedPrincipal();
		AuthzData data = (AuthzData)authz_data;

		boolean status = false;
		try {
			// Only realms, action and application ID are passed; the interface name held in
			// AuthzData is not used here.
			status = adapter.isAllowedToDoAs(principal, data.getRealms(), data.getAction(), data.getApplicationID());
		}	catch (IS2AzAdapterException ex) {
		    LOG.error("Authorization failed with exception: " + ex.getMessage());
			status = false;
		}

		return status;
	}


	/**
	 * Returns the type of this binding element instance. 
	 * @return the instances binding element type.
	 */
	public String getBindingElementType() {
		return "it.rbac";
	}

	/**
	 * The explicit close of the owning binding element.
	 */
	public void close() throws Exception {
		// Throws NullPointerException if no subclass assigned adapter.
		adapter.close();
	}

	static  Class classForName(String x0) 
	{
		try {
			return Class.forName( x0 );
		} catch(java.lang.ClassNotFoundException x1) {
			throw new java.lang.NoClassDefFoundError( x1.getMessage() );
		}
	} 
	static Class authzDecisionBindingElementBaseImplClass;
}
