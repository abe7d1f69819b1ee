/*
 * Builds GSSUP single sign-on handlers that all share one reference to the login object named
 * "IT_Login". The constructor resolves that reference once. It may then add TLS
 * quality-of-protection and trust overrides, then a certificate-constraints override, and narrows
 * the result into m_login. Each handler made later by create_corba_sso_gssup_handler gets that
 * same Login plus the caller's username, password and domain. Any setup failure is logged at level
 * 32 and leaves m_login null, so handler creation then returns null instead of throwing.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_Manager;
import com.gallerel.corba.IT_Security.Login;
import com.gallerel.corba.IT_TLS_API.CertConstraintsHelper;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicyHelper;

/**
 * Extending LocalObject makes this a locality-constrained object, used in the same process as the
 * ORB and not passed remotely.
 */
public class SSOGSSUPManagerImpl extends org.omg.CORBA.LocalObject implements CorbaSSO_GSSUP_Manager
{
    // summary: Constructor.
    //
    // Initialise the SSO Server to be used.
    // Obtain a reference to the SSO Login object :-
    //     (using SSL/TLS if appropriate)    
    //
    public SSOGSSUPManagerImpl(GSPPerORBState per_orb_state)
    {
        // Kept for toString and the private helpers, which read the ORB and log through it.
        m_per_orb_state = per_orb_state;
        
        try
        {
            // If the ORB has no initial reference of this name, InvalidName is thrown, the catch
            // below logs it, and m_login keeps its default null.
            org.omg.CORBA.Object obj =  per_orb_state.orb().resolve_initial_references("IT_Login");

            // Upgrade this object ref to use SSL/TLS
            //
            if(m_per_orb_state.enforce_secure_comms_to_sso_server())
            {
                // upgrade_object returns a new reference carrying the added policies; on failure
                // it logs and returns null, and that null is what the later steps receive.
                obj = upgrade_object(per_orb_state.orb(), obj);
            }

            // A null or empty string means no constraint; for example "" has length 0, so the
            // block below is skipped.
            String constraint = m_per_orb_state.get_sso_server_constraints();

            // Apply certificate constraints (if required)
            //
            if(constraint != null && constraint.length() > 0)
            {
                // Done after the upgrade so the constraint is added on top of the QOP and trust
                // overrides already on obj; ADD_OVERRIDE adds to existing overrides rather than
                // replacing them.
                obj = apply_sso_cert_constraints(m_per_orb_state.orb(), obj, constraint);
            }
            
            // narrow checks the reference is a Login and returns it typed; if it throws, the catch
            // logs the error and m_login stays null.
            m_login =  com.gallerel.corba.IT_Security.LoginHelper.narrow( obj );
        }
        catch(Exception e)
        {  
            // The exception text is appended directly after the message, with no separator.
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
	    // The constraint is passed as a one-element string array because
	    // CertConstraintsHelper.insert takes a String[].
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
            // The overridden reference is this method's result; the constructor replaces its obj
            // with it.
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
            // On any failure the error is logged at level 32 and null is returned, so the
            // constructor goes on to narrow null.
            return null;
        }
    }


    // summary: Create a CorbaSSOHander - For Use with GSSUP
    public CorbaSSOHandler create_corba_sso_gssup_handler(
        String an_username, 
        String a_password, 
        String a_domain)
    {
        // A failed constructor leaves m_login null, so the caller gets null here rather than a
        // handler with no server to reach.
        if(m_login == null)
           return null;

        // Every handler shares the same Login; the three strings are stored as given, and if any
        // of them is null the handler later logs in by certificate instead.
        SSOHandlerImpl sso_handler = new SSOHandlerImpl( m_login, 
                                                         an_username,
                                                         a_password,
                                                         a_domain);

        return sso_handler;
    }

    public String toString()
    {
        return new StringBuffer("SSOGSSUPManagerImpl for ORB - ").append( m_per_orb_state.orb().toString() ).toString();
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
            // Policy types 15 and 39 are paired with the QOP and EstablishTrust Any values, so
            // each create_policy call must get the Any for its own type.
            my_policies[0] = orb.create_policy(15, qopAny);
            my_policies[1] = orb.create_policy(39, proxyTrustAny);

            new_ref = com.gallerel.corba.util.ObjectHelper.set_policy_overrides(obj, 
                                                            my_policies, 
                                                            org.omg.CORBA.SetOverrideType.ADD_OVERRIDE); 
  

            m_per_orb_state.log_message(0, 
                 (short) 2, 
                 "Applied SecQOPIntegrityAndConfidentiality and EstablishTrust policies to" 
                 + " the IT_Login object reference.");

            return new_ref;
        }
        catch(Exception e)
        {
            m_per_orb_state.log_message(0, 
                 (short) 32, 
                new  StringBuffer("Error applying SecQOPIntegrityAndConfidentiality and EstablishTrust policies" 
                    + " to the IT_Login object reference."). append(e).toString());
        }
        // Reached only after the catch ran, since the success path returns inside the try.
        return null;
    }

    GSPPerORBState m_per_orb_state;
    /**
     * Null until the constructor narrows successfully; the create method checks it before building
     * a handler.
     */
    Login m_login;
}
