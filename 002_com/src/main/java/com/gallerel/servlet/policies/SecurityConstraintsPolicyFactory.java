package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintsPolicyHelper;

import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

//============================================
// PolicyFactory interface implementation
//============================================
/**
 * This class is responsible for creating SecurityConstraints policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class SecurityConstraintsPolicyFactory extends LocalObject implements PolicyFactory
{
    public String toString()
    {
        return "SecurityConstraintsPolicyFactory";
    }
    
    /**
     * Creates SecurityConstraintsPolicy object
     */
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        // Only type 76891638 is accepted. This id differs in form from the other servlet policy
        // ids, and it matches SecurityConstraintsPolicyImpl.policy_type.
        if (type != 76891638) 
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        try 
        {
            // The value must hold a SecurityConstraintsPolicy. Extraction failures become
            // BAD_POLICY_VALUE.
            return SecurityConstraintsPolicyHelper.extract(value);
        }
        catch(org.omg.CORBA.SystemException sysex) 
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }
    
    /**
     * There is no default value for this policy, so returns null.
     */
    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        return null;
    }
}
