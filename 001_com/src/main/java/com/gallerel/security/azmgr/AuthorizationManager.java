/*
 * Acts as a single, process-wide entry point for administering realms, roles and principals. Each
 * public operation turns a session token into an authenticated caller and checks that caller
 * against the role list registered under the operation's name. It then hands the work to a fresh
 * AuthorizationManagerDeputy built over shared static state. That state is the persistence object,
 * the function-to-roles map, the management realm name, the admin user name and the exclusive
 * flag; initAuthorizationManager sets it up and closeAuthorizationManager tears it down, so
 * initialization must come first. Cache limits parsed at construction are pushed into static
 * fields of the deputy class, and after each deputy call the context's realm is restored.
 */
package com.gallerel.security.azmgr;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AccessDeniedException;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;
import com.gallerel.security.service.SSOUserAuthManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Instances are created only inside initAuthorizationManager, and apart from the lazily fetched
 * SSO manager all configuration lives in static fields, so every instance method works on the same
 * shared state.
 */
public final class AuthorizationManager {

    /**
       Property specifying the management realm name.
     */
    public static final String REALM_NAME_PROP = "com.gallerel.security.azmgr.RealmName";

    /**
       Property specifying the persistence property file name.
     */
    public static final String PERSISTENCE_PROPERTY_FILE_NAME_PROP = "com.gallerel.security.azmgr.PersistencePropertyFileName";

    /**
       Default persistence property file name.
     */
    public static final String DEFAULT_PERSISTENCE_PROPERTY_FILE_NAME = "azmgr.properties";


    /**
       Property specifying the admin user name.
     */
    public static final String ADMIN_USER_NAME_PROP = "com.gallerel.security.azmgr.adminUserName";

    /**
       Property indicating whether exclusive mode is used.
     */
    public static final String USE_AZMGR_EXCLUSIVE_PROP = "com.gallerel.security.azmgr.useExclusive";

    /**
       Property indicating the maximum size of the role cache
     */
    public static final String CACHE_MAX_SIZE_PROP = "com.gallerel.security.azmgr.cache.max.size";

    /**
       Property indicating timeout of cache entries
     */
    public static final String CACHE_TIMEOUT_PROP = "com.gallerel.security.azmgr.cache.timeout";

    /**
     * Single instance; null until initAuthorizationManager succeeds and null again after
     * closeAuthorizationManager, which is exactly what isInitialized and getInstance report.
     */
    private static AuthorizationManager _instance = null;

    /**
     * Persistence object created in the constructor and handed to every deputy context;
     * getAuthorizationInfo uses a null value here as its not-initialized test, and
     * closeAuthorizationManager calls cleanup on it before dropping the reference.
     */
    private static AuthorizationManagerPersistence _amp = null;

    // Maps each function name to the list of roles allowed to invoke it.
    private static Map _rolesForFunctions = Collections.synchronizedMap( new HashMap() );

    /**
     * Properties given to the successful constructor, kept only after the function map has loaded
     * and cleared on close.
     */
    private static Properties _initProps = null;

    /**
     * Realm name passed into every deputy context as the management realm; replaced when
     * REALM_NAME_PROP is present, and set to an empty string by closeAuthorizationManager rather
     * than back to this starting value.
     */
    private static String _managementRealm = "AdminRealm";

    /**
     * Fallback admin name used when ADMIN_USER_NAME_PROP is missing or blank, and put back by
     * closeAuthorizationManager.
     */
    private static final String defaultAdminUserName = "IONAAdmin";

    /**
     * Name compared by isNameAdminUser and returned by getAdminUserName; always non-null, since
     * only a trimmed non-empty property value can replace the default.
     */
    private static String _adminUserName = defaultAdminUserName;

    /**
     * Forwarded to the deputy by getAuthorizationInfo; starts true and returns to true on close.
     */
    private static boolean _useExclusive = true;

    // Get an AuthenticationService client proxy
    private SSOUserAuthManager _userAuthMgr = null;

    /**
     * Operation keys below name the entries of the function-to-roles map; each public operation
     * passes one of them to setupForInvoke, and loadMaps registers every one of them with its own
     * role list.
     */
    static final String CREATE_REALM_NAME = "createRealm";
    static final String CREATE_ROLE_NAME = "createRole";
    static final String CREATE_PRINCIPAL_NAME = "createPrincipal";
    static final String GET_REALMS_NAME = "getRealms";

    static final String DELETE_REALM_NAME = "deleteRealm";
    static final String UPDATE_REALM_NAME = "updateRealm";
    static final String GET_ROLES_NAME = "getRoles";
    static final String GET_PRINCIPALS_NAME = "getPrincipals";
    /**
     * The key string differs from the constant's stem; listPrincipalsStartingWith is the operation
     * checked against it.
     */
    static final String GET_PRINCIPALS_BY_PREFIX_NAME = "listPrincipalsStartingWith";

