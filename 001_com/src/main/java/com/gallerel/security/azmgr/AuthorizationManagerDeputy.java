package com.gallerel.security.azmgr;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;
import com.gallerel.security.common.caching.TimedCache;
import com.gallerel.security.util.SecurityResourceBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * Carries out the Authorization Manager operations on top of the persistence
 * manager and keeps the role cache in step with the persistent data.
 */
final class AuthorizationManagerDeputy {

    /**
     * TimedCache maximum size. 
     * Allow for caching up to 1000 different authenticated principals in the Authorization Manager. 
     */
    static long    maxSize = 1000L;
    
    /**
     * TimedCache timeout.
     */
    static long    timeout = 60L;
    
    // the role-cache (instance of the timeout-cache)
    private static TimedCache roleCache = null;
    
    // log4j logger instance
    private static final Category LOG = Category.getInstance(AuthorizationManagerDeputy.class.getName());

    // classname (without package)
    private static String classname =
        AuthorizationManagerDeputy.class.getName().substring(
        AuthorizationManagerDeputy.class.getName().lastIndexOf(".") + 1);
    
    // define the keys of localized messages

    private static String MSG_CANT_FIND_GLOBAL_REALM = "globalRealmNotFound";

    private static String MSG_CANT_REMOVE_GLOBAL_REALM = "notRemoveglobalRealm";

    private static String MSG_CANT_REMOVE_ADMIN_PRINCIPAL =
        "notRemoveAdminPrincipal";

    private static String MSG_CANT_REMOVE_USER_ROLE = "notRemoveUserRole";

    private static String MSG_CANT_REMOVE_USER_ROLE_FROM_GLOBAL_REALM =
        "notRemoveUserRoleFromGlobalRealm";

    private static String MSG_CANT_REMOVE_USER_ROLE_FROM_PRINCIPALS =
        "notRemoveUserRoleFromPrincipals";

    private static String MSG_CANT_RENAME_USER_ROLE = "notRenameUserRole";

    private static String MSG_ADD_USER_ROLE_TO_PRINCIPAL_FAILED =
        "addUserRoleToPrincipalFailed";

    private static String MSG_REALM_ALREADY_EXISTS = "realmAlreadyExists";

    private static String MSG_REALM_DOES_NOT_EXIST = "realmDoesNotExist";

    private static String MSG_ROLE_ALREADY_EXISTS = "roleAlreadyExists";

    private static String MSG_INCONSISTENT_PRINCIPAL_DATA = 
        "inconsistentPrincipalData";

    private static String MSG_NO_AUTHZ_INFO_ADDED = "noAuthzInfoAdded";

    private AuthorizationManagerContext _amCtx = null;

    /**
     * Constructor
     */
    public AuthorizationManagerDeputy() {
    }

    /**
     * Set the context for the Authorization Manager. 
     * This must be called before the Authorization Manager is initialized or
     * before operations will be supported. 
     * @param context the new context for this AuthorizationManager instance. 
     *
     * @see AuthorizationManagerContext 
     */
    public void setContext(AuthorizationManagerContext context) {
        // Every operation reads the persistence manager through this context, so it must be set
        // before any other method is called.
        _amCtx = context;
    }

    /**
     * Get a handle to the context in use by this Authorization Manager. 
     * @return  a reference to the AuthorizationManagerContext. 
     *
     * @see AuthorizationManagerContext 
     */
    public AuthorizationManagerContext getContext() {
        return _amCtx;
    }
    
    /**
     * Create a principal in the Authorization Realm.
     *
     * @param principal
     *
     * @exception PrincipalAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void createPrincipal(Principal principal)
        throws PrincipalAlreadyExistsException, AuthorizationManagerException {

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        String globalRealmName = AuthenticatedPrincipal.getGlobalRealmName();
        String roleName = AuthenticatedPrincipal.getGenericUserRoleName();

        // The principal row must exist before it can be associated with the global realm below.
        pm.createPrincipal(principal);

        // add the new principal to the global realm
        try {
            // Every new principal joins the global realm and gets the generic user role there.
            addPrincipalToRealm(globalRealmName, principal.getName());
            assignRoleToPrincipalInRealm(
                globalRealmName,
                principal.getName(),
                roleName);
        } catch (Exception ex) {
            // If either step fails, the principal row created above stays in the store, and the
            // caller only sees an AuthorizationManagerException.
            ex.printStackTrace();
            Log4JUtils.info(LOG, MSG_ADD_USER_ROLE_TO_PRINCIPAL_FAILED, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_ADD_USER_ROLE_TO_PRINCIPAL_FAILED));
        }
    }

    /**
     * Delete a principal.
     *
     * @param principalName
     *
     * @exception PrincipalDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void deletePrincipal(String principalName)
        throws PrincipalDoesNotExistException, AuthorizationManagerException {

        // The admin principal is refused before any lookup, so this rule applies even to names
        // that are not in the store.
        if (AuthorizationManager.isNameAdminUser(principalName)) {

            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_REMOVE_ADMIN_PRINCIPAL));
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Find the principal to delete.  This throws the proper
        // exception if the principal does not exist.
        Principal principal = pm.findPrincipal(principalName);

        // now clear the cache b/c deleting a principal updates the
        // association tables
        getRoleCache().invalidate();

        // The association rows are removed before the principal row, so no association is left
        // pointing at a missing principal.
        pm.deleteRealmPrincipalAssocByPrincipal(principal.getName());
        pm.deleteRealmPrincipalRoleAssocByPrincipal(principal.getName());

        // The cache was already cleared above, so no cached entry can still show this principal's
        // roles.
        pm.deletePrincipal(principal);

    }

    /**
     * Update an existing principal with the data of the given one.
     *
     * @param principal
     *
     * @exception PrincipalDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void updatePrincipal(Principal principal)
        throws PrincipalDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Find the principal to update.  This throws the proper
        // exception if the principal does not exist.
        Principal foundPrincipal = pm.findPrincipal(principal.getName());

        // The new data is copied onto the stored object, so the persisted identity of the found
        // principal is kept.
        foundPrincipal.copyFrom(principal);

        pm.updatePrincipal(foundPrincipal);

        // now clear the cache b/c the cached principal data is stale
        getRoleCache().invalidate();
    }

    /**
     * Get a list of principals. The principal object (returned in the
     * ArrayList) contains user id/Principal name.
     *
     * @param offset
     * @param rowCount
     *
     * @return a ArrayList with Principal objects
     *
     * @exception AuthorizationManagerException
     */
    public ArrayList enumPrincipals(int offset, int rowCount)
        throws AuthorizationManagerException, IllegalArgumentException {
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();
        return pm.listPrincipals(offset, rowCount);
    }

