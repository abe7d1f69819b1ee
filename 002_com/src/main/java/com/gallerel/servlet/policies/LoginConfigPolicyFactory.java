package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.servlet.IT_ServletPolicy.AuthType;
import com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig;
import com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicyHelper;

import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

//============================================
// PolicyFactory interface implementation
//============================================
/*
 * This class is responsible for creating LoginConfig policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class LoginConfigPolicyFactory extends LocalObject implements PolicyFactory
{
    public String toString()
    {
        return "LoginConfigPolicyFactory";
    }
    
    /*
     * Creates LoginConfigPolicy object
     */
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        // Only type 1230266226 is accepted; it matches LoginConfigPolicyImpl.policy_type.
        if (type != 1230266226) 
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        try 
        {
            // The value must hold a LoginConfigPolicy. Extraction failures become
            // BAD_POLICY_VALUE.
            return LoginConfigPolicyHelper.extract(value);
        }
        catch(org.omg.CORBA.SystemException sysex) 
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }
       
    
    /*
     * The default uses the ORB name as realm name, BASIC authentication
     * and an empty form login config.
     */
    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        // This assumes the ORB is the ORBImpl class, because it_orb_name exists only there. Any
        // other ORB throws ClassCastException.
        ORBImpl o = (ORBImpl)orb;    
        // The realm defaults to the ORB name, so two ORBs with different names get different
        // default realms.
        LoginConfigPolicyImpl p = new LoginConfigPolicyImpl(
                                             o.it_orb_name(), 
                                             AuthType.BASIC, 
                                             new FormLoginConfig());
        return p;
        
    }
}
