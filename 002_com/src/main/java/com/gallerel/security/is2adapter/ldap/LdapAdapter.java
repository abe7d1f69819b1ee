/*
 * Authenticates users and gathers their roles from an LDAP directory. initialize must run first:
 * it copies the Properties into the fields and builds the connection pool that every other call
 * uses, so earlier calls fail on the null pool. Password login searches for the user's DN and then
 * binds as it; certificate login takes user IDs from a subject attribute and compares the
 * presented certificate with those stored on the entry. Roles come from the user's role attribute,
 * from group entries' role attributes, or from group names. Each operation borrows a pooled
 * connection and gives it back in a finally block.
 */
package com.gallerel.security.is2adapter.ldap;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Role;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityResourceBundle;
import com.gallerel.security.util.SecurityUtil;

import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPDN;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPv2;

import org.apache.log4j.Category;

/**
 * This is the main class for the IS2 ldap adapter.
 */
public class LdapAdapter implements IS2Adapter {
    /** property names */
    public static String LDAP_SERVER_HOST = "host";
    public static String LDAP_SERVER_PORT = "port";
    public static String LDAP_CONNECT_TIMEOUT = "ConnectTimeout";
    public static String LDAP_USER_BASE_DN = "UserBaseDN";
    public static String LDAP_SERVER_VERSION = "version";
    public static String LDAP_USER_NAME_ATTR = "UserNameAttr";
    public static String LDAP_USER_FILTER = "UserSearchFilter";
    public static String LDAP_USER_OBJECTCLASS = "UserObjectClass";
    public static String LDAP_USER_SEARCH_SCOPE = "UserSearchScope";
    public static String LDAP_USER_ROLE_DN_ATTR = "UserRoleDNAttr";
    public static String LDAP_ROLE_NAME_ATTR = "RoleNameAttr";
    protected static String LDAP_USER_CERT_ATTR_NAME = "UserCertAttrName";
    public static String LDAP_PRINCIPAL_USER_DN = "PrincipalUserDN";
    public static String LDAP_PRINCIPAL_USER_PASSWORD = "PrincipalUserPassword";
    public static String LDAP_GROUP_OBJECT_CLASS = "GroupObjectClass";
    public static String LDAP_GROUP_BASE_DN = "GroupBaseDN";
    public static String LDAP_GROUP_NAME_ATTR = "GroupNameAttr";
    public static String LDAP_GROUP_SEARCH_SCOPE = "GroupSearchScope";
    public static String LDAP_MEMBER_DN_ATTR = "MemberDNAttr";
    public static String LDAP_MEMBER_FILTER = "MemberFilter";
    public static String LDAP_USE_GROUP_AS_ROLE = "UseGroupAsRole";
    public static String LDAP_RETRIEVE_AUTH_INFO = "RetrieveAuthInfo";
    public static String LDAP_SSL_ENABLED = "SSLEnabled";
    public static String LDAP_ROOT_CERTIFICATE_DIR = "SSLCACertDir";
    public static String LDAP_CLIENT_CERTIFICATE = "SSLClientCertFile";
    public static String LDAP_CLIENT_CERTIFICATE_PASSWORD = "SSLClientCertPassword";
    public static String LDAP_CONN_POOL_MAX_SIZE = "MaxConnectionPoolSize";
    public static String LDAP_CONN_POOL_MIN_SIZE = "MinConnectionPoolSize";
    public static String LDAP_CACHE_SIZE = "CacheSize";
    public static String LDAP_CACHE_TIME_TO_LIVE = "CacheTimeToLive";

    /**
     * Attribute name used in every built filter to restrict entries to the configured user or
     * group object class.
     */
    protected static String LDAP_OBJECTCLASS_NAME = "objectclass";
    /**
     * Placeholder in a configured UserSearchFilter or MemberFilter; replaceUserName puts the
     * escaped user ID in its place.
     */
    protected static String USER_NAME_FILTER_TOKEN = "$USER_NAME$";
    /**
     * Placeholder for a user DN, handled only by replaceUserDN.
     */
    protected static String USER_DN_FILTER_TOKEN = "$USER_DN$";
    /**
     * A property key, not a directory attribute: its value names the subject attribute whose
     * values are tried as user IDs, and initialize defaults it to CN.
     */
    protected static String LDAP_CERT_MAPPING_ATTR = "userIDInCert"; 
    
    
    /** searching scope constants */
    protected static String LDAP_SCOPE_SUB = "SUB";
    /**
     * getSearchScope compares these against the UserSearchScope and GroupSearchScope values,
     * ignoring case.
     */
    protected static String LDAP_SCOPE_ONE = "ONE";
    protected static String LDAP_SCOPE_BASE = "BASE";

    private static LdapAdapter _instance = null;

 
    /**
     * Built from the same Properties in initialize and passed to the connection pool.
     */
    private LDAPServers servers = null;
    

    /** user information */
    protected String _userBaseDN = null;
    /**
     * These defaults are overwritten in initialize, which supplies its own fallback when a
     * property is missing or blank.
     */
    protected String _userNameAttr = "uid";
    protected int _version = 3;
    /**
     * Optional user filter; when non-empty it replaces the built filter in getDN,
     * getUserRoleWithoutGroup and getUserCerts.
     */
    protected String _filter = null;
    protected int _userSearchScope = LDAPv2.SCOPE_SUB;
    protected String _userObjectClass = null;
    protected String _userCertAttrName = "userCertificate";
    protected String _userRoleDNAttr = "nsroledn";
    protected String _roleNameAttr = "cn";

    /** group information */
    protected String _groupObjectClass = null;
    protected String _groupBaseDN = null;
    protected String _groupNameAttr = null;
    protected int _groupSearchScope = LDAPv2.SCOPE_SUB;
    /**
     * After initialize this is true only when RetrieveAuthInfo is yes, so a missing property turns
     * role lookup after login off despite the true here.
     */
    protected boolean _retrieveAuthInfo = true;
    protected String _memberDNAttr = "uniqueMember";
    /**
     * Optional group filter; when blank, getUserRole builds a substring filter on _memberDNAttr
     * instead.
     */
    protected String _memberFilter = null;
    protected String _certMappingAttr = null;
    /**
     * When true, group names become roles and the user's own role attribute is not read.
     */
    protected boolean _useGroupAsRole = false;
    protected int _maxPoolSize = 0;
    protected int _minPoolSize = 0;

