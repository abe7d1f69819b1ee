/*
 * Serves the binding establishment policy type in two ways. get_policy wraps a value extracted
 * from an Any. default_policy builds a value from built-in settings overridden by configuration
 * keys. Both paths load the value into a single reusable probe and fetch a
 * BindingEstablishmentPolicyImpl from a FlyweightMap under the table's lock, so values with equal
 * fields are looked up as the same key. The default is computed on the first default_policy call
 * and cached in a field for later calls.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicy;
import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValue;
import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValueHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

/**
 *  BindingEstablishmentPolicyFactoryImpl is a flyweight factory for
 *  sharing policy instances in the form of
 *  BindingEstablishmentPolicyImpl instances.
 *  Since BindingEstablishmentPolicyValue instances are compared by
 *  their fields, this is a value-object factory.
 */

class BindingEstablishmentPolicyFactoryImpl 
    extends org.omg.CORBA.LocalObject
    implements PolicyFactory, com.gallerel.common.flyweight.FlyweightFactory  
{
    // Multiplier from configured time values to policy time units
    private static final long CONFIG_TIME_FACTOR = 10000L;  

    private com.gallerel.common.flyweight.FlyweightMap m_policy_table;
    private BindingEstablishmentPolicyImpl m_policy_key;
    /**
     * Filled by the first default_policy call; after that, the arguments of later calls are not
     * consulted.
     */
    private BindingEstablishmentPolicy m_default_binding_establishment_policy;
    

    BindingEstablishmentPolicyFactoryImpl()  
    { 
        m_policy_table = new com.gallerel.common.flyweight.FlyweightMap(this);
        m_policy_key = new BindingEstablishmentPolicyImpl();
    }

    public String toString() { return "BindingEstablishmentPolicyFactoryImpl"; }

    //
    // PolicyFactory implementation
    //
    
    public org.omg.CORBA.Policy get_policy(
        int policy_type,
        org.omg.CORBA.Any any_policy_value)
        throws org.omg.CORBA.PolicyError
    {
        BindingEstablishmentPolicy result = null;
        BindingEstablishmentPolicyValue policy_value;

        // Matches the type that BindingEstablishmentPolicyImpl.policy_type() reports; anything
        // else ends in the BAD_POLICY branch.
        if (policy_type == 1230266206) 
        {
            try {
                policy_value = 
                    BindingEstablishmentPolicyValueHelper.extract(any_policy_value);
            } catch (org.omg.CORBA.SystemException se) {
                // A malformed or wrongly typed Any surfaces as a SystemException and is reported
                // as BAD_POLICY_TYPE.
                throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value); 
            }
            
            synchronized (m_policy_table) {
                // Because the key compares by field values, two Anys carrying equal values are
                // looked up under the same key, even though each extraction yields a new value
                // object.
                m_policy_key.set(policy_value);
                result = (BindingEstablishmentPolicy)m_policy_table.get(m_policy_key);
            }
        } else {
            // Unknown policy types are rejected with BAD_POLICY
            throw (new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY.value));
        }

        return result;
    }



    public org.omg.CORBA.Policy default_policy(
        int policy_type,
        Configuration c,
        org.omg.CORBA.ORB orb)
	{
        // Neither policy_type nor orb is used, and c is read only on this first pass, so the
        // configuration seen then fixes the default for every later call.
        if (m_default_binding_establishment_policy == null) {

            // Initialize to our intrinsic defaults.
            BindingEstablishmentPolicyValue default_policy_value =
                new BindingEstablishmentPolicyValue(
                    com.gallerel.common.time.UTCUtility.INFINITE_TIME.time,
                    (short)5,
                    (short)20,
                    1000000L,
                    2.0f,
                    false);

            // Allow for config overrides
            try {
                // Each holder is reused across reads; a value is only taken from it after the
                // getter returns true, so an absent key leaves the built-in setting in place.
                org.omg.CORBA.IntHolder intHolder = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.DoubleHolder doubleHolder = new org.omg.CORBA.DoubleHolder();
                org.omg.CORBA.BooleanHolder boolHolder = new org.omg.CORBA.BooleanHolder();

                // intHolder.value is promoted to long before the multiplication, so the product
                // cannot overflow int; a configured 5 gives 50000.
                if (c.get_long("policies:binding_establishment:relative_expiry", intHolder)) {
                    default_policy_value.relative_expiry 
                        = intHolder.value * CONFIG_TIME_FACTOR;
                }

                if (c.get_long("policies:binding_establishment:max_binding_iterations", intHolder)) {
                    default_policy_value.max_binding_iterations 
                        = (short)intHolder.value;
                }

                // The cast keeps only the low 16 bits, so a configured 20 stays 20 but 70000
                // becomes 4464.
                if (c.get_long("policies:binding_establishment:max_forwards", intHolder)) {
                    default_policy_value.max_forwards 
                        = (short)intHolder.value;
                }

                // Uses the same scaling, so the built-in 1000000 corresponds to a configured value
                // of 100.
                if (c.get_long("policies:binding_establishment:initial_iteration_delay", intHolder)) {
                    default_policy_value.initial_iteration_delay
                        = intHolder.value * CONFIG_TIME_FACTOR;
                }

                // The cast narrows the configured double to the float field.
                if (c.get_double("policies:binding_establishment:backoff_ratio", doubleHolder)) {
                    default_policy_value.backoff_ratio
                        = (float)doubleHolder.value;
                }

                // Last of the ordered reads. A TypeMismatch on an earlier key ends the try before
                // this one, so a mistyped max_forwards leaves initial_iteration_delay,
                // backoff_ratio and this flag at their built-in values even if configured, while
                // the earlier overrides stay applied.
                if (c.get_boolean("policies:binding_establishment:close_on_forward", boolHolder)) {
                    default_policy_value.close_on_forward 
                        = boolHolder.value;
                }

            } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch tm) {
                // Keep the defaults for the values not yet read.
            } catch (org.omg.CORBA.SystemException se) {
                // Same handling as invalid configuration.
            }

            // The default goes through the same probe, lock and table as get_policy, so a
            // get_policy call with an equal value is looked up under the same key.
            synchronized (m_policy_table) {
                m_policy_key.set(default_policy_value);
                m_default_binding_establishment_policy = 
                    (BindingEstablishmentPolicy)m_policy_table.get(m_policy_key);
            }
        }
        
        // Our BindingEstablishmentPolicy does have a config driven 
        // default value.
        return m_default_binding_establishment_policy;
    }


    //
    // FlyweightFactory implementation
    //

    public Object create(Object p_key) {
        // Passing the key as Object selects the copying constructor, which takes the probe's
        // current value reference.
        return new BindingEstablishmentPolicyImpl(p_key); 
    }
}
