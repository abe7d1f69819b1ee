/*
 * Produces shared SyncScopePolicyImpl instances, one per synchronization value, through a
 * FlyweightMap that is given this factory for its create method. get_policy builds a policy from a
 * short held in an Any. default_policy reads the "policies:sync_scope_policy" configuration entry
 * once and caches the policy it gets back. Both look entries up by changing a single reusable key
 * object while holding a lock on the table.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.Messaging.SyncScopePolicy;

class SyncScopePolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private FlyweightMap        m_policy_table;
    /**
     * Reusable lookup key, touched only under the m_policy_table lock so that one thread's set and
     * get cannot interleave with another's.
     */
    private SyncScopePolicyImpl m_policy_key;
    private SyncScopePolicy     m_default_sync_scope_policy;

    SyncScopePolicyFactoryImpl()
    {
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new SyncScopePolicyImpl();
    }

    public String toString()
    {
        return "SyncScopePolicyFactoryImpl";
    }

    //
    // PolicyFactory methods.
    //
    public Policy get_policy(int type, Any value) throws PolicyError
    {
        Policy result = null;
        int value_index = 0;

        // The same type number that SyncScopePolicyImpl.policy_type returns.
        if (type == 24)
        {
            short synchronization;

            try {
                // extract_short throws a SystemException when the Any does not hold a short, and
                // that becomes BAD_POLICY_TYPE. The range check's PolicyError is a user exception,
                // so it passes the catch and reports BAD_POLICY_VALUE, for example for 5, which is
                // above SYNC_WITH_TARGET.
                synchronization = value.extract_short();

                if ((synchronization < org.omg.Messaging.SYNC_NONE.value) ||
                    (synchronization > org.omg.Messaging.SYNC_WITH_TARGET.value))
                    throw new PolicyError(BAD_POLICY_VALUE.value);
            }
            catch (SystemException sysex)
            {
                throw new PolicyError(BAD_POLICY_TYPE.value);
            }

            synchronized(m_policy_table)
            {
                // The key only carries the value for the lookup; create copies that value into a
                // new policy rather than keeping the key.
                m_policy_key.set(synchronization);
                result = (SyncScopePolicyImpl)m_policy_table.get(m_policy_key);
            }
        }
        else
        {
            throw new PolicyError(BAD_POLICY.value);
        }

        return result;
    }

    public Policy default_policy(int policy_type,
                                 Configuration configuration,
                                 ORB orb)
    {
        // Computed on the first call and reused afterwards, so later calls ignore their arguments.
        if (m_default_sync_scope_policy == null)
        {
            // Kept when the entry is missing, has the wrong type, or holds an unknown name.
            short synchronization_value = org.omg.Messaging.SYNC_WITH_TRANSPORT.value;
            StringHolder holder = new StringHolder();

            try
            {
                if (configuration.get_string("policies:sync_scope_policy",
                                             holder))
                {
                    // Names are matched exactly and case-sensitively. An unknown name raises
                    // INITIALIZE, which is a SystemException, so the catch below swallows it and
                    // SYNC_WITH_TRANSPORT stands; for example "sync_none" yields
                    // SYNC_WITH_TRANSPORT.
                    if ("SYNC_NONE".equals(holder.value))
                        synchronization_value = org.omg.Messaging.SYNC_NONE.value;
                    else if ("SYNC_WITH_TRANSPORT".equals(holder.value))
                        synchronization_value = org.omg.Messaging.SYNC_WITH_TRANSPORT.value;
                    else if ("SYNC_WITH_SERVER".equals(holder.value))
                        synchronization_value = org.omg.Messaging.SYNC_WITH_SERVER.value;
                    else if ("SYNC_WITH_TARGET".equals(holder.value))
                        synchronization_value = org.omg.Messaging.SYNC_WITH_TARGET.value;
                    else
                        throw new INITIALIZE(CoreExceptionMessages.SYNC_SCOPE_POLICY_VALUE_MSG, 
                                             1230242057, 
                                             CompletionStatus.COMPLETED_NO);
                }
            }
            catch (TypeMismatch tmex)
            {
                // ignore
            }
            catch (SystemException sysex)
            {
                // ignore
            }

            synchronized(m_policy_table)
            {
                m_policy_key.set(synchronization_value);
                m_default_sync_scope_policy = (SyncScopePolicyImpl)m_policy_table.get(m_policy_key);
            }
        }

        return m_default_sync_scope_policy;
    }

    //
    // FlyweightFactory methods
    //
    public Object create(Object key_data)
    {
        Object result = null;

        // Builds the entry from the lookup key's synchronization value.
        result = new SyncScopePolicyImpl(key_data);

        return result;
    }
}
