/*
 * Adds OTS tagged components to an IOR based on its effective policy set. Only add_components does
 * work; every other method is empty. It reads the OTS (56), invocation (55) and transaction (46)
 * policies and checks their combinations with OTSPolicyUtils. It then gets the shared component
 * instances from the per-ORB factory and appends them to the holder's array in this order:
 * invocation (tag 32), OTS (tag 31), transaction (tag 26).
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.InvocationPolicyHelper;
import org.omg.CosTransactions.OTSPolicyHelper;
import org.omg.CosTransactions.TransactionPolicyHelper;

public class OTS_IOREndpointManagerImpl
    extends LocalObject
    implements ServiceEndpointManager
{    
    private OTSPerORBState m_per_orb_state;
    
    public OTS_IOREndpointManagerImpl(OTSPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }
        
    public void proxify_ior_endpoint(
        byte[] iorid,
        EffectivePolicySet effective_policy_set,
        Component[] ior_components,
        Component[] ior_endpoint_components,
        IOREndpoint endpoint,
        IOREndpointHolder new_endpoint)
    {
        // noop
    }
    
    public void pend_completion()
    {
        // noop
    }
    
    public void change_state(EndpointState new_endpoint_state)
    {
        // noop
    }
        
    public void add_components(
        byte[] iorid,
        EffectivePolicySet effective_policy_set,
        ComponentSeqHolder ior_components,
        ComponentSeqHolder ior_endpoint_components)
    {                     
        // holder
        Component ots_component = null;
        // length is reused by each append below and re-read each time, because every append
        // replaces the holder's array.
        int length = 0;
        
        // Policy type 56 is the OTS policy, 55 the invocation policy, and 46 the transaction
        // policy, matching policy_type in OTSTransactionPolicyImpl.
        Policy ots_policy 
            = effective_policy_set.get_policy(56);
        
        Policy invocation_policy 
            = effective_policy_set.get_policy(55);
        
        Policy transaction_policy 
            = effective_policy_set.get_policy(46);

        // Both values stay 0 when their policy is absent. That 0 is what is_tran_compatible
        // receives below.
        short ots_tpv = 0;
        short inv_ipv = 0;
            
        // The invocation policy component can only be added together
        // with an OTS policy component.
        if (ots_policy != null)
        {
            ots_tpv = 
                OTSPolicyHelper.narrow(ots_policy).tpv();
            
            if (invocation_policy != null)
            {
                inv_ipv = 
                    InvocationPolicyHelper
                        .narrow(invocation_policy).ipv();
                
                // Add the invocation policy component
                
                // check the compatibility
                if (!OTSPolicyUtils.is_compatible(ots_tpv, inv_ipv))
                {
                    // The check happens before anything is appended, so an incompatible pair
                    // leaves the holder unchanged.
                    throw new BAD_PARAM(
                        1230242078, 
                        CompletionStatus.COMPLETED_YES);
                    
                }     
                            
                // The value is encapsulated here and decoded again inside the factory. An ipv
                // outside 0 to 2 makes the factory throw BAD_PARAM.
                ots_component = 
                    m_per_orb_state.component_factory().get_component(
                        32,                                                             
                        OTS_TPV_Encapsulation.encapsulate_policy(inv_ipv));
                
                // allocate an array with an extra element for the component
                length = ior_components.value.length;
                // The array grows by one element. For example, three existing components are
                // copied to indexes 0 to 2 and the new one goes at index 3.
                Component[] new_ots_components = new Component[length+1];
                System.arraycopy(ior_components.value, 0, new_ots_components, 0, length);   
                new_ots_components[length] = ots_component;
                ior_components.value = new_ots_components;
                
            } // end if (invocationPolicy != null) )
            
            // Add the OTS policy component
            ots_component = 
                m_per_orb_state.component_factory().get_component(
                    31,                                                  
                    OTS_TPV_Encapsulation.encapsulate_policy(ots_tpv));
            
            // Re-read because the invocation block may already have replaced the array with a
            // longer one.
            length = ior_components.value.length;
            Component[] new_ots_components = new Component[length+1];
            System.arraycopy(ior_components.value, 0, new_ots_components, 0, length);   
            new_ots_components[length] = ots_component;
            ior_components.value = new_ots_components;
        }  
        else
        {
            // An invocation policy with no OTS policy is rejected before the transaction policy is
            // looked at.
            if (invocation_policy != null)
            {
                // an invocation policy without an OTS policy is invalid
                throw new BAD_PARAM(
                    1230242078, 
                    CompletionStatus.COMPLETED_YES);
            }
        } // end if (otsPolicy != null)
            
        // Add the transaction component
        if (transaction_policy != null)
        {
            // The transaction component is added whether or not an OTS policy exists. The
            // cross-check below runs only when one does.
            short tran_policy_value = 
                TransactionPolicyHelper
                    .narrow(transaction_policy).tpv();
            
            // check we have a valid combination of invocation/ots/transaction
            // policy
            if (ots_policy != null)
            {                                                     
                // check state violation
                if (!OTSPolicyUtils.is_tran_compatible(
                    ots_tpv, inv_ipv, tran_policy_value))
                {
                    // By this point the OTS and invocation components are already in the holder,
                    // so they remain there when this throws.
                    throw new BAD_PARAM(
                        1230242078, 
                        CompletionStatus.COMPLETED_YES);
                }
            }
                    
            // and add the transaction component

            Component transaction_component = 
                m_per_orb_state.component_factory().get_component(
                    26,
                    OTS_TPV_Encapsulation.encapsulate_policy(tran_policy_value));
                    
            // Appended last, after any OTS components. The factory throws BAD_PARAM for a value
            // outside 0 to 8.
            length = ior_components.value.length;
            Component[] new_transaction_component = new Component[length + 1];
            System.arraycopy(ior_components.value, 0, 
                        new_transaction_component, 0, length);   
                    
            new_transaction_component[length] = transaction_component;
            ior_components.value = new_transaction_component;
                    
        } // end if transactionPolicySet) 
   
    } // end add_components
    
    public void add_profile_endpoints(
        byte[] iorid,
        EffectivePolicySet effective_policy_set,
        Component[] ior_components,
        Component[] ior_endpoint_components,
        ProfileEndpointSeqHolder profile_endpoints)
    {
        // noop
    }
}
