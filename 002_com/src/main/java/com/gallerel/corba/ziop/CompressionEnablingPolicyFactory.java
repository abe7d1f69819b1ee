package com.gallerel.corba.ziop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_ZIOP.CompressionEnablingPolicy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

/**
 * This is the policy factory and flyweight factory for IT_ZIOP::CompressionEnablingPolicy
 * policies.
 *
 * The default policy is created on demand, from the compression setting of
 * the ZIOP per-ORB state, instead of during construction.
 */
public class CompressionEnablingPolicyFactory
  extends LocalObject
  implements PolicyFactory, FlyweightFactory
{
    /**
     * Constructor.
     *
     * @param state ZIOPPerORBState for this ORB.
     */
    public CompressionEnablingPolicyFactory(ZIOPPerORBState state)
    { 
        m_orb_state  = state;
    }

    /**
     * To string method.
     */
    public String toString() {
        return "CompressionEnablingPolicyFactory";
    }

    //--------------------------------------------------------------------
    // Method from PolicyFactory interface
    //--------------------------------------------------------------------

    /**
     * Create a CompressionEnablingPolicy policy of type
     * IT_ZIOP::CompressionEnablingPolicy.
     * Other than the standard CORBA system exceptions, if there is a problem
     * creating the policy a PolicyError is thrown, with a suitable code.
     *
     * @param type the policy type
     * @param val the value from which to create the policy.
     *
     * @return the created policy object.
     *
     * @exception PolicyError If a problem creating the policy.
     */
    public Policy
    get_policy(int type, Any val)
      throws PolicyError
    { 
        Policy policy = null;

        // Only this policy type is accepted. Any other type raises BAD_POLICY.
        if (type == 1230266247) {

            boolean comp_enabled;

            try {
                // A non-boolean Any is reported as BAD_POLICY_TYPE rather than being passed on as
                // a system exception.
                comp_enabled = val.extract_boolean();
            } catch (SystemException sys_exc) {
                //
                // Unexpected type code in the Any
                //
                throw new PolicyError(BAD_POLICY_TYPE.value);
            }

            // The key object is shared, so set and get must happen under the same lock.
            synchronized (m_policy_map) {
                m_policy_key.set(comp_enabled);
                policy = (CompressionEnablingPolicyImpl)m_policy_map.get(m_policy_key);
            }
        } else {
            throw new PolicyError(BAD_POLICY.value);
        }
        return policy;
    }
    
    //---------------------------------------------------------------------
    // Method from DefaultPolicyFactory interface
    //---------------------------------------------------------------------

    /**
     * Create a default CompressionEnablingPolicy policy of type
     * IT_ZIOP::CompressionEnablingPolicy.
     *
     * @param type the policy type
     * @param config the configuration manager where the configuration can be 
     *  read from.
     * @param ignore the ORB instance in which the policy will be used.
     *
     * @return the created policy object.
     */
    public Policy default_policy(int type, Configuration config, ORB ignore)
    {
        // Built lazily from the per-ORB compression setting on first use and cached after that.
        // Later changes to the setting are not picked up.
        if (m_default_policy == null) {
            synchronized (m_policy_map) {
                m_policy_key.set(m_orb_state.get_compression_enabled());
                m_default_policy = (CompressionEnablingPolicy)m_policy_map.get(m_policy_key);
            }
        }
        return m_default_policy;
   }

   //---------------------------------------------------------------------
   // Method from FlyweightFactory interface
   //---------------------------------------------------------------------

   public Object
   create(Object key)
   {
        // The key is the temporary probe object. A new instance copies its value, so the shared
        // probe is never stored.
        return new CompressionEnablingPolicyImpl(key);
   }

   //-------------------------------------------------------------------
   // Private implementation
   //-------------------------------------------------------------------

    private FlyweightMap m_policy_map = new FlyweightMap(this);
    /**
     * Mutable probe used only for lookups, never handed out to callers.
     */
    private CompressionEnablingPolicyImpl m_policy_key = new CompressionEnablingPolicyImpl();
    private CompressionEnablingPolicy  m_default_policy;
    private ZIOPPerORBState  m_orb_state;
}