    /** LDAP server information */
    private boolean _initComplete = false;

    protected LDAPConnectionPool connPool = null;
    /**
     * Both default to 0 when absent or not numeric and are passed unchanged to the pool.
     */
    protected long _cacheSize = 0;
    protected long _cacheTimeToLive = 0;

    protected static Category LOG = Category.getInstance(LdapAdapter.class.getName());

    private final String classname = "LdapAdapter";
    
    /** message codes */
    private static final String MSG_LDAP_ADAPTER_STARTED =
        "started"; 
    private static final String MSG_LDAP_ADAPTER_STOPPED =
        "stopped";
    private static final String MSG_CONNECTION_POOL_FAILED = 
        "connectionPoolFailed";
    private static final String MSG_AUTH_SUCCESS = 
        "authSuccess";
    private static final String MSG_NO_USER_FOUND = 
        "noUserFound";
    private static final String MSG_NO_ROLE_DEFINED = 
        "noRoleDefined";
    private static final String MSG_NO_GROUP_DEFINED = 
        "noGroupDefined";
    private static final String MSG_ROLE_ATTR_NOT_FOUND_FOR_GROUP = 
        "noRoleAttrFoundForGroup";
    private static final String MSG_GROUP_ATTR_NOT_DEFINED = 
        "groupAttrNotDefined";
    private static final String MSG_NO_CERT_FOUND = 
        "noCertFound";
    private static final String MSG_NULL_CERT = 
        "nullCert";
    private static final String MSG_NULL_USER = 
        "nullUser";
    private static final String MSG_NULL_USER_ID_ATTR = 
        "nullUserIDAttr";
    private static final String MSG_CERT_ENCODING_ERROR = 
        "certEncodingError";

    /**
     * LdapAdapter default constructor.
     *
     */
    public LdapAdapter() {
    }
    
    
    /**
     * Initializes the LdapAdapter.
    *
    * @param p Properties required by the LdapAdapter.
    * @throws IS2AdapterException on error.
    */
    public void initialize(Properties p) throws IS2AdapterException {
        // A null Properties is rejected before any field is touched, so the adapter keeps whatever
        // settings it had.
        if (p == null) {
                LogUtils.info(LOG, "nullProperties");
                throw new IS2AdapterException(this, "nullProperties");            
        }
       
        
        servers = new LDAPServers(p);

        /** user information for searching */
        _userBaseDN = getStringProperty(p, LDAP_USER_BASE_DN);
        // Each string setting is trimmed; a blank value falls back to the default given here, or
        // to null in the two-argument form.
        _userNameAttr = getStringProperty(p, LDAP_USER_NAME_ATTR, "uid");
        _filter = getStringProperty(p, LDAP_USER_FILTER);
        // Version and scope fall back to 3 and SCOPE_SUB when the value is missing or not
        // recognised.
        _version = getLDAPVersion(p.getProperty(LDAP_SERVER_VERSION));
        _userSearchScope = getSearchScope(p.getProperty(LDAP_USER_SEARCH_SCOPE));
        _userObjectClass = getStringProperty(p, LDAP_USER_OBJECTCLASS, "organizationalPerson");
        _userCertAttrName = getStringProperty(p, LDAP_USER_CERT_ATTR_NAME, "userCertificate");
        _userRoleDNAttr = getStringProperty(p, LDAP_USER_ROLE_DN_ATTR, "nsroledn");
        _roleNameAttr = getStringProperty(p, LDAP_ROLE_NAME_ATTR, "cn");

        /** group information for searching */
        _groupObjectClass = getStringProperty(p, LDAP_GROUP_OBJECT_CLASS, "groupofuniquenames");
        _groupBaseDN = getStringProperty(p, LDAP_GROUP_BASE_DN);
        _groupNameAttr = getStringProperty(p, LDAP_GROUP_NAME_ATTR, "cn");
        _groupSearchScope = getSearchScope(p.getProperty(LDAP_GROUP_SEARCH_SCOPE));
        // Both flags are true only for the value yes in any case; values such as true or 1 leave
        // them false.
        _retrieveAuthInfo = getBoolean(p.getProperty(LDAP_RETRIEVE_AUTH_INFO));
        _memberDNAttr = getStringProperty(p, LDAP_MEMBER_DN_ATTR, "uniqueMember");
        _memberFilter  = getStringProperty(p, LDAP_MEMBER_FILTER);
        _useGroupAsRole  = getBoolean(p.getProperty(LDAP_USE_GROUP_AS_ROLE));

        /** connection pool parameters */
        _maxPoolSize = getIntProperty(p, LDAP_CONN_POOL_MAX_SIZE, 1);
        _minPoolSize = getIntProperty(p, LDAP_CONN_POOL_MIN_SIZE, 1);

        _cacheSize = getLongProperty(p, LDAP_CACHE_SIZE);
        _cacheTimeToLive = getLongProperty(p, LDAP_CACHE_TIME_TO_LIVE);
        
        _certMappingAttr = getStringProperty(p, LDAP_CERT_MAPPING_ATTR, "CN");


        // Any exception from creating or configuring the pool is logged and rethrown as
        // IS2AdapterException with its message, leaving _initComplete false.
        try {
          connPool = new LDAPConnectionPool(servers, _minPoolSize,
                                              _maxPoolSize, _cacheSize,
                                              _cacheTimeToLive);
          // The protocol version chosen above is applied to the pool after it exists.
          connPool.setVersion(_version);

          _initComplete = true;

        } catch (Exception e) {
            LogUtils.info(LOG, MSG_CONNECTION_POOL_FAILED, 
                        new Object[] {e.getMessage()}, e);
            throw new IS2AdapterException(this, 
                        MSG_CONNECTION_POOL_FAILED, 
                        new Object[] {e.getMessage()}, e);
          
        }

        

        if (_initComplete == false) {
          throw new IS2AdapterException(this, "initFailed");
        }

        LogUtils.info(LOG, MSG_LDAP_ADAPTER_STARTED);

        
    }


