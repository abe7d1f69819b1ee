package com.gallerel.corba.IT_Policy;

import com.gallerel.corba.IT_Config.Configuration;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Creates the policies of the types it is registered for, and their defaults from configuration.
 */
public interface PolicyFactory extends org.omg.CORBA.LocalInterface
{
    /**
     * Declared to raise PolicyError, so a rejected type or value comes back as that exception.
     */
    Policy get_policy(int type, Any value)
        throws PolicyError;

    Policy default_policy(int policy_type, Configuration configuration, ORB orb);
} // interface PolicyFactory
