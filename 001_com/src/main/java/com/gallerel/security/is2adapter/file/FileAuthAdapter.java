/*
 * Authenticates users and reports their realms and roles from an XML user file, implementing
 * IS2Adapter. initialize resolves the file path, trying the working directory first and then the
 * system class path, and also reads the certificate attribute and the user limit. Every lookup
 * then reparses the file through getFileAdapterDocument and scans at most MAX_USER_SUPPORTED user
 * elements in document order. On a name match it builds an AuthenticatedPrincipal, and
 * readAuthorizationData copies the realms and roles nested in that user's element into it.
 * Password sign-in, certificate sign-in, authorization lookup and user listing all share this
 * path, so initialize must run before any of them, and again after close.
 */
package com.gallerel.security.is2adapter.file;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.SecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the resolved file and the certificate mapping attribute as instance state set by
 * initialize. The user cap is static, so a value read by one instance's initialize applies to
 * every instance.
 */
public class FileAuthAdapter implements IS2Adapter {
    /**
     * Key of the init property that names the user file; the value is tried as a path relative to
     * the working directory before it is looked up as a system resource.
     */
    public static final String FILE_NAME = "filename";

    /**
     * Key of the init property naming the subject DN attribute that holds the user id; initialize
     * falls back to CN when it is absent.
     */
    public static final String FILE_CERT_MAPPING_ATTR = "userIDInCert";

    /**
     * Upper bound on the user elements scanned per lookup. initialize replaces it when max.users
     * parses as an integer; otherwise 20 or the last parsed value stays.
     */
    private static int MAX_USER_SUPPORTED = 20;

    private static FileAuthAdapter _instance = null;

    private String _filename = null;

    private File _adapterFile = null;

    private boolean _initComplete = false;
    
    /**
     * Attribute name passed to SecurityUtil.getAttributeName when user id candidates are extracted
     * from a certificate's subject DN.
     */
    private String _certMappingAttrName   = null;

    /**
     * Message keys passed to Log4JUtils and IS2AdapterException, which use them to look up the log
     * and error text.
     */
    private static final String MSG_FILE_ADAPTER_STARTED = "started";

    private static final String MSG_FILE_ADAPTER_STOPPED = "stopped";

    private static final String MSG_NULL_INIT_PROPERTY = "nullInitProperty";

    private static final String MSG_INVALID_PARAM = "invalidParam";

    private static final String MSG_PARSER_ERROR = "parseError";

    private static final String MSG_NOT_IMPLEMENTED = "notImplemented";

    private static final String MSG_MAX_USER_REACHED = "maxUserReached";

    private static final String MSG_MISSING_USER_FILE = "missingUserFile";

    private static final String MSG_USER_INFO_FILE = "userInfoFile";

    private static final String MSG_AUTHZ_INFO_FAILED = "authzInfoFailed";

    private static final String MSG_GET_ALL_USERS_FAILED = "getAllUsersFailed";

    private static final String MSG_NULL_USER = "nullUser";

    private static final String MSG_WRONG_CERT = "wrongCert";

    private static final String MSG_NULL_CERT = "nullCert";

    private static final String MSG_NULL_COMMON_NAME = "nullCommonName";

    private static final String MSG_NO_CERT_DEFINED = "noCertDefined";

    private static final String MSG_COMMON_NAME_ERR = "commonNameErr";

    private static final String MSG_CERT_USER_NOT_DEFINED = "certUserNotDefined";

    private static final String MSG_CERT_AUTH_FAILED = "certAuthFailed";
    
    private static final String MSG_NULL_USER_ID_ATTR = "nullUserIDAttr";

    /**
     * Element and attribute names of the user file: user elements carry name, password or
     * passwordHash, description and certificate attributes and contain realm elements, which in
     * turn contain role elements.
     */
    private static final String USER_TAG = "user";

    private static final String USER_NAME = "name";

    private static final String PASSWORD = "password";

    private static final String PASSWORD_HASH = "passwordHash";

    private static final String DESCRIPTION = "description";

    private static final String REALM = "realm";

    private static final String REALM_NAME = "name";

    private static final String REALM_DESC = "description";

    private static final String ROLE = "role";

