/*
 * Decides on the client side whether a target profile can be bound over IIOP/TLS under the
 * effective policies. It also supplies the TLS-specific profile iterator and transport
 * interceptors to the inherited IIOP client factory. validate_policies collects the target's SSL
 * component and, when the CSI plugin is loaded, a TLS component decoded from the CSI mechanism
 * list. It then checks the client's supported and required association options against the
 * target's in both directions. A mismatch leaves a NO_PERMISSION in the caller's exception holder
 * and returns false. A match verifies client resources through the TLS pool adapter and satisfies
 * the client TLS policies.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0Helper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHolder;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentHolder;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptorKey;
import com.gallerel.corba.iiop.IIOPClientInterceptorFactoryImpl;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.csi.CSIExceptionMessages;
import com.gallerel.corba.security.csi.CSIProfileIteratorImpl;
import com.gallerel.corba.tls.TLSPolicyUtility;
import com.gallerel.corba.tls.TLSPoolAdapter;
import com.gallerel.corba.util.OrbServicesUtility;

import java.util.Iterator;
import java.util.TreeSet;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.CSIIOP.CompoundSecMech;

final class IIOPTLSClientInterceptorFactoryImpl 
extends IIOPClientInterceptorFactoryImpl
{
    private static final String IIOP_TLS_INTERCEPTOR_NAME = "IIOP_TLS";
    
    // Used when creating the transport interceptor.
    private static final boolean CLIENT_SIDE = true;
            
    IIOPTLSClientInterceptorFactoryImpl(IIOPTLSPerORBState per_orb_state) {
        super(per_orb_state);
    }

    public String toString() {
        return "IIOPTLSClientInterceptorFactoryImpl";
    }
    
    /**
     * {@inheritDoc}
     */
    public String name() {
        return IIOP_TLS_INTERCEPTOR_NAME;
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * Checks the security components of the target profile against our
     * policies. On failure the exception is stored in the exception holder
     * and false is returned.
     */
    public boolean validate_policies(Profile profile, IOR ior, EffectivePolicySet policies,
            BooleanSeqHolder remaining, AnyHolder exception_holder) 
    {
        // Stays null when the profile is neither a 1.1 profile nor part of a scanned 1.0
        // multi-profile IOR.
        Component[] profile_components = null;
        
        // retval becomes true only once every bind check passes and the pool adapter accepts the
        // client resources. At most one check sets exception, and the finally block streams it
        // into the holder.
        boolean retval = false;
        SystemException exception = null;
        
        try {
            SSLComponent ssl_component = null;
            TLSComponent tls_component = null;
        
            Profile_1_1 profile_1_1 = null;
            try {
                // For a profile that is not 1.1, narrow throws BAD_PARAM. Treating that as null
                // sends control to the 1.0 branch instead of failing the whole validation.
                profile_1_1 = Profile_1_1Helper.narrow(profile);
            } catch (BAD_PARAM e) {
                profile_1_1 = null;   
            }
        
            if (profile_1_1 != null)    // 1.1 profile
            {
                profile_components = profile_1_1.components();

                // A missing or empty component list leaves both components null, which the bind
                // check below treats as an insecure target.
                if (profile_components != null && profile_components.length != 0)
                {
                    SSLComponentHolder ssl_component_holder = new SSLComponentHolder();   
                    TLSComponentHolder tls_component_holder = new TLSComponentHolder();
                    BooleanHolder supports_ssl_holder = new BooleanHolder();
                    BooleanHolder supports_tls_holder = new BooleanHolder();

                    // The boolean holders are the real out-parameters: a component holder is read
                    // only when its flag is set, because check_security_constraints assigns a
                    // holder value only for a component it found.
                    check_security_constraints(profile_components, policies, remaining, profile, profile_1_1,
                                               ssl_component_holder, tls_component_holder,
                                               supports_ssl_holder, supports_tls_holder);

                    if (supports_ssl_holder.value)
                    {
                        ssl_component = ssl_component_holder.value;
                    }
                    
                    if (supports_tls_holder.value)
                    {
                        tls_component = tls_component_holder.value;
                    }   
                }
            }
            else if(tls_per_orb_state().is_iiop_1_0_client_support_enabled()) {
                // 1.0 profile and multi-profile
                Profile_1_0 profile_1_0 = null;
                // This branch runs only when IIOP 1.0 client support is enabled; otherwise a
                // non-1.1 profile keeps both components null. Returning false from inside the try
                // lets the finally block run with no exception, so the caller's holder is left
                // untouched.
                try {
                    profile_1_0 = Profile_1_0Helper.narrow(profile);
                    if(profile_1_0.version_major() != 1 && profile_1_0.version_minor() == 0) {
                        return false;                        
                    }
                } catch(BAD_PARAM b) {
                    profile_1_0 = null;
                    return false;
                }
                
                if(profile_1_0 != null) {
                    Profile[] profiles = ior.profiles();

                    // Only IORs with more than one profile are scanned, and within them only the
                    // multiple-components profiles.
                    if (profiles != null && profiles.length > 1) {
                        for(int i = 0; i < profiles.length; i++) {
                            // multiple components profile
                            if (profiles[i].tag() == 1) {
                                profile_components = MCProfileHelper.narrow(profiles[i]).components();
                                if (profile_components != null && profile_components.length != 0) {
                                    for(int j = 0; j < profile_components.length; j++) {
                                        // SSL security transport component
                                        if(profile_components[j].tag() == 20) {
                                            ssl_component = SSLComponentHelper.narrow(profile_components[j]);
                                            // break leaves only the inner loop, so the outer loop
                                            // goes on. If profiles 1 and 3 both carry an SSL
                                            // component, the one from profile 3 replaces the
                                            // earlier one and is used.
                                            break;
                                        }
                                        
                                    }
                                }
                            }
                        }
                    }                    
                }
            }

            // bind check
            boolean client_supports_target_bind = true;

            // Both option sets come from the same effective policies. The requirement set is
            // reassigned below if the CSI plugin masks it.
            AssociationOptions client_supports = 
                tls_per_orb_state().iiop_tls_policy_utility().supported_association_options(policies, false);

            AssociationOptions client_requires =
                tls_per_orb_state().iiop_tls_policy_utility().required_association_options(policies, false);                    

            // With no SSL or TLS component the target counts as insecure and binding fails. The
            // exception is raised only if the client cannot accept no protection, so a client that
            // supports NoProtection gets false with its exception holder untouched.
            if (ssl_component == null && tls_component == null) {
                client_supports_target_bind = false;   
                
                if (!client_supports.NoProtection()) {
                    String message = IIOPTLSExceptionMessages.getMessage("INSECURE_IOR", 
                            new Object[] { client_requires });
                    // When the CSI plugin is loaded its message replaces the IIOP/TLS one. Both
                    // messages take the client requirements as {0}.
                    if(tls_per_orb_state().is_csi_plugin_loaded()) {
                        message = CSIExceptionMessages.getMessage("INSECURE_IOR", 
                                new Object[] { client_requires });
                    }
                    exception = new NO_PERMISSION(message, 
                                                  1230244162, 
                                                  CompletionStatus.COMPLETED_NO);
                }
            }                
            
            // A client that requires no protection and supports no secure option declines a secure
            // target without raising any exception.
            if (client_supports_target_bind && client_requires.NoProtection() && !client_supports.containsSecureOptions()) {
                client_supports_target_bind = false;   
            }

            AssociationOptions target_supports = null;
            AssociationOptions target_requires = null;

            // Inside this block at least one component is non-null, since the no-component case
            // already cleared the flag. So target_supports and target_requires are always assigned
            // here, and the SSL component wins when both exist.
            if (client_supports_target_bind) {
                if (ssl_component != null) {
                    target_supports = new AssociationOptions(ssl_component.target_supports());
                    target_requires = new AssociationOptions(ssl_component.target_requires());
                } else if (tls_component != null) {
                    target_supports = new AssociationOptions(tls_component.target_supports());
                    target_requires = new AssociationOptions(tls_component.target_requires());
                }

                if (tls_per_orb_state().is_csi_plugin_loaded()) {
                    int csi_mask = 4071;
                    // With the CSI plugin loaded, both requirement sets are masked with csi_mask
                    // before comparison. The masked client_requires is also what later reaches
                    // verify_client_resources.
                    target_requires = new AssociationOptions((short)(target_requires.value() & csi_mask));                    
                    client_requires = new AssociationOptions((short)(client_requires.value() & csi_mask));                    
                }

                TreeSet target_requires_extra = new TreeSet();
                // containsAll fills target_requires_extra with the target requirements the client
                // lacks, and these become {1} in the message. A target that requires NoProtection
                // skips the check entirely.
                if (!target_requires.NoProtection() && !client_supports.containsAll(target_requires, target_requires_extra)) {
                    String message = IIOPTLSExceptionMessages.getMessage("CANNOT_SUPPORT_TARGET_REQUIREMENTS", 
                            new Object[] { client_supports, target_requires_extra, target_requires });

                    client_supports_target_bind = false;
                    exception = 
                        new NO_PERMISSION(message, 1230244163, 
                                          CompletionStatus.COMPLETED_NO);

                }
            }

            if (client_supports_target_bind) {
                TreeSet client_requires_extra = new TreeSet();
                // Mirror check: the target must support everything the client requires, and the
                // missing options become {1}. Reaching here with the flag still set means
                // target_supports was assigned above.
                if (!client_requires.NoProtection() && !target_supports.containsAll(client_requires, client_requires_extra))
                {
                    String message = IIOPTLSExceptionMessages.getMessage("TARGET_CANNOT_SUPPORT_OUR_REQUIREMENTS", 
                            new Object[] { target_supports, client_requires_extra, client_requires });

                    client_supports_target_bind = false;
                    exception = 
                        new NO_PERMISSION(message, 1230244162, 
                                          CompletionStatus.COMPLETED_NO);

                }
            }
                              
            if (client_supports_target_bind)
            {
                // The cast expects the pool adapter for these policies to be a TLSPoolAdapter. A
                // SystemException from verify_client_resources is caught below, stored in the
                // exception holder, and retval stays false.
                TLSPoolAdapter pool_adapter = (TLSPoolAdapter)per_orb_state().retrieve_pool_adapter(policies);
                pool_adapter.verify_client_resources(policies, client_requires, client_supports);

                retval = true;
            }
            else
            {
                retval = false;
            }
        }   // end 'try'
        catch (SystemException se) {
            // Not logged
            exception = se;
        }
        catch (Exception e) {
            // Exceptions other than CORBA system exceptions are printed, then wrapped in a
            // NO_PERMISSION that carries minor code 0 and the original message.
            e.printStackTrace();
            exception = 
                new NO_PERMISSION(e.getMessage(), 0, 
                                  CompletionStatus.COMPLETED_NO);
        }     
        finally {
            // Now conditionally stream out the exception that we hit
            // and return.
            //
            if (exception != null) {
                // A new Any is created only when the caller's holder is empty. An existing Any is
                // reused and overwritten by the insert.
                if (exception_holder.value == null) {
                    exception_holder.value = per_orb_state().orb().create_any();   
                }
         
                SystemExceptionStreamable.insert(exception_holder.value, exception);
            }
        }
        
        // Satisfy the interceptor policy.
        if (retval)
            satisfy_policies(policies, remaining);
                
        // Client TLS policies are marked satisfied only on success. check_security_constraints may
        // already have satisfied one policy even when binding fails.
        return retval;
    }
    
    /**
     * Utility to retrieve security components from the supplied profile.
     */
    private void check_security_constraints(Component[] components, EffectivePolicySet policies, BooleanSeqHolder remaining_holder,
                                            Profile profile, Profile_1_1 profile_1_1,
                                            SSLComponentHolder ssl_component_holder, TLSComponentHolder tls_component_holder,
                                            BooleanHolder supports_ssl_holder, BooleanHolder supports_tls_holder)
    {
        // Both flags are reset first, so values the caller left in the holders never count as
        // found.
        supports_ssl_holder.value = false;
        supports_tls_holder.value = false;
        for (int i = 0; i < components.length; i++)
        {
            // SSL security transport components; the first one found is used
            if (components[i].tag() == 20 ||
                components[i].tag() == 1230266177)
            {
                if (!supports_ssl_holder.value)     
                {
                    ssl_component_holder.value = SSLComponentHelper.narrow(components[i]);
                    supports_ssl_holder.value = true; 
                }
            }
            
            // CSI security mechanism list
            if (components[i].tag() == 33)
            {
                // Check here for a possible TLSComponent retrieval.
                CompoundSecMech mech_list[] = CSIComponentHelper.narrow(components[i]).mechanism_list().mechanism_list;        
                        
                if(tls_per_orb_state().is_csi_plugin_loaded()) {
                    // Only the first mechanism's transport data is examined. An empty mechanism
                    // list makes the index throw, which validate_policies turns into a
                    // NO_PERMISSION with minor code 0.
                    byte[] comp_data = mech_list[0].transport_mech.component_data;
                    ORB orb = this.per_orb_state().orb();
                    if(comp_data != null && comp_data.length > 0) {
                        // TLS security transport component (tag 36)
                        tls_component_holder.value = (TLSComponent)TLSComponentFactoryHelper.narrow(
                                OrbServicesUtility.get_ior_manager(orb).find_component_factory(36))
                                .get_component(36, comp_data);
                        // A later tag-33 component overwrites the TLS holder, so the last CSI
                        // component with data wins, whereas for SSL the first component found is
                        // kept.
                        supports_tls_holder.value = true;
                    }
                }                  
                
                AS_ContextSec as_context = mech_list[0].as_context_mech;
                
                // Unless the target requires exactly client authentication,
                // mark the policy as satisfied.
                AssociationOptions target_requires = new AssociationOptions(as_context.target_requires);
                // The comparison is exact: a target that requires client trust together with other
                // options still gets the policy satisfied.
                if (target_requires.value() != AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value())
                {
                    policies.satisfy_policy(1230266188, remaining_holder);   
                }
            }
        }   
    }
        
    protected void satisfy_policies(EffectivePolicySet policies, BooleanSeqHolder remaining_holder)
    {
        // Called from validate_policies only after every bind check has passed.
        TLSPolicyUtility.TLSPolicyRegistry.satisfy_client_tls_policies(policies, remaining_holder);
    }

    protected Iterator profile_iterator(IOR ior, Profile base_profile, EffectivePolicySet policies) 
    {
        Iterator iterator = null;
        
        // Check for a TLS_SEC_TRANS component within the CSI
        // TLS Mechanism subfield.
        TLSComponent tls_component = get_tls_component(ior, base_profile, policies);
        // The CSI TLS component is used only when it lists at least one address. Otherwise
        // addresses come from the IIOP/TLS profile iterator, which also covers a non-1.1 profile
        // or an unloaded CSI plugin.
        if(tls_component != null && tls_component.addresses().length > 0) {
            iterator = new CSIProfileIteratorImpl(tls_component);                    
        } else {        
            iterator = new IIOPTLSProfileIterator(ior, base_profile, per_orb_state(), policies);
        }
        
        return iterator;
    }
    
    protected Object create_transport_interceptor_key(IPAddress ip_address, PoolAdapter pool_adapter, EffectivePolicySet policies) 
    {
        // The key also carries the TLS client policy hash. Two bindings to the same address and
        // pool adapter therefore get unequal keys when their TLS client policies hash differently.
        return new IIOPTLSTransportInterceptorKey(per_orb_state(), ip_address, pool_adapter, policies);
    }
    
    protected TransportInterceptor create_transport_interceptor(Object key, EffectivePolicySet policies, TransportInterceptorManager parent_interceptor)
    {
        // CLIENT_SIDE is true here, while the listener passes false for the server side.
        return new IIOPTLSTransportInterceptorImpl(tls_per_orb_state(), policies, key, this, CLIENT_SIDE);
    }

    //***********************************************************************************
    // Private.    
    //***********************************************************************************    
        
    IIOPTLSPerORBState tls_per_orb_state()
    {
        // The cast relies on the state given to the only constructor, which is always an
        // IIOPTLSPerORBState.
        return (IIOPTLSPerORBState)per_orb_state();
    }
    
    /**
     * Runs the same CSI scan as check_security_constraints, but with no SSL lookup and no policy
     * side effects. It keeps the last decodable tag-33 component and returns null when the CSI
     * plugin is not loaded or the profile is not 1.1.
     */
    private TLSComponent get_tls_component(IOR ior, Profile base_profile, EffectivePolicySet policies) 
    {
        TLSComponent tls_component = null;
        
        Profile_1_1 profile_1_1 = null;
        try {
            profile_1_1 = Profile_1_1Helper.narrow(base_profile);
        } catch(BAD_PARAM b) {
            profile_1_1 = null;
        }
        
        Component[] components;
        if(profile_1_1 != null) {
            
            components = profile_1_1.components();
            if (components != null && components.length != 0)
            {   
                for (int i = 0; i < components.length; i++)
                {
                    // CSI security mechanism list
                    if (components[i].tag() == 33)
                    {
                        // Check here for a possible TLSComponent retrieval.
                        CompoundSecMech mech_list[] = CSIComponentHelper.narrow(components[i]).mechanism_list().mechanism_list;        
                                
                        if(tls_per_orb_state().is_csi_plugin_loaded()) {
                            byte[] comp_data = mech_list[0].transport_mech.component_data;
                            ORB orb = this.per_orb_state().orb();
                            if(comp_data != null && comp_data.length > 0) {
                                // TLS security transport component (tag 36)
                                tls_component = (TLSComponent)TLSComponentFactoryHelper.narrow(
                                        OrbServicesUtility.get_ior_manager(orb).find_component_factory(36))
                                        .get_component(36, comp_data);
                            }
                        }                  
                    }
                }
            }
            
            
        }   // end if profile_1_1
        
        return tls_component;
    }
        
    private class IIOPTLSTransportInterceptorKey
    extends TransportInterceptorKey
    {
        // Instance variables.
        private int m_tlsSpecificPoliciesHashCode;
        private int m_hashCode;
        
        IIOPTLSTransportInterceptorKey(PerORBState ns_poa, IPAddress ip_address, PoolAdapter pool_adapter, EffectivePolicySet policies)
        {
            super(ns_poa, ip_address, pool_adapter, policies);
            
            // The TLS-specific hash is computed once, from the client subset of the policies, and
            // then folded into the cached hash code.
            m_tlsSpecificPoliciesHashCode =
                   tls_per_orb_state().iiop_tls_policy_utility().ClientEffectivePolicySet(policies).hashCode();
            calculate_hashcode();
        }
        
        public String toString()
        {
            return 
                new StringBuffer()
                    .append("IIOPTLSTransportInterceptorKey[")
                    .append("super=")
                    .append(super.toString())
                    .append("policies_hash=")
                    .append(m_tlsSpecificPoliciesHashCode)
                    .append("]")
                    .toString();
        }
        
        /**
         * Return true iff super.equals and the tls-specific policies are equal
         */
        public boolean equals(Object obj)
        {
            // Two keys are equal only when their base keys are equal and their stored TLS policy
            // hashes match. The policy sets themselves are not compared, so sets with equal hash
            // codes count as equal.
            boolean flag = 
                obj == this ||
                obj != null &&
                obj instanceof IIOPTLSTransportInterceptorKey &&
                super.equals(obj) &&
                m_tlsSpecificPoliciesHashCode == ((IIOPTLSTransportInterceptorKey)obj).m_tlsSpecificPoliciesHashCode;

            return flag;
        }
        
        public int hashCode()
        {
            return m_hashCode;
        }
        
        private void calculate_hashcode()
        {
            // Example: a base hash of 5 and a TLS hash of 7 give 31 * (31 + 5) + 7 = 1123. Larger
            // values wrap around, as int arithmetic does.
            m_hashCode = 31 * (31 + super.hashCode()) + m_tlsSpecificPoliciesHashCode;
        }
    }
}
