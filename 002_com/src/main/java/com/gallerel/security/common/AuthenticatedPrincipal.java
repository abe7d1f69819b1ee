package com.gallerel.security.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * AuthenticatedPrincipal holds the state of an authenticated session: the
 * identity and its aliases, their realms and roles, the token and the
 * idle and session expiration times.
 */

public final class AuthenticatedPrincipal {

    // Internal data.
    private String currentRealm = null;
    private Principal identity = null;
    private int sessionId = 0;
    private String authToken = null;
    /**
     * Absolute wall-clock time in milliseconds. Only values above zero are checked, so the default
     * of 0 means this time never applies.
     */
    private long expireMillis = 0;              // 0 ==> never expire
    // System millisecond time at which idle-expire occurs.
    // For example:
    // System.currentTimeMillis() + 3*1000*60 : expire in 3 minutes
    private long sessionExpireMillis = 0;       // 0 ==> never expire
    // System millisecond time at which session-expire occurs.
    // For example:
    // System.currentTimeMillis() + 6*1000*60 : expire in 6 minutes
    private long clientExpireMillis = 0;        // 0 ==> never expire
    // System millisecond time at which client should re-authenticate.
    // For example:
    // System.currentTimeMillis() + 30*1000 : try re-authentication in 30 seconds
    private int refCount = 0;                   // Used internally.
    private String userId;                      // Used for non-auth user identification.
    private Object privateContext = null;       // Opaque caller data.

    /**
     * The request ID responsible for the creation/init of this object.
     */
    private String requestID = null;

    /**
     * If this flag is set to TRUE then modification operations on this object will
     * fail; i.e. this is used to "freeze" the object.
     */
    private boolean readOnly = false;

    // Cached result of the admin role check; only kept once the object is read-only.
    private boolean inAdminRoleValid = false;
    private boolean inAdminRole = false;

    private String issuerDomainName = null;

    /*
     * Names for role/realm constants.
     */
    private static final String IonaAdminRoleName = "IONAAdminRole";
    private static final String IonaUserRoleName = "IONAUserRole";
    private static final String GlobalRealmName = "IONAGlobalRealm";


    // All principals held by this object, including the default identity.
    private HashSet principals = new HashSet();


    // Can be used to indicate which principal is "used" by this object.
    private String currentPrincipal = null;


    /**
     * Creates the principal for the given user and its default identity.
     *
     * @throws IllegalArgumentException if the user name is null or empty
     */
    public AuthenticatedPrincipal( String user ) {
        // Trim first so a name of only spaces ends up empty and is rejected below.
        if( user != null )
            user = user.trim();

        if( user == null || user.length() == 0 )
            throw new IllegalArgumentException( "Bad user ID/name" );

        userId = user;
        // Every instance starts with a principal named by the user ID. The single-argument role
        // and realm methods look that principal up and fail without it.
        createDefaultIdentity();
    }


    /**
     * Get the only ID that is guaranteed to be in the AuthenticatedPrincipal.
     */
    public String getUserID() {
        return userId;
    }

    /* 
     * Remember the realm associated with this principal.
     */
    public void setCurrentRealm( String realmName ) {
        currentRealm = realmName;
    }

    /* 
     * Get the realm associated with this principal. 
     */
    public String getCurrentRealm() {
        return currentRealm;
    }

    /**
     * Sets the "identity" of a principal and adds it to the principal set.
     */
    public void setIdentity( Principal id ) {
        // The read-only check comes before argument checks, so a frozen object throws
        // IllegalStateException even for a null identity.
        checkReadOnly();
        if( id == null )
            throw new IllegalArgumentException( "Null identity" );
        // The principal set is kept in step with the identity. An equal principal already in the
        // set is replaced by this one.
        identity = id;

        // Keep principal "set" list synchronized with this call
        addPrincipal(id);
    }

    /**
     * The "identity" of a principal.
     */
    public Principal getIdentity() {
        return identity;
    }

    /**
     * Sets the authentication token.
     */
    public void setToken( String at ) {
        checkReadOnly();
        if( null == at )
            throw new IllegalArgumentException( "Null authentication token" );
        authToken = at;
    }

    /**
     * Returns the authentication token.
     */
    public String getToken() {
        return authToken;
    }

