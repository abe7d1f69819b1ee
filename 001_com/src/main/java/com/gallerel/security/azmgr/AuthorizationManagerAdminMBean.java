package com.gallerel.security.azmgr;

import com.gallerel.security.common.AccessDeniedException;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;

/**
 * An AuthorizationManagerAdminMBean is used to update authorization info.
 *
 * <p>This comprises the MBean interface to the set of
 * AuthorizationManager "admin" APIs. See
 * {@link AuthorizationManagerAdmin} for details on
 * these methods.</p>
 **/


public interface AuthorizationManagerAdminMBean
{
	/**
	 * {@link #OBJECT_NAME AuthorizationManagerAdmin
	 * MBean object name}.
	 **/
	public static final String OBJECT_NAME = ":service=IONAAuthorizationManager";

	/**
	 * See {@link AuthorizationManagerAdmin#createRealm(Realm)}.
	 **/
	public void createRealm(Realm realm)
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException, RealmAlreadyExistsException;

	/**
	 * See {@link AuthorizationManagerAdmin#updateRealm(String,
	 * Realm)}.
	 **/
	public void updateRealm(String realmName, Realm realm)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, RealmAlreadyExistsException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#deleteRealm(String)}.
	 **/
	public void deleteRealm(String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#getRealms()}.
	 **/
	public Realm []getRealms()
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listRealmsHavingPrincipal(String)}.
	 **/
	public Realm []listRealmsHavingPrincipal(String principalName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listRealmsHavingRole(String)}.
	 **/
	public Realm []listRealmsHavingRole(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#createPrincipal(Principal)}.
	 **/
	public void createPrincipal(Principal principal)
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException, PrincipalAlreadyExistsException;

	/**
	 * See {@link AuthorizationManagerAdmin#updatePrincipal(Principal)}.
	 **/
	public void updatePrincipal(Principal principal)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#deletePrincipal(String)}.
	 **/
	public void deletePrincipal(String principalName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#enumPrincipals(
	 * int, int)}.
	 **/
	public Principal []enumPrincipals(int startIndex, int maxCount)
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listPrincipalsStartingWith(
	 * String, boolean)}.
	 **/
	public Principal []listPrincipalsStartingWith(
		String prefix, boolean exact)
	throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listPrincipalsHavingRoleInRealm(String,
	 * String)}.
	 **/
	public Principal []listPrincipalsHavingRoleInRealm(
		String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, RoleDoesNotExistException,
		AssociationDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listPrincipalsInRealm(String)}.
	 **/
	public Principal []listPrincipalsInRealm(String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listPrincipalsHavingRole(String)}.
	 **/
	public Principal []listPrincipalsHavingRole(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#createRole(Role)}.
	 **/
	public void createRole(Role role)
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException, RoleAlreadyExistsException;

	/**
	 * See {@link AuthorizationManagerAdmin#updateRole(String,
	 * Role)}.
	 **/
	public void updateRole(String roleName, Role role)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, RoleAlreadyExistsException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#deleteRole(String)}.
	 **/
	public void deleteRole(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#getRoles()}.
	 **/
	public Role []getRoles()
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listRolesHavingRealm(String)}.
	 **/
	public Role []listRolesHavingRealm(String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#listRolesForPrincipalInRealm(String,
	 * String)}.
	 **/
	public Role []listRolesForPrincipalInRealm(
		String principalName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RealmDoesNotExistException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#assignRoleToAllPrincipalsInRealm(String,
	 * String)}.
	 **/
	public void assignRoleToAllPrincipalsInRealm(
		String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, RoleDoesNotExistException,
		AssociationDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromAllPrincipalsInRealm(String,
	 * String)}.
	 **/
	public void removeRoleFromAllPrincipalsInRealm(
		String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, RoleDoesNotExistException,
		AssociationDoesNotExistException, AuthorizationManagerException,
		IllegalArgumentException;

	/**
	 * See {@link AuthorizationManagerAdmin#assignRoleToAllPrincipalsInGlobalRealm(String)}.
	 **/
	public void assignRoleToAllPrincipalsInGlobalRealm(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AssociationDoesNotExistException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromAllPrincipalsInGlobalRealm(String)}.
	 **/
	public void removeRoleFromAllPrincipalsInGlobalRealm(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AssociationDoesNotExistException,
		AuthorizationManagerException, IllegalArgumentException;

	/**
	 * See {@link AuthorizationManagerAdmin#assignRoleToPrincipalInAllRealms(String,
	 * String)}.
	 **/
	public void assignRoleToPrincipalInAllRealms(
		String principalName, String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RoleDoesNotExistException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromPrincipalInAllRealms(String,
	 * String)}.
	 **/
	public void removeRoleFromPrincipalInAllRealms(
		String principalName, String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RoleDoesNotExistException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#assignRoleToPrincipalInRealm(String,
	 * String, String)}.
	 **/
	public void assignRoleToPrincipalInRealm(
		String principalName, String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RealmDoesNotExistException,
		RoleDoesNotExistException, AssociationAlreadyExistsException,
		AssociationDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromPrincipalInRealm(String,
	 * String, String)}.
	 **/
	public void removeRoleFromPrincipalInRealm(
		String principalName, String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RealmDoesNotExistException,
		RoleDoesNotExistException, AssociationDoesNotExistException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#assignRoleToPrincipalInGlobalRealm(String,
	 * String)}.
	 **/
	public void assignRoleToPrincipalInGlobalRealm(
		String principalName, String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RoleDoesNotExistException,
		AssociationAlreadyExistsException, AssociationDoesNotExistException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromPrincipalInGlobalRealm(String,
	 * String)}.
	 **/
	public void removeRoleFromPrincipalInGlobalRealm(
		String principalName, String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, RoleDoesNotExistException,
		AssociationDoesNotExistException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#addRoleToRealm(String,
	 * String)}.
	 **/
	public void addRoleToRealm(String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, RoleDoesNotExistException,
		AssociationAlreadyExistsException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromRealm(String,
	 * String)}.
	 **/
	public void removeRoleFromRealm(String roleName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, RoleDoesNotExistException,
		AssociationDoesNotExistException, AuthorizationManagerException,
		IllegalArgumentException;

	/**
	 * See {@link AuthorizationManagerAdmin#addRoleToGlobalRealm(String)}.
	 **/
	public void addRoleToGlobalRealm(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AssociationAlreadyExistsException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removeRoleFromGlobalRealm(String)}.
	 **/
	public void removeRoleFromGlobalRealm(String roleName)
		throws AuthenticationFailedException, AccessDeniedException,
		RoleDoesNotExistException, AssociationDoesNotExistException,
		AuthorizationManagerException, IllegalArgumentException;

	/**
	 * See {@link AuthorizationManagerAdmin#addPrincipalToRealm(String,
	 * String)}.
	 **/
	public void addPrincipalToRealm(String principalName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, PrincipalDoesNotExistException,
		AssociationAlreadyExistsException, AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removePrincipalFromRealm(String,
	 * String)}.
	 **/
	public void removePrincipalFromRealm(String principalName, String realmName)
		throws AuthenticationFailedException, AccessDeniedException,
		RealmDoesNotExistException, PrincipalDoesNotExistException,
		AssociationDoesNotExistException, AuthorizationManagerException,
		IllegalArgumentException;

	/**
	 * See {@link AuthorizationManagerAdmin#addPrincipalToGlobalRealm(String)}.
	 **/
	public void addPrincipalToGlobalRealm(String principalName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, AssociationAlreadyExistsException,
		AuthorizationManagerException;

	/**
	 * See {@link AuthorizationManagerAdmin#removePrincipalFromGlobalRealm(String)}.
	 **/
	public void removePrincipalFromGlobalRealm(String principalName)
		throws AuthenticationFailedException, AccessDeniedException,
		PrincipalDoesNotExistException, AssociationDoesNotExistException,
		AuthorizationManagerException, IllegalArgumentException;


	/**
	 * See {@link AuthorizationManagerAdmin#initializePersistentData()}.
	 **/
	public void initializePersistentData()
		throws AuthenticationFailedException, AccessDeniedException,
		AuthorizationManagerException;
}
