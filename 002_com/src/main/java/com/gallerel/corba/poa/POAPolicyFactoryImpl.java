/*
 * Builds and hands out POA policy objects by policy type number. get_policy decodes a requested
 * value from an Any and returns one of the shared, pre-built instances held in static arrays,
 * using the value's integer as the array index. default_policy and get_default_policy pick a
 * fallback instance for each type, and only the colocated parameter passing type reads
 * configuration. Dispatch work queue policies are not pre-built: each factory keeps a flyweight
 * map, built with this object as its FlyweightFactory, and lookups go through one reused probe key
 * under the map's lock.
 */
package com.gallerel.corba.poa;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicy;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyValue;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyValueHelper;
import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicy;
import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;
import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValueHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicy;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.IdAssignmentPolicy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdAssignmentPolicyValueHelper;
import org.omg.PortableServer.IdUniquenessPolicy;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValueHelper;
import org.omg.PortableServer.ImplicitActivationPolicy;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.ImplicitActivationPolicyValueHelper;
import org.omg.PortableServer.LifespanPolicy;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.LifespanPolicyValueHelper;
import org.omg.PortableServer.RequestProcessingPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.RequestProcessingPolicyValueHelper;
import org.omg.PortableServer.ServantRetentionPolicy;
import org.omg.PortableServer.ServantRetentionPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValueHelper;
import org.omg.PortableServer.ThreadPolicy;
import org.omg.PortableServer.ThreadPolicyValue;
import org.omg.PortableServer.ThreadPolicyValueHelper;