    public void setSessionId( int sid ) {
        checkReadOnly();
        sessionId = sid;
    }

    /**
     * Returns the session ID as String. There is no null return.
     */
    public String getSessionId() {
        // The session ID defaults to 0, so before setSessionId this returns "0".
        return Integer.toString( sessionId );
    }

    /** 
     * Set IDLE expiration time (in milliseconds from now).
     */
    public void setExpirationTime( long timeout ) {
        checkReadOnly();
        // Stores an absolute deadline. For example, a timeout of 180000 gives now + 3 minutes. A
        // timeout of 0 stores "now", which is above zero and so counts as expired at once, not as
        // "never".
        expireMillis = System.currentTimeMillis() + timeout;
    }

    /** 
     * Sets SESSION expiration time (in milliseconds from now): when the time for
     * logout occurs (even when in use).
     */
    public void setSessionExpirationTime( long logoutLimitTime ) {
        checkReadOnly();
        // Same scheme as the idle time: 360000 gives now + 6 minutes. Only a deadline of 0 or less
        // disables the check.
        sessionExpireMillis = System.currentTimeMillis() + logoutLimitTime;
    }

    public long getSessionExpirationTime() {
        return sessionExpireMillis;
    }

    /**
     * Checks to see if the session has expired. Sessions can expire
     * either with a "limit" time or an "idle" time. If either time
     * has passed, then we consider the session to be expired. If
     * neither time is set then the session never expires.
     *
     * @return true if session expired | false if session still active
     */
    public boolean isExpired() {

        // Either deadline on its own is enough to expire. A non-positive value skips that check.
        if( expireMillis > 0 ) {
            // Check for "idle" expiration.
            if( System.currentTimeMillis() >= expireMillis ) {
                return true;
            }
        }

        if( sessionExpireMillis > 0 ) {
            // Check for "limit" expiration.
            if( System.currentTimeMillis() >= sessionExpireMillis ) {
                return true;
            }
        }

        // If we got to here then the session is still active
        return false;
    }

    /**
     * Checks to see if the session has passed its session limit expiration
     * time.
     */
    public boolean isSessionExpired() {
        if( sessionExpireMillis > 0 ) {
            if( System.currentTimeMillis() >= sessionExpireMillis )
                return true;
        }
        return false;
    }

    /**
     * Checks to see if the session has passed its idle expiration
     * time.
     */
    public boolean isIdleExpired() {
        if( expireMillis > 0 ) {
            if( System.currentTimeMillis() >= expireMillis )
                return true;
        }
        return false;
    }

    /**
     * Determine if the default identity is in the given role, checking the
     * Global realm first and then the current realm.
     *
     * internalIsPrincipalInRole:   ROLE only
     */
    boolean internalIsPrincipalInRole( String role ) {
        boolean truth = false;
        // Only the default principal is checked. The lookup honours the issuer domain name first
        // and then falls back to a name-only match.
        Principal aPrin = getPrincipal( userId );
        if( aPrin == null )
            return false;

        HashMap realmList = aPrin.getRealms();
        if( realmList != null ) {

            // Test to see if it's in the Global realm
            Realm aRealm = ( Realm )realmList.get( getGlobalRealmName() );
            // The Global realm is tried first, so a role granted there holds in every realm.
            if( aRealm != null ) {
                HashMap roleList = aRealm.getRoles();
                truth = ( roleList != null && roleList.get( role ) != null );
            }

            // Test to see if it's in the current/active realm
            if( !truth  &&  currentRealm != null ) {
                // The current realm is only consulted when one has been set and the Global realm
                // did not grant the role.
                aRealm = ( Realm )realmList.get( currentRealm );
                if( aRealm != null ) {
                    HashMap roleList = aRealm.getRoles();
                    truth = ( roleList != null && roleList.get( role ) != null );
                }
            }

        }

        return truth;
    }

