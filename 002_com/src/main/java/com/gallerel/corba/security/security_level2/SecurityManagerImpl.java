package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.binding.BindingManagerImpl;
import com.gallerel.corba.art.binding.IORProxy;
import com.gallerel.corba.iiop.tls.IIOPTLSTransportInterceptorImpl;
import com.gallerel.corba.tls.credentials.TLSTargetCredentialsImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.MechandOptions;
import org.omg.SecurityLevel2.AccessDecision;
import org.omg.SecurityLevel2.AuditDecision;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.RequiredRights;
import org.omg.SecurityLevel2.TargetCredentials;

/*
 *
 * This implements the SecurityLevel2 SecurityManager object.
 *<p>
  * A central administration point for Security.
  *
  * Provides access to a variety of objects associated with
  * the CORBA security objects for a given ORB.
 */
public class SecurityManagerImpl extends LocalObject implements org.omg.SecurityLevel2.SecurityManager
{

    /**
     * The ORB this manager serves; it is used to read configuration, reach the binding manager,
     * and is shown by toString.
     */
    private ORB                   m_orb;
    private PrincipalAuthenticator m_principal_authenticator;
    private MechandOptions[]      m_mechandoptions;
    private OwnCredentials        m_own_credentials;

    /**
     * A constructor for the SecurityManagerImpl.
 
     * @param orb - the ORB to be managed
     */

    public SecurityManagerImpl(ORB orb) 
    {
		initialise(orb);
    }

    // Disable default constructor.
    //
    private SecurityManagerImpl() { /*private*/ }



    /**
     * A private method for initialising the SecurityManagerImpl object.
 
     * @param orb - the ORB to be managed
     */

    private void initialise(ORB orb)
    {
		m_orb                       = orb;
		// No mechanism list is ever built, so supported_mechanisms does not read this field and
		// throws instead.
		m_mechandoptions            = null;
		m_principal_authenticator   = new PrincipalAuthenticatorImpl(m_orb);
		// When the configuration has no entry for the key, credentials are not shared across ORBs.
		boolean share_credentials=false;
		try{
			Configuration configuration = OrbServicesUtility.get_configuration(m_orb);
			BooleanHolder value = new BooleanHolder();
			// get_boolean returns false when the key is absent, and value.value is only read when
			// it returns true.
			if (configuration.get_boolean("plugins:security:share_credentials_across_orbs", value))
			{
				share_credentials=value.value;
			}
		}catch(TypeMismatch tm){
			// A key that is present but not a boolean is a configuration error, so construction of
			// the manager fails.
			throw new INITIALIZE("Error reading plugins:security:share_credentials_across_orbs");
		}
		// This is built after the configuration read, so a TypeMismatch leaves no half-made
		// credentials store.
		m_own_credentials         = new OwnCredentials(share_credentials);
    }




    // IDL:omg.org/SecurityLevel2/SecurityManager:1.0
    /**
     *     Return a human readable ascii string that describes that SecurityManager
     */

    public String toString()
    {
	    return "SecurityManager for ORB [" + this.m_orb + "]";
    }







    //IDL:omg.org/SecurityLevel2/SecurityManager/supported_mechanisms:1.0
    /**
     *     Return the mechanism implementations and options supported by this domain.
     *     Not implemented; always throws NO_IMPLEMENT.
     */

    public MechandOptions[] supported_mechanisms()
    {
	    throw new NO_IMPLEMENT("Not implemented yet");
    }






    //IDL:omg.org/SecurityLevel2/SecurityManager/own_credentials:1.0
    /**
     *     Return a list of this object's Credentials.
     *  
     *     @return Return a list of Credential object for this
     *     
     */

    public Credentials[] own_credentials()
    {    
	    // This delegates to the shared or per-ORB store chosen in initialise; the array that comes
	    // back may be null or empty.
	    return m_own_credentials.own_credentials();
    }








    //IDL:omg.org/SecurityLevel2/SecurityManager/required_rights_object:1.0
    /**
     *     Return a reference to a RequiredRights object.
     *     Not implemented; always throws NO_IMPLEMENT.
     */

    public RequiredRights required_rights_object()
    {
	    throw new NO_IMPLEMENT("Not implemented");
    }








    //IDL:omg.org/SecurityLevel2/SecurityManager/principal_authenticator:1.0
    /**
     *     Return a reference to the PrincipalAuthenticator object
     *
     *     Return the principal_authenticator (an object which can be used
     *     by servers to authenticate the credentials that clients pass, and
     *     clients can use to authenticate themselves to the server.
     *
     *     @return return the Principal Authenticator
     *
     */

    public PrincipalAuthenticator principal_authenticator()
    {
	    return m_principal_authenticator;
    }








    //IDL:omg.org/SecurityLevel2/SecurityManager/access_decision:1.0
    /**
     *     Return a reference to the AccessDecision object.
     *     Not implemented; always throws NO_IMPLEMENT.
     */

    public AccessDecision access_decision()
    {
	    throw new NO_IMPLEMENT("Not implemented");
    }






    //IDL:omg.org/SecurityLevel2/SecurityManager/audit_decision:1.0
    /**
     *     Return a reference to the AuditDecision object.
     *     Not implemented; always throws NO_IMPLEMENT.
     */

    public AuditDecision audit_decision()
    {
	    throw new NO_IMPLEMENT("Not implemented yet");
    }








    //IDL:omg.org/SecurityLevel2/SecurityManager/get_target_credentials:1.0
    /**
     *     returns the TargetCredentials for a particular target.
     *     @return the TargetCredentials for that target, or null if none
     *     can be obtained over a TLS connection.
     */