    /**
     * Get a list of principals whose names begin with a given prefix.
     *
     * @param prefix
     * @param start
     *
     * @return ArrayList of Principal objects. May be empty.
     *
     * @exception AuthorizationManagerException
     * @exception IllegalArgumentException
     *
     */
    public ArrayList listPrincipalsStartingWith(String prefix, boolean start)
        throws AuthorizationManagerException, IllegalArgumentException {
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();
        return pm.listPrincipalsStartingWith(prefix, start);
    }

    /**
     * Create a realm.
     *
     * @param realm
     *
     * @exception RealmAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void createRealm(Realm realm)
        throws RealmAlreadyExistsException, AuthorizationManagerException {
        _amCtx.getPersistenceManager().createRealm(realm);
    }

    /**
     * Delete a realm.
     *
     * @param realmName
     *
     * @exception RealmDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void deleteRealm(String realmName)
        throws RealmDoesNotExistException, AuthorizationManagerException {

        // Null or empty names are rejected before the global-realm comparison, which would fail on
        // null.
        if (realmName == null || realmName.length() == 0) {
            throw new IllegalArgumentException("Bad Realm Name!");
        }

        // We can't delete the global realm!
        if (realmName.equals(AuthenticatedPrincipal.getGlobalRealmName())) {

            // Can't delete global realm
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_REMOVE_GLOBAL_REALM));
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Find the realm to delete
        Realm realm = pm.findRealm(realmName);

        // now clear the cache b/c deleting a realm updates the
        // association tables
        getRoleCache().invalidate();

        // remove all references to this Realm ID

        pm.deleteRealmPrincipalAssocByRealm(realm.getID());
        // Realm-role and realm-principal-role rows go too, so the realm's ID is no longer
        // referenced anywhere before the realm row is deleted.
        pm.deleteRealmRoleAssocByRealm(realm.getID());
        pm.deleteRealmPrincipalRoleAssocByRealm(realm.getID());

        // delete the Realm
        pm.deleteRealm(realm);
    }

    /**
     * Update a realm.
     *
     * @param existentRealmName
     * @param newRealm
     *
     * @exception RealmDoesNotExistException
     * @exception RealmAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void updateRealm(String existentRealmName, Realm newRealm)
        throws
            RealmDoesNotExistException,
            RealmAlreadyExistsException,
            AuthorizationManagerException {
        if (newRealm == null) {
            throw new IllegalArgumentException("Bad realm object");
        }

        // We can't update the global realm!
        if (existentRealmName.equals(AuthenticatedPrincipal.getGlobalRealmName())) {

            // Any update of the global realm is refused, including one that keeps its name. It
            // reuses the removal message key.
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_REMOVE_GLOBAL_REALM));
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // The duplicate check runs only on a rename. An update under the same name goes straight
        // to the find and update below.
        if (!existentRealmName.equals(newRealm.getName())) {

            // Check that the new realm name doesn't already exist
            try {
                // If this find succeeds, the new name is taken. Only RealmDoesNotExistException is
                // caught, so the already-exists exception thrown next reaches the caller.
                pm.findRealm(newRealm.getName());

                // target realm to be renamed to exists!
                throw new RealmAlreadyExistsException(
                    SecurityResourceBundle.getMessage(
                        classname,
                        MSG_REALM_ALREADY_EXISTS,
                        new Object[] { newRealm.getName()}));
            } // throws proper exception if realm does not exist. Screen out globalRealmName for viable updates.
         catch (RealmDoesNotExistException ex) {

                if (existentRealmName.equals(
                    AuthenticatedPrincipal.getGlobalRealmName())) {

                    // Can't update global realm
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(
                            classname,
                            MSG_CANT_REMOVE_GLOBAL_REALM));
                }
            }
        }

        // Find the realm to update assuming old realm name exists
        Realm oldRealm = pm.findRealm(existentRealmName);

        // NOTE:copy all the values from newRealm except ID
        oldRealm.copyFromOptionalID(newRealm);

        // update the Realm
        pm.updateRealm(oldRealm);

        // now clear the cache b/c the cached realm data is stale
        getRoleCache().invalidate();

    }

    /**
     * Get all realms.
     *
     * @return a ArrayList with Realm objects.
     *
     * @exception AuthorizationManagerException
     */
    public ArrayList getRealms()
        throws AuthorizationManagerException {
        return _amCtx.getPersistenceManager().listRealms();
    }

    // control of r-p associations

    /**
     * List all the realms (Realm objects) associated with a principal name.
     *
     * @param principalName
     *
     * @return a ArrayList with Realm objects.
     *
     */
    public ArrayList listRealmsHavingPrincipal(String principalName)
        throws PrincipalDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // check that the principal exists,
        // NOTE: this throws the proper exception if principal does not exist
        pm.findPrincipal(principalName);