    /**
     * Determine if identity is in the given role and realm.
     *
     * internalIsPrincipalInRole:   REALM & ROLE 
     */
    boolean internalIsPrincipalInRole( String realm, String role ) {
        boolean truth = false;
        // Same lookup as the role-only form, but the second realm comes from the caller instead of
        // the current realm.
        Principal aPrin = getPrincipal( userId );
        if( aPrin == null )
            return false;

        HashMap realmList = aPrin.getRealms();
        if( realmList != null ) {

            // Test to see if it's in the Global realm
            Realm aRealm = ( Realm )realmList.get( getGlobalRealmName() );
            if( aRealm != null ) {
                HashMap roleList = aRealm.getRoles();
                truth = ( roleList != null  &&  roleList.get( role ) != null );
            }

            // Test to see if it's in the given realm
            if( !truth    && 
                realm != null && !realm.equals( getGlobalRealmName() ) ) 
            {
                // Skipped when the caller asked for the Global realm, since that was already
                // checked above.
                aRealm = ( Realm )realmList.get( realm );
                if( aRealm != null ) {
                    HashMap roleList = aRealm.getRoles();
                    truth = ( roleList != null  &&  roleList.get( role ) != null );
                }
            }

        }

        return truth;
    }

    /**
     * Test to see if the named identity is within a given role.
     *
     * internalIsPrincipalInRole:   REALM & PRINCIPAL & ROLE 
     */
    boolean internalIsPrincipalInRole( String pname, String realm, String role ) {
        boolean truth = false;
        // Unlike the other overloads, this checks whichever principal matches pname, not the
        // default one.
        Principal aPrin = getPrincipal( pname );
        if( aPrin == null )
            return false;

        HashMap realmList = aPrin.getRealms();
        if( realmList != null ) {

            // Test to see if it's in the Global realm
            Realm aRealm = ( Realm )realmList.get( getGlobalRealmName() );
            if( aRealm != null ) {
                HashMap roleList = aRealm.getRoles();
                truth = ( roleList != null  &&  roleList.get( role ) != null );
            }

            // Test to see if it's in the given realm
            if( !truth    && 
                realm != null && !realm.equals( getGlobalRealmName() ) ) 
            {
                aRealm = ( Realm )realmList.get( realm );
                if( aRealm != null ) {
                    HashMap roleList = aRealm.getRoles();
                    truth = ( roleList != null  &&  roleList.get( role ) != null );
                }
            }

        }

        return truth;
    }

    /**
     * Test to see if this identity is within a given role and realm.
     *
     * isPrincipalInRole:   REALM & ROLE
     */
    public boolean isPrincipalInRole( String realmName, String roleName  ) {
        // Handle null realm as a check only in Global Realm
        if (realmName == null)
            realmName = getGlobalRealmName();

        // A null realm was mapped to the Global realm above, so only the Global realm is
        // consulted.
        boolean requestedResult = false;

        if( !requestedResult ) {
            requestedResult = internalIsPrincipalInRole( realmName, roleName );
        }

        return requestedResult;
    }

    /**
     * Test to see if this identity is within a given role, realm and
     * principal.
     *
     * isPrincipalInRole:   REALM & PRINCIPAL & ROLE
     */
    public boolean isPrincipalInRole( String pname, String realmName, String roleName  ) {
        // Handle null realm as a check only in Global Realm
        if (realmName == null)
            realmName = getGlobalRealmName();

        // Handle null pname as current user
        if (pname == null) 
            pname = userId;

        // A null pname was mapped to the user ID above, so this checks the default principal.
        boolean requestedResult = false;

        if( !requestedResult ) {
            requestedResult = internalIsPrincipalInRole( pname, realmName, roleName );
        }

        return requestedResult;
    }

    /**
     * The ROLE call to go along with all the realm/role/principal calls.
     *
     * internalIsPrincipalInRole:   ROLE only
     */
    public boolean isPrincipalInRole( String role ) {

        // Delegates to the role-only check: the Global realm, then the current realm.
        boolean requestedResult = false;

        // First, see if the principal contains the role 
        if( !requestedResult ) {
            requestedResult = internalIsPrincipalInRole( role );
        }

        return requestedResult;
    }

    /**
     * Attaches a generic object to the principal. Its contents are opaque
     * to this class.
     */
    public void setPrivateContext( Object pc ) {
        checkReadOnly();
        privateContext = pc;
    }

    /**
     * Returns the generic object attached to the principal.
     */
    public Object getPrivateContext() {
        return privateContext;
    }

