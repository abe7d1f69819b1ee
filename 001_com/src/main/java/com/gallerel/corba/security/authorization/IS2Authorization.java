package com.gallerel.corba.security.authorization;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.security.GeneralSecurityException;

/**
 * Application-defined Authorization initial reference
 */
public interface IS2Authorization {
	/*
	 * CONSTANTS ...
	 * 
	 */
	public static final String INITIAL_REFERENCE_NAME = "IS2Authorization";
	/**
	 * These are configuration keys. The realm defaults to the second constant when its key is
	 * unset.
	 */
	public static final String SECURITY_AUTHORIZATION_REALM_NAME = "plugins:gsp:authorization_realm";
	public static final String SECURITY_AUTHORIZATION_REALM_NAME_DEFAULT = "IONAGlobalRealm";
	public static final String SECURITY_ACTION_ROLE_MAPPING_URL_PROP = "plugins:is2_authorization:action_role_mapping";

	/*
	 * Is the caller in the roles private for this action
	 * Interact with the actions currently defined for this process
	 * and return true if principals roles include one or more in the ActionMap
	 */
	public boolean isCallerInRoleForAction(String anActionName, String interfaceName, Parameter[] params, AuthenticatedPrincipal aPrincipal)
	throws ProductException, GeneralSecurityException;
}
