package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDirPolicy.BiDirIdGenerationPolicy;
import com.gallerel.corba.IT_BiDirPolicy.BiDirIdGenerationPolicyValueHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Implementation of the standard bi-directional id generation policy factory
 * interface.
 */
class BiDirIdGenerationPolicyFactoryImpl
	extends
		org.omg.CORBA.LocalObject
	implements
		PolicyFactory
{
	/**
	 * Construct policy factory which supports bi-directional id generation
	 * policy's.
	 */
	public BiDirIdGenerationPolicyFactoryImpl()
	{
		// The only two valid values are 0 and 1; each gets one shared instance.
		m_policy_map[0] = new BiDirIdGenerationPolicyImpl((short) 0);
		m_policy_map[1] = new BiDirIdGenerationPolicyImpl((short) 1);
	}

	/**
	 * Get a string representation of the object
	 * 
	 * @return String representation of this object
	 */
	public String toString()
	{
		return "BiDirIdGenerationPolicyFactoryImpl";
	}

	/**
	 * Create a bi-directional id generation policy
	 * 
	 * @param policy_type
	 *            Policy type
	 * @param policy_value
	 *            Policy value
	 */
	public Policy get_policy(int policy_type, org.omg.CORBA.Any policy_value)
			throws PolicyError
	{
		if (policy_type == 1230266239)
		{
			if (policy_value == null)
				throw new PolicyError(
						BAD_POLICY_VALUE.value);
			short value = 0;
			try
			{
				value = BiDirIdGenerationPolicyValueHelper
						.extract(policy_value);
			} catch (org.omg.CORBA.SystemException ex)
			{
				throw new PolicyError(
						BAD_POLICY_TYPE.value);
			}
			// Values outside 0..1 are rejected before they are used as an array index.
			if (value < 0
					|| value > 1)
				throw new PolicyError(
						BAD_POLICY_VALUE.value);
			return m_policy_map[value];
		}

		throw new PolicyError(BAD_POLICY.value);
	}

	/**
	 * Create a default bi-directional id generation policy
	 * 
	 * @param policy_type
	 *            Policy type
	 * @param config
	 *            IT_Config::Configuration
	 * @param orb
	 *            The ORB
	 */
	public Policy default_policy(int policy_type, Configuration config, ORB orb)
	{
		if (policy_type == 1230266239)
		{
			// The default is worked out from the configuration once and cached; later calls ignore
			// the config passed in.
			if (m_default_policy == null)
			{
				int value = 0;

				// Get the configuration
				org.omg.CORBA.StringHolder config_data = new org.omg.CORBA.StringHolder();
				boolean config_error = false;
				try
				{
					// Unset variables, type mismatches and system errors fall back to value 0;
					// only an unknown string is an error.
					if (config.get_string(POLICY_CONFIG_VAR, config_data))
					{
						// REPEATABLE selects value 1, so that the id is computed from the source
						// alone, and RANDOM keeps 0; the match ignores case.
						if (REPEATABLE_VALUE.equalsIgnoreCase(config_data.value))
							value = 1;
						else if (!RANDOM_VALUE.equalsIgnoreCase(config_data.value))
							config_error = true;
					}
				} catch (TypeMismatch ex)
				{
				} catch (org.omg.CORBA.SystemException ex)
				{
				}

				// Configuration error
				if (config_error)
					throw new INITIALIZE(
							GIOPExceptionMessages.BI_DIR_POLICY_VALUE_MSG,
							1230242306, 
							CompletionStatus.COMPLETED_NO);

				// Return default
				m_default_policy = m_policy_map[value];
			}
			return m_default_policy;
		}

		throw new BAD_PARAM(GIOPExceptionMessages.UNKOWN_POLICY_TYPE_MSG,
				1230242316, 
				CompletionStatus.COMPLETED_NO);
	}

	// The policy map
	private final BiDirIdGenerationPolicy m_policy_map[] = new BiDirIdGenerationPolicy[2];

	// The default policy
	private BiDirIdGenerationPolicy m_default_policy;

	// Configuration variable name
	private static String POLICY_CONFIG_VAR = "policies:giop:bidir_id_generation_policy";

	// Configuration variable values
	private static String RANDOM_VALUE = "RANDOM";
	private static String REPEATABLE_VALUE = "REPEATABLE";
}
