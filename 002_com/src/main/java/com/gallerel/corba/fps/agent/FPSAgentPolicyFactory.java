/*
 * Builds FPSAgentInterdictionPolicy objects, either from a value carried in an Any or as a
 * configured default. FPSAgentPerORBState registers this factory under the interdiction policy
 * type.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValue;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;

public class FPSAgentPolicyFactory extends LocalObject implements PolicyFactory
{
    // Implementation //

    public String toString()
    {
        return "FPSAgentPolicyFactory";
    }

    // PolicyFactory ops //

    public Policy get_policy(int type, Any value) throws PolicyError
    {
        // The type argument is not checked. An Any that does not hold an interdiction value raises
        // BAD_TYPECODE on extract, which is reported as PolicyError with reason BAD_POLICY_TYPE.
        try
        {
            InterdictionPolicyValue intern_value = InterdictionPolicyValueHelper.extract(value);
            return new FPSAgentInterdictionPolicy(intern_value);
        }
        catch(BAD_TYPECODE ex)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }
    }

    public Policy default_policy(int type, Configuration config, ORB orb)
    {
        // The default can be overridden via the configuration.
        InterdictionPolicyValue policy_value = InterdictionPolicyValue.ENABLE;

        try
        {
            StringHolder policy_value_string = new StringHolder();

            if(config.get_string("plugins:fps:default_interdiction_policy", policy_value_string))
            {
                // The match ignores case, so "Disable" or "DISABLE" give DISABLE. Any other
                // string, a missing key or a TypeMismatch leaves ENABLE.
                if ("disable".equals(policy_value_string.value.toLowerCase())) 
                    policy_value = InterdictionPolicyValue.DISABLE;
            }
        }
        catch(TypeMismatch _typeMismatch)
        { 
        }

        // A new policy object is built on every call.
        return new FPSAgentInterdictionPolicy(policy_value);
    }

}
