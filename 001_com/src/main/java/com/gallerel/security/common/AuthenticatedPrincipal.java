package com.gallerel.security.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * An AuthenticatedPrincipal corresponds to a person, system,
 * or application entity which has been previously authenticated by
 * the AuthenticationManager.  An AuthenticatedPrincipal contains
 * justification information on how it established its identity and
 * what authorization rights apply by virtue of the *origin* of that 
 * authentication step.  An AuthenticatedPrincipal is needed as an
 * input to make authorization decisions by the AuthorizationService.
 * The AP is not needed as a parameter to the logout() API on
 * AuthenticationManager.
 *
 * @see AuthManager
 * @see AuthorizationService
 */
public final class AuthenticatedPrincipal
{

    /*
     * Default roles and globl realm names that are used
     */  
    private static final String IonaAdminRoleName = "IONAAdminRole";
    private static final String IonaUserRoleName = "IONAUserRole";
    private static final String GlobalRealmName = "IONAGlobalRealm";

    /*
     * User's choice of a realm.
     */ 
    private String currentRealm = null;

    /*
     * User's default identity, which is a name.
     */
    private Principal identity = null;
 
    /*
     * sessionId associated with the authenticated principal.
     */ 
    private int sessionId = 0;


    /*
     * Authentication security token. 
     */
    private String authToken = null;

    /*
     * Expiration time for this security token. The value 0 means that
     * this security token never expires.
     */
    private long expireMillis = 0;

    /*
     * Expiration time for this user session.
     * The value 0 means the session never expires
     */
    private long sessionExpireMillis = 0;

    /*
     * Reference count for this security token.
     */
    private int refCount = 0;

    /*
     * User id/name of the principal.
     */
    private String userId;
  
    /*
     * Token related private managed context result from authentication
     */
    private Object privateContext = null;

    /*
     * Related the given authentication operation to a specific
     * server side security context (if available).  This field is normally optional.
     */
    private String requestID = null;

    /*
     * indicates that principal has been flagged permanently as read-only.
     */
    private boolean readOnly = false;

    /*
     * Admin role cacheing support
     */
    private boolean inAdminRoleValid = false;
    // cache whether principal is a member of the admin role 
    private boolean inAdminRole = false;


    /*
     * Zero or more principals that represent the authenticated identity and
     * asserted permissions in different domains.
     */
    private HashSet principals = new HashSet();
    /*
     * This is the authenticated identity for given realm. This field
     * is different from the identity field which is the default identifty.
     */
    private String currentPrincipal = null;

    /*
     * Domain name of the issuer
     */
    private String issuerDomainName = null;


    /**
     * Construct a principal by user name/id with all other fields
     * undefined.  If successful this call always creates a base Principal
     * object with the same user name/id and no qualifying domain name.
     *
     * @param userID             User id/name.
     * @exception IllegalArgumentException  The user ID is null or empty.
     */
    public AuthenticatedPrincipal( String userID )
    throws IllegalArgumentException
    {
      // Trim whitespace on the input for symmetrical key comparison.
      if( userID != null )
      {
        // Trimming before the check means a blank ID is rejected, and " bob " is stored as "bob".
        userID = userID.trim();
      }
      if( (userID==null) || (userID.length() == 0)  )
      {
        throw new IllegalArgumentException("Bad user ID/name");
      }
      else
      {
        this.userId = userID;
        // Every instance starts with a domainless Principal named by the user ID. The role and
        // realm lookups below find it through getPrincipal(userId).
        createDefaultIdentity();
      }
    }


    /**
     *  Return the user name key associated with the object.
     *
     * @return                       The user name.
     * @see AuthorizationService
     */
    public String getUserID()
    {
        return userId;
    }


     /**
     *  Set the user's choice of Realm that can be used to keep 
     *  track of the Realm context.
     *
     * @param currentRealm the user's choice of realm.
     */
    public void setCurrentRealm(String currentRealm)
    {
        this.currentRealm = currentRealm;
    }


     /**
     *  Retrieve the user's choice of Realm.
     *
     * @return the current realm for the authenticated user.
     */
    public String getCurrentRealm()
    {
        return currentRealm;
    }


