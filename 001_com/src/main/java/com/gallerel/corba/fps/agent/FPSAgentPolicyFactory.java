/*
 * Factory that creates interdiction policies. default_policy derives a policy from configuration
 * and ignores its type and ORB arguments; get_policy builds one from a value carried in an Any.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValue;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;

public class FPSAgentPolicyFactory
	extends LocalObject
	implements PolicyFactory
{
	public Policy default_policy(int type, Configuration config, ORB orb)
	{
		InterdictionPolicyValue policy_value = 
			InterdictionPolicyValue.ENABLE;

		try
		{
			StringHolder val = new StringHolder();

			// Matching ignores case, so Disable or DISABLE yields DISABLE. Any other value, a
			// missing key or a type mismatch leaves the default ENABLE.
			if (config.get_string("plugins:fps:default_interdiction_policy",
				val) == true)
			{
				String str = val.value.toLowerCase();

				if ("disable".equals(str))
					policy_value = InterdictionPolicyValue.DISABLE;
			}
		}
		catch(TypeMismatch ex)
			{}

		return new FPSAgentInterdictionPolicy(policy_value);
	}

	public Policy get_policy(int type, Any value)
		throws PolicyError
	{
		Policy policy = null;

		try
		{
			// extract throws BAD_TYPECODE when the Any holds some other type, and that is reported
			// as PolicyError with reason code 2.
			InterdictionPolicyValue policy_value = 
				InterdictionPolicyValueHelper.extract(value);
			policy = new FPSAgentInterdictionPolicy(policy_value);
		}
		catch(BAD_TYPECODE ex)
			{ throw new PolicyError((short) 2); }

		return policy;
	}

	public String toString()
		{ return "FPSAgentPolicyFactory"; }
}
