/*
 * Authenticates a user name and password against the security service held by the per-ORB state.
 * authenticate and security_service_authenticate both go through authenticate_user. That method
 * first checks the per-ORB IS2 cache, keyed by name and password. On a miss it sends the request
 * document built by create_SAML_doc, retrying up to five times on non-security exceptions, and on
 * success wraps the SAML response in new GSPCredentials and caches them. authenticate_for_token
 * sends the same kind of document once, bypasses the cache and returns the SSO token extracted
 * from the response. Results and caught exceptions are logged through the per-ORB state, with user
 * names passed through getPrintableUserName.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_TLS_API_INT.InternalAuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoHolder;
import com.gallerel.security.common.DomainRealmPair;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.iSAML.iSAMLRequest;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class GSPCSIV2AuthenticationService extends LocalObject
    implements InternalAuthenticateGSSUPCredentials
{
    // ----------------------------------------------------------
    // Fields
    //
    private GSPPerORBState orbState;
    /**
     * A reserved user name. When it arrives, authenticate_user only logs an extra message and
     * otherwise handles it like any other name.
     */
    private final static String SSO_TOKEN = "_SSO_TOKEN_";

    // ----------------------------------------------------------
    // Constructors
    //
    public GSPCSIV2AuthenticationService(GSPPerORBState orbState_)
    {
        // Every collaborator used here comes from this shared state: the security service, the
        // cache, the realm settings, the logger and the SSO managers.
        orbState = orbState_;
    }    

    public String authentication_service()
    {
        return "Orbix Security Service";
    }
    
    public SSOTLSManagerImpl get_SSO_TLS_Manager()
    {
        // Both managers are owned by the per-ORB state; this class only passes them through.
        return orbState.get_SSO_TLS_manager_impl();
    }

    public SSOGSSUPManagerImpl get_SSO_GSSUP_Manager()
    {
        return orbState.get_SSO_gssup_manager_impl();
    }
    
    
    public boolean 
    security_service_authenticate(        
        String userName,
        String password,
        String target_security_name,
        SecurityServiceCredentialsInfoHolder asct, // holder
        IntHolder commfail_holder_,
        boolean assert_authentication_
    ) {


        // This is logged before the password check, so a call with a null password still produces
        // this entry.
        orbState.log_message(208, 
                            (short)1, 
                            GSPEventMessages.AUTHENTICATING_TOKEN);                 
        // A null password fails at once, without consulting the cache or the security service.
        if (password == null)
            return false;
        
        StringHolder samlResponse = new StringHolder();
        // The assert flag decides whether the SAML response is stored as asserted info or as
        // client info in the returned credentials.
        return authenticate_user(userName, password, asct, assert_authentication_);
    }        

    /**
     * Called when the server needs to authenticate the credentials
     * found in the client's GSSUPMechOID security attribute.
     */
    public boolean authenticate(
        String userName_,
        String password_,
        String target_security_name_,
        IntHolder commfail_holder_)
    {

        // DUMMY: creds get thrown out
        SecurityServiceCredentialsInfoHolder creds_holder =        
            new SecurityServiceCredentialsInfoHolder();
        // Passing false stores the SAML response as the client's own identity rather than as an
        // asserted one.
        return security_service_authenticate(userName_, 
                                                password_,
                                                target_security_name_,
                                                creds_holder,
                                                commfail_holder_, 
                                                false);
    }


    /**
     * Authenticates the user and returns the SSO token extracted
     * from the security service's SAML response.
     */

    public boolean authenticate_for_token(
        String userName_, 
        String password_,
        String target_security_name_,
        IntHolder commfail_holder_, 
        StringHolder token_holder_)
    {
        orbState.log_message(208, 
                            (short)1, 
                            GSPEventMessages.AUTHENTICATING_TOKEN);                 

        StringHolder samlResponse = new StringHolder("dummy");        
        
        // The content of the document depends on the realm settings; see create_SAML_doc.
        String xml = create_SAML_doc(userName_, password_);

        // Attempt the authentication     
        try
        {
            // There is a single attempt, with no cache lookup or insert, so each call reaches the
            // security service.
            if (orbState.get_security_service().authenticate(xml, samlResponse))
            {
                orbState.log_message(203, 
                                    (short)1, 
                                    GSPEventMessages.AUTHENTICATING_TOKEN , new String[] 
                                    {orbState.getPrintableUserName(userName_)});                 
                // Only the token is handed back; the full SAML response is not returned to the
                // caller.
                token_holder_.value = 
                    GSPServerInterceptor.extract_token(samlResponse.value);                
                return true;
            }
            else
            {
                orbState.log_message(100, 
                                    (short)1, 
                                    GSPEventMessages.AUTHENTICATION_FAILURE , new String[] 
                                     {orbState.getPrintableUserName(userName_)});                                 
                
                return false;
            }                        
        } 
        catch(SecException ex)
        {  
            orbState.log_message(2, 
                                (short)32, 
                                GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT, new String[] 
                                 {"SecException", orbState.getPrintableUserName(userName_), ex.toString()});                 
        }
        catch (SystemException ex)
        {
            orbState.log_message(2, 
                                (short)32, 
                                GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT, new String[] 
                                {"SystemException", orbState.getPrintableUserName(userName_), ex.toString()});                 
        }
        catch (Exception ex)
        {
            orbState.log_message(2, 
                                (short)32, 
                                GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT, new String[] 
                                 {"Exception", orbState.getPrintableUserName(userName_), ex.toString()});                 
        } 
        // Reached after any caught exception, with the token holder left unset.
        return false;
    }
    
    private boolean
    authenticate_user(
        String userName_, 
        String password_, 
        SecurityServiceCredentialsInfoHolder creds_holder,
        boolean assert_authentication_) 
    {
        // A cache hit on this name and password fills the holder with the stored credentials
        // without calling the security service. The cast expects the credential objects that are
        // inserted further down.
        creds_holder.value =
            (SecurityServiceCredentialsInfo)orbState.getIS2Cache().find(
                userName_, password_);
        if (creds_holder.value != null)
        {
            // already authenticated

            orbState.log_message(203, 
                                (short)1, 
                                GSPEventMessages.USER_AUTHENTICATED_ALREADY, new String[] {orbState.getPrintableUserName(userName_)});                 

            return true;
        }

        StringHolder clientSAMLresponse_holder = new StringHolder("dummy");

        if (SSO_TOKEN.equals(userName_))
        {
            orbState.log_message(208, 
                                (short)1, 
                                GSPEventMessages.SSO_TOKEN_DETECTED);                                 
        }

        String xml = create_SAML_doc(userName_, password_);
        // Retry budget. A SecException or a rejected login ends the loop at once. A
        // SystemException or any other exception is retried silently until the last attempt. For
        // example, failures on attempts 0 to 3 loop again, while a failure on attempt 4 (loop >=
        // 4) is logged and returns false.
        int  num_times_to_try = 5;

        // Attempt the authentication, retrying on system failures
        for(int loop = 0; loop < num_times_to_try; loop++)
        {
            try 
            {
                if (orbState.get_security_service().authenticate(
                        xml, clientSAMLresponse_holder)) 
                {
                    orbState.log_message(203, 
                                        (short)1, 
                                        GSPEventMessages.AUTHENTICATION_SUCCESSFUL, new String[] 
                                        {orbState.getPrintableUserName(userName_)});                                         

                    // New credentials carry no identity until one of the setters below parses the
                    // SAML response.
                    creds_holder.value = new GSPCredentials();

                    // Should this be considered asserted or 
                    // received authentication?
                    if (assert_authentication_)
                    {
                        // Asserted info fills the delegated name and token. GSPCredentials prefers
                        // these over the peer values when it reports the logical name and the
                        // current token.
                        creds_holder.value.set_asserted_saml_info(clientSAMLresponse_holder.value);
                    }
                    else
                    {
                        // Client info fills only the peer name and token.
                        creds_holder.value.set_client_saml_info(clientSAMLresponse_holder.value);
                        if (creds_holder.value.logical_client_security_name_nc() != null)
                        {
                        }
                    }                
                    // Stored under the same name and password that were looked up at the start, so
                    // a repeat login skips the service. The cached entry keeps whichever slot this
                    // call chose.
                    orbState.getIS2Cache().insert(userName_, 
                                                 password_, 
                                                 creds_holder.value);                                
                    return true;
                } 
                else 
                {
                    orbState.log_message(100, 
                                        (short)1, 
                                        GSPEventMessages.AUTHENTICATION_FAILURE, new String[] 
                                        {orbState.getPrintableUserName(userName_)});                                 
                    
                    return false;
                }
            } 
            catch(SecException ex)
            {  
                orbState.log_message(2, 
                                    (short)32, 
                                    GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT, new String[] 
                                     {"SecException", orbState.getPrintableUserName(userName_), ex.toString()});                 
                // Security exceptions are not retried.
                return false;
            }
            catch (SystemException ex)
            {
                // Only the final attempt logs and fails; earlier attempts fall through to the next
                // iteration.
                if (loop >= num_times_to_try - 1)
                {
                    orbState.log_message(2, 
                                        (short)32, 
                                        GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT, new String[] 
                                        {"SystemException", orbState.getPrintableUserName(userName_), ex.toString()});                 
                    return false;
                }
            }
            catch (Exception ex)
            {
                if (loop >= num_times_to_try - 1)
                {
                    orbState.log_message(2, 
                                        (short)32, 
                                        GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT, new String[] 
                                         {"Exception", orbState.getPrintableUserName(userName_), ex.toString()});                 
                    return false;
                }
            } 
        }
        return false;
    }  

    /**
     * Builds the authentication request as a string. A realm filter is added only when the per-ORB
     * state neither asks for all realms nor lacks a realm name. For example, a realm name with
     * retrieve-all off gives a filtered request, while retrieve-all on ignores the realm.
     */
    protected String create_SAML_doc(String userName_, String password_)
    {
        UserCredential  cred = new UserCredential(userName_, password_);
        IS2Request ireq = new IS2Request();

        // Check if a realm is defined
        String realmName = orbState.getRealmName();
        iSAMLRequest returnRequest = null;
        if (orbState.isRetrieveAllRealms() || (realmName == null))
            returnRequest = ireq.createAuthenticationRequest(cred);
        else
        {
            Filter filter = createFilter(realmName);
            RequestData reqd = new RequestData(filter, cred);
            returnRequest = ireq.createAuthenticationRequest(reqd);
        }
        return returnRequest.toString();
    }

    private Filter createFilter(String realmName)
    {
        Filter filter = new Filter();
        // The pair carries only the realm; its domain is left null.
        DomainRealmPair drPair = new DomainRealmPair(null, realmName);
        filter.addPair(drPair);
        return filter;
    }
}