    private static final String ROLE_NAME = "name";

    private static final String ROLE_DESC = "description";

    private static final String CERT_FILE_NAME = "certificate";
     
    /**
     * The Class object is cached in fileAuthAdapterClass, which has no initializer, so the value
     * assigned here during static initialization is not reset when that later field declaration is
     * reached.
     */
    private static  Category LOG = Category.getInstance(
                            ((FileAuthAdapter.fileAuthAdapterClass == null) ? (fileAuthAdapterClass = loadClass("com.gallerel.security.is2adapter.file.FileAuthAdapter")) : FileAuthAdapter.fileAuthAdapterClass)
	.getName());
 

    /**
     * A null property set is rejected before any state changes. The filename and certificate
     * attribute are read first, then the path is resolved, and only then is the adapter marked
     * initialized.
     */
    public void initialize(Properties initProperties) throws IS2AdapterException {
	if (initProperties == null) {
	    Log4JUtils.info(LOG, MSG_NULL_INIT_PROPERTY);
	    throw new IS2AdapterException(this, MSG_NULL_INIT_PROPERTY);
	}

	try {
	    _filename = initProperties.getProperty(FILE_NAME);
	  
            //use cn as the attribute to look for user id in the certificate
            //subject dn by default
            _certMappingAttrName	= IS2Properties.getStringProperty(
            	                		initProperties, FILE_CERT_MAPPING_ATTR, "CN");
	  
	} catch (Exception e) {
	    // Any failure while reading the properties is reported against the filename key, even when
	    // it came from the certificate attribute lookup.
	    Log4JUtils.info(LOG, MSG_INVALID_PARAM,
		    new Object[] { FILE_NAME }, e);
	    throw new IS2AdapterException(this, MSG_INVALID_PARAM,
		    new Object[] { FILE_NAME }, e);
	}
	_adapterFile = new File(_filename);
	// A file missing at the given path is looked up as a resource of the system class loader, and
	// its URL path replaces _filename so later messages show the file actually used.
	if (!_adapterFile.exists()) {
	    //If the _filename is not found at the current directory,
	    // try to find it on the CLASSPATH
	    URL url = ClassLoader.getSystemResource(this._filename);
	    if (url == null) {
		Log4JUtils.error(LOG, MSG_MISSING_USER_FILE,
			new Object[] { _filename });
		throw new IS2AdapterException(this, MSG_MISSING_USER_FILE,
			new Object[] { _filename });
	    }
	    _filename = url.getFile();
	    _adapterFile = new File(_filename);
	    Log4JUtils.info(LOG, MSG_USER_INFO_FILE,
		    new Object[] { _filename });
	}

	// A missing or non-numeric max.users makes parseInt throw, which is ignored so the current cap
	// stays in force; for example, max.users=50 lets lookups scan 50 users.
	try {
	    MAX_USER_SUPPORTED = Integer.parseInt(initProperties
		    .getProperty("max.users"));
	} catch (Exception e) {
	}

	_initComplete = true;

	Log4JUtils.info(LOG, MSG_FILE_ADAPTER_STARTED);
    }

    /**
     * Drops the file references so reads fail until initialize runs again; the certificate
     * attribute and the user cap keep their values.
     */
    public void close() throws IS2AdapterException {
	_filename = null;
	_adapterFile = null;
	Log4JUtils.info(LOG, MSG_FILE_ADAPTER_STOPPED);
    }