        return pm.listRealmsByPrincipal(principalName);
    }

    /**
     * List all the realms (Realm objects) associated with a role name.
     *
     * @param roleName
     *
     * @return a ArrayList with Realm objects
     *
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public ArrayList listRealmsHavingRole(String roleName)
        throws RoleDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Role role = pm.findRole(roleName);

        return pm.listRealmsByRole(role.getID());
    }

    // role management

    /**
     * Create a role.
     *
     * @param role
     *
     * @exception RoleAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void createRole(Role role)
        throws RoleAlreadyExistsException, AuthorizationManagerException {
        _amCtx.getPersistenceManager().createRole(role);
    }

    /**
     * Delete a role.
     *
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void deleteRole(String roleName)
        throws RoleDoesNotExistException, AuthorizationManagerException {

        // The generic user role is refused by name before any lookup, because every principal is
        // given it in the global realm.
        if (AuthenticatedPrincipal.isNameUserRole(roleName)) {
            // Cannot delete the user_role role
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_REMOVE_USER_ROLE));
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Find the role to delete
        Role role = pm.findRole(roleName);

        // remove all references to this role ID
        pm.deleteRealmRoleAssocByRole(role.getID());
        // Realm-role and realm-principal-role rows for the role go first, so none is left pointing
        // at the deleted role.
        pm.deleteRealmPrincipalRoleAssocByRole(role.getID());

        pm.deleteRole(role);

        // now clear the cache b/c deleting a role updates the
        // association tables
        getRoleCache().invalidate();

    }

    /**
     * Update a role.
     *
     * @param existentRoleName
     * @param newRole
     *
     * @exception RoleDoesNotExistException
     * @exception RoleAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void updateRole(String existentRoleName, Role newRole)
        throws
            RoleDoesNotExistException,
            RoleAlreadyExistsException,
            AuthorizationManagerException {
        if (newRole == null) {
            throw new IllegalArgumentException("Bad role object");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Renames are checked for a clash with an existing role; same-name updates skip the check.
        if (!existentRoleName.equals(newRole.getName())) {
            // Check that this role isn't a duplicate.

            try {
                // Check that the new role name doesn't already exist
                pm.findRole(newRole.getName());

                // target role already exists
                throw new RoleAlreadyExistsException(
                    SecurityResourceBundle.getMessage(
                        classname,
                        MSG_ROLE_ALREADY_EXISTS,
                        new Object[] { newRole.getName()}));
            } // throws proper exception if role does not exist
         catch (RoleDoesNotExistException ex) {

                // The user role may be updated under its own name but never renamed, since other
                // checks look it up by that name.
                if (AuthenticatedPrincipal.isNameUserRole(existentRoleName)) {
                    // Cannot rename the user_role role
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(
                            classname,
                            MSG_CANT_RENAME_USER_ROLE));
                }

            }
        }

        // Find the role to update
        Role oldRole = pm.findRole(existentRoleName);

        // NOTE:copy all the values from newRole except ID
        oldRole.copyFromOptionalID(newRole);

        // update the Role
        pm.updateRole(oldRole);

        // now clear the cache b/c the cached role data is stale
        getRoleCache().invalidate();

    }

    /**
     * List all the roles in the Authorization Manager. 
     *
     * @return ArrayList of Role objects.
     *
     * @exception AuthorizationManagerException
     */
    public ArrayList getRoles()
        throws AuthorizationManagerException {

        return _amCtx.getPersistenceManager().listRoles();
    }

    /**
     * List all the roles contained in a realm.
     *
     * @param realmName
     *
     * @return ArrayList of Role objects.
     *
     * @exception RealmDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public ArrayList listRolesHavingRealm(String realmName)
        throws RealmDoesNotExistException, AuthorizationManagerException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Realm realm = pm.findRealm(realmName);

        return pm.listRolesByRealm(realm.getID());
    }

    /**
     * List all the roles assigned to a principal in a realm.
     *
     * @param principalName
     * @param realmName
     *
     * @return Collection of assigned roles.
     *
     * @exception RealmDoesNotExistException
     * @exception PrincipalDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public ArrayList listRolesForPrincipalInRealm(
        String principalName,
        String realmName)
        throws
            RealmDoesNotExistException,
            PrincipalDoesNotExistException,
            AuthorizationManagerException {
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // The realm is looked up before the principal, so an unknown realm is reported first.
        Realm realm = pm.findRealm(realmName);

        // NOTE: check to make sure the principal exists.

        pm.findPrincipal(principalName);

        // now get the assigned roles for this principal/realm pair
        return pm.listRolesByRealmAndPrincipal(realm.getID(), principalName);
    }

    // control of realms/roles/principals
    // control the assignment of a role to all principals in a realm

    void internalAssignRoleToAllPrincipalsInRealm(
        String realmName,
        String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        //NOTE: walk the principals in the realm, and assign the role
        // to each principal in the list.

        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Realm realm = pm.findRealm(realmName);
        Role role = pm.findRole(roleName);

        // check that the Role is in the Realm
        pm.findRealmRoleAssoc(new RealmRoleAssoc(realm.getID(), role.getID()));

        // now assign the role to all principals in the realm
        ArrayList principals = pm.listPrincipalsByRealm(realm.getID());

        for (Iterator iter = principals.iterator(); iter.hasNext();) {

            Principal principal = (Principal) iter.next();

            RealmPrincipalRoleAssoc newAssoc =
                new RealmPrincipalRoleAssoc(
                    realm.getID(),
                    principal.getName(),
                    role.getID());

            try {
                // An existing assignment is ignored, so repeating the call is harmless and the
                // other principals still get the role.
                pm.createRealmPrincipalRoleAssoc(newAssoc);
            } 
            // ignore if assoc already exists
            catch (AssociationAlreadyExistsException ex) {
            }
        }
    }

    /**
     * Assign a role to all principals in a given realm.
     *
     * @param realmName
     * @param roleName
     *
     * @exception RealmDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void assignRoleToAllPrincipalsInRealm(
        String realmName,
        String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        // The cache is cleared only after the assignment returns normally; if it throws, this line
        // is not reached.
        internalAssignRoleToAllPrincipalsInRealm(realmName, roleName);

        // now clear the cache b/c role-principal assoc's of a principal may have changed
        getRoleCache().invalidate();

    }

    /**
     * Internal method not exposed in the interface. Removes the role from
     * all principals in the realm; the role must be assigned to the realm.
     */
    void internalRemoveRoleFromAllPrincipalsInRealm(
        String realmName,
        String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {

        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        // Both names must be non-empty here because the global-realm wrappers pass only the role
        // name through.
        if ((roleName == null) || (roleName.length() == 0)) {
            throw new IllegalArgumentException("Bad role name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Realm realm = pm.findRealm(realmName);
        // Lookup order decides which exception comes first: an unknown realm is reported ahead of
        // an unknown role.
        Role role = pm.findRole(roleName);

        // check that the Role is in the Realm
        pm.findRealmRoleAssoc(new RealmRoleAssoc(realm.getID(), role.getID()));

        // now remove the role from all principals in the realm
        pm.deleteRealmPrincipalRoleAssocByRealmAndRole(
            realm.getID(),
            role.getID(),
            null);

        return;
    }

    /**
     * Remove a role from all principals in a given realm.
     *
     * @param realmName
     * @param roleName
     *
     * @exception RealmDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     * @exception IllegalArgumentException - when the realm or role name is empty
     */
    public void removeRoleFromAllPrincipalsInRealm(
        String realmName,
        String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        internalRemoveRoleFromAllPrincipalsInRealm(realmName, roleName);

        // now clear the cache b/c role-principal assoc's of a principal may have changed
        getRoleCache().invalidate();

        return;
    }

    /**
     * Assign a role to all principals in the Global realm.
     *
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void assignRoleToAllPrincipalsInGlobalRealm(String roleName)
        throws
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        try {
            // The global realm is assumed to exist; its absence is reported as an
            // AuthorizationManagerException instead of RealmDoesNotExistException.
            internalAssignRoleToAllPrincipalsInRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                roleName);
        } catch (RealmDoesNotExistException ex) {
            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

        // now clear the cache b/c role-principal assoc's of a principal may have changed
        getRoleCache().invalidate();

        return;
    }

    /**
     * Remove a given role from all principals in the Global realm.
     *
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     * @exception IllegalArgumentException when the role name is empty.
     */
    public void removeRoleFromAllPrincipalsInGlobalRealm(String roleName)
        throws
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {
        try {
            internalRemoveRoleFromAllPrincipalsInRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                roleName);
        } catch (RealmDoesNotExistException ex) {
            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

        // now clear the cache b/c role-principal assoc's of a principal may have changed
        getRoleCache().invalidate();

        return;
    }

    // control the assignment of a role to a principal in all realms

    /**
     * Assign a role to a principal in all realms.
     *
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void assignRoleToPrincipalInAllRealms(
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RoleDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Principal principal = pm.findPrincipal(principalName);
        Role role = pm.findRole(roleName);

        // now walk the realms that contain this role
        ArrayList realms = pm.listRealmsByRole(role.getID());

        // Only realms that hold the role are visited. Realms where the principal is not a member
        // are skipped quietly.
        for (Iterator iter = realms.iterator(); iter.hasNext();) {

            Realm realm = (Realm) iter.next();

            // Now find the association between principal and realm

            try {
                pm.findRealmPrincipalAssoc(
                    new RealmPrincipalAssoc(realm.getID(), principal.getName()));

                RealmPrincipalRoleAssoc newAssoc =
                    new RealmPrincipalRoleAssoc(realm.getID(), principal.getName(), role.getID());

                try {
                    // Existing assignments are ignored so a partial earlier run can be repeated.
                    pm.createRealmPrincipalRoleAssoc(newAssoc);
                    // ignore if assoc already exists
                } catch (AssociationAlreadyExistsException ex) {
                }

            } 
            // ignore if Realm/Principal assoc does not exist
            catch (AssociationDoesNotExistException ex) {
            }

        }

        // Cleared even when no realm matched, since this point is reached whenever the lookups
        // succeed.
        getRoleCache().invalidate();

    }

    /**
     * Assign a role to a principal in a given realm.
     *
     * @param realmName
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void internalAssignRoleToPrincipalInRealm(
        String realmName,
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationAlreadyExistsException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Lookups run principal, then realm, then role, so that order decides which "does not
        // exist" exception the caller sees first.
        Principal principal = pm.findPrincipal(principalName);
        Realm realm = pm.findRealm(realmName);
        Role role = pm.findRole(roleName);

        // check that the Principal-Realm assoc exists in the R-P assoc table

        pm.findRealmPrincipalAssoc(
            new RealmPrincipalAssoc(
                realm.getID(),
                principal.getName()));

        // check that the Realm-Role assoc exists in the R-R assoc table;
        pm.findRealmRoleAssoc(new RealmRoleAssoc(realm.getID(), role.getID()));

        // now do the assignment
        RealmPrincipalRoleAssoc newAssoc =
            new RealmPrincipalRoleAssoc(
                realm.getID(),
                principal.getName(),
                role.getID());

        // Unlike the bulk assignment, a duplicate here reaches the caller as
        // AssociationAlreadyExistsException.
        pm.createRealmPrincipalRoleAssoc(newAssoc);

    }

    /**
     * Remove a role from a principal in a given realm.
     *
     * @param realmName
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void internalRemoveRoleFromPrincipalInRealm(
        String realmName,
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Principal principal = pm.findPrincipal(principalName);
        Realm realm = pm.findRealm(realmName);
        Role role = pm.findRole(roleName);

        // now do the removal
        RealmPrincipalRoleAssoc assoc =
            new RealmPrincipalRoleAssoc(
                realm.getID(),
                principal.getName(),
                role.getID());

        // No realm-principal or realm-role check is made here; removal depends only on the three
        // lookups and the row delete.
        pm.deleteRealmPrincipalRoleAssoc(assoc);

    }

    /**
     * Assign a role to a principal in a given realm.
     *
     * @param realmName
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void assignRoleToPrincipalInRealm(
        String realmName,
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationAlreadyExistsException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        // Realm-principal and realm-role membership are both checked inside, so the role can only
        // be given to a realm member for a role the realm holds.
        internalAssignRoleToPrincipalInRealm(realmName, principalName, roleName);

        // given that a (new) role is being assigned to a principal in the Realm,
        // environmental state may have changed which would render the
        // (singleton) cache inconsistent. Remove that cache.
        getRoleCache().invalidate();

    }

    /**
     * Remove a role from a principal in a given realm.
     * 
     * Note: The method does not require the realm name to be non-empty.
     *
     * @param realmName
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removeRoleFromPrincipalInRealm(
        String realmName,
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {

        // The realm name is not checked for empty here; an empty name goes to the realm lookup as
        // is.
        internalRemoveRoleFromPrincipalInRealm(
            realmName,
            principalName,
            roleName);

        // given that a role is being removed from a principal in the Realm,
        // environmental state may have changed which would render the
        // (singleton) cache inconsistent. Remove that cache.
        getRoleCache().invalidate();

    }

    /**
     * Assign a role to a principal in the global realm.
     *
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void assignRoleToPrincipalInGlobalRealm(
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RoleDoesNotExistException,
            AssociationAlreadyExistsException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        try {
            // A missing global realm is converted to an AuthorizationManagerException so callers
            // need not handle RealmDoesNotExistException.
            internalAssignRoleToPrincipalInRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                principalName,
                roleName);
        } 
        // convert the realm does not exist exception to an AuthZ manager exception.
        catch (RealmDoesNotExistException ex) {
            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

        // given that a (new) role is being assigned to a principal in the global realm,
        // environmental state may have changed which would render the
        // (singleton) cache inconsistent. Remove that cache.
        getRoleCache().invalidate();

        return;

    }

    /**
     * Remove a role from a principal in the global realm.
     *
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removeRoleFromPrincipalInGlobalRealm(
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        try {
            internalRemoveRoleFromPrincipalInRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                principalName,
                roleName);
        } // convert the realm does not exist exception to an AuthZ manager exception.
     catch (RealmDoesNotExistException ex) {

            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

        // given that a role is being removed from a principal in the global realm,
        // environmental state may have changed which would render the
        // (singleton) cache inconsistent. Remove that cache.
        getRoleCache().invalidate();

        return;

    }

    /**
     * Remove a role from a principal in all realms.
     *
     * @param principalName
     * @param roleName
     *
     * @exception PrincipalDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removeRoleFromPrincipalInAllRealms(
        String principalName,
        String roleName)
        throws
            PrincipalDoesNotExistException,
            RoleDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Principal principal = pm.findPrincipal(principalName);
        Role role = pm.findRole(roleName);

        // Removes the role across all realms in one call; the principal and role are looked up
        // first so unknown names throw.
        pm.deleteRealmPrincipalRoleAssocByPrincipalAndRole(
            principal.getName(),
            role.getID());

        // Now Related roles  cached by AuthZ mgr might now be inconsistent, so clear cache.
        getRoleCache().invalidate();

    }

    // control realms/principals

    /**
     * Gets a list of principals associated with a realm, places them in a
     * ArrayList object, and returns it. The principal object contains user
     * id/Principal name
     *
     * @param realmName
     *
     * @return a ArrayList with Principal objects.
     *
     * @exception RealmDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public ArrayList listPrincipalsInRealm(String realmName)
        throws RealmDoesNotExistException, AuthorizationManagerException {
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // first get the Realm associated with that name

        Realm realm = pm.findRealm(realmName);

        // Returns every member of the realm, whatever roles they hold.
        return pm.listPrincipalsByRealm(realm.getID());
    }

    // control realms/roles/principals

    /**
     * List all the principals (Principal objects) associated with a role name.
     *
     * @param roleName
     *
     * @return a ArrayList with Principal objects.
     *
     * @exception RoleDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public ArrayList listPrincipalsHavingRole(String roleName)
        throws RoleDoesNotExistException, AuthorizationManagerException {

        ArrayList principalsFound = new ArrayList();

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Step 1: find the role assoicated with that name

        Role role = pm.findRole(roleName);

        // Step 2: get all realm-principal-role assoc's of the role;
        // then collect the p-id's associated with this call
        ArrayList assocList = pm.listRealmPrincipalRoleAssocsByRole(role.getID());

        // rebuild the list of associated principals.  De-dup the list in the process.
                
        HashSet principalIDSet = new HashSet();

        for (Iterator iter = assocList.iterator(); iter.hasNext();) {
            String nextPrincipalID =
                ((RealmPrincipalRoleAssoc) iter.next()).getPrincipalID();
            // A principal that holds the role in several realms shows up once per realm; the set
            // keeps one entry each.
            principalIDSet.add(nextPrincipalID);
        }

        // iterate over the set (de-duped), and collect the Principals in a single list

        for (Iterator iter = principalIDSet.iterator(); iter.hasNext();) {
            String nextPrincipalID = (String) iter.next();
            try {
                // The result order follows the HashSet iteration and is not sorted.
                principalsFound.add(pm.findPrincipal(nextPrincipalID));
            } catch (PrincipalDoesNotExistException ex) {
                ex.printStackTrace();
                // A role row naming a principal that no longer exists is reported as inconsistent
                // data rather than skipped.
                throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(
                        classname,
                        MSG_INCONSISTENT_PRINCIPAL_DATA,
                        new Object[] { nextPrincipalID }));
            }

        }

        return principalsFound;

    }

    /**
     * List all the principals (Principal objects) associated with a role name,
     * given their association with a particular realm.
     *
     * @param realmName
     * @param roleName
     *
     * @return a ArrayList with Principal objects.
     *
     * @exception RoleDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public ArrayList listPrincipalsHavingRoleInRealm(
        String realmName,
        String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException {
        // An empty realm name is rejected before any lookup.
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        // Step 1: find the realm, role pair

        Realm realm = pm.findRealm(realmName);

        Role role = pm.findRole(roleName);

        // Step 2: verify that the R-R assoc exists, throwing proper exception if not found
        pm.findRealmRoleAssoc(new RealmRoleAssoc(realm.getID(), role.getID()));

        // Step 3: return the principals having the role in the realm
        return pm.listPrincipalsByRealmAndRole(realm.getID(), role.getID());

    }

    /**
     * Assign a role to a realm.
     *
     * @param realmName
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    void internalAddRoleToRealm(String realmName, String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationAlreadyExistsException,
            AuthorizationManagerException {

        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Realm realm = pm.findRealm(realmName);
        Role role = pm.findRole(roleName);

        RealmRoleAssoc assoc = new RealmRoleAssoc(realm.getID(), role.getID());
        // A duplicate realm-role pair reaches the caller as AssociationAlreadyExistsException.
        pm.createRealmRoleAssoc(assoc);
    }

    /**
     * Assign a role to a realm. If the role is already assigned, a
     * AssociationAlreadyExistsException will be thrown.
     *
     * @param realmName
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception RealmDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void addRoleToRealm(String realmName, String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationAlreadyExistsException,
            AuthorizationManagerException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        internalAddRoleToRealm(realmName, roleName);

    }

    void internalRemoveRoleFromRealm(String realmName, String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {

        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        if ((roleName == null) || (roleName.length() == 0)) {
            throw new IllegalArgumentException("Bad role name");
        }

        // The user role cannot leave the global realm, because createPrincipal assigns it there to
        // every principal.
        if (AuthenticatedPrincipal.isNameUserRole(roleName)
            && realmName.equals(AuthenticatedPrincipal.getGlobalRealmName())) {

            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_REMOVE_USER_ROLE_FROM_GLOBAL_REALM));

        } else {

            AuthorizationManagerPersistence pm =
                _amCtx.getPersistenceManager();

            Realm realm = pm.findRealm(realmName);
            Role role = pm.findRole(roleName);

            // The realm-role row is removed first; if it does not exist,
            // AssociationDoesNotExistException stops the call before any principal's roles are
            // touched.
            pm.deleteRealmRoleAssoc(new RealmRoleAssoc(realm.getID(), role.getID()));

            // Principals lose the role in this realm too, so no principal keeps a role that its
            // realm no longer holds.
            pm.deleteRealmPrincipalRoleAssocByRealmAndRole(
                realm.getID(),
                role.getID(),
                null);
        }

    }

    /**
     * Remove a role from a realm.
     *
     * @param realmName
     * @param roleName
     *
     * @exception RealmDoesNotExistException
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removeRoleFromRealm(String realmName, String roleName)
        throws
            RealmDoesNotExistException,
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {

        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        internalRemoveRoleFromRealm(realmName, roleName);

        // now clear the cache b/c role-principal assoc's of a principal may have changed
        getRoleCache().invalidate();

        return;
    }

    /**
     * Assign a role to the global realm.
     *
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void addRoleToGlobalRealm(String roleName)
        throws
            RoleDoesNotExistException,
            AssociationAlreadyExistsException,
            AuthorizationManagerException {
        try {
            internalAddRoleToRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                roleName);

        } // convert the realm does not exist exception to an AuthZ manager exception.
     catch (RealmDoesNotExistException ex) {

            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

    }

    /**
     * Remove a role from the global realm.
     *
     * @param roleName
     *
     * @exception RoleDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removeRoleFromGlobalRealm(String roleName)
        throws
            RoleDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {
        try {
            internalRemoveRoleFromRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                roleName);

        } 
        // convert the realm does not exist exception to an AuthZ manager exception.
        catch (RealmDoesNotExistException ex) {
            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

        // now clear the cache b/c role-principal assoc's of a principal may have changed
        getRoleCache().invalidate();
    }

    /**
     * Associate a principal to a realm. If the principal is already associated
     * to the realm, a AssociationAlreadyExistsException will be thrown.
     *
     * @param realmName
     * @param principalName
     *
     * @exception RealmDoesNotExistException
     * @exception PrincipalDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    void internalAddPrincipalToRealm(String realmName, String principalName)
        throws
            RealmDoesNotExistException,
            PrincipalDoesNotExistException,
            AssociationAlreadyExistsException,
            AuthorizationManagerException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Realm realm = pm.findRealm(realmName);
        Principal principal = pm.findPrincipal(principalName);

        RealmPrincipalAssoc assoc =
            new RealmPrincipalAssoc(realm.getID(), principal.getName());
        // A principal already in the realm reaches the caller as
        // AssociationAlreadyExistsException.
        pm.createRealmPrincipalAssoc(assoc);

        return;
    }

    /**
     * Associate a principal to a realm. If the principal is already associated
     * to the realm, a AssociationAlreadyExistsException will be thrown.
     *
     * @param realmName
     * @param principalName
     *
     * @exception RealmDoesNotExistException
     * @exception PrincipalDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void addPrincipalToRealm(String realmName, String principalName)
        throws
            RealmDoesNotExistException,
            PrincipalDoesNotExistException,
            AssociationAlreadyExistsException,
            AuthorizationManagerException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        internalAddPrincipalToRealm(realmName, principalName);

        return;
    }

    void internalRemovePrincipalFromRealm(
        String realmName,
        String principalName)
        throws
            RealmDoesNotExistException,
            PrincipalDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {

        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        if ((principalName == null) || (principalName.length() == 0)) {
            throw new IllegalArgumentException("Bad principal name");
        }

        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();

        Realm realm = pm.findRealm(realmName);
        // Both must exist; unknown names throw before any row is deleted.
        Principal principal = pm.findPrincipal(principalName);

        /*
         * The realm-principal association is not looked up first, so that it
         * can be removed even if stale role-principal associations exist.
         */
        pm.deleteRealmPrincipalAssoc(
            new RealmPrincipalAssoc(realm.getID(), principal.getName()));

        /*
         * Once the principal is removed from the realm, remove the
         * role-principal associations it still has in that realm.
         */

        pm.deleteRealmPrincipalRoleAssocByRealmAndPrincipal(
            realm.getID(),
            principal.getName());

    }

    /**
     * Remove an principal-realm association in the repository.
     *
     * @param realmName
     * @param principalName
     *
     * @exception RealmDoesNotExistException
     * @exception PrincipalDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removePrincipalFromRealm(String realmName, String principalName)
        throws
            RealmDoesNotExistException,
            PrincipalDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {
        if ((realmName == null) || (realmName.length() == 0)) {
            throw new IllegalArgumentException("Bad realm name");
        }

        // The cache is cleared only after both association deletes succeed.
        internalRemovePrincipalFromRealm(realmName, principalName);

        // given that a Principal is being removed from a realm,
        // environmental state may have changed which would render the
        // (singleton) cache inconsistent. Remove that cache.
        getRoleCache().invalidate();

        return;
    }

    /**
     * Associate a principal to the global realm.
     *
     * @param principalName
     *
     * @exception PrincipalDoesNotExistException
     * @exception AssociationAlreadyExistsException
     * @exception AuthorizationManagerException
     */
    public void addPrincipalToGlobalRealm(String principalName)
        throws
            PrincipalDoesNotExistException,
            AssociationAlreadyExistsException,
            AuthorizationManagerException {
        try {
            internalAddPrincipalToRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                principalName);
        } // convert the realm does not exist exception to an AuthZ manager exception.
     catch (RealmDoesNotExistException ex) {

            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }

        return;
    }

    /**
     * Remove an principal-global realm association in the repository.
     *
     * @param principalName
     *
     * @exception PrincipalDoesNotExistException
     * @exception AssociationDoesNotExistException
     * @exception AuthorizationManagerException
     */
    public void removePrincipalFromGlobalRealm(String principalName)
        throws
            PrincipalDoesNotExistException,
            AssociationDoesNotExistException,
            AuthorizationManagerException,
            IllegalArgumentException {

        try {
            // The user's role rows in the global realm go with the membership, as in any realm.
            internalRemovePrincipalFromRealm(
                AuthenticatedPrincipal.getGlobalRealmName(),
                principalName);
        } // convert the realm does not exist exception to an AuthZ manager exception.
     catch (RealmDoesNotExistException ex) {

            Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(
                    classname,
                    MSG_CANT_FIND_GLOBAL_REALM));
        }
        
        // given that a Principal is being removed from the global realm,
        // environmental state may have changed which would render the
        // (singleton) cache inconsistent. Remove that cache.
        getRoleCache().invalidate();

        return;

    }

    /**
     * Re-initialize the persistent data. This method is not normally to be
     * called by any other component than the Admin/Az Provisioning. Since this
     * data is the basis for role-based access control to a component, it
     * requires thought before using it.
     *
     * @exception AuthorizationManagerException
     */
    public void initializePersistentData()
        throws AuthorizationManagerException {
        // Goes straight to the persistence layer and leaves the role cache as it is.
        _amCtx.getPersistenceManager().reInitializePersistentData();
    }

    /**
     * Get the authorization information for a user   
     *  
     * @param authzInfo the authenticated principal returned after SSO authentication that 
     *                  contains authentication (user identification) as well as 
     *                  authorization information. See {@link AuthenticatedPrincipal}. 
     * @param setAuthzInfo if true, the authorization information is set on the passed-in
     *                {@link AuthenticatedPrincipal} and an unknown user causes a
     *                {@link PrincipalDoesNotExistException}; if false, it is merged into
     *                the principal's realms and an unknown user leaves it unchanged.
     *   
     * @return the passed-in authentication principal with the authorization
     * data collected from the cache or the persistent store.
     */
    public AuthenticatedPrincipal getAuthorizationInfo(
        AuthenticatedPrincipal authzInfo,
        boolean setAuthzInfo)
        throws PrincipalDoesNotExistException, AuthorizationManagerException {

        Principal foundPrincipal = null;

        try {

            // check the role cache for the user-id.  If the authorization info
            // is not there, go to the persistence manager to find it; the
            // cache is updated by internalGetAuthorizationInfo().

            foundPrincipal = checkRoleCache(authzInfo);

            // A cache hit skips the persistence layer entirely, so the result can be up to the
            // cache timeout old unless a mutating method invalidated the cache.
            if (foundPrincipal == null) {
                // This fills the cache for the user ID on success. A
                // PrincipalDoesNotExistException caches nothing, so an unknown user goes to the
                // store on every call.
                foundPrincipal = internalGetAuthorizationInfo(authzInfo);
            }
            

        } catch (PrincipalDoesNotExistException ex) {

            // In set mode an unknown user is an error for the caller.
            if (setAuthzInfo) {
                throw ex;
            }
            // don't re-throw when only merging authorization data.
            Log4JUtils.info(LOG, MSG_NO_AUTHZ_INFO_ADDED);
            // In merge mode an unknown user leaves the passed-in principal exactly as it came in.
            return authzInfo;
        }

        if (!setAuthzInfo) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(
                    "adding authorization data for "
                        + authzInfo.getUserID()
                        + ": "
                        + foundPrincipal.toString());
            }

            // if setAuthzInfo is false:
            // 1. Walk the collection of realms/roles in the Principal
            // 2. If the realm found does not exist in the authzInfo
            // realm-list, then add it.
            // 3. If the realm name found already exists in the authzInfo
            // realm-list, then add the roles of the found realm to it.

            HashMap authzInfoRealmList = authzInfo.getIdentity().getRealms();
            HashMap foundPrincipalRealmList = foundPrincipal.getRealms();

            for (Iterator rlmIter = foundPrincipalRealmList.values().iterator();
                rlmIter.hasNext();
                ) {

                Realm foundRealm = (Realm) rlmIter.next();

                // Merge rule: a realm the caller lacks is added whole; a realm it already has only
                // gains roles. Existing roles and principals are kept.
                if (authzInfoRealmList.get(foundRealm.getName()) == null) {

                    // Realm not found, so just add it.
                    authzInfoRealmList.put(foundRealm.getName(), foundRealm);
                } else {
                    Realm authzInfoRealm =
                        (Realm) authzInfoRealmList.get(foundRealm.getName());
                    HashMap elements = authzInfoRealm.getRoles();
                    // The existing realm may have no role map yet; default roles are created first
                    // so putAll has a map to write into.
                    if (elements == null) {
                        authzInfoRealm.createDefaultRoles();
                        elements = authzInfoRealm.getRoles();
                    }

                    // Realm found, so just add all the roles found
                    // NOTE: Don't add Principal's; that would be a
                    // side-effect.
                    if (foundRealm.getRoles() != null) {
                        // Same-named roles are overwritten by the stored ones; roles only the
                        // caller had are kept.
                        elements.putAll(foundRealm.getRoles());
                    }
                }

            }

            // return the Authz'd Principal

        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug(
                    "setting authorization data for "
                        + authzInfo.getUserID()
                        + ": "
                        + foundPrincipal.toString());
            }

            // In set mode the found principal, with its full realm map, is attached to the caller
            // instead of being merged.
            authzInfo.addPrincipal(foundPrincipal);

        }

        return authzInfo;

    }

    // checks the cache wrt a user
    Principal checkRoleCache(AuthenticatedPrincipal authzInfo) {
        // The cache is keyed by user ID, the same key internalGetAuthorizationInfo inserts under.
        Object obj = getRoleCache().find(authzInfo.getUserID());
        if (obj == null) {
            return null;
        } else {
            return (Principal) obj;
        }
    }

    // goes to the persistence mgr layer to get info - if info not in cache.
    // 1. Find the principal in the persistent store
    // 2. Collect the realms of the principal with the roles it has in each
    // 3. Add an empty global realm if the principal is not in the global realm
    // 4. Set the realms on the found principal and update the RoleCache
    // 5. Return the found principal
    Principal internalGetAuthorizationInfo(AuthenticatedPrincipal authzInfo)
        throws
            PrincipalDoesNotExistException,
            AuthorizationManagerException {

        Principal foundPrincipal = null;
        AuthorizationManagerPersistence pm =
            _amCtx.getPersistenceManager();
        String nameID = authzInfo.getUserID();

        // step 1. verify that this principal exists

        foundPrincipal = pm.findPrincipal(nameID);

        // name of a single realm to restrict the lookup to (besides the
        // global realm); it is never set, so all realms are collected
        String singleRealmName = null;
        HashMap baseRealms = new HashMap();

        // With singleRealmName null, every realm the principal belongs to is collected, each with
        // the roles the principal holds there.
        if (singleRealmName == null) {
            // walk the realms and get the roles associated with each
            for (Iterator iter =
                pm.listRealmsByPrincipal(nameID).iterator();
                iter.hasNext();
                ) {
                Realm rlm = (Realm) iter.next();
                String realmName = rlm.getName();

                // Only roles assigned to this principal in this realm are attached, not every role
                // the realm holds.
                rlm.setRoles(getRoles(pm, rlm.getID(), nameID));

                // Realms are keyed by name, so the merge in getAuthorizationInfo can match them
                // against the caller's realms by name.
                baseRealms.put(realmName, rlm);

            }

        } else {

            Realm gRealm = null;
            try {
                gRealm =
                    pm.findRealm(
                        AuthenticatedPrincipal.getGlobalRealmName());
            } catch (RealmDoesNotExistException ex) {
                // Log error and throw
                Log4JUtils.info(LOG, MSG_CANT_FIND_GLOBAL_REALM, ex);
                throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(
                        classname,
                        MSG_CANT_FIND_GLOBAL_REALM));
            }

            // now set roles
            HashMap rlRoles = getRoles(pm, gRealm.getID(), nameID);
            gRealm.setRoles(rlRoles);

            // now add the global realm to the list of baseRealms

            baseRealms.put(gRealm.getName(), gRealm);

            Realm singleRealm = null;
            try {
                singleRealm = pm.findRealm(singleRealmName);
            } catch (RealmDoesNotExistException ex) {
                Log4JUtils.info(LOG, MSG_REALM_DOES_NOT_EXIST, ex);
                throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(
                        classname,
                        MSG_REALM_DOES_NOT_EXIST,
                        new Object[] { singleRealmName }));
            }

            singleRealm.setRoles(getRoles(pm, singleRealm.getID(), nameID));

            baseRealms.put(singleRealmName, singleRealm);

        }

        // If the principal has no association with the global realm, an empty global realm entry
        // is added so that every cached principal carries one. No roles are set on it, so this
        // entry grants nothing.
        if (((Realm) baseRealms.get(AuthenticatedPrincipal.getGlobalRealmName()))
            == null) {
            //NOTE: Haven't set the user roles!!
            Realm defaultRealm = new Realm("IONA Global Realm");
            baseRealms.put(defaultRealm.getName(), defaultRealm);
        }

        // set these baseRealms to the Principal

        foundPrincipal.setRealms(baseRealms);

        // update Role cache.
        getRoleCache().insert(nameID, foundPrincipal);

        return foundPrincipal;

    }

    HashMap getRoles(
        AuthorizationManagerPersistence pm,
        String realmID,
        String nameID)
        throws AuthorizationManagerException {
        Role role = null;
        HashMap roleList = new HashMap();

        // get all roles of the principal in the realm
        ArrayList rRoles =
            pm.listRolesByRealmAndPrincipal(realmID, nameID);

        for (Iterator realmItr = rRoles.iterator(); realmItr.hasNext();) {

            role = (Role) realmItr.next();
            // Keyed by role name; if two roles come back with the same name, the later one
            // replaces the earlier.
            roleList.put(role.getName(), role);
        }

        return roleList;
    }

    /**
     * One cache is shared by every deputy instance because the field is static. Invalidation by
     * any instance clears it for all of them.
     */
    private static TimedCache getRoleCache() {
        if (roleCache == null) {
            // maxSize and timeout are read only here, so a change to them takes effect only on the
            // next cache that is created.
            roleCache = new TimedCache(maxSize, timeout);
        }
        return roleCache;
    }
    
    /** Reset the role cache; a new one is created on next use. */
    static void resetRoleCache() {
        // Dropping the reference makes the next getRoleCache call build a fresh cache with the
        // current maxSize and timeout.
        roleCache = null;
    }

} // end class AuthorizationManagerDeputy