    /**
     *  Set the user's identity.  Use standard user name syntax.
     *
     * @param  identity    A principal object that represents the identity
     *			   of the authenticated user.
     */
    public void setIdentity(Principal identity)
    {
        // The read-only check runs first, so a frozen object throws IllegalStateException even for
        // a null argument.
        checkReadOnly();
        if( identity != null )
        {
            this.identity = identity;
            addPrincipal(identity);
        }
	else
	{
            throw new IllegalArgumentException("Null identity");
	}
    }

    /**
     *  Retrieve the current user's identity.
     *  The default realm in identity is not equivalent to
     *  the current user's choice of realm. 
     *
     * @see #setCurrentRealm
     * @return a principal object that represents the identity of the 
     *         authenticated user.
     */
    public Principal getIdentity()
    {
        return identity;
    }



    /**
     *  Set the token used for the authenticated principal.
     *
     * @param token        token used for this authenticated principal.
     * @exception IllegalStateException  The object is read-only.
     */
    public void setToken(String token)
    {
        checkReadOnly();
        if( null != token )
        {
            this.authToken = token;
        }
	else
	{
            throw new IllegalArgumentException("Null authentication token");
        }
    }


    /**
     * Retrieve the authentication token used for the authenticated 
     * principal.
     *
     * @see AuthorizationService
     * @return the token used for the authenticated principal.
     */
    public String getToken()
    {
        return authToken;
    }


     /**
     * Set the sessision id associated with the authenticated principal.
     *
     * @param sessionId   sessionId used for this authenticated principal.
     * @exception IllegalStateException  The object is read-only.
     */
    public void setSessionId(int sessionId)
    {
        checkReadOnly();
        this.sessionId = sessionId;
    }


    /**
     * Retrieve the sessionId associated with the authenticated
     * principal.
     *
     * @see AuthorizationService
     * @return the sessionId for the authenticated principal.
     */
    public String getSessionId()
    {
        // The int is returned as text. The default is "0".
        return Integer.toString(sessionId);
    }
    

    /**
     * Set the expiration time which is used to keep track of 
     * principal context.
     *
     * @param other Expiration time in ms, added to currentTimeMillis.
     * @exception IllegalStateException The object is read-only.
     */
    public void setExpirationTime( long other )
    {
        checkReadOnly();
        // The expiry is relative to now. At time T, setExpirationTime(30000) stores T+30000.
        // Passing 0 stores the current time, which is nonzero, so the token counts as expired at
        // once rather than never.
        expireMillis = System.currentTimeMillis() + other;
    }



     /**
     * Set the user session expiration time.
     * 
     * @param sessionExpireMillis Expiration time in ms, added to currentTimeMillis.
     * @exception IllegalStateException The object is read-only.
     */
    public void setSessionExpirationTime( long sessionExpireMillis )
    {
        checkReadOnly( );
        this.sessionExpireMillis = 
	    System.currentTimeMillis() + sessionExpireMillis;
    }



    public boolean isExpired() 
    {
      // Expired once either limit is set and reached. A field still at 0 is ignored.
      return (expireMillis > 0 && System.currentTimeMillis() >= expireMillis) ||
             (sessionExpireMillis > 0 && 
			System.currentTimeMillis() >= sessionExpireMillis);
    }
  
    public boolean isSessionExpired()
    {
       return (sessionExpireMillis > 0 && 
			System.currentTimeMillis() >= sessionExpireMillis);   
    }

  
    public boolean isIdleExpired()
    {
        return (expireMillis > 0 && System.currentTimeMillis() >= expireMillis);
    }