    static final String DELETE_PRINCIPAL_NAME = "deletePrincipal";
    static final String DELETE_ROLE_NAME = "deleteRole";
    static final String UPDATE_PRINCIPAL_NAME = "updatePrincipal";
    static final String UPDATE_ROLE_NAME = "updateRole";
    static final String LIST_REALMS_HAVING_PRINCIPAL_NAME = "listRealmsHavingPrincipal";
    static final String LIST_REALMS_HAVING_ROLE_NAME = "listRealmsHavingRole";
    static final String LIST_ROLES_HAVING_REALM_NAME = "listRolesHavingRealm";
    static final String ADD_ROLE_TO_REALM_NAME = "addRoleToRealm";
    static final String REMOVE_ROLE_FROM_REALM_NAME = "removeRoleFromRealm";

    static final String ADD_ROLE_TO_GLOBAL_REALM_NAME = "addRoleToGlobalRealm";
    static final String REMOVE_ROLE_FROM_GLOBAL_REALM_NAME = "removeRoleFromGlobalRealm";

    static final String ASSIGN_ROLE_TO_PRINCIPAL_IN_ALL_REALMS_NAME = "assignRoleToPrincipalInAllRealms";
    static final String REMOVE_ROLE_FROM_PRINCIPAL_IN_ALL_REALMS_NAME = "removeRoleFromPrincipalInAllRealms";

    static final String ASSIGN_ROLE_TO_PRINCIPAL_IN_REALM_NAME = "assignRoleToPrincipalInRealm";
    static final String REMOVE_ROLE_FROM_PRINCIPAL_IN_REALM_NAME = "removeRoleFromPrincipalInRealm";

    static final String ASSIGN_ROLE_TO_PRINCIPAL_IN_GLOBAL_REALM_NAME = "assignRoleToPrincipalInGlobalRealm";
    static final String REMOVE_ROLE_FROM_PRINCIPAL_IN_GLOBAL_REALM_NAME = "removeRoleFromPrincipalInGlobalRealm";

    static final String LIST_PRINCIPALS_HAVING_ROLE_IN_REALM_NAME = "listPrincipalsHavingRoleInRealm";
    static final String LIST_PRINCIPALS_HAVING_ROLE_NAME = "listPrincipalsHavingRole";
    static final String LIST_PRINCIPALS_IN_REALM_NAME = "listPrincipalsInRealm";
    static final String LIST_ROLES_FOR_PRINCIPAL_IN_REALM_NAME = "listRolesForPrincipalInRealm";

    static final String ASSIGN_ROLE_TO_ALL_PRINCIPALS_IN_REALM_NAME = "assignRoleToAllPrincipalsInRealm";
    static final String REMOVE_ROLE_FROM_ALL_PRINCIPALS_IN_REALM_NAME = "removeRoleFromAllPrincipalsInRealm";

    static final String ASSIGN_ROLE_TO_ALL_PRINCIPALS_IN_GLOBAL_REALM_NAME = "assignRoleToAllPrincipalsInGlobalRealm";
    static final String REMOVE_ROLE_FROM_ALL_PRINCIPALS_IN_GLOBAL_REALM_NAME = "removeRoleFromAllPrincipalsInGlobalRealm";

    static final String ADD_PRINCIPAL_TO_REALM_NAME = "addPrincipalToRealm";
    static final String REMOVE_PRINCIPAL_FROM_REALM_NAME = "removePrincipalFromRealm";

    static final String ADD_PRINCIPAL_TO_GLOBAL_REALM_NAME = "addPrincipalToGlobalRealm";
    static final String REMOVE_PRINCIPAL_FROM_GLOBAL_REALM_NAME = "removePrincipalFromGlobalRealm";

    /**
     * Key checked by initializePersistentData, the only operation that also logs at info level
     * after its deputy call.
     */
    static final String INITIALIZE_PERSISTENT_DATA_NAME = "initializePersistentData";



    /** Log4j. */
    private static final Category LOG =
        Category
            .getInstance(
                (AuthorizationManager.authorizationManagerClass != null
                 ? AuthorizationManager.authorizationManagerClass
                 : (AuthorizationManager.authorizationManagerClass =
                    classForName("com.gallerel.security.azmgr.AuthorizationManager")
                )
            ).getName()
        );

    /** Log4j message a. */
    private static final String MSG_RESET_DATA_STORE =
        "resetDataStore";

    /** Log4j message b. */
    private static final String MSG_INITIALIZED =
        "initialized";

    /** Log4j message c. */
    private static final String MSG_SHUTDOWN =
        "shutdown";

    /**
     * Holds the Class whose name labels LOG; because this field has no initializer, the value
     * stored here while LOG is being initialized is not overwritten, even though this declaration
     * comes after LOG.
     */
    static Class authorizationManagerClass;