    /**
     * Keeps track of the request ID that created this object.
     */
    public void setRequestID( String message_id ) {
        checkReadOnly();
        requestID = message_id;
    }

    /**
     * Get the request ID responsible for the creation/init
     * of the AuthenticatedPrincipal.
     */
    public String getRequestID() {
        return requestID;
    }

    /**
     * Increment the reference count. It begins with a value of zero.
     *
     * @return new reference count
     * @throws IllegalStateException if the object is read-only
     */
    public int incrementReferenceCount() {
        // The count cannot change once the object is frozen.
        checkReadOnly();
        return ++refCount;
    }

    /**
     * The reference count is optionally used for situations where this object
     * may be used by more than one user/caller.
     *
     * @return current reference count
     */
    public int getReferenceCount() {
        return refCount;
    }

    /**
     * Creates a default identity from the user name only and adds it to the
     * principal set.
     */
    public void createDefaultIdentity() {
        checkReadOnly();
        // Replaces the current identity with a fresh one that has no realms. An equal principal
        // already in the set is swapped for it.
        identity = new Principal( userId, null );
        addPrincipal(identity);
    }

    /**
     * Add (or replace) a realm of the default principal, i.e. the principal
     * named by the user ID.
     *
     * @throws IllegalArgumentException if the realm is null or the default
     * principal cannot be found
     */
    public void addRealm( Realm realm ) throws IllegalArgumentException {
        if( realm == null )
            throw new IllegalArgumentException( "Null realm" );

        // The realm goes to the principal found for the user ID, which need not be the object in
        // the identity field.
        Principal identity = getPrincipal( userId );
        if(identity == null) throw new IllegalArgumentException( "Null default principal" );

        HashMap h = identity.getRealms();
        if( h == null ) {
            // The realm map is created lazily on first use.
            identity.createDefaultRealms();
            h = identity.getRealms();
        }
        // Keyed by realm name, so adding a realm with an existing name replaces the earlier realm
        // and all its roles.
        h.put( realm.getName(), realm );
    }

    /**
     * Add a realm to a principal. If the principal name is NULL, the
     * current default principal name is used instead. If the principal name
     * is not null but there are no matches into the HashSet, the call fails.
     */
    public void addRealm( String pname, Realm realm ) throws IllegalArgumentException {
        if( realm == null )
            throw new IllegalArgumentException( "Null realm" );

        // A null pname means the default principal, matching the other pname-taking methods.
        if (pname == null) pname = userId;

        Principal identity = getPrincipal( pname );
        // A non-null name with no matching principal fails. The principal is never created here.
        if(identity == null) throw new IllegalArgumentException( "Null principal" );

        HashMap h = identity.getRealms();
        if( h == null ) {
            identity.createDefaultRealms();
            h = identity.getRealms();
        }
        h.put( realm.getName(), realm );
    }

    /**
     * Create/modify a role in an existing realm of the default principal.
     *
     * @throws IllegalArgumentException if the role is null, the default
     * principal cannot be found, the realm name is null/empty or the realm
     * does not exist
     */
    public void addRole( String realmName, Role role ) throws IllegalArgumentException {
        if( role == null )
            throw new IllegalArgumentException( "Null role" );

        Principal identity = getPrincipal( userId );
        if( identity == null )
            throw new IllegalArgumentException( "Null default principal" );

        HashMap h = identity.getRealms();
        if( h == null ) {
            identity.createDefaultRealms();
            h = identity.getRealms();
        }

        // Trimmed before lookup, so " R " finds realm "R". A blank name is rejected below.
        if( realmName != null )
            realmName = realmName.trim();
        if( realmName == null || realmName.length() == 0 )
            throw new IllegalArgumentException( "Null/empty realm name" );

        // Roles can only go into a realm that was added earlier. This method never creates the
        // realm.
        Realm rlm = ( Realm )h.get( realmName );
        if( rlm == null )
            throw new IllegalArgumentException( "Realm does not exist: " + realmName );

        HashMap roles = rlm.getRoles();
        if( roles == null ) {
            rlm.createDefaultRoles();
            roles = rlm.getRoles();
        }

        // Keyed by role name, so a role with an existing name replaces the earlier one.
        roles.put( role.getName(), role );
    }

