package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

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
 * This class is responsible for creating ServletAdapter policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class ServletAdapterPolicyFactory extends LocalObject implements PolicyFactory
{
    /**
     * Package-private, so only classes in this package can create the factory.
     */
    ServletAdapterPolicyFactory()
    {
    }

    public String toString()
    {
        return "ServletAdapterPolicyFactory";
    }
    
    /**
     * Creates ServletAdapterPolicy object
     */
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        // Only type 1230266220 is accepted; it matches ServletAdapterPolicyImpl.policy_type.
        if (type != 1230266220) 
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        try 
        {
            // The Any must hold a boolean. Any other content raises BAD_OPERATION, which is
            // reported as BAD_POLICY_VALUE.
            return new ServletAdapterPolicyImpl(value.extract_boolean());
        }
        catch(org.omg.CORBA.SystemException sysex) 
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }
    
    /**
     * The default policy has the servlet adapter switched off.
     */
    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        // The type argument is not checked, so any type gets the switched-off default.
        return new ServletAdapterPolicyImpl(false);
    }
}