    // Constructor for initializing the class
    private AuthorizationManager(Properties props)
        throws AuthorizationManagerException {

        // Defaults for the role cache: Long.parseLong throws NumberFormatException for a null
        // argument as well as for bad text, so a missing or malformed property logs at info and
        // keeps 1000 entries or a timeout of 60.
        long maxSize = 1000;
        long timeout = 60;
        try {
            maxSize = Long.parseLong(props.getProperty(CACHE_MAX_SIZE_PROP));
        } catch (final NumberFormatException e) {
            LOG.info("Invalid max cache setting: ", e);
        }
        try {
            timeout = Long.parseLong(props.getProperty(CACHE_TIMEOUT_PROP));
        } catch (final NumberFormatException e) {
            LOG.info("Invalid cache timeout setting: ", e);
        }

        // Cache limits are written to static fields of the deputy class, so they apply to every
        // deputy created after this point, not just to this instance.
        AuthorizationManagerDeputy.maxSize = maxSize;
        AuthorizationManagerDeputy.timeout = timeout;

        // A failure here escapes as AuthorizationManagerException before _instance is assigned, so
        // initAuthorizationManager leaves the manager uninitialized and a later call may try
        // again.
        loadPersistenceManager(props);

        try {
            // Any exception while building the function map is wrapped with only its toString text
            // as the message.
            loadMaps();
        } catch (Exception ex) {
            throw new AuthorizationManagerException(
                "Exception encountered:  " + ex.toString()
            );
        }

        // Stored only after the maps load, so a constructor that throws earlier leaves the
        // previous value in place.
        _initProps = props;

        // get management realm name
        String tmpStr = props.getProperty(REALM_NAME_PROP);

        // An absent REALM_NAME_PROP keeps whatever the static field already holds; an empty string
        // is accepted as is, unlike the admin name handled below.
        if (tmpStr != null) {
            _managementRealm = tmpStr;
        }

        // get admin user name
        tmpStr = props.getProperty(ADMIN_USER_NAME_PROP);

        // Surrounding whitespace is trimmed and a blank value is ignored, so a value of three
        // spaces keeps the current admin name while " root " becomes "root".
        if (tmpStr != null) {
            tmpStr = tmpStr.trim();
            if (tmpStr.length() > 0) {
                _adminUserName = tmpStr;
            }
        }

       // Boolean.valueOf is true only for a case-insensitive "true": "TRUE" keeps exclusive mode
       // on, "yes" or "1" turns it off, and an absent property leaves the current value.
       tmpStr = props.getProperty(USE_AZMGR_EXCLUSIVE_PROP);
       if (tmpStr != null) {
           _useExclusive = Boolean.valueOf(tmpStr).booleanValue();
       }
    }

    // Static kill-all method
    public static void closeAuthorizationManager() {

        // Kill main objects
        _instance = null;

        // cleanup runs before the reference is dropped; the null check lets a second close, or a
        // close before any init, skip this step.
        if (_amp != null) {
            _amp.cleanup();
            _amp = null;
        }

        _initProps = null;

        // Clean up statics
        _managementRealm = "";
        // Only the default admin name is restored here; the realm name above becomes empty
        // instead.
        _adminUserName = defaultAdminUserName;

        // Every function entry is removed; new entries appear only when a later
        // initAuthorizationManager runs the constructor and therefore loadMaps.
        _rolesForFunctions.clear();
        _useExclusive = true;
        // Cached role data held by the deputy class is dropped as well, so a later initialization
        // starts with an empty cache.
        AuthorizationManagerDeputy.resetRoleCache();
        Log4JUtils.info(LOG, MSG_SHUTDOWN);
    }

    // Static init method to get Instance
    public static AuthorizationManager initAuthorizationManager(Properties props)
        throws AuthorizationManagerException {
        // Only the first call with non-null props builds the instance; later calls log and return
        // the existing instance, ignoring their props even if they differ, and null props are
        // rejected only while no instance exists.
        if (null == _instance) {
            if (props == null) {
                throw new AuthorizationManagerException("Null initialization properties");
            } else {
                _instance = new AuthorizationManager(props);
                Log4JUtils.info(LOG, MSG_INITIALIZED);
            }
        } else {
            LOG.info("AuthorizationManager already initialized, ignoring call!");
        }
        return _instance;
    }

    // Static utiltiy to check is initted
    public static boolean isInitialized() {
        // True from a successful initAuthorizationManager until closeAuthorizationManager.
        return _instance != null ? true : false;
    }

    // static method to getInstance
    public static AuthorizationManager getInstance() {
        // Returns null before initialization or after close, so callers must check isInitialized
        // or handle null.
        return _instance;
    }

    public static void refreshConfiguration()
        throws AuthorizationManagerException {
    	refreshRolesForFunctions();

    }

    /**
     * Used without a session token: the deputy is built with a null caller and no setupForInvoke
     * permission check runs, so the principal is passed straight to the deputy.
     */
    public static AuthenticatedPrincipal getAuthorizationInfo
        (AuthenticatedPrincipal principalToBeAugmented)
        throws PrincipalDoesNotExistException, AuthorizationManagerException {
            // _amp doubles as the initialization test; it is set in the constructor and cleared on
            // close.
            if (_amp == null) {
                throw new AuthorizationManagerException("Authorization manager not initialized");
            }
        // The current exclusive flag travels with the principal; how the flag changes the
        // augmented result is decided inside the deputy.
        return AuthorizationManager.getDeputy(null).getAuthorizationInfo(principalToBeAugmented,
                                                                  _useExclusive);
    }