    public AuthenticatedPrincipal authenticate(String username, String password)
	    throws IS2AdapterException {
	if (username == null) {
	    Log4JUtils.info(LOG, MSG_NULL_USER);
	    throw new IS2AdapterException(this, MSG_NULL_USER);
	}

	// A domain prefix is stripped, so CORP\alice becomes alice, and domain-qualified and plain
	// names select the same user entry.
	username = getUserNameWithoutDomain(username);
	if (username == null) {
	    Log4JUtils.info(LOG, MSG_NULL_USER);
	    throw new IS2AdapterException(this, MSG_NULL_USER);
	}

	Document userDoc = getFileAdapterDocument();
	// The catch below wraps every exception raised during the scan, including the
	// WRONG_NAME_PASSWORD one thrown after the loop, so callers receive AUTH_FAILED with the
	// specific exception as its cause.
	try {
	    NodeList users = userDoc.getElementsByTagName(USER_TAG);
	    Element user = null;
	    String name = null;
	    String pwdInFile = null;
	    String description = null;

	    // Only the first MAX_USER_SUPPORTED users in document order are considered: with 25 user
	    // elements and a cap of 20, users 21 to 25 can never sign in.
	    int userCount = (users.getLength() > MAX_USER_SUPPORTED) ? 
                MAX_USER_SUPPORTED : users.getLength();

	    if (users.getLength() >= MAX_USER_SUPPORTED) {
		Log4JUtils.warn(LOG, MSG_MAX_USER_REACHED,
			new Object[] { MAX_USER_SUPPORTED + "" });
	    }

	    for (int i = 0; i < userCount; i++) {
		user = (Element) users.item(i);
		name = user.getAttribute(USER_NAME);
		pwdInFile = user.getAttribute(PASSWORD);
		description = user.getAttribute(DESCRIPTION);
        	
		// a password the hash utility replaced is checked by its hash; a user without either
		// attribute has no password to sign in with
		if (username.equals(name) && (user.hasAttribute(PASSWORD_HASH)
			? user.getAttribute(PASSWORD_HASH).equals(new PasswordHash().generateMessageDigestFromString(password))
			: user.hasAttribute(PASSWORD) && password.equals(pwdInFile))){			
                    // The description becomes the principal's private context, and realms and
                    // roles are copied from the matching element before the principal is returned.
                    AuthenticatedPrincipal authenticatedPrinc = new AuthenticatedPrincipal(
			            username);
                    authenticatedPrinc.setPrivateContext(description);
                    readAuthorizationData(authenticatedPrinc, user);
                    return authenticatedPrinc;
		}
	    }

	    Log4JUtils.info(LOG, IS2AdapterException.WRONG_NAME_PASSWORD, new Object[] { username });
	    throw new IS2AdapterException(this, IS2AdapterException.WRONG_NAME_PASSWORD,
		    new Object[] { username });
	} catch (Exception e) {
	    Log4JUtils.info(LOG, IS2AdapterException.AUTH_FAILED,
		    new Object[] { username }, e);
	    throw new IS2AdapterException(this, IS2AdapterException.AUTH_FAILED,
		    new Object[] { username }, e);
	}

    }

    /**
     * The security domain is ignored; only the user file is consulted.
     */
    public AuthenticatedPrincipal authenticate(String securityDomain,
	    String username, String password) throws IS2AdapterException {
	return authenticate(username, password);
    }

    /**
     * Delegates with a null domain, which the two-argument form does not use.
     */
    public AuthenticatedPrincipal authenticate(X509Certificate x509Cert)
	    throws IS2AdapterException {
	return authenticate(null, x509Cert);
    }

