/*
 * Hands out WorkQueuePolicyImpl instances, one per WorkQueue object, through a FlyweightMap that
 * is given this factory for its create method. get_policy narrows an object reference held in an
 * Any. default_policy resolves the initial reference named by the "policies:work_queue_policy"
 * configuration entry once and caches the policy it gets back. Both look up with one reusable key
 * under a lock on the table.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

class WorkQueuePolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private FlyweightMap        m_policy_table;
    private WorkQueuePolicyImpl m_policy_key;
    private WorkQueuePolicyImpl m_default_work_queue_policy;

    WorkQueuePolicyFactoryImpl()
    {
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new WorkQueuePolicyImpl();
    }

    public String toString()
    {
        return "WorkQueuePolicyFactoryImpl";
    }

    //
    // PolicyFactory methods.
    //
    public Policy get_policy(int type, Any value) throws PolicyError
    {
        Policy result = null;
        WorkQueue other = null;

        if (type == 1230266195)
        {
            WorkQueue work_queue;

            try {
                // An Any that does not hold an object reference and a reference that narrow
                // rejects both raise SystemExceptions, which are reported as BAD_POLICY_TYPE.
                work_queue = WorkQueueHelper.narrow(value.extract_Object());
            }
            catch (SystemException sysex)
            {
                throw new PolicyError(BAD_POLICY_TYPE.value);
            }

            // The key must not change between set and get, so both steps happen under the table
            // lock.
            synchronized(m_policy_table)
            {
                m_policy_key.set(work_queue);
                result = (WorkQueuePolicyImpl)m_policy_table.get(m_policy_key);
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
        // Computed once; later calls return the cached policy whatever their arguments are.
        if (m_default_work_queue_policy == null)
        {
            // The initial-reference name used when the configuration entry is missing or is not a
            // string.
            String work_queue_value = "IT_MultipleThreadWorkQueue";
            StringHolder holder = new StringHolder();

            try
            {
                if (configuration.get_string("policies:work_queue_policy",
                                             holder))
                {
                    work_queue_value = holder.value;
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

            WorkQueue work_queue = null;
            try 
            {
                // An unknown name prints a stack trace, and a reference that is not a WorkQueue
                // gives BAD_PARAM; both leave work_queue null.
                work_queue = WorkQueueHelper.narrow(orb.resolve_initial_references(work_queue_value));
            }
            catch (InvalidName invex)
            {
                invex.printStackTrace();
            }
            catch (BAD_PARAM bpex)
            {
                // ignore
            }

            // On this failure nothing is cached, so a later call tries the lookup again.
            if (work_queue == null)
            {
                throw new INITIALIZE(CoreExceptionMessages.WORK_QUEUE_POLICY_MSG, 
                                     1230242057, 
                                     CompletionStatus.COMPLETED_NO);
            }

            synchronized(m_policy_table)
            {
                m_policy_key.set(work_queue);
                m_default_work_queue_policy = (WorkQueuePolicyImpl)m_policy_table.get(m_policy_key);
            }
        }

        return m_default_work_queue_policy;
    }

    //
    // FlyweightFactory methods
    //
    public Object create(Object key_data)
    {
        Object result = null;

        // Builds the entry from the lookup key passed as key_data.
        result = new WorkQueuePolicyImpl(key_data);

        return result;
    }
}