    /**
     * Builds a new context and a new deputy on every call, so operations share nothing except the
     * static fields passed in here.
     */
    private static AuthorizationManagerDeputy getDeputy(AuthenticatedPrincipal caller)
        throws AuthorizationManagerException {

        // The context bundles the caller, management realm, persistence object and
        // function-to-roles map; verifyCanInvoke and cleanupFromInvoke both read it back through
        // the deputy.
        AuthorizationManagerContext globalContext =
            new AuthorizationManagerContext(
                caller,
                _managementRealm,
                _amp,
                _rolesForFunctions
            );

        // setContext must run before any deputy method is used, since every later step reaches the
        // caller and realm through getContext.
        AuthorizationManagerDeputy delegate = new AuthorizationManagerDeputy();
        delegate.setContext( globalContext );

        return delegate;
    }

    /**
     * Grants access when the caller is the admin, otherwise when the caller holds any role listed
     * for the operation, and otherwise throws AccessDeniedException naming the operation. Example:
     * with roles ["a","b"] and a caller only in "b", the loop checks "a", then "b", and returns.
     */
    final static void verifyCanInvoke(AuthorizationManagerDeputy delegate, String operationName)
        throws com.gallerel.security.common.AccessDeniedException {

        AuthorizationManagerContext globalContext = delegate.getContext();

        // Role names registered for this operation; the lists created by loadMaps start empty, so
        // with no roles added only the admin check can grant access.
        List roles = (List) _rolesForFunctions.get(operationName);

        boolean bCanRun = false;

        Iterator iter = roles.iterator();

        // Admin is checked before the role scan, and a true result here makes the loop condition
        // skip the scan entirely.
        if (globalContext.isCallerAdmin()) {
            bCanRun = true;
        }

        // Stops at the first role the caller holds; with an empty list and a non-admin caller,
        // bCanRun stays false and the call is denied.
        while (iter.hasNext() && bCanRun == false) {
            String s = (String)iter.next();

            // Each entry is cast to String, so the map's lists must contain role names only.
            bCanRun = globalContext.isCallerInRole(s);

            if (bCanRun) {
                break;
            }
        }

        if (bCanRun) {
            return;
        } else {
            throw new com.gallerel.security.common.AccessDeniedException("No privileges to invoke function " + operationName);
        }
    }


    /**
     * Creates the persistence object from the same properties the constructor received; which keys
     * it reads is decided by AuthorizationManagerPersistence.
     */
    private void loadPersistenceManager(Properties props)
        throws AuthorizationManagerException {
        _amp = new AuthorizationManagerPersistence(props);
    }

    /**
     * Registers a new empty ArrayList under each operation name, replacing any earlier list for
     * that name, and then calls refreshRolesForFunctions.
     */
    private void loadMaps() {

    	// initialize the list which will contain the functions and their respective roles

        String[] functions = {
            CREATE_REALM_NAME, CREATE_ROLE_NAME, CREATE_PRINCIPAL_NAME, GET_REALMS_NAME,
            DELETE_REALM_NAME, UPDATE_REALM_NAME, GET_PRINCIPALS_NAME, GET_PRINCIPALS_BY_PREFIX_NAME,
            GET_ROLES_NAME, DELETE_PRINCIPAL_NAME, DELETE_ROLE_NAME, UPDATE_PRINCIPAL_NAME,
            UPDATE_ROLE_NAME, LIST_REALMS_HAVING_PRINCIPAL_NAME, LIST_REALMS_HAVING_ROLE_NAME,
            LIST_ROLES_HAVING_REALM_NAME, ADD_ROLE_TO_REALM_NAME, REMOVE_ROLE_FROM_REALM_NAME,
            ADD_ROLE_TO_GLOBAL_REALM_NAME, REMOVE_ROLE_FROM_GLOBAL_REALM_NAME,
            ASSIGN_ROLE_TO_PRINCIPAL_IN_ALL_REALMS_NAME, REMOVE_ROLE_FROM_PRINCIPAL_IN_ALL_REALMS_NAME,
            ASSIGN_ROLE_TO_PRINCIPAL_IN_REALM_NAME, REMOVE_ROLE_FROM_PRINCIPAL_IN_REALM_NAME,
            ASSIGN_ROLE_TO_PRINCIPAL_IN_GLOBAL_REALM_NAME, REMOVE_ROLE_FROM_PRINCIPAL_IN_GLOBAL_REALM_NAME,
            LIST_PRINCIPALS_HAVING_ROLE_IN_REALM_NAME, LIST_PRINCIPALS_HAVING_ROLE_NAME, LIST_PRINCIPALS_IN_REALM_NAME,
            LIST_ROLES_FOR_PRINCIPAL_IN_REALM_NAME, ASSIGN_ROLE_TO_ALL_PRINCIPALS_IN_REALM_NAME,
            REMOVE_ROLE_FROM_ALL_PRINCIPALS_IN_REALM_NAME,
            ASSIGN_ROLE_TO_ALL_PRINCIPALS_IN_GLOBAL_REALM_NAME,
            REMOVE_ROLE_FROM_ALL_PRINCIPALS_IN_GLOBAL_REALM_NAME,
            ADD_PRINCIPAL_TO_REALM_NAME,
            REMOVE_PRINCIPAL_FROM_REALM_NAME,
            ADD_PRINCIPAL_TO_GLOBAL_REALM_NAME,
            REMOVE_PRINCIPAL_FROM_GLOBAL_REALM_NAME,
            INITIALIZE_PERSISTENT_DATA_NAME
        };

        // Each name gets its own list object, so a role added for one operation never appears
        // under another.
        for (int i = 0; i < functions.length; i++) {
            String functionName = functions[i];
            ArrayList roles = new ArrayList();
            _rolesForFunctions.put(functionName, roles);
        }

        refreshRolesForFunctions();
    }