    /**
     * Tries every user id candidate found in the subject DN against every user entry in order; the
     * first entry whose name matches and whose stored certificate equals the presented one wins.
     */
    public AuthenticatedPrincipal authenticate(String securityDomain,
	    X509Certificate x509Cert) throws IS2AdapterException {
	if (x509Cert == null) {
	    Log4JUtils.info(LOG, MSG_NULL_CERT);
	    throw new IS2AdapterException(this, MSG_NULL_CERT);
	}

	String username = null;
	Document userDoc = getFileAdapterDocument();
	// Holds the reason reported when no entry succeeds. It starts as user-not-defined and is
	// overwritten by the last matching name that lacked a certificate or had a different one.
	String exceptionMsg = MSG_CERT_USER_NOT_DEFINED; 
	String subjectDN = x509Cert.getSubjectDN().getName();
	try {
	    NodeList users = userDoc.getElementsByTagName(USER_TAG);
	    Element user = null;
	    String name = null;
	    String certInFile = null;
	    String description = null;

            int userCount = (users.getLength() > MAX_USER_SUPPORTED) 
                ? MAX_USER_SUPPORTED : users.getLength();

	    if (users.getLength() >= MAX_USER_SUPPORTED ) {
		Log4JUtils.warn(LOG, MSG_MAX_USER_REACHED,
			new Object[] { MAX_USER_SUPPORTED + "" });
	    }
        
            //look up the user id candidates in the certificate subject DN
            //using the configured attribute name (CN by default)
	    
            List nameList = SecurityUtil.getAttributeName(subjectDN, _certMappingAttrName);
            if (nameList == null) {        
                // This exception and the final one are thrown inside the try, so the catch below
                // rewraps them as MSG_CERT_AUTH_FAILED with the specific key as the cause.
                throw new IS2AdapterException(this, MSG_NULL_USER_ID_ATTR, new Object[]{_certMappingAttrName, subjectDN});	
            }
            
            for (int m = 0; m < nameList.size(); m++) {
                username = (String) nameList.get(m);
                if (LOG.isDebugEnabled()){
                    LOG.debug("Username from certificate is " + username);
                }
	    
                for (int i = 0; i < userCount; i++) {
                    user = (Element) users.item(i);
                    name = user.getAttribute(USER_NAME);
                    certInFile = user.getAttribute(CERT_FILE_NAME);
                    description = user.getAttribute(DESCRIPTION);
		
            		if (name != null && username.equals(name)) {
            		    if (certInFile == null)  {
            			Log4JUtils.info(LOG, MSG_NO_CERT_DEFINED, new Object[] { username });
            			exceptionMsg = MSG_NO_CERT_DEFINED; 
            		    } else {
            			// isSame decodes the stored certificate text with SecurityUtil and relies
            			// on X509Certificate.equals, which compares the encoded forms.
            			if (isSame(x509Cert, certInFile)) {
            			    AuthenticatedPrincipal authenticatedPrinc = new AuthenticatedPrincipal(
            					                    username);
                                authenticatedPrinc.setPrivateContext(description);
            			    readAuthorizationData(authenticatedPrinc, user);
            			    return authenticatedPrinc;
            			} else {
            			    Log4JUtils.info(LOG, MSG_WRONG_CERT, new Object[] { username });
            			    exceptionMsg = MSG_WRONG_CERT; 
            			}
                }
                		}
                	}
    	}
	    
    	    Log4JUtils.info(LOG, exceptionMsg, new Object[] { subjectDN });
    	    throw new IS2AdapterException(this, exceptionMsg,
    			    new Object[] { subjectDN });
    	} catch (Exception e) {
        	Log4JUtils.info(LOG, MSG_CERT_AUTH_FAILED, new Object[] { subjectDN }, e);
        	throw new IS2AdapterException(this, MSG_CERT_AUTH_FAILED, new Object[] { subjectDN}, e);
    	}
    }

    /**
     * Looks up the principal by its user id alone and returns a new principal with fresh realms
     * and roles from the file.
     */
    public AuthenticatedPrincipal getAuthorizationInfo(
	    AuthenticatedPrincipal principal) throws IS2AdapterException {
	return getAuthorizationInfo(principal.getUserID());
    }

    /**
     * Returns a new principal for the first entry with the given name among the first
     * MAX_USER_SUPPORTED users, or null when none matches; exceptions during the scan surface as
     * MSG_AUTHZ_INFO_FAILED.
     */
    public AuthenticatedPrincipal getAuthorizationInfo(String username)
	    throws IS2AdapterException {
	Document userDoc = getFileAdapterDocument();

	try {
	    NodeList users = userDoc.getElementsByTagName(USER_TAG);
	    Element user = null;
	    String name = null;
	    String description = null;

	    AuthenticatedPrincipal authenticatedPrinc = null;
            int userCount = (users.getLength() > MAX_USER_SUPPORTED) 
            ? MAX_USER_SUPPORTED : users.getLength();

        	if (users.getLength() >= MAX_USER_SUPPORTED) {
        	    Log4JUtils.warn(LOG, MSG_MAX_USER_REACHED, new Object[] { MAX_USER_SUPPORTED + "" });
        	}
	    for (int i = 0; i < userCount; i++) {
		user = (Element) users.item(i);
		name = user.getAttribute(USER_NAME);
            description = user.getAttribute(DESCRIPTION);
		if (username.equals(name)) {
            
		    authenticatedPrinc = new AuthenticatedPrincipal(username);
            authenticatedPrinc.setPrivateContext(description);
		    readAuthorizationData(authenticatedPrinc, user);
		    return authenticatedPrinc;
		}
	    }
	    return authenticatedPrinc;
	} catch (Exception e) {
	    Log4JUtils.info(LOG, MSG_AUTHZ_INFO_FAILED, new Object[] { username }, e);
	    throw new IS2AdapterException(this, MSG_AUTHZ_INFO_FAILED,
		    new Object[] { username }, e);
	}
    }

