package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.PerRequestLBPolicy;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

//
// Factory for per-request load balancing policies
//
public class PerRequestLBPolicyFactoryImpl
    extends org.omg.CORBA.LocalObject
    implements PolicyFactory, FlyweightFactory {
        private FlyweightMap            m_policy_table;
        private PerRequestLBPolicyImpl  m_policy_key;
        private PerRequestLBPolicy      m_default_per_request_lb_policy;
        
    /**
     * The map takes this factory as creator, so create() builds entries on lookup misses.
     */
    public PerRequestLBPolicyFactoryImpl() {
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new PerRequestLBPolicyImpl();
    }
    
    public String toString() 
    {
        return "PerRequestLBPolicyFactoryImpl";
    }
    
    //---------------------------------------------------------------------
    // Public interface required by PolicyFactory:
    //---------------------------------------------------------------------
    
    public Policy get_policy(int type, Any val) throws PolicyError {
        Policy policy = null;
        
        // Only the per-request load balancing type is handled; other types fail with code 0.
        if (type != 1230266262) {
            //
            // Throw an exception - not a type supported by this object.
            //
            throw new PolicyError((short)0);
        }
        
        //
        // First get per-request load balancing out of the Any.
        // If any exception occurs getting out the underlying
        // value, we throw an exception indicating bad value.
        //
        boolean per_request_lb;
        
        try {
            // Any content other than a boolean raises a SystemException and is reported as code 2.
            per_request_lb = val.extract_boolean();
        }
        catch(SystemException e) {
            //
            // Throw exception - val not of correct type
            //
            throw new PolicyError((short)2);
        }
        
        //
        // Finally, create the policy, or get it from the
        // policy table, if it's already created.
        //
        synchronized (m_policy_table) {
            // The shared key is changed and looked up under one lock; at most two interned
            // instances can exist, one for true and one for false.
            m_policy_key.set(per_request_lb);
            policy = (PerRequestLBPolicyImpl)m_policy_table.get(m_policy_key);
        }
        
        return policy;
    }
    
    public Policy default_policy(int type, 
                                 com.gallerel.corba.IT_Config.Configuration config,
                                 ORB orb)
    {
        //
        // We assume that we're only getting called for one type
        //
        if (m_default_per_request_lb_policy == null) {
            //
            // Default is false.
            //
            boolean per_request_lb = false;
            
            //
            // Get effect of any configuration overrides
            //
            BooleanHolder    configVal = new BooleanHolder();
            
            try {
                // A missing key keeps the default of false; a bad type is ignored as well.
                if (config.get_boolean(
                    "policies:per_request_lb", 
                    configVal)) 
                {
                    per_request_lb = configVal.value;
                }
            }
            catch(com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch mm) {
                //
                // Bad config - ignore. Fall back to our default.
                //
            }
            catch(SystemException e) {
                //
                // Bad config - ignore. Fall back to our default.
                //
            }
            
            
            //
            // Get object from flyweight map.
            //
            synchronized (m_policy_table) {
                m_policy_key.set(per_request_lb);
                m_default_per_request_lb_policy = (PerRequestLBPolicy)m_policy_table.get(m_policy_key);
            }
        }
        
        return m_default_per_request_lb_policy;
    }
    
    //
    // Public interface required by FlyweightFactory:
    //
    
    //
    // Construct a new PerRequestLBPolicyImpl object for use
    // in the flyweight pattern.
    //
    public Object create(Object orig) {
        // Copies the boolean from the lookup key into a new object that the map keeps.
        return new PerRequestLBPolicyImpl(orig);
    }
}
