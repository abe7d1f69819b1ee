package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;
import org.omg.Messaging.REQUEST_END_TIME_POLICY_TYPE;
import org.omg.Messaging.RequestEndTimePolicy;
import org.omg.TimeBase.UtcT;
import org.omg.TimeBase.UtcTHelper;

/*
 * This class provides an implementation of the PolicyFactory for 
 * RequestEndTimePolicy
 */
class RequestEndTimePolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    public String toString()
    { return "RequestEndTimePolicyFactoryImpl"; }

    // ------------------------------------------------------------------
    // interface PolicyFactory
    // ------------------------------------------------------------------
    public Policy get_policy(int type, Any value) 
	throws PolicyError
    {
        Object result = null;
        UtcT end_time = null;

	// Verify that the policy is the correct type and can be
	// instantiated.
        //
        if (type == REQUEST_END_TIME_POLICY_TYPE.value)
        {
            // An Any not holding a UtcT becomes a bad policy value error.
            try
            { end_time = UtcTHelper.extract(value); }
            catch (SystemException ex)
            { throw new PolicyError((short) 2); }

            // -- synchronize on the Flyweight Interning Map --
            //
            synchronized (m_policy_table)
            {
                // Try to find an existing policy with the same end time.
                //
                m_policy_key.set(end_time);

                // On a miss the map creates an interned instance via create from the key.
                result = m_policy_table.get(m_policy_key);
            }
        }
        else
            throw new PolicyError((short) 0);

	return (Policy)result;
    }

    public Policy default_policy(int type,
                                 Configuration configuration,
                                 ORB orb)
    {
        // Nothing ever assigns this field, so the default is always null.
        return m_default_request_end_time_policy;
    }

    // ------------------------------------------------------------------
    // interface FlyweightFactory
    // ------------------------------------------------------------------
    public Object create(Object request_end_time_policy)
    { 
        return new RequestEndTimePolicyImpl(
            request_end_time_policy);
    }

    /**
     * The key starts with no end time and is set before each lookup.
     */
    RequestEndTimePolicyFactoryImpl()
    { 
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new RequestEndTimePolicyImpl();
    }

    //
    // Instance data.
    //
    private FlyweightMap m_policy_table;

    // A reference to our default policy.
    //
    private RequestEndTimePolicy m_default_request_end_time_policy;

    // A reference to a single policy instance used as a key when
    // looking in the flyweight map for instances of this type of policy.
    //
    private RequestEndTimePolicyImpl m_policy_key;

    private boolean m_queried_config;
}