    /**
     * The realm name is ignored, so all realms of the user are returned, not just the named one.
     */
    public AuthenticatedPrincipal getAuthorizationInfo(String username,
	    String realmName) throws IS2AdapterException {
	return getAuthorizationInfo(username);
    }

    /**
     * Builds one principal per user element within the cap, in document order, each with realms
     * and roles but without the description context.
     */
    public ArrayList getAllUsers() throws IS2AdapterException {
	Document userDoc = getFileAdapterDocument();
	try {
	    NodeList users = userDoc.getElementsByTagName(USER_TAG);
	    AuthenticatedPrincipal authenticatedPrinc[] = new AuthenticatedPrincipal[users
		    .getLength()];
	    Element user = null;
	    String username = null;
	    String pwdInFile = null;
	    String description = null;
	    int userCount = (users.getLength() > MAX_USER_SUPPORTED) ? MAX_USER_SUPPORTED
		    : users.getLength();

	    if (users.getLength() >= MAX_USER_SUPPORTED) {
		Log4JUtils.warn(LOG, MSG_MAX_USER_REACHED,
			new Object[] { MAX_USER_SUPPORTED + "" });
	    }

	    ArrayList realmList = new ArrayList();
	    for (int i = 0; i < userCount; i++) {
		user = (Element) users.item(i);
		username = user.getAttribute(USER_NAME);
		pwdInFile = user.getAttribute(PASSWORD);
		description = user.getAttribute(DESCRIPTION);

		AuthenticatedPrincipal authenticatedUser = new AuthenticatedPrincipal(
			username);
		readAuthorizationData(authenticatedUser, user);
		realmList.add(authenticatedUser);

	    }
	    return realmList;
	} catch (Exception e) {
	    Log4JUtils.info(LOG, MSG_GET_ALL_USERS_FAILED, e);
	    throw new IS2AdapterException(this, MSG_GET_ALL_USERS_FAILED, e);

	}
    }    

    /**
     * getElementsByTagName searches all descendants, so realm elements nested at any depth under
     * the user count. Each realm's roles are registered under that realm's name, and an absent
     * name attribute reads as an empty string.
     */
    private void readAuthorizationData(AuthenticatedPrincipal authenticatedPrinc, Element user) {
	NodeList realms = user.getElementsByTagName(REALM);
	int realmCount = realms.getLength();
	Element realm = null;
	String realmName = null;
	String realmDesc = null;
	for (int j = 0; j < realmCount; j++) {
	    realm = (Element) realms.item(j);
	    realmName = realm.getAttribute(REALM_NAME);
	    realmDesc = realm.getAttribute(REALM_DESC);
	    authenticatedPrinc.addRealm(new Realm(realmName, realmDesc));

	    NodeList roles = realm.getElementsByTagName(ROLE);
	    int roleCount = roles.getLength();
	    Element role = null;
	    String roleName = null;
	    String roleDesc = null;
	    for (int k = 0; k < roleCount; k++) {
		role = (Element) roles.item(k);
		roleName = role.getAttribute(ROLE_NAME);
		roleDesc = role.getAttribute(ROLE_DESC);
		authenticatedPrinc.addRole(realmName, new Role(roleName,
			roleDesc));
	    }
	}
    }
    