    private static void refreshRolesForFunctions() {
    }

    /**
     * Fetches the SSO auth manager on first use and keeps it in this instance for later calls.
     */
    private void getUserAuthMgr() {
        if (_userAuthMgr == null) {
            _userAuthMgr = SSOUserAuthManager.instance();
        }
    }

    /**
     * Common prologue of every public operation: authenticate the token, build a deputy for the
     * caller, then check permission; any failure throws before the deputy is returned, so the
     * operation's own work never starts.
     */
    private AuthorizationManagerDeputy setupForInvoke(String sessionId, String operation)
        throws AuthenticationFailedException, AccessDeniedException, AuthorizationManagerException {

        getUserAuthMgr();

        AuthenticatedPrincipal caller = null;

        // AuthenticationFailedException is rethrown unchanged; any AuthManagerException not caught
        // by the first clause becomes an AuthenticationFailedException carrying its toString text,
        // so callers see one failure type.
        try {
            caller = _userAuthMgr.authenticateToken(sessionId);
        } catch (AuthenticationFailedException afe) {
            throw afe;
        } catch (AuthManagerException ame) {
            throw new AuthenticationFailedException(ame.toString());
        }

        // A null principal from the token check is treated the same as a failed authentication.
        if (caller == null) {
            throw new AuthenticationFailedException("Authentication token is invalid");
        }

        AuthorizationManagerDeputy delegate = getDeputy(caller);

        // Permission is checked only after the deputy exists, because the caller's roles are read
        // through its context.
        verifyCanInvoke(delegate, operation);

        return delegate;
    }

    /**
     * Restores the realm recorded in the context; each public operation calls this as its final
     * step after its deputy call returns.
     */
    private void cleanupFromInvoke(AuthorizationManagerDeputy delegate) {

        AuthorizationManagerContext globalContext = delegate.getContext();

        globalContext.restoreRealm();
    }

    public static String getAdminUserName() {
        return _adminUserName;
    }

    /**
     * Exact, case-sensitive match against the stored name; a null argument gives false because
     * equals is called on the stored, non-null name.
     */
    public static boolean isNameAdminUser(String s) {
        return _adminUserName.equals(s);
    }

    /**
     * Delegates entirely to AuthenticatedPrincipal; no state of this class is consulted.
     */
    public static boolean isNameGenericUserRole(String s) {
        return AuthenticatedPrincipal.isNameUserRole(s);
    }


