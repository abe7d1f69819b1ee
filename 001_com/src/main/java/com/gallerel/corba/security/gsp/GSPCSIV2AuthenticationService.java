package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.security.simplepropagation.SimpleCredentials;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

public class GSPCSIV2AuthenticationService extends LocalObject 
    implements com.gallerel.corba.security.csi.GSPCSIV2AuthenticationObject
{
    /**
    * This constructor takes the per ORB state object as an argument.
    * A reference to the <code>GSPPerORBState</code> is passed in this
    * manner so that logging, the security service and the credentials
    * cache of this ORB can be used.
    */
    public GSPCSIV2AuthenticationService(GSPPerORBState orbState) 
    {
        this.orbState = orbState;
    }

    /**
     * authenticate
     * Authenticate the user and set current security context, after which operations
     * will be carried out as the authenticated user.
     * 
     * @return return true if the user is authenticated else return false.
     */
    public boolean authenticate(
        String a_username, 
        String a_password,
        String a_target_name,
        IntHolder csi_completion_status_holder,
        ThreadContext thread_context,
        boolean supportIdentityAssertion,
        StringHolder real_user_name)
    {
        // Make a log message. 
        orbState.log_message (
            0, 
            (short) 1,
            "Authenticating " + a_username);
        
        // The target name and completion status holder are not used by this path.
        return authenticate_user(
            a_username, 
            a_password, 
            thread_context, 
            supportIdentityAssertion,
            real_user_name);
    }
    
    /**
     * authentication_service
     * The name of service to use for authentication
     * 
     * @return return String, name of authentication service
     */
    public String authentication_service()
    {
        // Fixed display name only; no lookup is made.
        return "IONA Security Service (iS2)";
    }
    
    /**
     * authenticate_for_token
     * Authenticates a user and gets a token.
     * Does not create a security context
     * 
     * @return return true and the token in token_holder if authentication
     * is successful, otherwise false.
     */
    public boolean authenticate_for_token(
        String a_username, 
        String a_password,
        String a_target_name,
        IntHolder csi_completion_status_holder,
        StringHolder token_holder)
    {
        // Make a log message. 
        orbState.log_message (
            0, 
            (short) 1,
            "Authenticating for token " + a_username);

        // The placeholder is replaced by the service's response on success and is only read then.
        StringHolder holder = new StringHolder("dummy");
        String xml_doc = com.gallerel.corba.security.gsp.GSPServerInterceptor.create_SAML_doc(
            a_username,
            a_password);          
        
        try
        {              
            boolean success = orbState.get_security_service().
                authenticate(xml_doc, holder);        
            if (success)
            {
                orbState.log_message (
                    0, 
                    (short) 1,
                   a_username + " was authenticated successfully.");                
                String token = "";
                // Returns a token without setting a security context, unlike authenticate.
                token = com.gallerel.corba.security.gsp.GSPServerInterceptor.extract_token(holder.value);
                token_holder.value = token;
                return true;                
            }
            else // failed
            {
                orbState.log_message (
                    0, 
                    (short) 1,
                    "Authentication failed for " + a_username);  
            }
        }
        catch (com.gallerel.corba.IT_Security.SecException se)
        {
            orbState.log_message(
                0,
                (short) 32,
                "SecException thrown while authenticating " + a_username + ", exception =" + se);
        }
        catch (org.omg.CORBA.SystemException sx)
        {
            orbState.log_message(
                0,
                (short) 32,
                "SystemException thrown while authenticating " + a_username + ", exception =" + sx);
        }
        catch (Exception e)
        {           
            orbState.log_message(
                0,
                (short) 32,
                "Exception thrown while authenticating " + a_username + ", exception =" + e);
        }     
        // Every failure, reported or thrown, ends as false; callers cannot tell the causes apart.
        return false;
    }    
    
    /**
     * authenticate_user
     * Authenticate the user and set current security context, after which operations
     * will be carried out as the authenticated user.
     * 
     * @return return true if the user is authenticated else return false.
     */
    private boolean authenticate_user(
        String a_username, 
        String a_password, 
        ThreadContext threadContext,
        boolean supportIdentityAssertion,
        StringHolder real_user_name) 
    {
        // check if there is a security context already: 
    // If there is, do not call authenticate on the service. 
    
    if (checkUserAlreadyOnSecurityContext(a_username, threadContext, real_user_name))
        return true;       
        
        //
        // look for the username in the cache
        //
    SimpleCredentials creds = (SimpleCredentials)
        orbState.getIS2Cache().find(a_username, a_password);
    
    // A cache hit skips the security service entirely; the cache is keyed on both username and
    // password, so a changed password misses.
    if (null != creds)
    {
        com.gallerel.security.UserPrincipal user_principal = 
            (com.gallerel.security.UserPrincipal) creds.getPrincipal();
        com.gallerel.security.common.AuthenticatedPrincipal authenticated_principal =
            user_principal.getAuthenticatedPrincipal();
        real_user_name.value = authenticated_principal.getUserID();
        // With a null thread context nothing is installed, yet the call still returns true.
        setSecurityContext(creds, threadContext);
        
        //
        // If username and password exist in the cache, reuse them
        // instead of authenticating to iS2 again.
        //
        orbState.log_message (
            0, 
            (short) 1,
            a_username + " was found in cache. Use cached information instead of re-authentication to iS2.");    
        
        return true;
    }
        
    // TODO - security service is passed the credentials by reference
    // is there any chance they will not be set if there was an exception
    // during authentication?
    StringHolder holder = new StringHolder("dummy");
    // Create SAML document.
    String xml_doc = com.gallerel.corba.security.gsp.GSPServerInterceptor.create_SAML_doc(
        a_username,
        a_password);
    
    try
    {      
        
        // Perform authentication with iS2 to obtain the SAML response.
        //
        boolean success = orbState.get_security_service().
        authenticate(xml_doc, holder);
        
        if (success)
        {
                //
                // Authentication was successful, Create and place a security
                // context into thread specific storage.
                //
            orbState.log_message (
                0, 
                (short) 1,
                a_username + " was authenticated successfully.");                
            
            String token = "";
            token = com.gallerel.corba.security.gsp.GSPServerInterceptor.extract_token(holder.value);
            // The cache insert and security context happen only with a thread context; without
            // one, success is still reported.
            setSecurityContext(a_username, a_password, token, holder.value, threadContext, supportIdentityAssertion, real_user_name);   
            return true;                
        }
        else // failed
        {
            orbState.log_message (
                0, 
                (short) 1,
                "Authentication failed for " + a_username);  
        }
        
    }
    catch (com.gallerel.corba.IT_Security.SecException se)
    {
        orbState.log_message(
            0,
            (short) 32,
            "SecException thrown while authenticating " + a_username + ", exception =" + se);
    }
    
    catch (org.omg.CORBA.SystemException sx)
    {
        orbState.log_message(
            0,
            (short) 32,
            "SystemException thrown while authenticating " + a_username + ", exception =" + sx);
    }        
    
    catch (Exception e)
    {           
        orbState.log_message(
            0,
            (short) 32,
            "Exception thrown while authenticating " + a_username + ", exception =" + e);
    }     
    // This point is only reached if the attempt to authenticate the
    // user with the GSP failed.
    return false;    
}    

    /**
     * Returns true when a principal already present has the name a_username,
     * and reports that principal's name as the real user.
     */
    private boolean checkUserAlreadyOnSecurityContext(
        String a_username, 
        ThreadContext threadContext,
    StringHolder real_user_name)
{
    // Without a thread context the ORB-wide context is consulted instead.
    if (threadContext == null)
    {
            orbState.log_message (
                    0, 
                    (short) 1,
                      "threadContext == null");
    	if (com.gallerel.security.simplepropagation.SecurityContext.currentContext(orbState.orb()) != null)
    	{
        com.gallerel.security.simplepropagation.Credentials creds = 
            com.gallerel.security.simplepropagation.SecurityContext.currentContext(orbState.orb()).getCredentials();
        com.gallerel.security.UserPrincipal principal = (com.gallerel.security.UserPrincipal) creds.getPrincipal();
        if (principal != null && a_username != null && a_username.equals(principal.getName()))
        {
            real_user_name.value = principal.getName();
            return true; 
        }
    	} 
    }
    else
    {
    	if (com.gallerel.security.simplepropagation.SecurityContext.currentContext(threadContext) != null)
    	{
        com.gallerel.security.simplepropagation.Credentials creds = 
        com.gallerel.security.simplepropagation.SecurityContext.currentContext(threadContext).getCredentials();
        com.gallerel.security.UserPrincipal principal = (com.gallerel.security.UserPrincipal) creds.getPrincipal();
        if (principal != null && a_username != null && a_username.equals(principal.getName()))
        {
                real_user_name.value = principal.getName();
                return true; 
        }
    	} 
    }        
    return false;
}        

    /**
     * Returns null when there is no thread context; the return value is ignored by callers.
     */
    private SecurityContext setSecurityContext(SimpleCredentials cred, ThreadContext threadContext)
{
    SecurityContext security_context = null;
        
    if (threadContext != null)
    {
        security_context = new SecurityContext (threadContext, cred);
    }
    return security_context;
}

    private SecurityContext setSecurityContext(String username, String a_password, String token, String xml_creds, ThreadContext threadContext, 
        boolean supportIdentityAssertion, StringHolder real_user_name)
{
    SecurityContext security_context = null;
            
    orbState.log_message (
            0, 
            (short) 1,
               "Storing the principal for user " + username);                
    com.gallerel.security.UserPrincipal user_principal = 
        new com.gallerel.security.UserPrincipal(username, token, xml_creds);

    // Credentials are only cached and a security context is only
    // created when there is a thread context
    if (threadContext != null)
    {
        // The stored credentials carry an empty password; the real one is kept only as part of the
        // cache key below.
        SimpleCredentials cred = new GSPCredentials (
            username, 
            "",
            token, 
            xml_creds, supportIdentityAssertion);
        
        user_principal = (com.gallerel.security.UserPrincipal) cred.getPrincipal();   
        com.gallerel.security.common.AuthenticatedPrincipal authenticated_principal =
            user_principal.getAuthenticatedPrincipal();
        // The real user name comes from the new credentials' principal, which may differ from the
        // name the user typed.
        real_user_name.value = authenticated_principal.getUserID();

        // Caching here lets later calls with the same username and password skip the security
        // service.
        orbState.getIS2Cache().insert(username, a_password, cred);
        security_context = new SecurityContext (threadContext, cred);
    }                
    return security_context;
}

    

    /**
    * Holds the state specific to this ORB instance.
    */
    private GSPPerORBState orbState;


}
