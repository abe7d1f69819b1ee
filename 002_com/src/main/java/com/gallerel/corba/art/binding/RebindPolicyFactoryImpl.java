package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.Messaging.RebindPolicy;

/**
 * CORBA rebind policy factory.
 *
 */
class RebindPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{    
    /**
     * @return output format used by toString()
     */
    public String toString() {
        return "RebindPolicyFactoryImpl";
    }

    /**
     * create(policy) via flyweight factory
     */
    public Object create(Object key_obj) {
        return new RebindPolicyImpl(key_obj);
    }

    /**
     * @param policy_type type of policy required.
     * @param value specific parameters for policy.
     *
     * @return Policy Instance matching the params provided.
     *
     * @exception PolicyError
     */
    public Policy get_policy(int policy_type,
                             Any value)
        throws PolicyError
    {
        RebindPolicyImpl rebind_policy_impl = null;

        // Any other policy type is rejected with BAD_POLICY.
        if (policy_type == org.omg.Messaging.REBIND_POLICY_TYPE.value) {
            short rebind_mode = 0;
            try {
                rebind_mode = value.extract_short();
                // Modes below TRANSPARENT or above NO_RECONNECT are rejected; a wrongly typed Any
                // yields BAD_POLICY_TYPE instead.
                if (rebind_mode < org.omg.Messaging.TRANSPARENT.value ||
                        rebind_mode > org.omg.Messaging.NO_RECONNECT.value) {
                    throw new PolicyError
                        (org.omg.CORBA.BAD_POLICY_VALUE.value);
                }
            }
            catch (SystemException e) {
                throw new PolicyError
                    (org.omg.CORBA.BAD_POLICY_TYPE.value);
            }
            // The shared key object is mutated, so setting it and looking it up must happen under
            // the table lock; the map creates a new instance from the key when none matches.
            synchronized (m_policy_table) {
                m_policy_key.set(rebind_mode);
                rebind_policy_impl = (RebindPolicyImpl) m_policy_table.get(m_policy_key);
            }       
        }
        else {
            throw new PolicyError
                (org.omg.CORBA.BAD_POLICY.value);
        }
        return rebind_policy_impl;
    }

    /**
     *
     * Specify a default Policy instance.
     *
     * @param policy_type type of policy required.
     * @param configuration The Configuration instance can be used to source
     *                      policy default values.
     * @param orb           The ORB instance can be used to create any required
     *                      CORBA::Objects to return the Policy instance.
     *
     * @return Policy Instance matching the type provided.
     */
    public Policy default_policy(int policy_type,
                                 Configuration configuration,
                                 ORB orb ) {
        // The default is computed once and cached; with no configuration entry it is TRANSPARENT.
        if (m_default_rebind_policy == null) {
            short mode = org.omg.Messaging.TRANSPARENT.value;
            StringHolder mode_holder = new StringHolder();

            try {
                if (configuration.get_string("policies:rebind_policy", mode_holder)) {
                    if (("TRANSPARENT").equals(mode_holder.value)) {
                        mode = org.omg.Messaging.TRANSPARENT.value;
                    }
                    else if (("NO_REBIND").equals(mode_holder.value)) {
                        mode = org.omg.Messaging.NO_REBIND.value;
                    }
                    else if (("NO_RECONNECT").equals(mode_holder.value)) {
                        mode = org.omg.Messaging.NO_RECONNECT.value;
                    }
                    else {
                        // An unknown mode string raises INITIALIZE; it is not caught below, since
                        // the catch is for SystemException, so it does propagate...
                        throw new INITIALIZE
                            (CoreExceptionMessages.REBIND_POLICY_VALIE_MSG,
                             1230242057,
                             CompletionStatus.COMPLETED_NO);

                    }
                }
            }
            catch (TypeMismatch e) { 
                // ignored; the current mode is used
            } catch (SystemException e) { 
                // ignored; the current mode is used
            }

            synchronized (m_policy_table) {
                m_policy_key.set(mode);
                m_default_rebind_policy = (RebindPolicy)m_policy_table.get(m_policy_key);
            }
        }
        return m_default_rebind_policy;
    }

    private FlyweightMap            m_policy_table = new FlyweightMap(this);
    private RebindPolicyImpl        m_policy_key = new RebindPolicyImpl();
    private RebindPolicy                     m_default_rebind_policy;
}