    /**
     * Add a role to an existing realm of any named principal (the default
     * principal if the name is null).
     */
    public void addRole( String pname, String realmName, Role role ) throws IllegalArgumentException {
        if( role == null )
            throw new IllegalArgumentException( "Null role" );

        if (pname == null) pname = userId;

        Principal identity = getPrincipal( pname );
        if(identity == null) throw new IllegalArgumentException( "Null principal" );

        HashMap h = identity.getRealms();
        if( h == null ) {
            identity.createDefaultRealms();
            h = identity.getRealms();
        }

        if( realmName != null )
            realmName = realmName.trim();
        if( realmName == null || realmName.length() == 0 )
            throw new IllegalArgumentException( "Null/empty realm name" );

        Realm rlm = ( Realm )h.get( realmName );
        if( rlm == null )
            throw new IllegalArgumentException( "Realm does not exist: " + realmName );

        HashMap roles = rlm.getRoles();
        if( roles == null ) {
            rlm.createDefaultRoles();
            roles = rlm.getRoles();
        }

        roles.put( role.getName(), role );
    }

    /**
     * Add roles via a Role object to the Global Realm of the default
     * principal.
     */
    public void addRole( Role role ) throws IllegalArgumentException {
        // Fails with IllegalArgumentException unless the Global realm was first added to the
        // default principal.
        addRole( getGlobalRealmName(), role );
    }

    /**
     * Create a role in the Global realm of the default user using
     * a string name only.
     */
    public void addRole( String newRole ) throws IllegalArgumentException {
        // Builds a Role from the name alone. The same Global-realm precondition applies.
        Role r = new Role( newRole, null );
        addRole( getGlobalRealmName(), r );
    }

    /**
     * Set this object (and its identity) to read-only state. After
     * this call, no modifications can be made.
     */
    public void setReadOnly() {
        // Freezes the object and its identity. The principal set is then frozen only through this
        // class, because addPrincipal checks the flag; getPrincipals still returns the set itself.
        readOnly = true;
        identity.setReadOnly();
    }

    /**
     * Check read-only state. If this object is frozen then an exception is
     * thrown. If it's not frozen (i.e. in construction state) then nothing
     * happens.
     *
     * @throws IllegalStateException if object is currently read-only
     */
    private void checkReadOnly() throws IllegalStateException {
        if( readOnly )
            throw new IllegalStateException( "Object is read-only" );
    }

    /**
     * Determines if a specified role name is the IONA defined Admin
     * role name.
     */
    public static boolean isNameAdminRole( String name ) {
        // Compares against the constant, so a null name yields false instead of throwing.
        return getAdminRoleName().equals( name );
    }

    /**
     * Determines if a specified role name is the IONA defined User
     * role name.
     */
    public static boolean isNameUserRole( String name ) {
        return getGenericUserRoleName().equals( name ); 
    }

    public boolean isPrincipalInAdminRole() {
        // The cached result is kept only once the object is read-only. Before that, the check is
        // redone on every call.
        if(!inAdminRoleValid){
            inAdminRole = internalIsPrincipalInRole( getAdminRoleName() );
            inAdminRoleValid = readOnly;
        }
        return inAdminRole;
    }

    public boolean isPrincipalInAdminRole( String realm) {
        // Answered per call, since the cache fields belong to the no-argument version.
        return internalIsPrincipalInRole( realm, getAdminRoleName() );
    }

    /**
     * Exposes the value of the Admin role name as defined in the system.
     */ 
    public static String getAdminRoleName() {
        return IonaAdminRoleName;
    }

    /**
     * Exposes the name of the generic User role as defined in the system.
     */ 
    public static String getGenericUserRoleName() {
        return IonaUserRoleName;
    }

    /**
     * Exposes the name of the Global Realm as defined in the system.
     */ 
    public static String getGlobalRealmName() {
        return GlobalRealmName;
    }

    /**
     * Add a single Principal to an AuthenticatedPrincipal. If an equal Principal
     * already exists, then remove it and add the new one.
     */
    public void addPrincipal(Principal principal)
    {
        checkReadOnly();
        if(principal == null)
            throw new IllegalArgumentException( "Null identity" );
        // HashSet.add keeps an existing equal element. The element is removed first so the new
        // instance is the one stored.
        if(principals.contains(principal))
            principals.remove(principal);
        principals.add(principal);
    }

