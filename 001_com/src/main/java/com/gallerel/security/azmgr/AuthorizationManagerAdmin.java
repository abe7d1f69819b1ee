package com.gallerel.security.azmgr;

import com.gallerel.security.common.AccessDeniedException;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;

/**
 * An AuthorizationManagerAdmin is used to update authorization information.
 * 
 * It represents methods that are designed to change the information held by
 * a specific implementation of an authorization manager. It provides access
 * to all entities managed by an AuthorizationManager.
 *
 * @mbean objectName :service=IONAAuthorizationManager
 **/
public final class AuthorizationManagerAdmin
	implements AuthorizationManagerAdminMBean
{
	/**
	 * Session token fixed at construction and passed unchanged as the first argument of every
	 * delegated call, so all operations of this instance run as the same identity.
	 */
	private String			_token	= null;
	/**
	 * Shared singleton authorization manager; every operation of this admin object is forwarded to
	 * it, so no state or checks live in this class.
	 */
	private AuthorizationManager	_am	= null;

	/**
	 * Populate a default instance with the singleton au-mgr.
	 */
	public AuthorizationManagerAdmin(String token)
		throws AuthorizationManagerException
	{
		// The token is only stored here and never checked, so a bad token is not rejected by the
		// constructor; it shows up later as AuthenticationFailedException or AccessDeniedException
		// from each operation.
		_token = token;
		// Obtaining the singleton may throw AuthorizationManagerException, which is why the
		// constructor declares it.
		_am = AuthorizationManager.getInstance();
	}

	/*
	 * Realms
	 ********************************************************************/

	/**
	 * Create a realm and put it into the authorization store.
	 *
	 *
	 * @param realm The New realm.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @exception RealmAlreadyExistsException ...
	 * @operation
	 **/
	public void createRealm(Realm realm)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException,
				 RealmAlreadyExistsException
	{
		// Pure delegation; the duplicate-realm check and persistence happen in the authorization
		// manager.
		_am.createRealm(_token, realm);
	}

	/**
	 * Update a realm's indicated information.
	 *
	 *
	 * @param realmName Name of realm being updated.
	 * @param realm Realm information for update.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RealmAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void updateRealm(String realmName, Realm realm)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 RealmAlreadyExistsException,
				 AuthorizationManagerException
	{
		// The realm name selects the existing entry and the Realm carries the new data;
		// RealmAlreadyExistsException is declared because an update can clash with another realm.
		_am.updateRealm(_token, realmName, realm);
	}

	/**
	 * Delete a realm from the authorization store.
	 *
	 *
	 * @param realmName Name of realm to be deleted.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void deleteRealm(String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 AuthorizationManagerException
	{
		// Deletion and its not-found check are done by the authorization manager.
		_am.deleteRealm(_token, realmName);
	}

	/**
	 * Get all the realms held in an authorization store.
	 *
	 *
	 * @return Array of Realms
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Realm[] getRealms()
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException
	{
		// The returned array comes straight from the authorization manager, unchanged.
		return _am.getRealms(_token);
	}

	/**
	 * List all the realms a principal belongs to.
	 *
	 *
	 * @param principalName Principal name to be searched for in realms.
	 *
	 * @return Array of Realms.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Realm[] listRealmsHavingPrincipal(String principalName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 AuthorizationManagerException
	{
		// An unknown principal is reported as PrincipalDoesNotExistException by the authorization
		// manager.
		return _am.listRealmsHavingPrincipal(_token, principalName);
	}

	/**
	 * List all the realms having a given role.
	 *
	 *
	 * @param roleName Name of role being used to search for realms.
	 *
	 * @return Array of realms.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Realm[] listRealmsHavingRole(String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AuthorizationManagerException
	{
		// An unknown role is reported as RoleDoesNotExistException by the authorization manager.
		return _am.listRealmsHavingRole(_token, roleName);
	}

	/*
	 * Principals
	 ********************************************************************/

	/**
	 * Create a new principal in authorization store.
	 *
	 *
	 * @param principal The principal information.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void createPrincipal(Principal principal)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException,
				 PrincipalAlreadyExistsException
	{
		// A duplicate principal is reported as PrincipalAlreadyExistsException by the
		// authorization manager.
		_am.createPrincipal(_token, principal);
	}

	/**
	 * Update an existing principal in the authorization store.
	 *
	 *
	 * @param principal Principal information.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void updatePrincipal(Principal principal)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 AuthorizationManagerException
	{
		// The principal to update is identified from the Principal object itself, since no
		// separate name is passed.
		_am.updatePrincipal(_token, principal);
	}

	/**
	 * Delete a principal from the authorization store.
	 *
	 *
	 * @param principalName The name of principal being deleted.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void deletePrincipal(String principalName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 AuthorizationManagerException
	{
		// Deletion and its not-found check are done by the authorization manager.
		_am.deletePrincipal(_token, principalName);
	}

	/**
	 * Enumerate principals, in contiguous chunks.
	 *
	 *
	 * @param startIndex ...
	 * @param maxCount ...
	 *
	 * @return Array of Principals.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Principal[] enumPrincipals(int startIndex, int maxCount)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException
	{
		// Paging arguments are passed on unchanged; this class puts no bounds on startIndex or
		// maxCount.
		return _am.enumPrincipals(_token, startIndex, maxCount);
	}

	/**
	 * List all principals that start with a specific name.
	 *
	 *
	 * @param prefix Name to use for search.
	 * @param exact ...
	 *
	 * @return Array of Principals.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Principal[] listPrincipalsStartingWith(
		String prefix, boolean exact)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException
	{
		// The exact flag is passed on as given, so its effect on matching is decided by the
		// authorization manager.
		return _am.listPrincipalsStartingWith(_token, prefix, exact);
	}

	/**
	 * List principals having a role in a realm.
	 *
	 *
	 * @param roleName Name of role being searched for.
	 * @param realmName Name of realm being searched.
	 *
	 * @return Array of principals having the role in given realm.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Principal[] listPrincipalsHavingRoleInRealm(
		String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order is role then realm, both here and in the delegated call.
		return _am.listPrincipalsHavingRoleInRealm(
			_token, roleName, realmName);
	}

	/**
	 * List the association of realm to principal.
	 *
	 *
	 * @param realmName Name of realm being searched for.
	 *
	 * @return principals in the realm.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Principal[] listPrincipalsInRealm(String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 AuthorizationManagerException
	{
		// An unknown realm is reported as RealmDoesNotExistException by the authorization manager.
		return _am.listPrincipalsInRealm(_token, realmName);
	}

	/**
	 * List principals having a role.
	 *
	 *
	 * @param roleName The name of the role.
	 *
	 * @return Array of Principals believed to have the role.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Principal[] listPrincipalsHavingRole(String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AuthorizationManagerException
	{
		// An unknown role is reported as RoleDoesNotExistException by the authorization manager.
		return _am.listPrincipalsHavingRole(_token, roleName);
	}

	/*
	 * Roles
	 ********************************************************************/

	/**
	 * Create a role in authorization store.
	 *
	 *
	 * @param role Details of role to be used to create role.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @exception RoleAlreadyExistsException ...
	 * @operation
	 **/
	public void createRole(Role role)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException,
				 RoleAlreadyExistsException
	{
		// A duplicate role is reported as RoleAlreadyExistsException by the authorization manager.
		_am.createRole(_token, role);
	}

	/**
	 * Update an existing role in the authorization store.
	 *
	 *
	 * @param roleName Name of role being updated.
	 * @param role Details for which the role should be updated.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception RoleAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void updateRole(String roleName, Role role)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 RoleAlreadyExistsException,
				 AuthorizationManagerException
	{
		// RoleAlreadyExistsException is declared because an update can clash with another role.
		_am.updateRole(_token, roleName, role);
	}

	/**
	 * Delete a role from authorization store.
	 *
	 *
	 * @param roleName Name of role being deleted.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void deleteRole(String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AuthorizationManagerException
	{
		// Deletion and its not-found check are done by the authorization manager.
		_am.deleteRole(_token, roleName);
	}

	/**
	 * Get all the roles held in an authorization store.
	 *
	 *
	 * @return Array of Roles
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Role[] getRoles()
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException
	{
		// The returned array comes straight from the authorization manager, unchanged.
		return _am.getRoles(_token);
	}

	/**
	 * List roles having realm.
	 *
	 *
	 * @param realmName Name of realm being searched for.
	 *
	 * @return Array of Roles.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Role[] listRolesHavingRealm(String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 AuthorizationManagerException
	{
		// An unknown realm is reported as RealmDoesNotExistException by the authorization manager.
		return _am.listRolesHavingRealm(_token, realmName);
	}

	/**
	 * List roles assigned to a principal in a realm.
	 *
	 *
	 * @param principalName Name of principal being searched for.
	 * @param realmName Name of realm in which principal is believed to exist.
	 *
	 * @return Array of roles believed to be held in the realm by principal.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public Role[] listRolesForPrincipalInRealm(
		String principalName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RealmDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order is principal then realm.
		return _am.listRolesForPrincipalInRealm(
			_token, principalName, realmName);
	}

	/**
	 * Assign role to all principals in a realm.
	 *
	 *
	 * @param roleName name of role assigned to all principals in realm.
	 * @param realmName Name of realm where all principals will have role.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void assignRoleToAllPrincipalsInRealm(
		String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// AssociationDoesNotExistException is declared, so the role may need an existing
		// association with the realm before this succeeds.
		_am.assignRoleToAllPrincipalsInRealm(_token, roleName, realmName);
	}

	/**
	 * Remove role from each principal in a non-global realm.
	 *
	 *
	 * @param roleName Name of role being removed from all principals.
	 * @param realmName Name of realm remove role from against each principal.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromAllPrincipalsInRealm(
		String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException,
				 IllegalArgumentException
	{
		// IllegalArgumentException is declared as well, so the authorization manager can reject
		// some realm arguments outright.
		_am.removeRoleFromAllPrincipalsInRealm(_token, roleName, realmName);
	}

	/**
	 * Assign role to all principal associated with global realm.
	 *
	 * @param roleName Name of role associated with all principals.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void assignRoleToAllPrincipalsInGlobalRealm(
		String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// Only the role is named; the global realm is chosen by the authorization manager.
		_am.assignRoleToAllPrincipalsInGlobalRealm(_token, roleName);
	}

	/**
	 * Remove a role from all principals in the global realm.
	 *
	 *
	 * @param roleName Name of role to remove.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromAllPrincipalsInGlobalRealm(
		String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException,
				 IllegalArgumentException
	{
		// IllegalArgumentException is declared as well, so the authorization manager can reject
		// some arguments outright.
		_am.removeRoleFromAllPrincipalsInGlobalRealm(_token, roleName);
	}

	/**
	 * Assign role to a principal in all realms.
	 *
	 *
	 * @param roleName Name of role assigned to each realm in which the
	 *                 principal exists.
	 * @param principalName Name of principal being acted upon.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void assignRoleToPrincipalInAllRealms(
		String roleName, String principalName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RoleDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order here is role then principal, while the MBean interface names them
		// principal then role; both are passed through by position.
		_am.assignRoleToPrincipalInAllRealms(_token, roleName, principalName);
	}

	/**
	 * Remove a role from a principal in all realms.
	 *
	 *
	 * @param roleName Name of role being removed.
	 * @param principalName Name of principal losing the role.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromPrincipalInAllRealms(
		String roleName, String principalName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RoleDoesNotExistException,
				 AuthorizationManagerException
	{
		// Same positional order as the assign call: role first, then principal.
		_am.removeRoleFromPrincipalInAllRealms(_token, roleName, principalName);
	}

	/**
	 * Assign role to principal in a realm.
	 *
	 *
	 * @param principalName Name of principal being target of role.
	 * @param roleName Name of role being assigned.
	 * @param realmName Name of realm where roles and principals interact.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationAlreadyExistsException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void assignRoleToPrincipalInRealm(
		String principalName, String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationAlreadyExistsException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order is principal, role, realm; AssociationDoesNotExistException is declared
		// alongside AssociationAlreadyExistsException, so a missing prerequisite association can
		// also fail this call.
		_am.assignRoleToPrincipalInRealm(
			_token, principalName, roleName, realmName);
	}

	/**
	 * Remove a role from a principal in a realm.
	 *
	 *
	 * @param principalName Name of principal losing the role.
	 * @param roleName Name of role being removed.
	 * @param realmName Name of realm in which the role has association.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromPrincipalInRealm(
		String principalName, String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order is principal, role, realm, matching the assign call.
		_am.removeRoleFromPrincipalInRealm(
			_token, principalName, roleName, realmName);
	}

	/**
	 * Assign a role to principal in global realm.
	 *
	 *
	 * @param principalName Name of principal being targeted.
	 * @param roleName Name of role to associate with principal in global realm.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationAlreadyExistsException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void assignRoleToPrincipalInGlobalRealm(
		String principalName, String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationAlreadyExistsException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order is principal then role; the global realm is chosen by the authorization
		// manager.
		_am.assignRoleToPrincipalInGlobalRealm(
			_token, principalName, roleName);
	}

	/**
	 * Remove a role from a principal in global realm.
	 *
	 *
	 * @param principalName Name of principal having role removed.
	 * @param roleName Name of role to remove from association with principal.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromPrincipalInGlobalRealm(
		String principalName, String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException
	{
		// Argument order is principal then role, matching the assign call.
		_am.removeRoleFromPrincipalInGlobalRealm(
			_token, principalName, roleName);
	}

	/**
	 * Add role to realm - create role-to-realm association.
	 *
	 *
	 * @param roleName Name of role being added to the realm.
	 * @param realmName Name of realm to where role is assigned.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void addRoleToRealm(String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationAlreadyExistsException,
				 AuthorizationManagerException
	{
		// An existing role-to-realm link is reported as AssociationAlreadyExistsException.
		_am.addRoleToRealm(_token, roleName, realmName);
	}

	/**
	 * Remove role from realm - remove role-to-realm association.
	 *
	 *
	 * @param roleName Name of role being removed from realm.
	 * @param realmName Name of realm being acted upon.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromRealm(String roleName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException,
				 IllegalArgumentException
	{
		// IllegalArgumentException is declared as well, so the authorization manager can reject
		// some realm arguments outright.
		_am.removeRoleFromRealm(_token, roleName, realmName);
	}

	/**
	 * Add role to global realm - create role-to-realm association.
	 *
	 *
	 * @param roleName Name of role being made available to all realms.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void addRoleToGlobalRealm(String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AssociationAlreadyExistsException,
				 AuthorizationManagerException
	{
		// An existing link to the global realm is reported as AssociationAlreadyExistsException.
		_am.addRoleToGlobalRealm(_token, roleName);
	}

	/**
	 * Remove role from global realm - remove role-to-realm association.
	 *
	 *
	 * @param roleName Name of role being removed from the global space.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RoleDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removeRoleFromGlobalRealm(String roleName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RoleDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException,
				 IllegalArgumentException
	{
		// IllegalArgumentException is declared as well, so the authorization manager can reject
		// some arguments outright.
		_am.removeRoleFromGlobalRealm(_token, roleName);
	}

	/**
	 * Add a principal to a realm - create principal-to-realm association.
	 *
	 *
	 * @param principalName Name of principal being added to realm.
	 * @param realmName Name of realm to which principal will belong.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AssociationAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void addPrincipalToRealm(String principalName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 PrincipalDoesNotExistException,
				 AssociationAlreadyExistsException,
				 AuthorizationManagerException
	{
		// Argument order is principal then realm; an existing link is reported as
		// AssociationAlreadyExistsException.
		_am.addPrincipalToRealm(_token, principalName, realmName);
	}

	/**
	 * Remove a principal from a realm - remove principal-to-realm association.
	 *
	 *
	 * @param principalName Name of principal being removed from realm.
	 * @param realmName Name of realm being modified.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception RealmDoesNotExistException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removePrincipalFromRealm(
		String principalName, String realmName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 RealmDoesNotExistException,
				 PrincipalDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException,
				 IllegalArgumentException
	{
		// IllegalArgumentException is declared as well, so the authorization manager can reject
		// some realm arguments outright.
		_am.removePrincipalFromRealm(_token, principalName, realmName);
	}

	/**
	 * Add a principal to global realm.
	 *
	 *
	 * @param principalName Name of principal being added to global realm.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AssociationAlreadyExistsException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void addPrincipalToGlobalRealm(String principalName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 AssociationAlreadyExistsException,
				 AuthorizationManagerException
	{
		// An existing link to the global realm is reported as AssociationAlreadyExistsException.
		_am.addPrincipalToGlobalRealm(_token, principalName);
	}

	/**
	 * Remove a principal from the global realm.
	 *
	 *
	 * @param principalName Name of principal being removed from global space.
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception PrincipalDoesNotExistException ...
	 * @exception AssociationDoesNotExistException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void removePrincipalFromGlobalRealm(
		String principalName)
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 PrincipalDoesNotExistException,
				 AssociationDoesNotExistException,
				 AuthorizationManagerException,
				 IllegalArgumentException
	{
		// IllegalArgumentException is declared as well, so the authorization manager can reject
		// some arguments outright.
		_am.removePrincipalFromGlobalRealm(_token, principalName);
	}

	/**
	 * Initialize persistent store with required authorization
	 * information for the user.
	 *
	 *
	 * @exception AuthenticationFailedException ...
	 * @exception AccessDeniedException ...
	 * @exception AuthorizationManagerException ...
	 * @operation
	 **/
	public void initializePersistentData()
		throws AuthenticationFailedException,
				 AccessDeniedException,
				 AuthorizationManagerException
	{
		// Runs under the same token as every other call, so it is subject to the same
		// authentication and access checks.
		_am.initializePersistentData(_token);
	}

}