    /**
     * Authenticates a user with the given password.
     *
     * @param userID The name of the user who is trying to authenticate
     * @param password The password to use for authentication
     * @return <code>AuthenticatedPrincipal</code> if authenticated; <code>null</code>  otherwise.
     * @throws IS2AdapterException
     */
    public AuthenticatedPrincipal authenticate(String userID, String password)
    throws IS2AdapterException {
        // A null ID is refused here because getUserNameWithoutDomain calls indexOf on it and would
        // throw NullPointerException.
        if (userID == null) {
            LogUtils.info(LOG, MSG_NULL_USER);
            throw new IS2AdapterException(this, MSG_NULL_USER);
        }

        String userID_without_domain = getUserNameWithoutDomain(userID);
        if (userID_without_domain == null) {
            LogUtils.info(LOG, MSG_NULL_USER);
            throw new IS2AdapterException(this, MSG_NULL_USER);
        }


        AuthenticatedPrincipal p = null;
        boolean successful_authentication = false;
        String userDN = null;

        LDAPConnection ldc = null;
        try {
            // Refused before any connection is taken because an LDAP simple bind with an empty
            // password can succeed as an anonymous bind; this exception passes by the
            // LDAPException catch, and the finally block runs with ldc still null.
            if (password == null || password.length() == 0) {
                LogUtils.info(LOG, "nullPassword", new Object[] {userID_without_domain});
                throw new IS2AdapterException(this, "nullPassword", new Object[] {userID_without_domain});
            }

            ldc = connPool.getConnection();
            
            /** check if the user exists */
            userDN = getDN(ldc, userID_without_domain);
            if (userDN == null) {
                LogUtils.info(LOG, "userNotExist", new Object[] {userID_without_domain});
                throw new IS2AdapterException(this, "userNotExist", new Object[] {userID_without_domain});
            }


            /** we can use the same connection to authenticate the user */
            ldc.authenticate(userDN, password);

            // A bind that returned without error but left the connection unauthenticated is still
            // treated as a failure.
            if (ldc.isAuthenticated() == false) {
                LogUtils.info(LOG, "unknownError", new Object[] {userID_without_domain});
                throw new IS2AdapterException(this, "unknownError", new Object[] {userID_without_domain});
            } // end if

            LogUtils.info(LOG, MSG_AUTH_SUCCESS, new Object[] {userID_without_domain, userDN});
            successful_authentication = true;

            // The principal is named by the stripped ID, not by the DN.
            p = new AuthenticatedPrincipal(userID_without_domain);
            // Roles are read on the same connection, which is now bound as the user.
            if (_retrieveAuthInfo) {
                getAuthorizationInfo(ldc, p);
            }

        } catch (LDAPException e) {
            // throwLdapException always throws, so p reaches the return only after a successful
            // bind.
            throwLdapException(e,userDN);
        } finally {
            // Any failure up to and including the bind closes the connection instead of returning
            // it to the pool; the flag is set before role lookup, so an error there still releases
            // it.
            if (successful_authentication == false) {
                connPool.closeConnection(ldc);
            } else {
                connPool.releaseConnection(ldc);
            }
        }

        return p;
    }


    public AuthenticatedPrincipal authenticate(String realm, String userID, String password)
    throws IS2AdapterException {
        // The realm is not used; the lookup is the same as without it.
        return authenticate(userID, password);
    }

    /**
     * Authenticates the user identified by the given certificate.
     *
     * @param cert The certificate to use for authentication
     * @return p The AuthenticatePrincipal if authenticated, null otherwise
     * @throws IS2AdapterException
     */
    public AuthenticatedPrincipal authenticate(X509Certificate cert)
    throws IS2AdapterException {

        if (cert == null) {
            LogUtils.info(LOG, MSG_NULL_CERT);
            throw new IS2AdapterException(this, MSG_NULL_CERT);
        }

        AuthenticatedPrincipal p = null;
        boolean successful_authentication = false;
        String userDN = null;
        LDAPConnection ldc = null;

       
        try {

            // The connection is taken first and, unlike password login, is always released in the
            // finally block whatever the outcome.
            ldc = connPool.getConnection();

            // Subject DN text such as CN=u1, O=Example; the values of _certMappingAttr found in it
            // are the candidate user IDs.
            String x500 = cert.getSubjectDN().getName();

            List attrValues = SecurityUtil.getAttributeName(x500,
                            _certMappingAttr);

            if (attrValues ==  null)  {
                throw new IS2AdapterException(this,
                                 MSG_NULL_USER_ID_ATTR,
                                 new Object[] {_certMappingAttr, x500});
            }

            String userID = null;
            String exc_msg = null;
            boolean bIsMatchingCert = false;

            // Candidates are tried in order and the loop stops at the first whose entry holds an
            // equal certificate; exc_msg keeps the reason for the latest failed candidate and
            // becomes the message code if none matches.
            for (int pos=0; pos < attrValues.size(); pos++) {

                userID = (String) attrValues.get(pos);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("UserID retrieved from certificate: " + userID);
                }

                // A null candidate ends the whole attempt at once instead of moving on to the next
                // value.
                if (userID == null) {
                    LogUtils.info(LOG, MSG_NULL_USER);
                    throw new IS2AdapterException(this, MSG_NULL_USER);
                }

                userDN = getDN(ldc, userID);
                if (userDN == null) {
                    LogUtils.info(LOG, "userNotExist", new Object[] {userID});
                    exc_msg =   "userNotExist";
                } else {
                    // get all the certificates for the user
                    byte[][] certs = getUserCerts(ldc, userID);

                    if (certs == null || certs.length == 0) {
                        LogUtils.info(LOG, MSG_NO_CERT_FOUND, new Object[] {userID});
                        exc_msg =  MSG_NO_CERT_FOUND;
                    } else {

                        /* compare certs */
                        boolean found = false;
                        // Stops at the first stored certificate equal to the presented one.
                        for (int i = 0; i < certs.length; i++ ) {
                            if (isSame(certs[i], cert)) {
                                found = true;
                                break;
                            }
                        } // end for

                        if (found == false) {
                            LogUtils.info(LOG, "certMismatch", new Object[] {userID});
                            exc_msg =   "certMismatch";
                        } else {
                            // The empty first argument fills the slot that password login uses for
                            // the user ID, and the ID goes in the DN slot.
                            LogUtils.info(LOG, MSG_AUTH_SUCCESS, new Object[] {"", userID});
                            successful_authentication = true;
                            bIsMatchingCert = true;


                            p = new AuthenticatedPrincipal(userID);

                            if (_retrieveAuthInfo) {
                                getAuthorizationInfo(ldc, p);
                            }

                            break; //breaks out of for loop

                        } // end if-else
                    }// end if-else
                } //end if-else (userDn == null)

            } // end for

            // Reached when no candidate matched; with an empty list the loop never ran and exc_msg
            // is still null here.
            if (bIsMatchingCert == false) {
                throw new IS2AdapterException(this, exc_msg, new Object[] {x500});
            }

         } catch (LDAPException e) {
            // userDN is the DN found for the last candidate tried, or null if no search returned
            // one.
            throwLdapException(e,userDN);
         } finally {
            connPool.releaseConnection(ldc);
         }

