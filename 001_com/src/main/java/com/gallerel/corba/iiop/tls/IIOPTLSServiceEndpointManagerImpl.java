/*
 * Publishes TLS addressing into object references and creates TLS listeners for an IIOP per-ORB
 * state. add_components turns the effective TLS association options into one SSL component for
 * each published address of each "iiop_tls" address specification. It also adds a code sets
 * component when the profile lacks one. add_profile_endpoints adds a primary profile endpoint only
 * when a TLS-related component is present and no IIOP profile exists yet. Both methods pick the
 * profile host through get_likely_profile_host. The listener key folds a hash of the TLS-specific
 * policies into equality, so endpoints that differ only in TLS policy get separate listeners.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Factory;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2FactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentHolder;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecification;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;
import com.gallerel.corba.iiop.IIOPPerORBState;
import com.gallerel.corba.iiop.IIOPServiceEndpointManagerImpl;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.tls.TLSPolicyUtility;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class IIOPTLSServiceEndpointManagerImpl extends
        IIOPServiceEndpointManagerImpl {

    IIOPTLSServiceEndpointManagerImpl(IIOPPerORBState per_orb_state) {
        super(per_orb_state);
    }

    public String toString() {
        return "IIOPTLSServiceEndpointManager";
    }

    public void add_components(byte[] object_key, EffectivePolicySet policies,
            ComponentSeqHolder profile_components,
            ComponentSeqHolder ssl_component_holder) {

        AssociationOptions supported_options = TLSPolicyUtility
                .supported_association_options(policies, true);
        AssociationOptions required_options = TLSPolicyUtility
                .required_association_options(policies, true);

        // Without both option sets there is nothing to advertise, so the method adds no components
        // at all, not even the code sets component.
        if (supported_options == null || required_options == null)
            return;

        // A target that requires no protection and supports no secure option gets no SSL
        // component. Because the method returns here, it gets no code sets component either.
        if (required_options.NoProtection()
                && !supported_options.containsSecureOptions())
            return;

        // From here on the option sets are handled as short bitmasks and passed unchanged to the
        // component factories.
        short supported = supported_options.value();
        short required = required_options.value();

        // Two factories are looked up by tag. The one for tag 20 builds components without an
        // address; the one for tag 1230266177 builds components that carry an explicit address.
        SSLComponentFactory ssl_factory = SSLComponentFactoryHelper
                .narrow(per_orb_state().ior_manager().find_component_factory(
                        20));
        SSLComponent2Factory ssl_factory2 = SSLComponent2FactoryHelper
                .narrow(per_orb_state().ior_manager().find_component_factory(
                        1230266177));
        IPAddrSpecificationList addrSpecs = get_addr_specification_list(
                "iiop_tls", policies);
        List ssl_components = new LinkedList();
        List code_sets_components = new LinkedList();
        // The host is chosen once for all specifications, and addresses equal to it may use the
        // addressless component.
        String likely_host = get_likely_profile_host(policies, supported);
        IPAddrSpecification addrspec;
        String address;
        short listening_to;
        boolean csi_loaded = tls_per_orb_state().is_csi_plugin_loaded();

        while (addrSpecs.hasNext()) {
            addrspec = addrSpecs.nextSpec();
            // The listen setting is computed once per specification and shared by every address on
            // its publish list.
            listening_to = listen_to(policies, addrspec);

            for (Iterator iter = addrspec.get_publish_list().iterator(); iter
                    .hasNext();) {

                address = (String) iter.next();
                // Only an address equal to the likely profile host can use the addressless
                // component, and only while the CSI plugin is not loaded. Every other address, and
                // every address once CSI is loaded, gets an address-carrying component. Example:
                // publish list {hostA, hostB} with likely host hostA and no CSI yields one
                // component of each kind.
                if (likely_host.equals(address)) {
                    if (!csi_loaded) {

                        ssl_components.add(ssl_factory.get_ssl_component(
                                supported, required, listening_to));
                    } else {

                        ssl_components.add(ssl_factory2.get_ssl_component(
                                supported, required, address, listening_to));
                    }
                } else
                    ssl_components.add(ssl_factory2.get_ssl_component(
                            supported, required, address, listening_to));
            }
        }

        /*
         * Now the components - Code Sets and SSL
         */
        Component codesetComponent;
        // The code sets component is added only if the profile components lack a component with
        // tag 1, so it is never duplicated. If get_code_sets_component returns null, nothing is
        // added.
        if (component_is_present(profile_components.value,
                1) == false
                && (codesetComponent = get_code_sets_component(policies)) != null) {

            code_sets_components.add(codesetComponent);
        }
        /*
         * The code sets component goes into the profile components, the SSL
         * components into their own holder.
         */
        add_components_from_collection(profile_components, code_sets_components);
        add_components_from_collection(ssl_component_holder, ssl_components);
    }

    public void add_profile_endpoints(byte[] object_key,
            EffectivePolicySet policies, Component[] iorComponents,
            Component[] endpointComponents,
            ProfileEndpointSeqHolder profile_endpoints) {

        ComponentHolder component = new ComponentHolder();
        // A component with any one of the tags 1230266177, 20 or 33 counts as TLS related.
        if (!component_is_present(endpointComponents, 1230266177)
                && !component_is_present(endpointComponents,
                        20)
                && !component_is_present(endpointComponents,
                        33)) {
            /*
             * No TLS related component at this endpoint; nothing to add.
             */
            return;
        }
        // Only the first TLS endpoint supplies the primary IIOP profile; once one exists, later
        // calls add nothing.
        if (!iiop_profile_is_present(profile_endpoints.value)) {
            /*
             * add a primary.
             */
            AssociationOptions target_options = TLSPolicyUtility
                    .supported_association_options(policies, true);
            short supported = target_options.value();

            // With no published address for either "iiop" or "iiop_tls", no profile is created.
            if (get_likely_profile_host(policies, supported) != null) {
                ProfileFactory2 factory = ProfileFactory2Helper
                        .narrow(per_orb_state().ior_manager()
                                .find_profile_factory(
                                        0));

                // endpoint components first, then the IOR components
                Component[] usage = new Component[endpointComponents.length
                        + iorComponents.length];
                // element ends equal to endpointComponents.length, the offset where the IOR
                // components start. For example, 2 endpoint and 3 IOR components fill usage
                // indices 0-1 and 2-4.
                int element = 0;
                for (int i = 0; i < endpointComponents.length; ++i, ++element) {

                    usage[i] = endpointComponents[i];
                }
                for (int i = 0; i < iorComponents.length; ++i) {

                    usage[element + i] = iorComponents[i];
                }

                add_profile_endpoint(profile_endpoints, factory.get_endpoint(
                        object_key, (byte) per_orb_state()
                                .server_version_policy(),
                        get_likely_profile_host(policies, supported),
                        /* no domain-specific ports yet... */
                        (short) 0, usage));
            }
        }
    }

    private String get_likely_profile_host(EffectivePolicySet policies,
            short supported) {
        /*
         * When the NoProtection option is supported, "iiop" is checked first;
         * otherwise, or if it has no published address, "iiop_tls" is used.
         */
        if ((supported & 1) != 0) {

            String s = first_published_addr("iiop",
                    policies);
            if (s != null)
                return s;
        }
        return first_published_addr("iiop_tls", policies);
    }

    /**
     * Returns the first entry of the first specification whose publish list is non-empty; empty
     * lists are skipped. Returns null when no specification has any address.
     */
    private final String first_published_addr(String protocol_name,
            EffectivePolicySet policies) {

        String addr_str;
        IPAddrSpecificationList addrspecs = get_addr_specification_list(
                protocol_name, policies);
        while (addrspecs.hasNext()) {

            IPAddrSpecification addrspec = addrspecs.nextSpec();
            for (Iterator iter = addrspec.get_publish_list().iterator(); iter
                    .hasNext();) {

                addr_str = (String) iter.next();
                return addr_str;
            }
        }
        return null;
    }

    /**
     * Keys made here include the TLS policy hash, so a listener is shared only between endpoints
     * whose TLS policies match.
     */
    public TCPListenerKey create_protocol_listener_key(
            IPAddress network_listen_point, EffectivePolicySet policies) {

        return new IIOPTLSListenerKey(per_orb_state(), network_listen_point,
                policies);
    }

    /**
     * The cast assumes the per-ORB state given to the constructor is an IIOPTLSPerORBState; any
     * other type throws ClassCastException.
     */
    public ProtocolListener create_protocol_listener(TCPListenerKey key,
            EffectivePolicySet policies) {

        return new IIOPTLSListener((IIOPTLSPerORBState) per_orb_state(), this,
                policies);
    }

    IIOPTLSPerORBState tls_per_orb_state() {
        return (IIOPTLSPerORBState) per_orb_state();
    }

    protected static class IIOPTLSListenerKey extends TCPListenerKey {

        IIOPTLSListenerKey(PerORBState po, IPAddress np, EffectivePolicySet p) {
            super(po, np, p);
            // The TLS hash must be set before calculate_hashcode runs, because the cached hash
            // combines it with the base key hash.
            m_tlsSpecificPoliciesHashCode = TLSPolicyUtility
                    .tlsTargetEffectivePolicySet(p).hashCode();
            calculate_hashcode();
        }

        public String toString() {
            
            return "IIOPTLSListenerKey["
                                    + "super=" + super.toString() 
                                    + "policies_hash=" + m_tlsSpecificPoliciesHashCode
                                    + "]";
        }
        
        public boolean equals(Object obj) {
            
            // A plain base key never equals an IIOPTLSListenerKey, because of the instanceof test.
            return obj == this
                    || (obj != null
                            && obj instanceof IIOPTLSListenerKey
                    /*
                     * IIOPTLS listeners must also equal on the basis of the
                     * TLS specific effective policies at the endpoint.
                     */
                    && super.equals(obj)
                               && (m_tlsSpecificPoliciesHashCode 
                                   == ((IIOPTLSListenerKey)obj).m_tlsSpecificPoliciesHashCode));
        }

        /**
         * Returns the value cached in the constructor instead of recomputing it.
         */
        public int hashCode() {
            
            return m_hashCode;
        }

        private void calculate_hashcode() {
            
            // Example: a base hash of 10 and a TLS hash of 5 give 31*(31+10)+5 = 1276.
            m_hashCode = 31 * (31 + super.hashCode())
                                    + m_tlsSpecificPoliciesHashCode;
        }
        
        private int m_tlsSpecificPoliciesHashCode;
        private int m_hashCode;
    }
}
