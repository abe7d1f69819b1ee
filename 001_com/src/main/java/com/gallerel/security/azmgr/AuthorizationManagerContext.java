package com.gallerel.security.azmgr;

import com.gallerel.security.common.AuthenticatedPrincipal;

import java.util.Map;

/**
 * What one call of the authorization manager works with: the calling principal, the management
 * realm its roles are checked in and the persistence layer. While the context lives, the caller's current realm is the management realm; restoreRealm puts the
 * caller's own realm back.
 */
final class AuthorizationManagerContext
{
	private final AuthenticatedPrincipal caller;
	private final String managementRealm;
	private final AuthorizationManagerPersistence persistence;
	private final String callerRealm;

	AuthorizationManagerContext(AuthenticatedPrincipal caller, String managementRealm,
		AuthorizationManagerPersistence persistence, Map rolesForFunctions)
	{
		this.caller = caller;
		this.managementRealm = managementRealm;
		this.persistence = persistence;
		// Saved before the switch below so restoreRealm can put the caller's own realm back; a
		// null caller saves null.
		callerRealm = caller == null ? null : caller.getCurrentRealm();
		// A null management realm leaves the caller's current realm as it was.
		if (caller != null && managementRealm != null)
			caller.setCurrentRealm(managementRealm);
	}

	AuthorizationManagerPersistence getPersistenceManager()
	{
		return persistence;
	}

	/** The admin user, or a caller in the admin role of the management realm. */
	boolean isCallerAdmin()
	{
		// A null caller is never admin.
		return caller != null
			&& (AuthorizationManager.isNameAdminUser(caller.getUserID())
				|| caller.isPrincipalInAdminRole(managementRealm));
	}

	boolean isCallerInRole(String role)
	{
		return caller != null && caller.isPrincipalInRole(managementRealm, role);
	}

	void restoreRealm()
	{
		// Call once the call is done; with a null caller nothing is restored.
		if (caller != null)
			caller.setCurrentRealm(callerRealm);
	}
}