    /**
     * Pattern shared by every operation below: setupForInvoke with the operation's key, one deputy
     * call, a debug message when debug is on, then cleanupFromInvoke.
     */
    public void createRealm(String sessionID, Realm r)
        throws AuthenticationFailedException, AccessDeniedException,
            AuthorizationManagerException, RealmAlreadyExistsException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, CREATE_REALM_NAME);

        ad.createRealm(r);

        // The isDebugEnabled guard avoids building the message string when debug logging is off.
        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Created new realm: " + r );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * The realm name and the new Realm are passed unchanged to the deputy, which decides which of
     * the declared exceptions applies.
     */
    public void updateRealm(String sessionID, String aliasRealmName, Realm r)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, RealmAlreadyExistsException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, UPDATE_REALM_NAME);

        ad.updateRealm(aliasRealmName, r);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Updated realm: " + aliasRealmName + " with: " + r );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Checked against the deleteRealm key; the removed realm name is logged only at debug level.
     */
    public void deleteRealm(String sessionID, String realmName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, DELETE_REALM_NAME);

        ad.deleteRealm(realmName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Deleted realm: " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * The deputy's list is copied into a Realm array; an empty list yields a zero-length array
     * rather than null.
     */
    public Realm[] getRealms(String sessionID)
        throws AuthenticationFailedException, AccessDeniedException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, GET_REALMS_NAME);

        List l = ad.getRealms();

        // Passing a zero-length array lets toArray allocate a result of the right runtime type,
        // which is what makes the Realm[] cast succeed.
        Realm[] ret = (Realm[])l.toArray(new Realm[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Same list-to-array flow as getRealms, keyed by listRealmsHavingPrincipal.
     */
    public Realm[] listRealmsHavingPrincipal(String sessionID, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_REALMS_HAVING_PRINCIPAL_NAME);

        List l = ad.listRealmsHavingPrincipal(principalName);

        Realm[] ret = (Realm[])l.toArray(new Realm[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Same list-to-array flow, keyed by listRealmsHavingRole; an unknown role is reported by the
     * deputy.
     */
    public Realm[] listRealmsHavingRole(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_REALMS_HAVING_ROLE_NAME);

        List l = ad.listRealmsHavingRole(roleName);

        Realm[] ret = (Realm[])l.toArray(new Realm[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Same flow as createRealm, keyed by createPrincipal.
     */
    public void createPrincipal(String sessionID, Principal p)
        throws AuthenticationFailedException, AccessDeniedException,
            AuthorizationManagerException, PrincipalAlreadyExistsException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, CREATE_PRINCIPAL_NAME);

        ad.createPrincipal(p);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Created new principal: " + p );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * The Principal itself is passed to the deputy, which identifies the principal to change.
     */
    public void updatePrincipal(String sessionID, Principal p)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, UPDATE_PRINCIPAL_NAME);

        ad.updatePrincipal(p);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Updated principal: " + p );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Checked against the deletePrincipal key; the name is forwarded unchanged.
     */
    public void deletePrincipal(String sessionID, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, DELETE_PRINCIPAL_NAME);

        ad.deletePrincipal(principalName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Deleted principal: " + principalName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * maxCount and startIndex go straight to the deputy for paging; access is checked against the
     * getPrincipals key rather than a key of its own.
     */
    public Principal[] enumPrincipals(String sessionID, int maxCount, int startIndex)
        throws AuthenticationFailedException, AccessDeniedException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, GET_PRINCIPALS_NAME);

        List l = ad.enumPrincipals(maxCount, startIndex);

        Principal[] ret = (Principal[])l.toArray(new Principal[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Checked against the listPrincipalsStartingWith key; the prefix and listUsersOnly are
     * forwarded for the deputy to filter on.
     */
    public Principal[] listPrincipalsStartingWith(String sessionID, String startingWith, boolean listUsersOnly)
        throws AuthenticationFailedException, AccessDeniedException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, GET_PRINCIPALS_BY_PREFIX_NAME);

        List l = ad.listPrincipalsStartingWith(startingWith, listUsersOnly);

        Principal[] ret = (Principal[])l.toArray(new Principal[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Realm and role names are forwarded in that order; the three not-found exceptions come from
     * the deputy.
     */
    public Principal[] listPrincipalsHavingRoleInRealm(String sessionID, String realmName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, RoleDoesNotExistException,
            AssociationDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_PRINCIPALS_HAVING_ROLE_IN_REALM_NAME);

        List l = ad.listPrincipalsHavingRoleInRealm(realmName,roleName);

        Principal[] ret = (Principal[])l.toArray(new Principal[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Same list-to-array flow, keyed by listPrincipalsInRealm.
     */
    public Principal[] listPrincipalsInRealm(String sessionID, String realmName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_PRINCIPALS_IN_REALM_NAME);

        List l = ad.listPrincipalsInRealm(realmName);

        Principal[] ret = (Principal[])l.toArray(new Principal[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Same list-to-array flow, keyed by listPrincipalsHavingRole.
     */
    public Principal[] listPrincipalsHavingRole(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_PRINCIPALS_HAVING_ROLE_NAME);

        List l = ad.listPrincipalsHavingRole(roleName);

        Principal[] ret = (Principal[])l.toArray(new Principal[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

   /**
    * Same flow as createRealm, keyed by createRole.
    */
   public void createRole(String sessionID, Role r)
        throws AuthenticationFailedException, AccessDeniedException,
            AuthorizationManagerException, RoleAlreadyExistsException {

            AuthorizationManagerDeputy ad = setupForInvoke(sessionID, CREATE_ROLE_NAME);

        ad.createRole(r);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Created new role: " + r );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * The role name and the new Role are passed unchanged to the deputy.
     */
    public void updateRole(String sessionID, String aliasRoleName, Role r)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, RoleAlreadyExistsException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, UPDATE_ROLE_NAME);

        ad.updateRole(aliasRoleName, r);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Updated role " + aliasRoleName + ", with: " + r );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Checked against the deleteRole key; the name is logged only at debug level.
     */
    public void deleteRole(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, DELETE_ROLE_NAME);

        ad.deleteRole(roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Deleted role: " + roleName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Copies the deputy's role list into a Role array, zero-length when there are no roles.
     */
    public Role[] getRoles(String sessionID)
        throws AuthenticationFailedException, AccessDeniedException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, GET_ROLES_NAME);

        List l = ad.getRoles();

        Role[] ret = (Role[])l.toArray(new Role[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Same list-to-array flow, keyed by listRolesHavingRealm.
     */
    public Role[] listRolesHavingRealm(String sessionID, String realmName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_ROLES_HAVING_REALM_NAME);

        List l = ad.listRolesHavingRealm(realmName);

        Role[] ret = (Role[])l.toArray(new Role[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Realm name comes before principal name both here and in the deputy call.
     */
    public Role[] listRolesForPrincipalInRealm(String sessionID, String realmName, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, PrincipalDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, LIST_ROLES_FOR_PRINCIPAL_IN_REALM_NAME);

        List l = ad.listRolesForPrincipalInRealm(realmName, principalName);

        Role[] ret = (Role[])l.toArray(new Role[]{});

        cleanupFromInvoke(ad);

        return ret;
    }

    /**
     * Unlike its neighbours, this operation writes no debug message after the deputy call.
     */
    public void assignRoleToAllPrincipalsInRealm(String sessionID, String realmName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, RoleDoesNotExistException,
            AssociationDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ASSIGN_ROLE_TO_ALL_PRINCIPALS_IN_REALM_NAME);

        ad.assignRoleToAllPrincipalsInRealm(realmName, roleName);
        cleanupFromInvoke(ad);
    }

    /**
     * IllegalArgumentException is unchecked, so listing it in the throws clause only documents it;
     * it can escape from the deputy either way.
     */
    public void removeRoleFromAllPrincipalsInRealm(String sessionID, String realmName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, RoleDoesNotExistException,
            AssociationDoesNotExistException, AuthorizationManagerException,
            IllegalArgumentException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_ALL_PRINCIPALS_IN_REALM_NAME);

        ad.removeRoleFromAllPrincipalsInRealm(realmName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Removed role: " + roleName + " from all principals in realm: " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Global-realm variant that takes no realm name; keyed by
     * assignRoleToAllPrincipalsInGlobalRealm.
     */
    public void assignRoleToAllPrincipalsInGlobalRealm(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AssociationDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ASSIGN_ROLE_TO_ALL_PRINCIPALS_IN_GLOBAL_REALM_NAME);

        ad.assignRoleToAllPrincipalsInGlobalRealm(roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Assigned role: " + roleName + " to all principals in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Global-realm removal keyed by its own operation name, so its permission is granted
     * separately from the per-realm variant.
     */
    public void removeRoleFromAllPrincipalsInGlobalRealm(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AssociationDoesNotExistException,
            AuthorizationManagerException, IllegalArgumentException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_ALL_PRINCIPALS_IN_GLOBAL_REALM_NAME);

        ad.removeRoleFromAllPrincipalsInGlobalRealm(roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Removed role: " + roleName + " from all principals in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Principal name comes before role name, matching the deputy call.
     */
    public void assignRoleToPrincipalInAllRealms (String sessionID, String principalName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, RoleDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ASSIGN_ROLE_TO_PRINCIPAL_IN_ALL_REALMS_NAME);

        ad.assignRoleToPrincipalInAllRealms(principalName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Assigned role " + roleName + " to principal: " + principalName + " for all realms.");
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Removes the role in every realm through the deputy; keyed by
     * removeRoleFromPrincipalInAllRealms.
     */
    public void removeRoleFromPrincipalInAllRealms(String sessionID, String principalName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, RoleDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_PRINCIPAL_IN_ALL_REALMS_NAME);

        ad.removeRoleFromPrincipalInAllRealms(principalName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Removed role: " + roleName + " from principal " + principalName + " in all realms." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Realm, principal and role are forwarded in that order; association errors are raised by the
     * deputy.
     */
    public void assignRoleToPrincipalInRealm(String sessionID, String realmName, String principalName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, RealmDoesNotExistException,
            RoleDoesNotExistException, AssociationAlreadyExistsException,
            AssociationDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ASSIGN_ROLE_TO_PRINCIPAL_IN_REALM_NAME);

        ad.assignRoleToPrincipalInRealm(realmName, principalName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Assigned role: " + roleName + " to principal " + principalName + " in realm " + realmName);
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Same argument order as assignRoleToPrincipalInRealm.
     */
    public void removeRoleFromPrincipalInRealm(String sessionID, String realmName, String principalName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, RealmDoesNotExistException,
            RoleDoesNotExistException, AssociationDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_PRINCIPAL_IN_REALM_NAME);

        ad.removeRoleFromPrincipalInRealm(realmName, principalName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Removed role: " + roleName + " from principal " + principalName + " in realm " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Global-realm assignment; the principal and role names are forwarded unchanged.
     */
    public void assignRoleToPrincipalInGlobalRealm(String sessionID, String principalName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, RoleDoesNotExistException,
            AssociationAlreadyExistsException, AssociationDoesNotExistException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ASSIGN_ROLE_TO_PRINCIPAL_IN_GLOBAL_REALM_NAME);

        ad.assignRoleToPrincipalInGlobalRealm(principalName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Assigned role: " + roleName + " to principal " + principalName + " in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Global-realm removal of one role from one principal.
     */
    public void removeRoleFromPrincipalInGlobalRealm(String sessionID, String principalName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, RoleDoesNotExistException,
            AssociationDoesNotExistException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_PRINCIPAL_IN_GLOBAL_REALM_NAME);

        ad.removeRoleFromPrincipalInGlobalRealm(principalName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Removed role: " + roleName + " from principal " + principalName + " in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Allows a role in a realm; keyed by addRoleToRealm.
     */
    public void addRoleToRealm(String sessionID, String realmName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, RoleDoesNotExistException,
            AssociationAlreadyExistsException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ADD_ROLE_TO_REALM_NAME);

        ad.addRoleToRealm(realmName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Allowed role: " + roleName + " to be used in realm " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Reverse of addRoleToRealm, with its own permission key.
     */
    public void removeRoleFromRealm(String sessionID, String realmName, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, RoleDoesNotExistException,
            AssociationDoesNotExistException, AuthorizationManagerException,
            IllegalArgumentException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_REALM_NAME);

        ad.removeRoleFromRealm(realmName, roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Dis-allowed role: " + roleName + " from being used in realm " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Allows a role in the global realm; keyed by addRoleToGlobalRealm.
     */
    public void addRoleToGlobalRealm(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AssociationAlreadyExistsException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ADD_ROLE_TO_GLOBAL_REALM_NAME);

        ad.addRoleToGlobalRealm(roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Allowed role: " + roleName + " to be used in global realm.");
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Reverse of addRoleToGlobalRealm, with its own permission key.
     */
    public void removeRoleFromGlobalRealm(String sessionID, String roleName)
        throws AuthenticationFailedException, AccessDeniedException,
            RoleDoesNotExistException, AssociationDoesNotExistException,
            AuthorizationManagerException, IllegalArgumentException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_ROLE_FROM_GLOBAL_REALM_NAME);

        ad.removeRoleFromGlobalRealm(roleName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Dis-allowed role: " + roleName + " from being used in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Realm name comes before principal name in both this method and the deputy call.
     */
    public void addPrincipalToRealm(String sessionID, String realmName, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, PrincipalDoesNotExistException,
            AssociationAlreadyExistsException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ADD_PRINCIPAL_TO_REALM_NAME);

        ad.addPrincipalToRealm(realmName, principalName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Allowed principal: " + principalName + " to be used in realm " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Reverse of addPrincipalToRealm, keyed by removePrincipalFromRealm.
     */
    public void removePrincipalFromRealm(String sessionID, String realmName, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            RealmDoesNotExistException, PrincipalDoesNotExistException,
            AssociationDoesNotExistException, AuthorizationManagerException,
            IllegalArgumentException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_PRINCIPAL_FROM_REALM_NAME);

        ad.removePrincipalFromRealm (realmName, principalName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Dis-allowed principal: " + principalName + " from used in realm " + realmName );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Adds a principal to the global realm; keyed by addPrincipalToGlobalRealm.
     */
    public void addPrincipalToGlobalRealm(String sessionID, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, AssociationAlreadyExistsException,
            AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, ADD_PRINCIPAL_TO_GLOBAL_REALM_NAME);

        ad.addPrincipalToGlobalRealm(principalName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Allowed principal: " + principalName + " to be used in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Reverse of addPrincipalToGlobalRealm, with its own permission key.
     */
    public void removePrincipalFromGlobalRealm(String sessionID, String principalName)
        throws AuthenticationFailedException, AccessDeniedException,
            PrincipalDoesNotExistException, AssociationDoesNotExistException,
            AuthorizationManagerException, IllegalArgumentException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, REMOVE_PRINCIPAL_FROM_GLOBAL_REALM_NAME);

        ad.removePrincipalFromGlobalRealm(principalName);

        if ( LOG.isDebugEnabled() ) {
            LOG.debug ( "Dis-allowed principal: " + principalName + " from being used in global realm." );
        }

        cleanupFromInvoke(ad);
    }

    /**
     * Resets the persistent data through the deputy and then logs the reset at info level through
     * Log4JUtils, whatever the debug setting.
     */
    public void initializePersistentData(String sessionID)
        throws AuthenticationFailedException, AccessDeniedException, AuthorizationManagerException {

        AuthorizationManagerDeputy ad = setupForInvoke(sessionID, INITIALIZE_PERSISTENT_DATA_NAME);

        ad.initializePersistentData();

        Log4JUtils.info(LOG, MSG_RESET_DATA_STORE);

        cleanupFromInvoke(ad);
    }

    /**
     Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class classForName(String s) {
        // The checked ClassNotFoundException becomes an Error, which lets the LOG field
        // initializer call this method without a try block.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }
}
