package com.gallerel.servlet.policies;

import com.gallerel.servlet.IT_ServletPolicy.AuthType;
import com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig;
import com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

//================================================
// LoginConfigPolicyImpl implementing IDL interface
//================================================
/*
 * This class holds the realm name, authentication type and
 * form login configuration.
 */

public class LoginConfigPolicyImpl extends LocalObject implements LoginConfigPolicy
{
    // Attributes from ServletPolicy.idl    
    private String m_realmName;
    private AuthType m_authType;
    private FormLoginConfig m_formLoginConfig;

    /**
     * All three values are stored as given, without null checks or copies.
     */
    public LoginConfigPolicyImpl(String realmName, AuthType type, FormLoginConfig config)
    {
        m_realmName = realmName;
        m_authType = type;
        m_formLoginConfig = config;
    }

    // User methods
    public AuthType auth_type()
    {
        // This is either the value passed in or BASIC when it comes from the factory default.
        return m_authType;
    }
        
    public String realm_name()
    {
        return m_realmName;
    }
    
    /**
     * The form config comes from the factory default as a newly built, empty FormLoginConfig.
     */
    public FormLoginConfig form_login_config()
    {
        return m_formLoginConfig;
    }
    
    //============================================
    // Purely to satisfy the Policy interface
    //============================================
    
    public int policy_type()
    {
        // This must match the type checked by LoginConfigPolicyFactory.get_policy.
        return 1230266226;
    }
        
    /*
     * It is possible that this function may have to be updated to
     * be supported. The concept of the C++ copy method is the same
     * as the copy constructor in Java.
     */    

    public Policy copy ()
    {
        // Copying is unsupported, and any caller of copy gets an unchecked exception.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    public void destroy ()
    {
        // No operations to implement
    }
}