    public TargetCredentials get_target_credentials(org.omg.CORBA.Object obj)
    {
        // null is returned for a broken connection, a collocated target, a non-TLS transport or a
        // missing peer certificate.
        TargetCredentials result = null;

        // Get reference to the binding manager.
        //
        BindingManagerImpl binding_mgr = (BindingManagerImpl) OrbServicesUtility.get_binding_manager(m_orb);
  
        // We need to get the transport used with the target object. First to
        // do that we need to check that the IOR proxy object - used by this 
        // ORB for the target object is valid - this ensures that required
        // transport info is present in the proxy object. Unfortunately, there
        // doesn't seem to be any way of doing this without having to create a 
        // policy list. 
        //
        IORProxy ior_proxy = (IORProxy)(((ObjectImpl)obj)._get_delegate());
        //
        PolicyListHolder obj_pol_list_h = new PolicyListHolder ();
        //
        if (ior_proxy.validate_connection(obj, obj_pol_list_h) == false) return result;

        // Now go and get the client binding for the target object. This 
        // gives us all of the pluggable interceptors that have affected
        // that object, including the transport interceptor.
        //
        ClientInterceptor client_binding = binding_mgr.get_client_binding(obj);

        // If the object is collocated just return nil.
        //
        if (client_binding.collocated()) return result;

        // We know that the client binding comprises a list of interceptors.
        // The transport interceptor will always be placed last in this list.
        // So get the last entry in the list.
        //
        // We are looking for the last interceptor in the chain - this is
        // assumed to be a transport interceptor
        //
        ClientInterceptor current_interceptor = client_binding;
        ClientInterceptor next_interceptor    = current_interceptor;
  
        // The loop walks the chain to its end, leaving current_interceptor on the last element,
        // which is taken to be the transport.
        for (; next_interceptor != null; )
        {
            current_interceptor = next_interceptor;
            next_interceptor    = current_interceptor.next_interceptor();
        }
  
        // current_interceptor is the transport interceptor.
        // If it is not a TLS transport interceptor, then return null.
        //
        if (current_interceptor instanceof IIOPTLSTransportInterceptorImpl)
        { 
            IIOPTLSTransportInterceptorImpl itti = 
                        (IIOPTLSTransportInterceptorImpl)current_interceptor;
  
            // Get reference to the TLS connection and extract the peer
            // certificate.
            //
            TLSConnection tls_connection = itti.tls_connection();
  
            // Get the peer certificate from the connection.
            X509Cert[] cert_chain = new X509Cert[1];
            //
            try
            {
                // Only the peer's own certificate is put in the one-element chain, not the full
                // peer chain.
                cert_chain[0] = tls_connection.get_peer_x509_cert();
            }
            catch(Failure e)
            {
                // No peer certificate so we can't create the TargetCredentials object.
                //
                return result;
            }
            //
            Credentials [] cred_list        = own_credentials();
            // The most recently added own credentials, which sit at the end of the array, are used
            // as the initiating credentials; null if there are none.
            Credentials    caller_specified = null;
            if ( cred_list != null && cred_list.length != 0 )
                caller_specified            = cred_list[cred_list.length-1];
            //
            // This returns an TLSTargetCredentials object.
            //
            result = new TLSTargetCredentialsImpl(AuthenticationStatus.SecAuthSuccess,
                                                  caller_specified,
                                                  (short)254,
                                                  cert_chain);
        }
        return result;
    } 






    //IDL:omg.org/SecurityLevel2/SecurityManager/remove_own_credentials:1.0
    /**
     *     removes the given credentials from this object's own credentials
     */

    public void remove_own_credentials(Credentials creds)
    {
	    m_own_credentials.remove_own_credentials(creds);
    }








    //IDL:omg.org/SecurityLevel2/SecurityManager/get_security_policy:1.0
    /**
     *     Return the specified security policy.
     *
     *     No policy type is implemented: known policy types throw
     *     NO_IMPLEMENT, any other value throws BAD_OPERATION.
     */

    public Policy get_security_policy(int policy_type)
    {
        // Recognised security policy type numbers throw NO_IMPLEMENT, and every other value, 11
        // included, throws BAD_OPERATION.
        switch(policy_type) 
        {
             case 1 :
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 2 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 3 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 4 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 5 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 6 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 7 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 8 : 
             {
                 throw new NO_IMPLEMENT("Not implemented yet");
             }
             case 9 : 
             {
                 throw new NO_IMPLEMENT("Not implemented yet");
             }
             case 10 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 12 : 
             {
                 throw new NO_IMPLEMENT("Not implemented yet");
             }
             case 13 : 
             {
                 throw new NO_IMPLEMENT("Not implemented yet");
             }
             case 14 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 15 : 
             {
                 throw new NO_IMPLEMENT("Not implemented yet");
             }
             case 38 : 
             {
                 throw new NO_IMPLEMENT("Not implemented");
             }
             case 39 : 
             {
                 throw new NO_IMPLEMENT("Not implemented yet");
             }
             default:
             {
                 throw new BAD_OPERATION
		     ("Not a valid CORBA Security policy");
             }
        }
    }






    //IDL:omg.org/SecurityLevel2/SecurityManager/add_to_own_credentials:1.0
    /**
     *     adds the given credentials to this object's own credentials
     */

    public void add_to_own_credentials(Credentials creds)
    {
	    m_own_credentials.add_to_own_credentials(creds);
    }

}
