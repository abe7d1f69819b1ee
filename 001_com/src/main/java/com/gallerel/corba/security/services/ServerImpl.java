/*
 * Implements a CORBA security servant that checks credentials sent as XML and returns an XML
 * response. It does this by handing the work to an AuthManager obtained from SecurityService. The
 * constructor first reads the ORB's IT_Configuration to choose between in-process and remote mode,
 * then builds the manager from an is2 properties file. authenticate parses the request, picks a
 * check by auth method and writes the response string into the caller's holder. logout passes the
 * token straight to the same manager.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Security.Admin;
import com.gallerel.corba.IT_Security.ErrorType;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.ServerPOA;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.InvalidSAMLRequestException;
import com.gallerel.security.common.SecurityService;
import com.gallerel.security.common.SecurityServiceException;
import com.gallerel.security.common.UserCredential;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

public class ServerImpl
    extends ServerPOA
{
    /**
     * System property that names the properties file; it also serves as the default path, so an
     * unset property means a relative file called is2.properties.
     */
    private static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";

    /**
     * Built once by getAuthManager and reused afterwards; it stays null if building it failed in
     * the constructor.
     */
    private AuthManager _manager = null;
    private Properties _props = null;
    /**
     * Set by load_config; it decides whether getAuthManager asks for a local security instance.
     */
    private boolean m_in_process = false;
    private String m_host = null;
    private String m_port = null;
    private String m_is2_service = null;

    private POA m_poa;
    private ORB m_orb;
    private Admin m_admin = null;

    private static final String FILENAME = "licenses.txt";
    public boolean want_verbose_licensing = true;
    private String file_found = FILENAME;


    /**
     * load_config must run before getAuthManager, because getAuthManager reads m_in_process to set
     * the useLocalSecurityInstance property.
     */
    public ServerImpl(POA poa, ORB orb, Admin admin)
    {
        super();

        m_poa = poa;
        m_orb = orb;
        m_admin = admin;

        load_config();

        try {
            // A SecurityServiceException is printed rather than rethrown, so the servant is still
            // created without a manager.
            _manager = getAuthManager();
        }
        catch (SecurityServiceException e)
        {
            e.printStackTrace();
            _manager = null;
        }

    }

    /*
     * OMG interface implementation
     */
    public POA _default_POA()
    {
        return m_poa;
    }

    public boolean authenticate(String xml_request,
                                StringHolder xml_credential)
        throws SecException
    {
        boolean return_value = false;

        // A null request returns false and leaves the holder untouched.
        if (xml_request == null)
        {
            return false;
        }

        try
        {
            // Errors from the manager and from parsing the request become SecException, with
            // ErrorType.OTHER or ErrorType.INVALID_SAML telling the two apart.
            return_value = handleAuthenticateRequest(xml_request, xml_credential);
        }
        catch (AuthManagerException e)
        {
            throw new SecException(e.getMessage(), ErrorType.OTHER);
        }
        catch (InvalidSAMLRequestException e)
        {
            throw new SecException(e.getMessage(), ErrorType.INVALID_SAML);
        }

        // Success ?
        if (xml_credential.value == null)
        {
            // failure
            xml_credential.value = new String("");
            return false;
        }
        // The holder holds a non-null response here, so the result is the flag from
        // handleAuthenticateRequest.
        return return_value;
    }

    public boolean authorize(String xml_credential, String xml_resource)
        throws SecException
    {
        // NO_IMPLEMENT is an unchecked CORBA system exception, so callers receive it without it
        // being declared.
        throw new NO_IMPLEMENT();
    }

    public void logout(String authToken) throws SecException
    {
        try {
            _manager.logout(authToken);
        }catch(AuthManagerException e){
            throw new SecException(e.getMessage(), ErrorType.OTHER);
        }
    }


    /* 
     * Internal method
     */
    protected String createAuthenticationResponse(AuthenticatedPrincipal ap)
    {
        IS2Response response = new IS2Response(ap);
        return response.getString();
    }

    protected AuthManager getAuthManager()
        throws SecurityServiceException
    {
        return getAuthManager(null);
    }

    /**
     * The manager is created lazily; passed properties take priority over the file, and once
     * _manager is set, later props arguments are ignored.
     */
    protected AuthManager getAuthManager(java.util.Properties props)
        throws SecurityServiceException
    {
        if (_manager == null) 
        {
            if (props != null)
            {
                _props = props;
            } else {
                // reread properties
                _props = getPropsFromFile();
            }

            // Tell the security service whether to use a local instance
            SecurityService service = SecurityService.instance();
            if (m_in_process) {
	        // In-process mode starts the local security instance with these properties before
	        // asking for the manager; remote mode only asks for the manager.
	        _props.setProperty
                    ("com.gallerel.security.common.useLocalSecurityInstance", "yes");
                service.initializeSecurity(_props);
                _manager =  service.getAuthManager(_props);
            }
            else if (!m_in_process)
            {
                _props.setProperty
                    ("com.gallerel.security.common.useLocalSecurityInstance", 
                     "no");
                _manager =  service.getAuthManager(_props);
            }
        }
        return _manager;
    }

    private java.util.Properties getPropsFromFile()
    {
        FileInputStream fis = null;
        try
        {
            // Since the default is non-null, getProperty returns either the property's value or
            // the default, never null.
            String propFile = System.getProperty
                (IS2_PROPERTIES_INIT_PARAM,
                 IS2_PROPERTIES_INIT_PARAM);

            if (propFile == null)
                return null;

            fis = new FileInputStream(propFile);
            java.util.Properties props = new java.util.Properties();
            props.load(fis);

            return props;

        }
        catch (IOException e)
        {
            // If reading fails, the stack trace is printed and null is returned in place of
            // properties.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With the reserved user ID _SSO_TOKEN_, the password field carries an SSO token; for example,
     * ID _SSO_TOKEN_ with password abc returns abc, and any other ID returns null.
     */
    private String getSSOToken(UserCredential user) 
    {
        String token = null;
        if (user.getUserID().equals("_SSO_TOKEN_")) 
        {
            token = user.getPassword(); 
        }
        return token;
    }

    public Admin get_admin(){
	return m_admin;
    }

    /**
     * Dispatches on the request's auth method: 1 means name and password (or an SSO token), 2
     * means a token and 3 means an X.509 certificate. Any other value leaves the principal null,
     * which gives a failure response.
     */
    protected boolean handleAuthenticateRequest(String xml_request,
                                                StringHolder xml_credential)
        throws AuthManagerException,
               InvalidSAMLRequestException
    {
        boolean response = false;
        IS2Request request = new IS2Request();
        // getBytes() uses the platform default charset, so non-ASCII requests are parsed in that
        // encoding.
        request.parse(new ByteArrayInputStream(xml_request.getBytes()));

        UserCredential user = request.getUserCredential();
        AuthenticatedPrincipal ap = null;

        // 1: user name and password, 2: token, 3: X.509 certificate
        if (user.getAuthMethod() == 1)
        {
            String token;
	    // a client is authenticating with an SSO token:
            if( (token = this.getSSOToken(user)) != null) // SSO usage
            {
                ap = _manager.authenticateToken((String)token);
            } else  {
                ap = _manager.authenticate(user.getUserID(),
                                           user.getPassword());
            }
        }
        else if (user.getAuthMethod() == 2)
        {
            String token = user.getAuthToken();
                
            ap = _manager.authenticateToken(token);
        }
        else if (user.getAuthMethod() == 3)
        {
	   try{
               // Any exception from a certificate check is dropped, which leaves ap null, so a bad
               // certificate gives a false result instead of a SecException.
               ap = _manager.authenticate(user.getX509Certificate());
	   }catch(java.lang.Exception e){
	   }
        } 

        if (ap != null) {
            xml_credential.value = createAuthenticationResponse(ap);
            response = true;
        } else {
            // A response is still built from the null principal, so the holder receives a failure
            // document instead of staying null.
            xml_credential.value = createAuthenticationResponse(ap);
            response = false;
        }
        return response;
    }

    protected String handleAuthorizeRequest(String request)
    {
        return "";
    }

    public void load_config()
    {
        org.omg.CORBA.Object initial_reference = null;
        Configuration config = null;

        try
        {
            // The configuration is looked up through the ORB; a lookup failure, a narrowing
            // failure or a null result each become a CORBA INTERNAL error.
            initial_reference = m_orb.resolve_initial_references("IT_Configuration");
            config = ConfigurationHelper.narrow(initial_reference);
        }
        catch(InvalidName invalidName)
        {
            throw new INTERNAL("Could not retrieve configuration" + invalidName);
        }
        catch(Exception e)
        {
            throw new INTERNAL("Could not retrieve configuration" + e);
        }

        if (config == null)
        {
            throw new INTERNAL("Could not retrieve configuration");
        }

        try
        {
            // the server runs remotely if security:is2:remote.server
            // is configured, otherwise it is assumed to be in process
            StringHolder tmp = new StringHolder();
            // Remote mode depends only on whether the key yields a value, whatever that value is;
            // if get_string throws, m_in_process keeps its value from before the call.
            config.get_string("security:is2:remote.server", tmp);
            String remoteMode = tmp.value;
            if (remoteMode != null)
            {
                m_in_process = false;
            } else {
                m_in_process = true;
            }
        }
        catch(Exception e)
        {}
    }
}