    /** 
     * Check whether this authenticated principal is in a 
     * specified role in the global realm or the current realm.
     *
     * @param role Test if authenticated user belongs to this role.
     */
    boolean internalIsPrincipalInRole(String role) {
        boolean result = false;
	    Realm group;
	    HashMap groups;
	    HashMap roles;
	    // Roles are looked up on the Principal matching this object's own user ID. If there is
	    // none, the answer is false.
	    Principal principal = getPrincipal (userId);

        if (null == principal)
	       return result;

        groups = principal.getRealms();
        if (null != groups) {
	      // The global realm is checked first. A role held there satisfies the query whatever the
	      // current realm is.
	      group = (Realm)groups.get (getGlobalRealmName());
          if (null != group) {
		    roles = group.getRoles();
	        if (null != roles) {
		      result = (null != roles.get (role));
		    }
	    }

	    // if role is not found in global realm, search in current realm
            if (result == false && currentRealm != null) {
		// Reached only when the role was not in the global realm and a current realm is set.
		group = (Realm)groups.get (currentRealm);
		if (null != group) {
                   roles = group.getRoles();
                   if (null != roles) {
                       result = (null != roles.get (role));
                   }
		}
	    }
        }
 
        return result;
    }


    /** 
     * Check whether this authenticated principal is in a 
     * specified role in a specified realm.
     *
     * @param realm Test if authenticated user belongs to this realm.
     * @param role Test if authenticated user belongs to this role.
     */
    boolean internalIsPrincipalInRole (String realm, String role) {
        boolean result = false;
        Realm group;
	Principal principal;
	HashMap groups;
        HashMap roles;
	
	principal = getPrincipal (userId);
	if (null == principal) 
	   return result;

	groups = principal.getRealms();
	if (null != groups) {
	    // check return true as long as the user belongs to the 
	    // global realm
	    group = (Realm)groups.get (getGlobalRealmName());
	    if (null != group) {
		roles = group.getRoles();
		if (null != roles) {
                   result = (null != roles.get (role));
		}
	    }

	    // if role is not found in global realm, search the input realm
            if (result == false && realm!= null) {
		// The global realm was already searched above, so it is not searched a second time.
		if (!realm.equals (getGlobalRealmName())) {
		  group = (Realm)groups.get (realm);
                  if (null != group) {
		      roles = group.getRoles();
		      if (null != roles) {
                          result = (null != roles.get (role));
		      }
		  }
		}
	    }
	}

	return result;
    }

            
    /**
     * Internal method to check whether this authenticated principal belongs to a 
     * specified role in a specified realm.
     * 
     * @param userID   Test if this userID belongs to the role.
     * @param realm  Test if authenticated user belongs to this realm.
     * @param role   Test if authenticated user belongs to this role.
     */
   boolean internalIsPrincipalInRole (String userID, 
			      	      String realm, 
				      String role) {

        boolean result = false;
        Realm group;
        HashMap groups;
        HashMap roles;
        Principal principal;

	// Same lookup as above, but for any user whose Principal has been added to this object.
	principal = getPrincipal (userID);
	if (null == principal) 
	   return result;

       groups = principal.getRealms();
        if (null != groups) {

	    // check return true as long as the user belongs to the 
	    // global realm
	    group = (Realm)groups.get (getGlobalRealmName());
	    if (null != group) {
		roles = group.getRoles();
		if (null != roles) {
                   result = (null != roles.get (role));
		}
	    }

	    // if role is not found in global realm, search the input realm
            if (result == false && realm!= null) {
		if (!realm.equals (getGlobalRealmName())) {
		  group = (Realm)groups.get (realm);
                  if (null != group) {
		      roles = group.getRoles();
		      if (null != roles) {
                          result = (null != roles.get (role));
		      }
		  }
		}
	    }
        }
	return result;
    }


    /** 
     * Check whether this authenticated principal belongs to a 
     * specified role in a specified realm.
     *
     * @param realm  Test if authenticated user belongs to this realm.
     * @param role   Test if authenticated user belongs to this role.
     */
     public boolean isPrincipalInRole (String realm, String role) {
      
	 if (null == realm) {
	    // A null realm restricts the check to the global realm.
	    realm = getGlobalRealmName();
	 }

	 boolean result = false;
       
	 if (result == false) {
	    result = internalIsPrincipalInRole (realm, role);
         }

         return result;
     }




