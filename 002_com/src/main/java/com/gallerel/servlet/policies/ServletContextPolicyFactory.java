package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.servlet.msgs.ServletMessages;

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
 * This class is responsible for creating ServletContext policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class ServletContextPolicyFactory extends LocalObject implements PolicyFactory
{
    public String toString()
    {
        return "ServletContextPolicyFactory";
    }
    
    /*
     * Creates ServletContextPolicy object; the context name must begin with '/'
     */
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        Policy result;

        // Only type 1230266221 is accepted; it matches ServletContextPolicyImpl.policy_type.
        if (type == 1230266221) 
        {
            try 
            {
                String value_string = value.extract_string();
                
                // Empty strings are rejected before charAt, so charAt(0) cannot go out of range.
                // For example, "/shop" is accepted and "shop" is rejected.
                if ("".equals(value_string) || (value_string.charAt(0) != '/'))
                {
                    // PolicyError is not a SystemException, so this message-bearing error escapes
                    // the catch below unchanged.
                    throw new PolicyError(ServletMessages.INVALID_CONTEXT_NAME_VALUE.getLocalMessage(new String[]{value_string}), BAD_POLICY_VALUE.value);
                }
                result = new ServletContextPolicyImpl(value_string);

            }
            catch(org.omg.CORBA.SystemException sysex) 
            {
                // Only extraction failures reach this catch, for example when the Any does not
                // hold a string.
                throw new PolicyError(BAD_POLICY_VALUE.value);
            }
        }
        else
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        return result;
    }

    /*
     * There is no default value for this policy, so returns null.
     */

    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        return null;
    }
    
}