public class POAPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    public String toString()
    {
        return "POAPolicyFactoryImpl";
    }

    /**
     * Every enum case follows the same steps. It extracts the value from the Any and turns a wrong
     * TypeCode into BAD_POLICY_TYPE. It turns an integer outside the first-to-last enum range into
     * BAD_POLICY_VALUE. Otherwise it returns the shared array entry at that integer. An
     * unrecognised type number is reported as BAD_POLICY.
     */
    public Policy get_policy(int type, Any value) throws PolicyError {
        Policy result = null;
        switch(type) {
        case 16 : // thread policy
            {
                ThreadPolicyValue val = null;
                try {
                    val = ThreadPolicyValueHelper.extract(value);
                    // The bounds are the first and last enum constants, and the array holds one
                    // entry per integer between them. For example, SINGLE_THREAD_MODEL passes the
                    // check and picks slot 1, the second array entry.
                    if(val.value() >= ThreadPolicyValue.ORB_CTRL_MODEL.value() &&
                       val.value() <= ThreadPolicyValue.SINGLE_THREAD_MODEL.value())
                    {
                        result = THREAD_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    // A TypeCode mismatch means the Any holds some other type, so it is reported
                    // as a type error rather than a bad value.
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 17 : // lifespan policy
            {
                LifespanPolicyValue val = null;
                try {
                    val = LifespanPolicyValueHelper.extract(value);
                    if(val.value() >= LifespanPolicyValue.TRANSIENT.value() &&
                       val.value() <= LifespanPolicyValue.PERSISTENT.value())
                    {
                        result = LIFESPAN_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 18 : // id uniqueness policy
            {
                IdUniquenessPolicyValue val = null;
                try {
                    val = IdUniquenessPolicyValueHelper.extract(value);
                    if(val.value() >= IdUniquenessPolicyValue.UNIQUE_ID.value() &&
                       val.value() <= IdUniquenessPolicyValue.MULTIPLE_ID.value())
                    {
                        result = ID_UNIQUENESS_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 19 : // id assignment policy
            {
                IdAssignmentPolicyValue val = null;
                try {
                    val = IdAssignmentPolicyValueHelper.extract(value);
                    if(val.value() >= IdAssignmentPolicyValue.USER_ID.value() &&
                                   val.value() <= IdAssignmentPolicyValue.SYSTEM_ID.value())
                    {
                        result = ID_ASSIGNMENT_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 20 : // implicit activation policy
            {
                ImplicitActivationPolicyValue val = null;
                try {
                    val = ImplicitActivationPolicyValueHelper.extract(value);
                    if(val.value() >= ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION.value() &&
                                   val.value() <= ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION.value())
                    {
                        result = IMPLICIT_ACTIVATION_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 21 : // servant retention policy
            {
                ServantRetentionPolicyValue val = null;
                try {
                    val = ServantRetentionPolicyValueHelper.extract(value);
                    if(val.value() >= ServantRetentionPolicyValue.RETAIN.value() &&
                                   val.value() <= ServantRetentionPolicyValue.NON_RETAIN.value())
                    {
                        result = SERVANT_RETENTION_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 22 : // request processing policy
            {
                RequestProcessingPolicyValue val = null;
                try {
                    val = RequestProcessingPolicyValueHelper.extract(value);
                    // This range spans three values, so USE_DEFAULT_SERVANT, which lies in the
                    // middle, also passes and picks the middle array entry.
                    if(val.value() >= RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY.value() &&
                                   val.value() <= RequestProcessingPolicyValue.USE_SERVANT_MANAGER.value())
                    {
                        result = REQUEST_PROCESSING_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 1230266177 : // object deactivation policy
            {
                com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue val = null;
                try {
                    val = ObjectDeactivationPolicyValueHelper.extract(value);
                    // DISCARD through HOLD covers three values, with DELIVER in between, matching
                    // the three-entry array.
                    if(val.value() >= ObjectDeactivationPolicyValue.DISCARD.value() &&
                       val.value() <= ObjectDeactivationPolicyValue.HOLD.value())
                    {
                        result = OBJECT_DEACTIVATION_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 1230266218 : // colocated parameter passing policy
            {
                com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyValue val = null;
                try {
                    val = ColocParameterPassingPolicyValueHelper.extract(value);
                    // This check also accepts PASS_BY_REFERENCE_NON_SERIALIZABLE, the middle of
                    // the three values.
                    if(val.value() >= ColocParameterPassingPolicyValue.PASS_BY_REFERENCE.value() &&
                       val.value() <= ColocParameterPassingPolicyValue.PASS_BY_VALUE.value())
                    {
                        result = COLOC_PARAMETER_PASSING_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 1230266192 : // persistence mode policy
            {
                com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue val = null;
                try {
                    val = PersistenceModePolicyValueHelper.extract(value);
                    if(val.value() >= PersistenceModePolicyValue.DIRECT_PERSISTENCE.value() &&
                       val.value() <= PersistenceModePolicyValue.INDIRECT_PERSISTENCE.value())
                    {
                        result = PERSISTENCE_MODE_POLICIES[val.value()];
                    }
                    else
                        throw new PolicyError(BAD_POLICY_VALUE.value);
                }
                catch(BAD_TYPECODE _ex)
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }
            }
            break;
        case 1230266219 : // dispatch work queue policy
            {
                WorkQueue wq = null;
                try {
                    // Under the standard CORBA mappings, an Any that holds no object reference, or
                    // a reference that is not a WorkQueue, fails here with a SystemException. That
                    // failure is reported as BAD_POLICY_TYPE.
                    wq = WorkQueueHelper.narrow(value.extract_Object());
                }
                catch (SystemException e) 
                {
                    throw new PolicyError(BAD_POLICY_TYPE.value);
                }

                // All callers of this factory share the one probe key, so setting it and looking
                // it up must happen under a single lock. Without the lock, another thread could
                // replace the work queue between set and get, and this call would get a policy for
                // the wrong queue.
                synchronized(m_dispatch_workqueue_policy_map)
                {
                    // The reused probe object carries the requested queue into the map lookup, so
                    // no policy is allocated just to search.
                    m_dispatch_workqueue_policy_key.set(wq);
                    result = 
                        (Policy)
                            m_dispatch_workqueue_policy_map.get(m_dispatch_workqueue_policy_key);
                }
            }
            break;
        default :
            // Only the numbers handled above are known here. Any other type is rejected rather
            // than returned as null.
            throw new PolicyError(BAD_POLICY.value);
        }
        return result;
    }

    /**
     * config and orb are used only for the colocated parameter passing type. Every other type goes
     * to get_default_policy, so an unknown type number returns null here instead of raising
     * PolicyError as get_policy does.
     */
    public Policy default_policy(final int type, final Configuration config, final ORB orb)
    {
        Policy result = null;

        String str;

        switch (type)
        {
            case 1230266218 : // colocated parameter passing policy
            {
                com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyValue val = null;
                // create from config, but validate value
                try
                {
                    // default to pass_by_value if config is empty
                    int pass_by_index = DEFAULT_COLOC_PARAMETER_PASSING_POLICY_INDEX;

                    StringHolder pbv = new StringHolder();

                    // get_string returns false when the key is absent, which keeps the default. A
                    // string that is present but matches none of the three names also keeps pass
                    // by value. Matching ignores case, so "PASS_BY_REFERENCE" selects slot 0.
                    if (config.get_string("policies:coloc_parameter_passing_policy", pbv))
                    {
                        str = pbv.value;

                        if (str.equalsIgnoreCase("pass_by_reference"))
                        {
                            pass_by_index =
                               ColocParameterPassingPolicyValue.PASS_BY_REFERENCE.value();
                        }
                        else if (str.equalsIgnoreCase("pass_by_reference_non_serializable"))
                        {
                            pass_by_index =
                               ColocParameterPassingPolicyValue.PASS_BY_REFERENCE_NON_SERIALIZABLE.value();
                        }
                        else if (str.equalsIgnoreCase("pass_by_value"))
                        {
                            pass_by_index =
                               ColocParameterPassingPolicyValue.PASS_BY_VALUE.value();
                        }
                    }

                    // No range check is needed, because pass_by_index can only hold one of the
                    // three enum integers assigned above, and each is a valid slot.
                    result = COLOC_PARAMETER_PASSING_POLICIES[pass_by_index];
                }
                catch (TypeMismatch tm)
                {
                    // no policy is returned
                }
                catch (org.omg.CORBA.SystemException e)
                {
                    // no policy is returned
                }

                break;
            }

            // non-COLOC policies do not consult the configuration
            default:
            {
                result = get_default_policy(type);
                break;
            }
        }

        return result;
    }

    /**
     * This is the FlyweightFactory callback that the map receives through its constructor. Each
     * call wraps the given key in a new DispatchWorkQPolicyImpl; any sharing of results is left to
     * the map.
     */
    public Object create (Object key)
    {
        DispatchWorkQPolicyImpl result = null;
        result = new DispatchWorkQPolicyImpl(key);
        return result;
    }

    /**
     * This shortcut skips the Any decoding and range check that get_policy performs. The enum's
     * integer is used directly as the index, so an integer beyond the array raises
     * ArrayIndexOutOfBoundsException.
     */
    static ThreadPolicy get_thread_policy(ThreadPolicyValue value)
    {
        return THREAD_POLICIES[value.value()];
    }

    static LifespanPolicy get_lifespan_policy(LifespanPolicyValue value)
    {
        return LIFESPAN_POLICIES[value.value()];
    }

    static IdUniquenessPolicy get_id_uniqueness_policy(IdUniquenessPolicyValue value)
    {
        return ID_UNIQUENESS_POLICIES[value.value()];
    }

    static IdAssignmentPolicy get_id_assignment_policy(IdAssignmentPolicyValue value) 
    {
        return ID_ASSIGNMENT_POLICIES[value.value()];
    }

    static ImplicitActivationPolicy get_implicit_activation_policy(ImplicitActivationPolicyValue value)
    {
        return IMPLICIT_ACTIVATION_POLICIES[value.value()];
    }

    static ServantRetentionPolicy get_servant_retention_policy(ServantRetentionPolicyValue value)
    {
        return SERVANT_RETENTION_POLICIES[value.value()];
    }

    static RequestProcessingPolicy get_request_processing_policy(RequestProcessingPolicyValue value)
    {
        // The array has three entries, so USE_DEFAULT_SERVANT resolves to the middle one.
        return REQUEST_PROCESSING_POLICIES[value.value()];
    }

    /**
     * Returns the first entry whose policy_type matches, so among duplicates the earlier one wins.
     * An empty list goes straight to get_default_policy, which gives null for the work queue type,
     * the colocated parameter passing type and unknown numbers. A null list or a null element
     * raises NullPointerException.
     */
    static Policy find_policy(Policy[] policy_list, int type)
    {
        for (int i = 0; i < policy_list.length; i++)
        {
            if (policy_list[i].policy_type() == type)
                return policy_list[i];
        }

    // fall back to the default policy
        return get_default_policy(type);
    }

    /**
     * These defaults need no configuration. The colocated parameter passing type has no case here,
     * so it falls to default and returns null; its default comes only from default_policy.
     */
    static Policy get_default_policy(final int type)
    {
        Policy result = null;
        switch (type)
        {
            case 16: // thread policy
                result = THREAD_POLICIES[DEFAULT_THREAD_POLICY_INDEX];
                break;

            case 17: // lifespan policy
                result = LIFESPAN_POLICIES[DEFAULT_LIFESPAN_POLICY_INDEX];
                break;

            case 18: // id uniqueness policy
                result = ID_UNIQUENESS_POLICIES[DEFAULT_ID_UNIQUENESS_POLICY_INDEX];
                break;

            case 19: // id assignment policy
                result = ID_ASSIGNMENT_POLICIES[DEFAULT_ID_ASSIGNMENT_POLICY_INDEX];
                break;

            case 20: // implicit activation policy
                result = IMPLICIT_ACTIVATION_POLICIES[DEFAULT_IMPLICIT_ACTIVATION_POLICY_INDEX];
                break;

            case 21: // servant retention policy
                result = SERVANT_RETENTION_POLICIES[DEFAULT_SERVANT_RETENTION_POLICY_INDEX];
                break;

            case 22: // request processing policy
                result = REQUEST_PROCESSING_POLICIES[DEFAULT_REQUEST_PROCESSING_POLICY_INDEX];
                break;

            case 1230266192: // persistence mode policy
                result = PERSISTENCE_MODE_POLICIES[DEFAULT_PERSISTENCE_MODE_POLICY_INDEX];
                break;

            case 1230266177: // object deactivation policy
                result = OBJECT_DEACTIVATION_POLICIES[DEFAULT_OBJECT_DEACTIVATION_POLICY_INDEX];
                break;

            case 1230266219: // dispatch work queue policy
                // Work queue policies exist only per queue through the flyweight map, so there is
                // no static instance to return.
                result = null;
                break;

            default:
                // do nothing
                break;
        }
        return result;
    }

    /**
     * Each array here follows one rule: the element at index i carries the enum value whose
     * integer is i. get_policy, the static getters and the defaults all index by that integer, so
     * reordering or dropping an entry would hand out the wrong policy.
     */
    private static final ThreadPolicy[] THREAD_POLICIES =
    {
        new ThreadPolicyImpl(ThreadPolicyValue.ORB_CTRL_MODEL),
        new ThreadPolicyImpl(ThreadPolicyValue.SINGLE_THREAD_MODEL)
    };

    private static final LifespanPolicy[] LIFESPAN_POLICIES =
    {
        new LifespanPolicyImpl(LifespanPolicyValue.TRANSIENT),
        new LifespanPolicyImpl(LifespanPolicyValue.PERSISTENT)
    };

    private static final IdUniquenessPolicy[] ID_UNIQUENESS_POLICIES =
    {
        new IdUniquenessPolicyImpl(IdUniquenessPolicyValue.UNIQUE_ID),
        new IdUniquenessPolicyImpl(IdUniquenessPolicyValue.MULTIPLE_ID)
    };

    private static final IdAssignmentPolicy[] ID_ASSIGNMENT_POLICIES =
    {
        new IdAssignmentPolicyImpl(IdAssignmentPolicyValue.USER_ID),
        new IdAssignmentPolicyImpl(IdAssignmentPolicyValue.SYSTEM_ID)
    };

    private static final ImplicitActivationPolicy[] IMPLICIT_ACTIVATION_POLICIES =
    {
        new ImplicitActivationPolicyImpl(ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION),
        new ImplicitActivationPolicyImpl(ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION)
    };

    private static final ServantRetentionPolicy[] SERVANT_RETENTION_POLICIES =
    {
        new ServantRetentionPolicyImpl(ServantRetentionPolicyValue.RETAIN),
        new ServantRetentionPolicyImpl(ServantRetentionPolicyValue.NON_RETAIN)
    };

    /**
     * The three entries follow the order of the three request processing integers.
     */
    private static final RequestProcessingPolicy[] REQUEST_PROCESSING_POLICIES =
    {
        new RequestProcessingPolicyImpl(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
        new RequestProcessingPolicyImpl(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT),
        new RequestProcessingPolicyImpl(RequestProcessingPolicyValue.USE_SERVANT_MANAGER)
    };

    private static final PersistenceModePolicy[] PERSISTENCE_MODE_POLICIES =
    {
        new PersistenceModePolicyImpl(PersistenceModePolicyValue.DIRECT_PERSISTENCE),
        new PersistenceModePolicyImpl(PersistenceModePolicyValue.INDIRECT_PERSISTENCE)
    };

    /**
     * DELIVER sits between DISCARD and HOLD, so each value's integer still equals its slot.
     */
    private static final ObjectDeactivationPolicy[] OBJECT_DEACTIVATION_POLICIES =
    {
        new DeactivationPolicyImpl(ObjectDeactivationPolicyValue.DISCARD),       
        new DeactivationPolicyImpl(ObjectDeactivationPolicyValue.DELIVER),       
        new DeactivationPolicyImpl(ObjectDeactivationPolicyValue.HOLD),                  
    };

    private static final ColocParameterPassingPolicy[] COLOC_PARAMETER_PASSING_POLICIES =
    {
        new ColocParameterPassingPolicyImpl(ColocParameterPassingPolicyValue.PASS_BY_REFERENCE),
        new ColocParameterPassingPolicyImpl(ColocParameterPassingPolicyValue.PASS_BY_REFERENCE_NON_SERIALIZABLE),
        new ColocParameterPassingPolicyImpl(ColocParameterPassingPolicyValue.PASS_BY_VALUE)
    };

    /**
     * Default indices are taken from enum integers rather than literal numbers, so they stay
     * aligned with the array order above.
     */
    private static final int DEFAULT_THREAD_POLICY_INDEX =
        ThreadPolicyValue.ORB_CTRL_MODEL.value();

    private static final int DEFAULT_LIFESPAN_POLICY_INDEX =
        LifespanPolicyValue.TRANSIENT.value();

    private static final int DEFAULT_ID_UNIQUENESS_POLICY_INDEX =
        IdUniquenessPolicyValue.UNIQUE_ID.value();

    /**
     * The assignment default is SYSTEM_ID, the second entry, not slot 0.
     */
    private static final int DEFAULT_ID_ASSIGNMENT_POLICY_INDEX =
        IdAssignmentPolicyValue.SYSTEM_ID.value();

    /**
     * The activation default is NO_IMPLICIT_ACTIVATION, the second entry.
     */
    private static final int DEFAULT_IMPLICIT_ACTIVATION_POLICY_INDEX =
        ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION.value();

    private static final int DEFAULT_SERVANT_RETENTION_POLICY_INDEX =  
        ServantRetentionPolicyValue.RETAIN.value();

    private static final int DEFAULT_REQUEST_PROCESSING_POLICY_INDEX =  
        RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY.value();

    /**
     * This default matches the one used by the no-argument PersistenceModePolicyImpl constructor.
     */
    private static final int DEFAULT_PERSISTENCE_MODE_POLICY_INDEX =
        PersistenceModePolicyValue.INDIRECT_PERSISTENCE.value();

    /**
     * The deactivation default is DELIVER, the middle of the three entries.
     */
    private static final int DEFAULT_OBJECT_DEACTIVATION_POLICY_INDEX =
        ObjectDeactivationPolicyValue.DELIVER.value();

    private static final int DEFAULT_COLOC_PARAMETER_PASSING_POLICY_INDEX =
        ColocParameterPassingPolicyValue.PASS_BY_VALUE.value();

    /**
     * The map belongs to this factory instance, not to the class, so separate factories hold
     * separate work queue policies. get_policy also uses the map as the lock that guards the probe
     * key.
     */
    private FlyweightMap m_dispatch_workqueue_policy_map =
        new com.gallerel.common.flyweight.FlyweightMap(this);

    /**
     * This probe key is reused for every lookup, and the code here touches it only inside
     * synchronized(m_dispatch_workqueue_policy_map) in get_policy.
     */
    private DispatchWorkQPolicyImpl m_dispatch_workqueue_policy_key =
        new DispatchWorkQPolicyImpl();


}