    /** 
     * Check whether this authenticated principal belongs to a 
     * specified role in a specified realm.
     *
     * @param userID Test if this user belongs to this role in 
     *               specified realm and role.
     * @param realm  Test if authenticated user belongs to this realm.
     * @param role   Test if authenticated user belongs to this role.
     */
    public boolean isPrincipalInRole(
			   String userID, 
			   String realm, 
			   String role)
    {
	 if (null == realm)
	    realm = getGlobalRealmName();

	 // A null userID means this principal's own user.
	 if (null == userID)
	   userID = this.userId;
      
         boolean result = false;


	 if (result == false)
	    result = internalIsPrincipalInRole (userID, 
					           realm, 
						   role);
	 return result;
    }



    /** 
     * Check whether this authenticated principal is in a 
     * specified role in the global realm or the current realm.
     *
     * @param role Test if authenticated user belongs to this role.
     */
    public boolean isPrincipalInRole (String role)
    {
        boolean result = false;

	if (result == false) {
	   result = internalIsPrincipalInRole (role);
	}    

        return result;
    }




    /**
     * Set an optional private authentication related object 
     * for the principal.  The nature and contents of this
     * object is dependent upon the AuthenticationManager implementation.
     * @see #getPrivateContext
     * @exception IllegalStateException  The object is read-only.
     */
    public void setPrivateContext(Object context)
    {
        checkReadOnly();
        this.privateContext = context;
    }


    /**
     * Retrieve the private authentication object for the principal.
     * @see #setPrivateContext
     * @return the private authentication object for the principal.
     */
    public Object getPrivateContext()
    {
        return privateContext;
    }



    /**
     * Set the request ID associated with the authenticated
     * principal.
     * The contents of this string depend on the AuthenticationManager
     * implementation.
     * @see #getRequestID
     * @exception IllegalStateException  The object is read-only.
     */
    public void setRequestID (String requestID)
    {
        checkReadOnly();
        this.requestID = requestID;
    }


    /**
     * Retrieve the request ID associated with the authenticated principal.
     * @see #setRequestID
     * @return the request ID associated with the object.
     */
    public String getRequestID()
    {
        return requestID;
    }

    /**
     * Increment the reference count to this ticket.  
     * @return the reference count after incrementing.
     */
    public int incrementReferenceCount()
    {
        checkReadOnly();
        return ++refCount;
    }


    /**
     * Get the reference count associated with this authenticated
     * principal.
     * @see #incrementReferenceCount
     */
    public int getReferenceCount()
    {
        return refCount;
    }

    /** 
     * Create the default identity of this authenticated principal.
     */
    public void createDefaultIdentity() {
        checkReadOnly();
	// Replaces the identity. addPrincipal swaps out any equal Principal already in the set.
	identity = new Principal (userId, null);
	addPrincipal (identity);
    }


    /** 
     * Add a specific realm to the default identity and
     * user.
     */
    public void addRealm(Realm realm) 
    throws IllegalArgumentException
    {
	if( realm == null ) {
	    throw new IllegalArgumentException("Null realm");
	}
	HashMap myMap = null;
	Principal  id = getPrincipal (userId);
	if (null != id) {
	    myMap = (HashMap)id.getRealms();
	    if (null == myMap) {
	       // The realm map is created lazily on first use.
	       id.createDefaultRealms();
	       myMap = (HashMap)id.getRealms();
	    }
            // Realms are keyed by name, so adding one with an existing name replaces the old one.
            myMap.put (realm.getName(), realm);
	} else
	    throw new IllegalArgumentException("Null default principal");
    }


    /** Add a specific realm to a principal.
     */
    public void addRealm (String userID, Realm realm) 
    throws IllegalArgumentException
    {
	if( realm == null ) {
	    throw new IllegalArgumentException("Null realm");
	}

	if ( null == userID )
	  userID = this.userId;

	HashMap myMap = null;
	Principal  id = getPrincipal (userID);
	if (null != id) {
           myMap = (HashMap)id.getRealms();
	   if (null == myMap) {
	      id.createDefaultRealms();
	      myMap = (HashMap)id.getRealms();
	   }
            myMap.put (realm.getName(), realm);
	} else
	    throw new IllegalArgumentException("Null principal");

    }