    /**
     * Works like the other overload but keeps only the realm whose name equals inputRealmName; a
     * null inputRealmName keeps every realm.
     */
    private void readAuthorizationData(String inputRealmName,
	    AuthenticatedPrincipal authenticatedPrinc, Element user) {
	NodeList realms = user.getElementsByTagName(REALM);
	int realmCount = realms.getLength();
	Element realm = null;
	String realmName = null;
	String realmDesc = null;
	for (int j = 0; j < realmCount; j++) {
	    realm = (Element) realms.item(j);
	    realmName = realm.getAttribute(REALM_NAME);
	    realmDesc = realm.getAttribute(REALM_DESC);

	    if ((inputRealmName == null)
		    || (realmName != null && realmName.equals(inputRealmName))) {
		authenticatedPrinc.addRealm(new Realm(realmName, realmDesc));

		NodeList roles = realm.getElementsByTagName(ROLE);
		int roleCount = roles.getLength();
		Element role = null;
		String roleName = null;
		String roleDesc = null;
		for (int k = 0; k < roleCount; k++) {
		    role = (Element) roles.item(k);
		    roleName = role.getAttribute(ROLE_NAME);
		    roleDesc = role.getAttribute(ROLE_DESC);
		    authenticatedPrinc.addRole(realmName, new Role(roleName,
			    roleDesc));
		}
	    }
	}
    }    

    /**
     * Nothing is held per session, so logout has no state to clear.
     */
    public void logout(AuthenticatedPrincipal logoutPrincipal)
	    throws IS2AdapterException {
	// no need to do special things for file based authentication.
    }

    /**
     * Keeps the text after the first backslash. A name without one is returned unchanged, and a
     * trailing backslash yields an empty name.
     */
    private String getUserNameWithoutDomain(String username) {
        int pos = username.indexOf("\\");
        if (pos < 0) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("UserName used to authenticate: " + username);
            }
            return username;
        } else {
            username = username.substring(pos + 1);
            if (LOG.isDebugEnabled()) {
                LOG.debug("UserName used to authenticate: " + username);
            }
            return username;
        }
    }

    /**
     * The file is parsed on every call, so edits to it take effect on the next lookup without
     * reinitializing.
     */
    private Document getFileAdapterDocument() throws IS2AdapterException {
	Document userDoc = null;

	try {
	    DocumentBuilderFactory factory = DocumentBuilderFactory
		    .newInstance();
	    factory.setNamespaceAware(true);
	    // do not resolve external entities from the user file
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    // Entity references are kept as nodes rather than expanded into text.
	    factory.setExpandEntityReferences(false);
	    DocumentBuilder parser = factory.newDocumentBuilder();
	    // The stream is closed in finally whether or not parsing succeeds.
	    FileInputStream in = new FileInputStream(_adapterFile);
	    try {
		userDoc = parser.parse(in);
	    } finally {
		in.close();
	    }
	} catch (FileNotFoundException e) {
	    // A file deleted after initialize is reported as missing; any other parse or setup failure
	    // becomes MSG_PARSER_ERROR.
	    Log4JUtils.info(LOG, MSG_MISSING_USER_FILE,
		    new Object[] { _filename }, e);
	    throw new IS2AdapterException(this, MSG_MISSING_USER_FILE,
		    new Object[] { _filename }, e);
	} catch (Exception e) {
	    Log4JUtils.info(LOG, MSG_PARSER_ERROR, e);
	    throw new IS2AdapterException(this, MSG_PARSER_ERROR, e);
	}

	return userDoc;
    }

    /**
     * A null stored value never matches. Otherwise the stored text is turned into a certificate by
     * SecurityUtil.getX509Cert and compared with the presented one.
     */
    private boolean isSame(X509Certificate clientCert, String certInfo) {
	if (certInfo == null) {
	    return false;
	} else {
	    X509Certificate x509Cert = SecurityUtil.getX509Cert(certInfo);
	    return (clientCert.equals(x509Cert));
	}
    }

    /**
     * Performs the same comparison for certificate data held as bytes.
     */
    private boolean isSame(X509Certificate clientCert, byte[] certInfo) {
	if (certInfo == null) {
	    return false;
	} else {
	    X509Certificate x509Cert = SecurityUtil.getX509Cert(certInfo);
	    return (clientCert.equals(x509Cert));
	}
    }
    
    /**
     * Loads a class given its name.
     */
    static Class loadClass(String className) {
        // Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the lookup can run
        // inside a static field initializer.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException nclassef) {
    	throw new NoClassDefFoundError(nclassef.getMessage());
        }
    }

    /**
     * Cache filled on first use by the LOG initializer.
     */
    static Class fileAuthAdapterClass;
}
