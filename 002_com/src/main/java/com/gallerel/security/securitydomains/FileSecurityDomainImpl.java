package com.gallerel.security.securitydomains;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.security.SecurityDomain;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.AuthenticatedParameterWithPrincipalSet;
import com.gallerel.security.msgs.SecurityAuthenticationMessages;
import com.gallerel.security.securitydomains.internal.FileSecurityDomain;
import com.gallerel.security.securitydomains.internal.FileSecurityDomainImporter;
import com.gallerel.security.securitydomains.internal.FileSecurityDomainMessages;
import com.gallerel.security.securitydomains.internal.Subject;
import com.gallerel.security.simplepropagation.Credentials;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.login.FailedLoginException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 * FileSecurityDomainImpl implements the SecurityDomain interface and provides a local file 
 * based authentication domain. 
 * <p>
 *
 */
public
class FileSecurityDomainImpl 
    implements SecurityDomain
{
    /**
     * This holds the list of file names. Each name is appended to FILE_NAME_PROP to find its path,
     * e.g. the name "users" is read from "plugins:file_security_domain:file_name:users".
     */
    private static final String FILE_NAME_LIST_PROP = 
	"plugins:file_security_domain:file_list";
    
    private static final String FILE_NAME_PROP =
	"plugins:file_security_domain:file_name:";

    private FileSecurityDomain securityDomain = null;
    private ORB orb = null;

    /**
     * Command-line check of one fixed login. A rejected login leaves main as FailedLoginException.
     * A ProductException is printed and then rethrown.
     */
    public static void main(String arg[]) throws ProductException, GeneralSecurityException {
	try {
	    // the file list comes from the configuration of an ORB of the domain given on the command line
	    FileSecurityDomainImpl authenticator = new FileSecurityDomainImpl(ORB.init(arg, null), null);
	    
	    authenticator.initializeAtStartup();
	    
	    System.out.println(authenticator.authenticateUserNamePassword("ipas", "ipasTestUser_1", "ipasTestPassword_1").toString());
	} catch(ProductException pex) {
	    pex.printStackTrace();

	    throw pex;
	}
    }

    private FileSecurityDomainImpl() {
	;
    }

    /**
     * Creates a new FileSecurityDomainImpl object. 
     *
     * @param orb the orb in the context of which the context instance is desired
     * @param messageLog the message logging facility to be used
     */
    public 
    FileSecurityDomainImpl(ORB orb, 
			   MessageLog messageLog)
    {
	// The message log is not kept. Errors from this domain reach the caller only as exceptions.
	this.orb = orb;
    }

    /**
     * Implementation of the initializeAtStartup method. Triggers the initial loading of the data and 
     * error checking/decoding of the file.
     * 
     */
    public void
    initializeAtStartup()
	throws ProductException
    {
	// Loads the files now, instead of on the first authentication or role check. Calling it again
	// replaces the loaded data.
	loadData();
    }


    /**
     * Authenticates authentication credentials against the security domain
     * implementation.
     *
     * @param securityDomainName the security domain name
     * @param userName the user name
     * @param password the password
     * @return authenticatedParameter the authenticated parameter corresponding to the given credentials
     * @exception FailedLoginException
     */
    public AuthenticatedParameter
    authenticateUserNamePassword(String securityDomainName, String userName, String password)
	throws ProductException, GeneralSecurityException
    {
	// A null subject covers both an unknown user and a wrong password. Both give the same
	// FailedLoginException without a message.
	Subject subject = getSecurityDomain().findSubjectUserNamePassword(securityDomainName, 
									  userName, 
									  password);

	if (subject == null)
	    {
		throw new FailedLoginException();
	    }

	// The current principal is set first. Then every principal in the subject's set is added to
	// it.
	AuthenticatedParameterWithPrincipalSet authenticatedParameter 
		= new AuthenticatedParameterWithPrincipalSet(subject.getCurrentPrincipal());
	
	Iterator iter = subject.getPrincipalSet().iterator();

	while (iter.hasNext())
	    {
		authenticatedParameter.addPrincipal((Principal)iter.next());
	    }

	return authenticatedParameter;
    }


    /**
     * calling this method will alwyas result in a UnsupportedOperationException being thrown. 
     * 
     * @param securityDomainName Not used. Always throws UnsupportedOperationException
     * @param aCertInfo Object which gives certificate information
     * @return Returns Authenticated Parameter.  Never reached. 
     */
    public AuthenticatedParameter
    authenticateCertificate(String securityDomainName, Object aCertInfo)
    {
	throw new UnsupportedOperationException ("Authentication Certificate with Object as parameter not supported");
    }


    /**
     * calling this method will always result in a UnsupportedOperationException
     * bein thrown. 
     * 
     * @param securityDomainName Security domain name
     * @param aCredential The credential information in the form of an Object
     * @return Calling this results in Unsupported Operation Exception
     */
    public AuthenticatedParameter
    authenticate(String securityDomainName, Object aCredential)
    {
	throw new UnsupportedOperationException ("Authentication with Object as parameter not supported");
    }

    /**
     * This method checks whether the user is assigned with the appropriate role to access the 
     * service/application. Returns true or false based on the mapping of roles to user specified in 
     * the file.
     * 
     * @param principal User's principal.
     * @param role The valid roles.
     * @return True/False depending on the specified role and role assigned to the user.
     */
    public boolean
    isCallerInRole(String securityDomainName, 
		   Principal principal, 
		   String role) 
	throws ProductException
    {
	return getSecurityDomain().isCallerInRole(securityDomainName, 
						  principal, 
						  role);
    }

    /**
     * creates a Credentials object (vendor specific) which can be propagated by an ORB to realize
     * single sign on propagation. Service providers can return null if format of credentials does not support
     * a vendor propagation mechanism
     * 
     * @param orb the orb for which credentials are meant. Used for accessing orb specific context
     * @param credentialsUnderying the principal of the user
     * @return Credentials vendor specific credentials
     * @exception GeneralSecurityException
     */
    public Credentials getCredentials(ORB orb, Principal credentialsUnderying) 
	throws GeneralSecurityException, ProductException
    {
	return SimpleCredentialsHelper.getCredentials(orb, credentialsUnderying);
    }

    /**
     * Method which accesses or loads the security domain. 
     * 
     * @return A pointer to the security domain (FileSecurityDomain).
     * @exception ProductException 
     */
    private FileSecurityDomain
    getSecurityDomain()
	throws ProductException
    {
	// Loads on first use. Once the field is set, files are not read again unless loadData is
	// called.
	if (securityDomain == null)
	    {
		loadData();
	    }

	return securityDomain;
    }

    /**
     * Loads the security domain from the configured files.
     * 
     * @exception ProductException
     */
    private void
    loadData()
	throws ProductException
    {
	// The field is set before the import. If reading the configuration or importing throws, later
	// calls use this domain as it stands and do not try the load again.
	securityDomain = new FileSecurityDomain();
	
	FileSecurityDomainImporter security_file_builder = new FileSecurityDomainImporter();
	
	ArrayList file_list = getURLsToLoad();
	
	security_file_builder.importObjects(file_list, securityDomain);
    }

    /**
     * Builds the file URLs of the security domain files listed in the configuration.
     * 
     * @return the list of file URLs
     * @exception BAD_PARAM
     * @exception ProductException
     */
    private ArrayList
    getURLsToLoad()
	throws BAD_PARAM, ProductException
    {
	ArrayList fileList = new ArrayList();
	
	try
	    {
		// The configuration comes from the ORB given at construction. A missing IT_Configuration
		// reference becomes a ProductException.
		org.omg.CORBA.Object cfg_obj = orb.resolve_initial_references("IT_Configuration");
		
		// The generated narrow throws BAD_PARAM when the object is not a Configuration. That
		// exception is passed on, not wrapped.
		Configuration cfg = ConfigurationHelper.narrow(cfg_obj);
		
		// A missing list throws ProductException. An empty list loads no files.
		String[] nameList = lookupConfigArray(cfg, FILE_NAME_LIST_PROP );
		
		for(int i = 0; i < nameList.length; i++) {
		    // Every listed name must have a path entry, or the whole load fails.
		    String filePath = lookupConfig(cfg, FILE_NAME_PROP + nameList[i] );
		    
		    // The path is used as written after "file:", e.g. "/etc/users.xml" becomes
		    // "file:/etc/users.xml".
		    fileList.add(new URL("file:" + filePath)); 
		}
	    }
	catch(MalformedURLException ex) 
	    {
		throw new ProductException(FileSecurityDomainMessages.EX_WHILE_PARSING_SECURITY_INFORMATION, ex);
	    }
	catch(InvalidName ex) 
	    {
		throw new ProductException(FileSecurityDomainMessages.EX_WHILE_PARSING_SECURITY_INFORMATION, ex);
	    }
	
	return fileList;
    }


    /**
     * Looks up a string value in the configuration.
     * 
     * @param cfg the configuration
     * @param name the configuration key
     * @return the configured value
     * @exception ProductException if the value is missing or not a string
     */
    private String
    lookupConfig(Configuration cfg, String name)
	throws ProductException
    {
	
	StringHolder sh = new StringHolder();

	try
	    {
		// A false result (key not found) and a TypeMismatch both end in the same ProductException.
		if (cfg.get_string(name, sh))
		    {
			return sh.value;
		    }
	    }
	catch (TypeMismatch tm)
	    {
		// Fall through to end
	    }
	
	throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR);
    }


    /**
     * Looks up a list value in the configuration.
     * 
     * @param cfg the configuration
     * @param name the configuration key
     * @return the configured values
     * @exception ProductException if the value is missing or not a list
     */
    private String[]
    lookupConfigArray(Configuration cfg, String name)
	throws ProductException
    {
	ConfigListHolder ch = new ConfigListHolder();
	
	try
	    {
		// A false result (key not found) and a TypeMismatch both end in the same ProductException.
		if (cfg.get_list(name, ch))
		    {
			return ch.value;
		    }
	    }
	catch (TypeMismatch tm)
	    {
		// Fall through to end
	    }
	
	throw new ProductException(SecurityAuthenticationMessages.EX_WHILE_CREATING_SECURITY_AUTHENTICATOR);
    }

}