    /** Add a specific role to the default identity of this principal
     *  in a specified realm.
     */
    public void addRole(String realm, Role role) 
    throws IllegalArgumentException
    {
	if( role == null ) {
	    throw new IllegalArgumentException("Null role");
	}
	Realm myRealm = null;
	HashMap myMap = null;
	HashMap roleMap = null;
	Principal  id = getPrincipal (userId);
	if (null != id) {
            myMap = (HashMap)id.getRealms();
	    if (null == myMap) {
	       id.createDefaultRealms();
	       myMap = (HashMap)id.getRealms();
	    }
	    if( realm != null )
	   {
		// The name is trimmed before lookup. The realm must already have been added with addRealm,
		// otherwise IllegalArgumentException is thrown.
		realm = realm.trim();
           }
	    if( (realm==null)||(realm.length() == 0) )
           {
              throw new IllegalArgumentException("Null/empty realm name");
           }
  	   myRealm = (Realm)myMap.get(realm);
	   if (null != myRealm) {
	      roleMap = (HashMap)myRealm.getRoles();
	      if (null == roleMap) {
	         myRealm.createDefaultRoles();
	         roleMap = (HashMap)myRealm.getRoles();
	       }
	       // Roles are keyed by name, so a role with an existing name replaces the old one.
	       roleMap.put (role.getName(), role);
	    } else
                throw new IllegalArgumentException("Realm does not exist: " +
					realm);
	} else
           throw new IllegalArgumentException("Null default principal");
    }


    /** Add a specific role to the default identity of a user
     *  in a specified realm.
     */
     public void addRole(String userID, 
			 String realm, 
			 Role role) 
    throws IllegalArgumentException
    {
	if( role == null ) {
	    throw new IllegalArgumentException("Null role");
	}

	if ( null == userID )
	  userID = this.userId;

	Realm myRealm = null;
	HashMap myMap = null;
	HashMap roleMap = null;
	Principal  id = getPrincipal (userID);
	if (null != id) {
            myMap = (HashMap)id.getRealms();
	    if (null == myMap) {
	       id.createDefaultRealms();
	       myMap = (HashMap)id.getRealms();
	    }
	    if( realm != null )
	   {
		realm = realm.trim();
           }
	    if( (realm==null)||(realm.length() == 0) )
           {
              throw new IllegalArgumentException("Null/empty realm name");
           }
  	   myRealm = (Realm)myMap.get(realm);
	   if (null != myRealm) {
	      roleMap = (HashMap)myRealm.getRoles();
	      if (null == roleMap) {
	         myRealm.createDefaultRoles();
	         roleMap = (HashMap)myRealm.getRoles();
	       }
	       roleMap.put (role.getName(), role);
	    } else
                throw new IllegalArgumentException("Realm does not exist: " +
					realm);
	} else
           throw new IllegalArgumentException("Null principal");
    }



    /** Add a specific role to the default identity of this principal
     *  in the global realm.
     */
    public void addRole(Role role) 
    throws IllegalArgumentException
    {
	addRole (getGlobalRealmName(), role);
    }


    /** 
     * Add a named role to the role map of this identity
     * in the global Realm.
     */
    public void addRole(String role) 
    throws IllegalArgumentException
    {
	Role  myRole = null;
	myRole = new Role (role, null);
	// Wraps the name in a Role. The global realm must already exist on the identity, or this
	// throws.
	addRole (getGlobalRealmName(), myRole);
    }


    /**
     *  Mark the object as read-only, which doen't allow any more
     *  modification to any of its attributes. Trying to set 
     *  new attribute value of this object will cause an IllegalStateException.  
     *
     */
    public void setReadOnly()
    {
        readOnly = true;
        // The identity is frozen as well, so it cannot be changed through getIdentity().
        identity.setReadOnly();
    }



    /**
     * Raises an exception if the object has been marked as read-only.
     *
     * @exception IllegalStateException              The object is read-only.
     */
    private void checkReadOnly() throws IllegalStateException
    {
        if( readOnly ) {
          throw new IllegalStateException("Object is read-only");
	}
    }