    /**
     * Get the Set of all of the Principals held by this AuthenticatedPrincipal.
     */
    public Set getPrincipals()
    {
        return principals;
    }

    /**
     * <p>Get the first principal which matches the provided name and the issuer
     * domain name. The issuer's domain name can be null. If there is not a match,
     * an attempt is made to match based on username only.</p>
     */
    public Principal getPrincipal(String username)
    {
        // Major attempt: match name and issuer domain name
        Principal principal = null;
        // First pass: prefer a principal whose domain matches the issuer domain name.
        Iterator iterator = principals.iterator();

        while(iterator.hasNext())
        {
            principal = (Principal)iterator.next();

            // With an issuer domain set, both the name and the domain must match here.
            if(issuerDomainName != null)
            {
                if(principal.getName().equals(username))
                {
                    if(issuerDomainName.equals(principal.getDomainName()))
                        return principal;
                }
            }
            else
            {
                // No issuer domain: prefer a principal that has no domain either
                if(principal.getDomainName() != null)
                {
                    // The issuer domain is null on this branch, so the comparison below is against
                    // null. Principals that carry a domain are left for the second pass.
                    if(principal.getName().equals(username))
                    {
                        if(principal.getDomainName().equals(issuerDomainName))
                            return principal;
                    }
                }
                else
                {
                    // A null issuer domain matches a principal with no domain by name alone.
                    if(principal.getName().equals(username))
                        return principal;
                }
            }
        }

        // Minor attempt: Try to match on username only
        iterator = principals.iterator();

        // Second pass: name only. HashSet order is unspecified, so if several principals share the
        // name, which one is returned is not defined.
        while(iterator.hasNext())
        {
            principal = (Principal)iterator.next();

            if(principal.getName().equals(username))
                return principal;
        }

        // Null when no principal has this name. Callers in this class turn that into false or an
        // IllegalArgumentException.
        return null;
    }

    /**
     * Set the domain name for the issuer of the desired Principal. A null domain 
     * name is accepted.
     */
    public void setIssuerDomainName(String domain)
    {
        issuerDomainName = domain;
    }

    /**
     * <p>Exposes the value of the issuer's domain name of the current AuthenticatedPrincipal;
     * it may be null.</p>
     */
    public String getIssuerDomainName()
    {
        return issuerDomainName;
    }

    /**
     * Return the length of time left during the current "session" for the
     * AuthenticatedPrincipal.  This value is determined by looking at the idle timeout
     * (if any) and session timeout (if any) and returning the least amount of
     * time remaining.
     */
    public long getSessionDuration()
    {
        // Zero means "not set". It also stays zero when a deadline has already passed and the
        // difference is negative.
        long idleTimeout = 0;
        long limitTimeout = 0;

        if(expireMillis > 0)
            idleTimeout = expireMillis - System.currentTimeMillis();

        if(sessionExpireMillis > 0)
            limitTimeout = sessionExpireMillis - System.currentTimeMillis();

        // If both times are "set" simply return the least.
        //
        if(idleTimeout > 0 && limitTimeout > 0)
        {
            // Example: idle ends in 120000 ms and the session ends in 300000 ms, so 120000 is
            // returned.
            if(idleTimeout <= limitTimeout)
                return idleTimeout;
            else
                return limitTimeout;
        }
        // Otherwise simply return whichever one has a value
        else
        {
            if(idleTimeout > 0)
                return idleTimeout;

            // Returns 0 when neither deadline is set or both have passed.
            if(limitTimeout > 0)
                return limitTimeout;
        }

        // Otherwise there is no session for an AuthenticatedPrincipal that can expire
        return 0;
    }

    /**
     * Sets CLIENT expiration time, i.e. when the client should re-authenticate.
     * Given in seconds from now.
     */
    public void setClientExpirationTime(long clientActionTimeout)
    {
        // Given in seconds, unlike the other setters. For example, 30 gives now + 30000 ms. The
        // read-only flag is not checked here.
        clientExpireMillis = System.currentTimeMillis() + (clientActionTimeout * 1000);
    }
}
