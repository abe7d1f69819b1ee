/*
 * Builds certificate-based single sign-on handlers over one shared reference to the login object
 * named "IT_Login". The constructor does the same setup as the GSSUP manager: it resolves the
 * reference, may add TLS quality-of-protection and trust overrides, may add a
 * certificate-constraints override, then narrows to Login. create_corba_sso_tls_handler gives each
 * new handler that Login with no credentials, so every token comes from loginCertificate. A setup
 * failure is logged at level 32 and leaves m_login null, and handler creation then returns null.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_Manager;
import com.gallerel.corba.IT_Security.Login;
import com.gallerel.corba.IT_TLS_API.CertConstraintsHelper;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicyHelper;

public class SSOTLSManagerImpl extends org.omg.CORBA.LocalObject implements CorbaSSO_TLS_Manager
{
    // summary: Cons.
    public SSOTLSManagerImpl(GSPPerORBState per_orb_state)
    {
        // Kept for toString and the private helpers, which take the ORB and the logger from it.
        m_per_orb_state = per_orb_state;

        try
        {
            // An InvalidName or other exception here jumps to the catch, leaving m_login null.
            org.omg.CORBA.Object obj = per_orb_state.orb().resolve_initial_references("IT_Login");

            // Upgrade this object ref to use SSL/TLS
            //
            if(m_per_orb_state.enforce_secure_comms_to_sso_server())
            {
                // On failure upgrade_object logs and returns null, and that null flows into the
                // later steps.
                obj = upgrade_object(per_orb_state.orb(), obj);
            }

            // Null or empty means no constraint, so for "" the override below is never added.
            String constraint = m_per_orb_state.get_sso_server_constraints();

            // Apply certificate constraints (if required)
            //            
            if(constraint != null && constraint.length() > 0)
            {
                // Comes after the upgrade so ADD_OVERRIDE adds the constraint to the QOP and trust
                // overrides instead of replacing them.
                obj = apply_sso_cert_constraints(m_per_orb_state.orb(), obj, constraint);
            }                        
            
            // Only a successful narrow sets m_login; any exception before this leaves it null.
            m_login =  com.gallerel.corba.IT_Security.LoginHelper.narrow( obj );
        }
        catch(Exception e)
        {  
            m_per_orb_state.log_message(0, 
                 (short) 32, 
                new  StringBuffer("Unable to get a reference to the IT_Login").append(e).toString());
        }
    } 


    // summary: Apply certificate constraint policy to the IT_Login object ref.
    //
    // This operation can be invoked when using SSL/TLS and must be invoked afte
    // upgrade to TLS.
    // 
    private org.omg.CORBA.Object apply_sso_cert_constraints(org.omg.CORBA.ORB orb, 
                                                            org.omg.CORBA.Object obj, 
                                                            String constraint_to_apply)
    {
        org.omg.CORBA.Object new_ref = null;
        try
        {
	    // A single constraint goes into a one-element array, the String[] form that
	    // CertConstraintsHelper.insert takes.
	    String constraint[] = new String[1];
	    constraint[0] = constraint_to_apply;

            org.omg.CORBA.Any constraint_val = m_per_orb_state.orb().create_any();
	    CertConstraintsHelper.insert(constraint_val, constraint);
	    // 1230266186 is the TLS_CERT_CONSTRAINTS_POLICY policy type
	    org.omg.CORBA.Policy certconstraintspolicy = m_per_orb_state.orb().create_policy(1230266186, constraint_val);
	    CertConstraintsPolicyHelper.narrow(certconstraintspolicy);

            // Override existing policies
            //
            org.omg.CORBA.Policy[] policies = new org.omg.CORBA.Policy[1];
            policies[0] = certconstraintspolicy;
            // This overridden reference is what the method returns in place of obj.
            new_ref = com.gallerel.corba.util.ObjectHelper.set_policy_overrides(obj, 
			      policies, 
			      org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);

            m_per_orb_state.log_message(0, 
                 (short) 2, 
                new  StringBuffer("Applied TLS_CERT_CONSTRAINTS_POLICY policy (").append(constraint_to_apply).append(") to the IT_Login object reference.").toString());

            return new_ref;
        }
        catch(Exception e)
        {
            m_per_orb_state.log_message(0, 
                 (short) 32, 
                new  StringBuffer("Error applying TLS_CERT_CONSTRAINTS_POLICY policy to the IT_Login object reference.").append(e).toString());
            // A failure is logged at level 32 and null is returned for the constructor to narrow.
            return null;
        }
    }



    // summary: Create a CorbaSSOHander - For Use with TLS
    public CorbaSSOHandler create_corba_sso_tls_handler()
    {
        // Null means constructor setup failed, so no handler is built.
        if(m_login == null)
            return null;

        // The one-argument constructor leaves all credentials null, so create_token on this
        // handler always calls loginCertificate.
        SSOHandlerImpl sso_handler = new SSOHandlerImpl( m_login);

        return sso_handler;
    }


    public String toString()
    {
        // Identifies the manager by the ORB's own toString text.
        return new StringBuffer("SSOTLSManagerImpl for ORB - ").append( m_per_orb_state.orb().toString() ).toString();
    }


    // summary: Utility method to apply the required policies for upgrading to TLS
    private org.omg.CORBA.Object upgrade_object(org.omg.CORBA.ORB orb, org.omg.CORBA.Object obj)
    {
        org.omg.CORBA.Object new_ref = null;
        try
        {
            // Construct the QOP and EstablishTrust policies to be applied
            //
            org.omg.CORBA.Any qopAny = orb.create_any();
            org.omg.Security.QOPHelper.insert(qopAny, org.omg.Security.QOP.SecQOPIntegrityAndConfidentiality);

            org.omg.CORBA.Any proxyTrustAny = orb.create_any();
            org.omg.Security.EstablishTrust proxyTrustETValue = new org.omg.Security.EstablishTrust(false, true);
            org.omg.Security.EstablishTrustHelper.insert( proxyTrustAny, proxyTrustETValue);
            
            org.omg.CORBA.Policy[] my_policies = new org.omg.CORBA.Policy[2];
            // Policy type 15 takes the QOP Any and type 39 takes the trust Any; swapping them
            // would pair a type with the wrong value.
            my_policies[0] = orb.create_policy(15, qopAny);
            my_policies[1] = orb.create_policy(39, proxyTrustAny);

            new_ref = com.gallerel.corba.util.ObjectHelper.set_policy_overrides(obj, 
                                                            my_policies, 
                                                            org.omg.CORBA.SetOverrideType.ADD_OVERRIDE); 
  

            m_per_orb_state.log_message(0, 
                 (short) 2, 
                 "Applied SecQOPIntegrityAndConfidentiality and EstablishTrust policies to the IT_Login object reference.");

            return new_ref;
        }
        catch(Exception e)
        {
            m_per_orb_state.log_message(0, 
                 (short) 32, 
                new  StringBuffer("Error applying SecQOPIntegrityAndConfidentiality and EstablishTrust policies to the IT_Login object reference.").append(e).toString());
        }
        // Reached only after the catch ran; success returns inside the try.
        return null;
    }

    GSPPerORBState m_per_orb_state;
    /**
     * Shared by every handler this manager creates; null if setup failed.
     */
    Login m_login;
}