    /**
     *  Determine if the input string is the name of the special Admin role.
     *
     *    	@param name role name.
     *		@return true if the role matches the admin role name.
     *		@see #isPrincipalInAdminRole
     */
    public static boolean isNameAdminRole(String name) 
    {
	// Written as constant.equals(name), so a null name gives false instead of throwing.
	return getAdminRoleName().equals(name);
    }



    /**
     *  Determine if the input string is the name of the special case generic user role.
     *
     *    	@param name role name.
     *		@return true if the role matches the generic user role name.
     */
    public static boolean isNameUserRole(String name)
    {
	return getGenericUserRoleName().equals(name);
    }


    public boolean isPrincipalInAdminRole()
    {
        if( !inAdminRoleValid )
       {
          inAdminRole = internalIsPrincipalInRole(getAdminRoleName());
          // The result is cached only once the object is read-only, since roles can still change
          // before that.
          inAdminRoleValid = readOnly;
       }
	
        return inAdminRole;
    }



    public boolean isPrincipalInAdminRole(String realm) 
    {    
        // Answered per call, since the cache fields belong to the no-argument version.
        return internalIsPrincipalInRole (realm, getAdminRoleName());
    }




    public static String getAdminRoleName() 
    {
       return AuthenticatedPrincipal.IonaAdminRoleName;
    }



    public static String getGenericUserRoleName() 
    {
       return AuthenticatedPrincipal.IonaUserRoleName;
    }


    public static String getGlobalRealmName (){ 
        return AuthenticatedPrincipal.GlobalRealmName;
    }
     

    /**
    * Add authenticated internal principal object to this ticket
    */
    public void addPrincipal (Principal pp) {
       checkReadOnly();
       if (null != pp) {
          // Remove-then-add makes the new object replace an equal one. HashSet.add alone would
          // keep the old one.
          if (principals.contains(pp)) {
	     principals.remove(pp);
	  }
       	  principals.add(pp);
       } else {
	  throw new IllegalArgumentException("Null identity");
       }
    }


/**
* Get all internal principals used by the authenticated principal
*/
    public Set getPrincipals ()
    {
       // Returns the live set, not a copy.
       return principals;
    }


    /**
     * Retrieves specific internal principal object that is used by
     * the authenticated principal 
     */
    public Principal getPrincipal (String name)
    {
	  Principal pp;
	  HashSet   hset;
	  Iterator  iter;

	  hset = (HashSet)this.principals;
	  // Match the name together with the issuer domain name first.
	  // A principal without a domain name is matched by name only.
	  for (iter = hset.iterator(); iter.hasNext(); ) {
	       pp =(Principal) iter.next();
	       // With an issuer domain set, the first pass matches only principals of that domain.
	       // Without one, principals that have a domain never match here, and domainless ones
	       // match by name.
	       if (null != issuerDomainName) {
                   if (true == pp.getName().equals(name) &&   
		        issuerDomainName.equals(pp.getDomainName())) {
	             return pp; 
		   }
               } else if (pp.getDomainName() != null){
		   if (true == pp.getName().equals(name) && 
                        pp.getDomainName().equals (issuerDomainName)) {
	             return pp;
		   }
               } else { 
		   if (true == pp.getName().equals(name)) {
	             return pp; 
		   }
	       }
	 }

	 // Fall back to a principal of that name without a domain name.
	 for (iter = hset.iterator(); iter.hasNext(); ) {
	     // Fallback to a domainless principal of that name. This lets the default identity be
	     // found even when an issuer domain is set.
	     pp =(Principal) iter.next();
	     if (true == pp.getName().equals(name) &&
	          pp.getDomainName() == null) {
	            return pp; 
	     }
	 }

	 return null;
    }
	  

    /** 
     * Set the domain name of the issuer of this authenticated principal.
     */
     public void setIssuerDomainName (String domainName)
     {
	  this.issuerDomainName = domainName;
     }




    /**
     * Get the domain name of the issuer of this authenticated principal.
     */
     public String getIssuerDomainName()
     {
	return this.issuerDomainName;
     }

}