        return p;
    }

    /**
     * Authenticates the user identified by the given certificate.
     *
     * @param realmWithinServer The virtual server/realm name
     * @param cert The certificate to use for authentication
     * @return The AuthenticatedPrincipal if authenticated
     * @throws IS2AdapterException
     */
    public AuthenticatedPrincipal authenticate(String realmWithinServer, X509Certificate cert)
    throws IS2AdapterException {
        return authenticate(cert);
    }


    /**
     * Get authorization information for the user of the given principal.
     *
     * @param p The principal of the user
     * @return <code>AuthenticatedPrincipal</code> on success.
     * @throws IS2AdapterException
     */
    public AuthenticatedPrincipal getAuthorizationInfo(AuthenticatedPrincipal p)
      throws IS2AdapterException {
       // Looks up by user ID only: the roles already on p are not read and a fresh principal is
       // returned.
       return getAuthorizationInfo(p.getUserID());
    } // end getAuthorizationinfo

    /**
     * Get authorization information for a user.
     *
     * @param userID The username of the user on the specified realm
     * @return <code>AuthenticatedPrincipal</code> on success.
     * @throws IS2AdapterException
     */
    public AuthenticatedPrincipal getAuthorizationInfo(String userID)
    throws IS2AdapterException {

        LDAPConnection ldc = null;
        try {
            // Unlike the overload that receives a connection, this one borrows its own and starts
            // from a principal with no roles.
            ldc = connPool.getConnection();
            AuthenticatedPrincipal p = new AuthenticatedPrincipal(userID);
            p = getUserRole(ldc, p);
            return p;

        } catch (LDAPException e) {
            LogUtils.info(LOG, "noAuthzInfo", new Object[] {userID}, e);
            throw new IS2AdapterException(this, "noAuthzInfo", new Object[] {userID}, e);
          
        } finally {
            connPool.releaseConnection(ldc);
        }
    } // end getAuthorizationInfo


    /**
     * Get authorization information for a user.
     *
     * @param realm Target realm for authentication
     * @param userID The username of the user on the specified realm
     * @return <code>AuthenticatedPrincipal</code> on success.
     * @throws IS2AdapterException
     */
    public AuthenticatedPrincipal getAuthorizationInfo(String realm,
                        String userID)
            throws IS2AdapterException {
        // The realm is not used; the lookup is the same as without it.
        return getAuthorizationInfo(userID);
    }

    /**
     * Adds the roles of the user to the given principal.
     *
     * @param ldc The connection to use
     * @param p The principal of the user
     * @throws IS2AdapterException
     */
    protected void getAuthorizationInfo(LDAPConnection ldc,
                        AuthenticatedPrincipal p)
            throws IS2AdapterException {
        try {
            // getUserRole adds roles to the principal it is given and returns that same object, so
            // the caller's p gains them.
            p = getUserRole(ldc, p);



        } catch (LDAPException e) {
            // Any LDAP error becomes noAuthzInfo, so a login whose bind already succeeded fails
            // with this message instead of a credential message.
            LogUtils.info(LOG, "noAuthzInfo", new Object[] {p.getUserID()}, e);
            throw new IS2AdapterException(this, "noAuthzInfo", new Object[] {p.getUserID()}, e);
           
        }
    } // end getAuthorizationInfo


    /**
     * @param cert_bytes the certificate stored in LDAP
     * @param certToCompare the certificate to compare with
     * @return true if both certificates are equal
     */
    private boolean isSame(byte[] cert_bytes, X509Certificate certToCompare) {
        if (certToCompare == null) {
            return false;
        }

        // certificate from LDAP server
        X509Certificate cert = SecurityUtil.getX509Cert(cert_bytes);

        if (cert == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Certificate installed in LDAP server might be corrupted");
                LOG.debug("Certificate in LDAP: \n " + new String(cert_bytes) );
                
            }
            return false;
        }

        // X509Certificate.equals compares the encoded forms, so the stored and presented
        // certificates must be byte-for-byte equal.
        return cert.equals(certToCompare);
    }





    /**
     *
     * @return the principals of all users
     * @throws IS2AdapterException
     */
    public ArrayList getAllUsers()
            throws IS2AdapterException {

        // Matches entries that have any value of the user-name attribute and the user object
        // class, e.g. &(uid=*)(objectclass=organizationalPerson) with the defaults.
        String filter = "&(" + _userNameAttr + "=*)(" + LDAP_OBJECTCLASS_NAME + "=" + _userObjectClass + ")";
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Filter for getAllUser(): + " + filter);
        }

        LDAPSearchResults searchResults = null;
        LDAPEntry ldapObj = null;
        ArrayList al = new ArrayList();

        LDAPConnection ldc = null;

        try {
            ldc = connPool.getConnection();

            // A null attribute list fetches every attribute of each entry; false asks for values
            // as well as names.
            searchResults =
                    ldc.search(_userBaseDN, //base instance to search
                    _userSearchScope, //scope
                    filter, //filter
                    null,
                    false);

            while (searchResults.hasMoreElements()) {
                ldapObj = searchResults.next();

                String dn = ldapObj.getDN();

                String u = null;

                LDAPAttribute attr = ldapObj.getAttribute(_userNameAttr);
                // With several values the loop keeps the last, e.g. uid values u1 and u2 give a
                // principal named u2.
                Enumeration e2 = attr.getStringValues();

                while (e2.hasMoreElements()) {
                    u = (String) e2.nextElement();
                }
                    
                if (LOG.isDebugEnabled()) {
                    LOG.debug("userID = " + u + ", DN = " + dn);
                }

                al.add(new AuthenticatedPrincipal(u));
            }
        }

        catch (LDAPException e) {
            // Result code 32 is noSuchObject, returned when the search base does not exist; this
            // text goes only to the debug log, while the thrown exception carries the LDAP
            // message.
            String message = "";
            switch (e.getLDAPResultCode()) {
            case 32:
                message = "The specified user does not exist.";
                break;
            default:
                message =
                        "Failed to retrieve all users. Error number: " + e.getLDAPResultCode();
            }

            if (LOG.isDebugEnabled()) {
                LOG.debug(message);
            }
                        
            throw new IS2AdapterException(this, "retriveUserError", new Object[] {e.getMessage()});
        }

        finally {
            connPool.releaseConnection(ldc);

        }
    
        return al;
    }

    /**
     * Get all the user groups set up for the LdapAdapter
     *
     * @return the names of all groups.
     * @throws IS2AdapterException
     */
    public ArrayList getAllGroups()
            throws IS2AdapterException {

        // The connection is taken outside the try, so an exception from getConnection propagates
        // before any finally block is entered.
        LDAPConnection ldc = connPool.getConnection();        
        
        String groupObjectClass_filter = null;

        // the group objectClass filter, if given
        if (_groupObjectClass != null) {
            // Only the object class is filtered here; the base DN and scope limit which entries
            // are searched.
            groupObjectClass_filter = "(" + LDAP_OBJECTCLASS_NAME + "=" + _groupObjectClass + ")";
        }

        ArrayList al = new ArrayList();
        try {
            // Only entrydn is requested because the name is taken from the DN itself, which every
            // result carries.
            String[] noAttrs = { "entrydn" };
            LDAPEntry ldapObj = null;

            LDAPSearchResults e = ldc.search(_groupBaseDN,
                               _groupSearchScope,
                               groupObjectClass_filter,
                               noAttrs,
                               false);
            ldapObj = null;
            while (e.hasMoreElements()) {
                ldapObj = e.next();
                String groupDN = ldapObj.getDN();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Found group DN: " + groupDN);
                }

                // e.g. cn=Staff,ou=groups gives Staff with the default cn; a DN without
                // _groupNameAttr adds null to the list.
                String groupName = getAttrValueFromDN(groupDN, _groupNameAttr);

                al.add(groupName);
            } // end while

        } catch (LDAPException e) {
            throw new IS2AdapterException(e.getMessage());
        } finally {
            connPool.releaseConnection(ldc);
        }
        return al;
    } // end getAllGroups

    /**
     * Log the user out.
     *
     * @param p AuthenticatedPrincipal of the user.
     * @throws IS2AdapterException
     */
    public void logout(AuthenticatedPrincipal p)
            throws IS2AdapterException {
    } // end logout


    /**
     * Called to close this adapter.
     * @throws IS2AdapterException
     */
    public void close()
            throws IS2AdapterException {

         // Closes the pooled connections; connPool stays assigned and only _initComplete records
         // that the adapter stopped.
         if (connPool != null) {
            connPool.closeAllConnection();
         }

        _initComplete = false;

        LogUtils.info(LOG, MSG_LDAP_ADAPTER_STOPPED);
        
    }


    /**
     * Returns the DN string for a username
     */
    protected String getDN(LDAPConnection ldc, String userID)
            throws LDAPException {

        String filter = null;
        boolean use_filter = false;

        // A configured filter wins over the built one, e.g. (&(uid=$USER_NAME$)(ou=staff)) with ID
        // u1 becomes (&(uid=u1)(ou=staff)).
        if (_filter != null && _filter.length() > 0) {
            filter = replaceUserName(_filter, userID);

            use_filter = true;
        } else {
            // With the defaults this gives &(uid=u1)(objectclass=organizationalPerson); escaping
            // keeps characters such as * or ( in the ID from changing the filter.
            filter = "&(" + _userNameAttr + "=" + escapeFilterValue(userID) + ")(" + LDAP_OBJECTCLASS_NAME + "=" + _userObjectClass + ")";
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Filter for getDN(): " + filter);
        }

        LDAPSearchResults searchResults = null;
        LDAPEntry ldapObj = null;

        // Only the name attribute is fetched, since just the DN is needed and every entry comes
        // with it.
        String[] attrs = new String[] { _userNameAttr };
        
        // do search
        searchResults = ldc.search(_userBaseDN, // base instance to search
                               _userSearchScope, // scope
                               filter, //  filter
                               attrs, 
                               false);

        if (searchResults == null) {
                LogUtils.error(LOG, MSG_NO_USER_FOUND, new Object[] {userID,filter});
                return null;
        }

        // The DN of the first usable entry is returned, so with several matches the server's
        // result order decides.
        while (searchResults.hasMoreElements()) {
           
                ldapObj = (LDAPEntry) searchResults.nextElement();
                if (ldapObj == null) {
                  LogUtils.error(LOG, MSG_NO_USER_FOUND, new Object[] {userID,filter});
                  continue;
                }

                String dn = ldapObj.getDN();

            // a configured filter may match other entries than the user
            if (use_filter && !isUser(dn, _userNameAttr, userID)) {
                continue;
            }

            if (LOG.isDebugEnabled()) {
                LOG.debug("DN for " + userID + " is " + dn);
            }

            return dn;
        }

        // null when no entry qualified; both login paths treat this as an unknown user.
        return null;
    }


    /**
     * get the roles for this user - assuming this is a roleBased LDAP.
     * With UseGroupAsRole the groups of the user are used as its roles.
     */
    protected AuthenticatedPrincipal getUserRole(LDAPConnection ldc, AuthenticatedPrincipal p) throws LDAPException        {
        
        // Outside group-as-role mode the user's own role attribute is read first, and the groups'
        // role attributes are then added to the same principal.
        if (_useGroupAsRole == false) {
            getUserRoleWithoutGroup(ldc, p);
       }

       String filter = null;
       boolean use_filter = false;
       // MemberFilter uses the same $USER_NAME$ token, e.g.
       // (uniqueMember=uid=$USER_NAME$,ou=people) for u1.
       if (_memberFilter != null && _memberFilter.length() > 0) {
            filter = replaceUserName(_memberFilter, p.getUserID());
            use_filter = true;
       } else {
            // Without an object class or member attribute no default filter can be built, so only
            // the roles found so far are kept.
            if (_groupObjectClass == null || _memberDNAttr == null) {
                LogUtils.error(LOG, MSG_GROUP_ATTR_NOT_DEFINED);
                return p;
            }
            // With the defaults and user u1 this gives
            // &(objectclass=groupofuniquenames)(uniqueMember=*u1*), which also matches a group
            // whose member is u10.
            filter = "&(" + LDAP_OBJECTCLASS_NAME + "="+_groupObjectClass+")("
                + _memberDNAttr +"=*" + escapeFilterValue(p.getUserID()) + "*)";
            // the substring match can return other groups, so check membership exactly
            use_filter = true;
       } // end if-else

       if (LOG.isDebugEnabled()) {
            LOG.debug("filter for groups = " + filter + ", _groupSearchScope = " + _groupSearchScope);
       }

        // do search
        LDAPSearchResults searchResults = null;
        String[] attrs = null;
        // When a role attribute is configured, only it and the member attribute are fetched, the
        // latter because isUserInGroup reads it; otherwise null fetches every attribute.
        if (_userRoleDNAttr != null && _userRoleDNAttr.length() > 0) {
            attrs = new String[2];
            attrs[0] = _userRoleDNAttr;
            attrs[1] = _memberDNAttr;
        } 
        searchResults = ldc.search(_groupBaseDN,
                               _groupSearchScope,
                               filter,
                               attrs,
                               false);


        LDAPEntry ldapObj = null;

        /* result may be empty Enumeration */
        if (searchResults == null) {
                LogUtils.info(LOG, MSG_NO_GROUP_DEFINED, new Object[] {p.getUserID()});
                return p;
        }


        ldapObj = null;

        while (searchResults.hasMoreElements()) {
            ldapObj = (LDAPEntry) searchResults.nextElement();

            if (ldapObj == null) {
                continue;
            }

            // use_filter is set on both branches above, so every group entry is checked with
            // isUserInGroup before it adds roles.
            if (use_filter == true) {
                if (!isUserInGroup(ldapObj, p.getUserID())) {
                    continue;
                }
            }


            String dn = ldapObj.getDN();
            // The group name is read from the group's own DN through _groupNameAttr.
            String groupName = getAttrValueFromDN(dn, _groupNameAttr);

            if (_useGroupAsRole)  {
                // get the groups 
                if (LOG.isDebugEnabled()) {
                    LOG.debug("User belongs to group: " + groupName);
                }

                p.addRole(new Role(groupName, null));
            } else {
                // Each value is a role DN whose _roleNameAttr part becomes the role, e.g.
                // cn=Editors,ou=roles gives Editors; groups without the attribute are skipped
                // after a warning.
                LDAPAttribute roleAttrObj = ldapObj.getAttribute(_userRoleDNAttr);
                if (roleAttrObj == null) {
                    LogUtils.warn(LOG, MSG_ROLE_ATTR_NOT_FOUND_FOR_GROUP, 
                          new Object[] {_userRoleDNAttr,dn});
                    continue;
                }
                Enumeration roleAttrValues = roleAttrObj.getStringValues();

                if (roleAttrValues != null) {
                    while (roleAttrValues.hasMoreElements()) {
                        String role_dn = "";

                        role_dn = (String) roleAttrValues.nextElement();

                        String role = getAttrValueFromDN(role_dn, _roleNameAttr);
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Group " + groupName + " has role: " + role);
                        }

                        if (role != null) {
                            p.addRole(new Role(role, null));
                        } // end if
                    } // end while
                } // end if

            } // end if-else (_useGroupAsRole)
        } // end while

        return p;
    } // end getUserRoles

    /**
     * get the roles for this user alone, from its own role attribute.
     */
    protected AuthenticatedPrincipal getUserRoleWithoutGroup(LDAPConnection ldc, AuthenticatedPrincipal p) 
        throws LDAPException {
        String filter = null;
        boolean use_filter = false;

        // Uses the same filter as getDN, so the same entries are considered.
        if (_filter != null && _filter.length() > 0) {
            filter = replaceUserName(_filter, p.getUserID());
            use_filter = true;
        } else {
            filter = "&(" + _userNameAttr + "=" + escapeFilterValue(p.getUserID()) + ")(" + LDAP_OBJECTCLASS_NAME + "=" + _userObjectClass + ")";
        }
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Filter for getUserRole(): " + filter);
        }

        String[] attrs = null;
        // Fetches only the role attribute; the DN needed by isUser comes with every entry.
        if (_userRoleDNAttr != null && _userRoleDNAttr.length() > 0) {
            attrs = new String[1];
            attrs[0] = _userRoleDNAttr;
        } 

        // do search
        LDAPSearchResults searchResults = ldc.search(_userBaseDN, // base instance to search
                               _userSearchScope, // scope
                               filter, // filter
                               attrs, 
                               false);

        /* result may be empty Enumeration */
        if (searchResults == null) {
            LogUtils.warn(LOG, MSG_NO_ROLE_DEFINED, 
                new Object[] {p.getUserID(),filter});
            return p;
        }


        String user_dn = null;
        LDAPEntry ldapObj = null;

        while (searchResults.hasMoreElements()) {
                ldapObj = (LDAPEntry) searchResults.nextElement();

                // A null entry ends the scan and returns the roles gathered so far.
                if (ldapObj == null) {
                     LogUtils.warn(LOG, MSG_NO_ROLE_DEFINED, 
               new Object[] {p.getUserID(),filter});
              return p;
                }

                user_dn = ldapObj.getDN();

                if (use_filter == true) {
                    // With a configured filter, entries whose DN does not carry the user name are
                    // skipped, as in getDN.
                    if (isUser(user_dn, _userNameAttr, p.getUserID()) == false) {
                        continue;
                    } 
                }

                LDAPAttribute attrObj = ldapObj.getAttribute(_userRoleDNAttr);
                if (attrObj == null) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Could not find corresponding attribute: " + _userRoleDNAttr);
                    }
                    continue;
                }
        
                Enumeration attrValues2 = attrObj.getStringValues();
                String role_dn = "";

        if (attrValues2 != null) {
          while (attrValues2.hasMoreElements()) {
            role_dn = (String) attrValues2.nextElement();
            // e.g. an nsroledn value of cn=Managers,o=ex gives Managers; a role DN without the
            // role-name attribute gives null and adds nothing.
            String role = getAttrValueFromDN(role_dn, _roleNameAttr);
            if (LOG.isDebugEnabled()) {
                LOG.debug("user has role: " + role);
            }

            if (role != null) {
                p.addRole(new Role(role, null));
            } // end if
          } // end while
        }// end if
     } // end while

      return p;
    } // end getUserRoleWithoutGroup


    /**
     * Is the user a member of the group
     * @param groupEntry LDAPEntry representing a group
     * @param uid the user name
     * @return true - if the user is a member of this group.
     *       false - if the user is not a member of this group.
     */
    protected boolean isUserInGroup(LDAPEntry groupEntry, String uid) {
        if (groupEntry == null || uid == null) {
            return false;
        }

        // Reads member DNs from the group entry, so _memberDNAttr must be among the attributes the
        // search fetched.
        LDAPAttribute attrib = groupEntry.getAttribute(_memberDNAttr);
        if (attrib == null) {
            return false;
        }
        Enumeration attrValues = attrib.getStringValues();

        String user_dn = null;
        while (attrValues.hasMoreElements()) {

            user_dn = (String) attrValues.nextElement();
            // Compares the _userNameAttr part of each member DN, ignoring case: uid=U1,ou=people
            // matches u1, while a member DN that lacks that attribute never matches.
            String dn_uid = getAttrValueFromDN(user_dn,_userNameAttr);

            if (uid.equalsIgnoreCase(dn_uid)) {
                return true;
            }
        }

        return false;

    } // end isUserInGroup

    /**
     * Returns the value of the given attribute in the DN, e.g.
     * "E" for attribute 'cn' in
     * cn=E, o=TeamOne, ....
     */
    protected String getAttrValueFromDN(String ldapDN, String attribute) {
        // false keeps the attribute type in each part, e.g. cn=E and o=TeamOne, so the name before
        // = can be compared.
        String[] dn = LDAPDN.explodeDN(ldapDN, false);
        String value = null;

        for (int i=0; i < dn.length; i++) {
            // the RDN's attribute name must equal the attribute, ignoring case
            int eq = dn[i].indexOf('=');
            // eq > 0 skips parts with no = or an empty name; the first matching part from the left
            // wins.
            if (eq > 0 && dn[i].substring(0, eq).trim().equalsIgnoreCase(attribute)) {
                // extract the value
                value = dn[i].substring(eq+1);
                break;
            } 
        } // end for

        // null when no part of the DN has the attribute.
        return value;
    } // end getAttrValueFromDN

    /**
     * True when the DN's userAttr value equals username ignoring case, e.g. uid=U1,ou=x matches
     * u1; false when the attribute is absent.
     */
    protected boolean isUser(String dn, String userAttr, String username) {
        String attrName = userAttr;
                String user_in_dn = getAttrValueFromDN(dn, attrName);
        if (user_in_dn != null && user_in_dn.equalsIgnoreCase(username)) {
            return true;
        } else {
           return false;
        } // end if-else
    }

    /**
     * Maps SUB, ONE or BASE in any case to the SDK scope; null or any other text gives SCOPE_SUB,
     * e.g. one gives SCOPE_ONE and tree gives SCOPE_SUB.
     */
    protected int getSearchScope(String scope_attr) {
        int scope = LDAPv2.SCOPE_SUB;

        if (scope_attr == null) {
            return scope;
        }

        if (scope_attr.equalsIgnoreCase(LDAP_SCOPE_SUB)) {
            return LDAPv2.SCOPE_SUB;
        } else if (scope_attr.equalsIgnoreCase(LDAP_SCOPE_ONE)) {
            return LDAPv2.SCOPE_ONE;
        } else if (scope_attr.equalsIgnoreCase(LDAP_SCOPE_BASE)) {
            return LDAPv2.SCOPE_BASE;
        } else {
            return scope;
        }
    } // end getSearchScope

    /**
     * Accepts only 2 or 3; null, other numbers and non-numeric text give 3, e.g. 4 gives 3.
     */
    protected int getLDAPVersion(String version) {
        int v = 3;
        if (version == null) {
            return v;
        }

        try {
            v = Integer.parseInt(version);

            if (v == 3 || v == 2) {
                return v;
            } else {
                return 3;
            }
        } catch (Exception e) {
            return 3;
        }
    } //end getLDAPVersion


    /**
     * Replaces every $USER_NAME$ with the escaped ID; a null ID is inserted as the text null by
     * string concatenation.
     */
    protected String replaceUserName(String filter, String uid) {
        String escapedUid = escapeFilterValue(uid);

        int index = 0;
        index = filter.indexOf(USER_NAME_FILTER_TOKEN);

        while (index >= 0) {
                filter = filter.substring(0, index) + escapedUid +
                        filter.substring(index + USER_NAME_FILTER_TOKEN.length());
                // search on after the inserted name, so a name holding the token is not replaced again
                index = filter.indexOf(USER_NAME_FILTER_TOKEN, index + String.valueOf(escapedUid).length());
        }

        return filter;
    }

    /**
     * Replaces every $USER_DN$ with dn as given, without filter escaping, searching again from the
     * start after each replacement.
     */
    protected String replaceUserDN(String filter, String dn) {
        int index = 0;
        index = filter.indexOf(USER_DN_FILTER_TOKEN);

        while (index >= 0) {
                filter = filter.substring(0, index) + dn +
                        filter.substring(index + USER_DN_FILTER_TOKEN.length());
                index = filter.indexOf(USER_DN_FILTER_TOKEN);
        }

        return filter;
    }

    /**
     * Escapes the characters with a special meaning in an LDAP search filter.
     */
    private static String escapeFilterValue(String value) {
        // Each special character becomes a backslash and its two-digit hex code, e.g. a*(b becomes
        // a\2a\28b; the scan makes one pass, so inserted backslashes are not escaped again.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\5c");
                    break;
                case '*':
                    sb.append("\\2a");
                    break;
                case '(':
                    sb.append("\\28");
                    break;
                case ')':
                    sb.append("\\29");
                    break;
                case '\0':
                    sb.append("\\00");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }



    protected boolean getBoolean(String val) {
       if (val == null) {
          return false;
       }
       // Only yes in any case counts; true, on or 1 give false.
       return ("yes".equalsIgnoreCase(val))? true : false;
    }

    /**
     * Trims the value; a missing or blank one gives defaultValue, but a null Properties or key
     * gives null rather than the default.
     */
    protected String getStringProperty(Properties p, String property_name,
                  String defaultValue) {
        if (p == null || property_name == null) {
            return null;
        }

        String val = p.getProperty(property_name);
        if (val != null) {
            val = val.trim();
        }
        if (val == null || val.length() == 0) {
            val = defaultValue;
        }

        return val;
    } // end getStringProperty


    /**
     * Same as the three-argument form with a null default.
     */
    protected String getStringProperty(Properties p, String property_name) {
        if (p == null || property_name == null) {
          return null;
        }

        String val = p.getProperty(property_name);
        if (val != null) {
            val = val.trim();
        }
        if (val == null || val.length() == 0) {
            val = null;
        }

        return val;
    } // end getStringProperty

    /**
     * Falls back to defaultValue for null input, blank text or text that is not an int; e.g. " 5 "
     * gives 5 after trimming.
     */
    protected int getIntProperty(Properties p, String property_name, int defaultValue) {
        if (p == null || property_name == null) {
            return defaultValue;
        }

       String val = p.getProperty(property_name);
       if (val != null) {
            val = val.trim();
       }
       if (val == null || val.length() == 0) {
            return defaultValue;
       }

       int intVal = defaultValue;
       try {
          intVal = Integer.parseInt(val);
       } catch (NumberFormatException e) {
            intVal = defaultValue;
       }

       return intVal;
    } // end getIntProperty

    /**
     * Like getIntProperty with a fixed default of 0.
     */
    protected long getLongProperty(Properties p, String property_name) {
        if (p == null || property_name == null) {
            return 0;
        }

       String val = p.getProperty(property_name);
       if (val != null) {
            val = val.trim();
       }
       if (val == null || val.length() == 0) {
            return 0;
       }

       long longVal = 0;
       try {
          longVal = Long.parseLong(val);
       } catch (NumberFormatException e) {
            longVal = 0;
       }

       return longVal;
    } // end getLongProperty


    /**
    * 
    * This method throws an exception when an LDAPException is thrown.
    *
    * @param le The LDAPException, which is being translated.
    * @throws An IS2AdapterException with the appropriate error message based on
    *            the error number found in the LDAPException, which is input.
    */
    private void throwLdapException(LDAPException le, String userDN)
          throws IS2AdapterException {
       String message = null;
       
       if (LOG.isDebugEnabled()) {
            LogUtils.error(LOG, le.getMessage(), le);
       }

       // Result codes 32 (noSuchObject) and 49 (invalidCredentials) get their own localized texts;
       // any other code is put into the generic text, and MessageFormat prints a null userDN as
       // null.
       switch (le.getLDAPResultCode()) {
           case 32:      // NO_SUCH_OBJECT
              message = MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(
                     "LdapAdapter.userNotExist"),userDN);
               break;

           case 49:      // INVALID_CREDENTIALS
              message = MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(
                     "LdapAdapter.wrongPassword"), userDN);
               break;

           default:
              message = MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(
                     "LdapAdapter.ldapAuthFailed"), userDN, 
                  ""+le.getLDAPResultCode());
               break;
       }
       if (LOG.isInfoEnabled()) {
           LOG.info(message);
       }
        
       if (message == null) { 
          message = le.getMessage();
       }
       IS2AdapterException ise = new IS2AdapterException (message);
      
       // Always ends by throwing, so control never returns to the caller's catch block.
       throw ise;
    } // end throwLdapException


    /**
     * Sets the LDAP connection pool to use.
     */
    void setLDAPConnection(LDAPConnectionPool connPool) {
        // Package-private; replaces the pool built by initialize, and later operations use
        // whichever pool was set last.
        this.connPool = connPool;
    }

    private String getPEMCert(X509Certificate cert) {
        String pemCert = null;

        return pemCert;
    } // end getPEMCert

    protected byte[][] getUserCerts(LDAPConnection ldc, String userID)
      throws LDAPException {

        // find the user
        String filter = null;
        LDAPSearchResults searchResults = null;

        // Builds the same filter as getDN, but no isUser check follows, so the first entry
        // returned is used.
        if (_filter != null && _filter.length() > 0) {
            filter = replaceUserName(_filter, userID);
        } else {
            filter = "&("+_userNameAttr+"="+escapeFilterValue(userID)+")(" + LDAP_OBJECTCLASS_NAME + "=" + _userObjectClass + ")";
        }

        // Logged without an isDebugEnabled check, so the message string is built on every call.
        LOG.debug("Filter for getUserCerts(): " + filter);


        // Do a query to get all attributes of the user from the LDAP server.

        LDAPEntry entryObject = null;

        // do search
        searchResults =
                ldc.search(_userBaseDN, // base instance to search
                _userSearchScope, // scope
                filter, // filter
                null,
                false);

        if (searchResults == null) {
                LogUtils.error(LOG, "Could not find user " + userID + " in LDAP. Filter used to retrieve user DN: " + filter);
                return null;
        }


        // Only the first entry of the search is read.
        entryObject = (LDAPEntry) searchResults.nextElement();
        if (entryObject == null) {
                LogUtils.error(LOG, "Could not find user " + userID + " in LDAP. Filter used to retrieve user DN: " + filter);
                return null;
        }

        byte[][] returnedCerts = null;

        // Walks every attribute of the entry and keeps the byte values of the one whose name
        // equals _userCertAttrName exactly, case included; if none matches the result stays null.
        Enumeration enumAttrs = entryObject.getAttributeSet().getAttributes();
        String name = "";
        String value = "";
                    
        while (enumAttrs.hasMoreElements()) {
          LDAPAttribute anAttr = (LDAPAttribute) enumAttrs.nextElement();
          name = anAttr.getName();
          value = "";

          if (name.equals(_userCertAttrName)) {
            returnedCerts = anAttr.getByteValueArray();  
          } 
         
        } // while
        
        return returnedCerts;

    } // end getUserCerts


      /**
     * Utility function to strip off domain name from user name if any.
     *
     */
    private String getUserNameWithoutDomain(String userName) {
        // parse out the domain
        int index = userName.indexOf("\\");
        if (index < 0) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("UserName used to authenticate: " + userName);
            }
            return userName;
        }

        String name = userName.substring(index+1);
        if (LOG.isDebugEnabled()) {
            LOG.debug("UserName used to authenticate: " + name);
        }

        return name;
    } // end getUserNameWithoutDomain
    
};
