/*
 * Decides on the client side whether a target profile can be used under the effective security
 * policies, and builds TLS-aware transport interceptors and their keys. validate_policies finds an
 * SSL component, or with the CSI plugin loaded a TLS component inside a CSI component. It compares
 * the target's association options with the client's, verifies client resources, then marks the
 * TLS policies satisfied. The chosen component stays in instance fields, so validate_policies must
 * run before profile_iterator.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0Helper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptorKey;
import com.gallerel.corba.iiop.IIOPClientInterceptorFactoryImpl;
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
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

final class IIOPTLSClientInterceptorFactoryImpl 
    extends IIOPClientInterceptorFactoryImpl
{

    private static final String IIOP_TLS_INTERCEPTOR_NAME = "IIOP_TLS";
    private static final boolean CLIENT_SIDE = true;

    /**
     * Set by validate_policies from the last tag-33 CSI component scanned that has transport data;
     * profile_iterator reads it to choose the CSI iterator.
     */
    private TLSComponent m_tls_component;
    /**
     * Set by validate_policies from the first SSL or forward-tag component found; when set, it
     * rather than m_tls_component supplies the target's association options.
     */
    private SSLComponent m_ssl_component;

    IIOPTLSClientInterceptorFactoryImpl (IIOPTLSPerORBState per_orb_state)
    {
        super (per_orb_state);
    }

    public String toString ()
    {
        return "IIOPTLSClientInterceptorFactoryImpl";
    }

    public String name ()
    {
        return IIOP_TLS_INTERCEPTOR_NAME;
    }

    /**
     * Returns true when the profile is usable; a rejection with a cause streams that exception
     * into reason. Some rejections are silent and return false with reason untouched. One is an
     * insecure profile whose client policies allow NoProtection. The other is policies that
     * require NoProtection and offer no secure option.
     */
    public boolean validate_policies (
        Profile prof, 
        IOR ior, 
        EffectivePolicySet eff_pol_set, 
        BooleanSeqHolder unsatisfied_policies,
        AnyHolder reason)
    {
        boolean accepted = false;

        SystemException se = null;
        try
        {
            // First of all, clear down the components, so we don't
            // try to create more than one.
   	    
            m_ssl_component = null;
            // Both fields must be reset because this factory keeps them between calls; a stale
            // component would otherwise drive the next profile's checks and iterator.
            m_tls_component = null;

            // If its a 1.1 or greater profile, then check for IONA 
            // and possibly SSL tagged components. If IIOP 1.0 then
            // check for a corresponding tagged profile.

            StandardProfile iiop_profile = null;
            try
            {
                // BAD_PARAM here only means the profile is not 1.1 or later, leaving iiop_profile
                // null for the 1.0 branch.
                iiop_profile = Profile_1_1Helper.narrow (prof);
            }
            catch (BAD_PARAM e)
            {
                // Don't care, not a 1.1 profile
            }

            if (iiop_profile != null)
            {
                Component[] components = iiop_profile.components();
                if (components != null && components.length != 0)
                {
                    // Search for an SSL component, or a CSI component
                    // when the CSI plugin is loaded
                    for (int i = 0; i < components.length ; i++)
                    {
                        // SSL component tag or IONA SSL forward tag
                        if (components[i].tag()==20 ||
                            components[i].tag()==1230266177)
                        {
                            // The first SSL or forward-tag component ends the scan; if it fails to
                            // narrow, BAD_PARAM reaches the outer catch and becomes the rejection
                            // reason.
                            m_ssl_component = SSLComponentHelper.narrow(components[i]);
                            break;// components for loop
                        }
                        else if ( (tls_per_orb_state().is_csi_plugin_loaded())
                                   &&
                                  (components[i].tag() == 33))
                        {
                            // Found the CSI Profile
                            byte[] component_data = CSIComponentHelper.narrow(components[i]).
                                          mechanism_list().mechanism_list[0].transport_mech.component_data;

                            ORB orb = per_orb_state().orb();

                            if (component_data != null && component_data.length > 0)
                            {
                                // This branch does not end the scan, so a later SSL component can
                                // still be found, and a later tag-33 component replaces this
                                // result.
                                m_tls_component = (TLSComponent) TLSComponentFactoryHelper.narrow(OrbServicesUtility.get_ior_manager(orb).         
                                                                   find_component_factory(36)).
                                                                    get_component(36, component_data);
                            }
                        }
                    }// for loop
                }
            }
            else if ( tls_per_orb_state().is_iiop_1_0_client_support_enabled() )
            {
                // Must be a 1.0 profile
                Profile_1_0 iiop_1_0_profile = null;
                try
                {
                    iiop_1_0_profile = Profile_1_0Helper.narrow(prof);
                    if (iiop_1_0_profile.version_major() != 1
                        && iiop_1_0_profile.version_minor() == 0)
                    {
                        // Returning here still runs the finally block, but se is null so reason is
                        // left as it was.
                        return false;
                    }
                }
                catch (BAD_PARAM e)
                {
                    // A profile that narrows neither as 1.1 nor as 1.0 is rejected without a
                    // reason.
                    return false;
                }

                if (iiop_1_0_profile != null)
                {
                    // Check for multiple component profile
                    Profile[] profiles = ior.profiles();
                    // For a 1.0 profile the SSL component is sought in the IOR's tag-1 profiles,
                    // only when there is more than one profile. Only tag 20 counts here. The break
                    // leaves just the inner loop, so a later tag-1 profile can overwrite an
                    // earlier find.
                    if (profiles != null && profiles.length > 1)
                    {
                        // There are multiple profiles
                        for (int i = 0; i < profiles.length; i++)
                        {
                            // multiple components profile tag
                            if (profiles[i].tag() == 1)
                            {
                                Component[] components =
                                    MCProfileHelper.narrow(profiles[i]).components();

                                if (components != null && components.length != 0)
                                {
                                    // Search the components for an SSL component
                                    for (int i1 = 0; i1 < components.length ; i1++)
                                    {
                                        if (components[i1].tag()==20)
                                        {
                                            m_ssl_component = SSLComponentHelper.narrow (components[i1]);
                                            break;// components for loop
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Get ssl info from policies

            AssociationOptions policy_supports = 
                TLSPolicyUtility.supported_association_options(eff_pol_set, false);

            // Both option sets come from the effective policies with the flag false, where the
            // server-side checker passes true.
            AssociationOptions required_association = 
                TLSPolicyUtility.required_association_options(eff_pol_set, false);

            boolean checks_succeeded = true;

            // SSL or TLS tagged components?

            if (m_ssl_component == null && m_tls_component ==null)
            {
                // Insecure IOR - client supports it?

                checks_succeeded = false;

                // Without a secure component the profile is always rejected. An exception is
                // recorded only if the client policies lack NoProtection, with CSI message text
                // when the CSI plugin is loaded.
                if (!policy_supports.NoProtection())
                {
                    String err_string = IIOPTLSExceptionMessages.getMessage(
                        "INSECURE_IOR",
                        new Object[] { required_association });
                    
                    if (tls_per_orb_state().is_csi_plugin_loaded())
                    {
                        err_string = CSIExceptionMessages.getMessage(
                            "INSECURE_IOR",
                            new Object[] { required_association });
                    }

                    se = new NO_PERMISSION(
                        err_string,
                        1230244162, 
                        CompletionStatus.COMPLETED_NO);
                }
            }


            // A secure profile is also rejected silently when the client requires NoProtection and
            // its supported options contain no secure option.
            if (checks_succeeded && required_association.NoProtection() && !policy_supports.containsSecureOptions())
            {
                // can communicate in the clear
                checks_succeeded = false;
            }

            // Get more detailed SSL info

            AssociationOptions supported_association = null;
            AssociationOptions required_targets = null;
            if (checks_succeeded)
            {
                if (m_ssl_component != null)
                {
                    // Here at least one component is non-null, since the no-component case already
                    // cleared checks_succeeded; the SSL component is preferred.
                    supported_association = new AssociationOptions(m_ssl_component.target_supports());
                    required_targets = new AssociationOptions(m_ssl_component.target_requires());
                }
                else if (m_tls_component != null)
                {
                    //support for the TLSComponent v2
                    supported_association = new AssociationOptions(
                                            m_tls_component.target_supports());
                    required_targets = new AssociationOptions(
                                            m_tls_component.target_requires());
                }

                // With the CSI plugin loaded, mask the required options
                // down to the cross association options
                if (tls_per_orb_state().is_csi_plugin_loaded())
                {
                    // With the CSI plugin loaded, the target's and the client's required options
                    // are masked with the same constant before comparison, so bits outside the
                    // mask cannot cause a mismatch.
                    short req = (short)(required_targets.value() & 4071);
                    required_targets = new AssociationOptions(req);

                    short orq = (short)(required_association.value() & 4071);
                    required_association = new AssociationOptions(orq);
                }

                // target requires options we can't match ?

                TreeSet client_unsupported = new TreeSet();
                // Every option the target requires must be supported by the client; containsAll
                // gathers the missing ones in client_unsupported for the message. A target
                // requirement that includes NoProtection skips this test.
                if (!required_targets.NoProtection() &&
                    !policy_supports.containsAll (required_targets, client_unsupported))
                {
                    String err_string = IIOPTLSExceptionMessages.getMessage(
                        "CANNOT_SUPPORT_TARGET_REQUIREMENTS",
                        new Object[] { policy_supports, client_unsupported, required_targets });

                    checks_succeeded = false;
                    se = new NO_PERMISSION(
                        err_string,
                        1230244163, 
                        CompletionStatus.COMPLETED_NO);
                }
            }

            // We require options that the target can't support?

            if (checks_succeeded)
            {
                TreeSet unsupported = new TreeSet();
                // The mirror test: every option the client requires must be supported by the
                // target, with the shortfall gathered in unsupported.
                if (!required_association.NoProtection() &&
                    !supported_association.containsAll (required_association, unsupported))
                {
                    String err_string = IIOPTLSExceptionMessages.getMessage(
                        "TARGET_CANNOT_SUPPORT_OUR_REQUIREMENTS",
                        new Object[] {supported_association, 
                                      unsupported, 
                                      required_association });

                    checks_succeeded = false;
                    se = new NO_PERMISSION(
                        err_string,
                        1230244162, 
                        CompletionStatus.COMPLETED_NO);
                }
            }

            if (checks_succeeded)
            {
                // The pool adapter for these policies is cast to TLSPoolAdapter and checks client
                // resources. Any failure there, or in the cast, is caught below, so accepted stays
                // false.
                TLSPoolAdapter the_pool_adapter = (TLSPoolAdapter) per_orb_state().
                                                                     retrieve_pool_adapter (eff_pol_set);

                the_pool_adapter.verify_client_resources (eff_pol_set, 
                                                          required_association,
                                                          policy_supports);
                accepted = true;
            }
        }
        catch (SystemException ex)
        {
            // hold exception till the end

            se = ex;
        }
        catch (Exception e)
        {
            // This may be an exception thrown from the key store processing

            e.printStackTrace ();
            // Non-system exceptions become NO_PERMISSION with minor code 0 and the original
            // message.
            se = new NO_PERMISSION (e.getMessage (), 0, CompletionStatus.COMPLETED_NO);
        }
        finally
        {
            // Runs on every exit, the early returns included; a recorded exception goes into
            // reason, whose Any is created when the caller passed none.
            if (se != null)
            {
                if (reason.value == null)
                {
                    reason.value = per_orb_state().orb().create_any ();
                }
                SystemExceptionStreamable.insert (reason.value, se);
            }
        }

        if (accepted)
        {
            // Policies are marked satisfied only after every check and the resource check have
            // passed.
            satisfy_policies (eff_pol_set, unsatisfied_policies);
        }

        return accepted;
    }

    /**
     * Calls satisfy_policy with the caller's holder once for each of ten fixed policy types.
     */
    protected static void satisfy_policies(EffectivePolicySet eff_pol_set, 
        BooleanSeqHolder unsatisfied_policies)
    {
        eff_pol_set.satisfy_policy(8, 
             unsatisfied_policies);

        eff_pol_set.satisfy_policy(15, 
             unsatisfied_policies);

        eff_pol_set.satisfy_policy(12, 
             unsatisfied_policies);

        eff_pol_set.satisfy_policy(39, 
             unsatisfied_policies);

        eff_pol_set.satisfy_policy(13, 
             unsatisfied_policies);

        eff_pol_set.satisfy_policy(1230266183, 
             unsatisfied_policies);
        
        eff_pol_set.satisfy_policy(1230266185,   
                                   unsatisfied_policies);
        
	    eff_pol_set.satisfy_policy(1230266186, 
                                   unsatisfied_policies);
        
	    eff_pol_set.satisfy_policy(1230266182,  
                                   unsatisfied_policies);
        
        eff_pol_set.satisfy_policy(1230266184,   
                                   unsatisfied_policies);

    }

    /**
     * Relies on the component kept by the last validate_policies call: a TLS component yields a
     * CSI profile iterator over it, otherwise the IIOP/TLS iterator walks the IOR.
     */
    protected Iterator profile_iterator (
        IOR ior, 
        Profile original_profile)
    {
        Iterator result = null;
        
        if (m_tls_component != null)
        {
            result = new CSIProfileIteratorImpl(m_tls_component);
        }
        else
        {
            result = new IIOPTLSProfileIterator
                (ior, original_profile, per_orb_state ());
        }

        return result;
    }

    protected Object create_transport_interceptor_key (
        IPAddress address, 
        PoolAdapter pool_adapter, 
        EffectivePolicySet policy_set)
    {
        // Keys built here keep transport interceptors apart when their TLS client policies differ,
        // even for the same address and pool adapter.
        return new IIOPTLSTransportInterceptorKey (this.per_orb_state (), address, 
            pool_adapter, policy_set);
    }

    protected TransportInterceptor create_transport_interceptor (
        Object key, 
        EffectivePolicySet pol_set, 
        TransportInterceptorManager manager)
    {
        // CLIENT_SIDE is passed as true and this factory is handed to the interceptor.
        return new IIOPTLSTransportInterceptorImpl (
            tls_per_orb_state (), 
            pol_set, 
            key, 
            this, 
            CLIENT_SIDE);
    }

    /**
     * The constructor accepts only IIOPTLSPerORBState and passes it to the base class, which is
     * what this cast relies on.
     */
    IIOPTLSPerORBState tls_per_orb_state ()
    {
        return (IIOPTLSPerORBState)per_orb_state ();
    }

    private class IIOPTLSTransportInterceptorKey extends TransportInterceptorKey
    {

        private int         m_tlsSpecificPoliciesHashCode;
        private int         m_hashCode;

        IIOPTLSTransportInterceptorKey (
            PerORBState   theState, 
            IPAddress     address, 
            PoolAdapter   pool_adapter, 
            EffectivePolicySet  policy_set)
        {
            super (
                theState, 
                address, 
                pool_adapter, 
                policy_set);

            // Only the hash of the TLS client policy subset is kept, not the set itself, so equal
            // hashes count as equal policies.
            m_tlsSpecificPoliciesHashCode = 
                TLSPolicyUtility.tlsClientEffectivePolicySet (policy_set).hashCode();

            // Must run after the policy hash is set, since the cached hash code includes it.
            calculate_hashcode();
        }

        public String toString()
        {
            return "IIOPTLSTransportInterceptorKey[super=" + 
                super.toString() + "policies_hash=" + 
                m_tlsSpecificPoliciesHashCode+"]";
        }

        public boolean equals(Object other)
        {
            // Equal when the other object is a key of this class, the base key is equal, and the
            // TLS policy hashes match.
            return (other == this)
                ||((other != null)
                && other instanceof IIOPTLSTransportInterceptorKey
                && super.equals(other) // Superclass
                && m_tlsSpecificPoliciesHashCode == 
                    ((IIOPTLSTransportInterceptorKey)other).
                        m_tlsSpecificPoliciesHashCode
                );
        }

        public int hashCode()
        {
            // Returns the value cached at construction instead of recomputing it.
            return m_hashCode;
        }

        /**
         * Combines with the usual multiplier of 31: a base hash of 5 and a policy hash of 7 give
         * 31 × (31 × 1 + 5) + 7 = 1123.
         */
        private void calculate_hashcode()
        {
            int result = 1;
            result = 31 * result + super.hashCode(); // Pick up superclass contribution
            result = 31 * result + m_tlsSpecificPoliciesHashCode;
            
            m_hashCode = result;
        }

    }   // inner class IIOPTLSTransportInterceptorKey
}
