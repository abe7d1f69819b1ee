/*
 * Publishes secure IIOP endpoints into object references and creates the TLS listeners behind
 * them. add_components reads the supported and required association options from the policies and
 * walks every iiop_tls address spec, starting a listener where the spec asks for one. From each
 * published address it builds SSL and TLS transport components, plus a code sets component when
 * none exists. add_profile_endpoints then wraps those components in an IIOP profile if the holder
 * lacks one. Both methods pick the profile host through get_likely_profile_host, and the nested
 * listener key keeps listeners with different TLS policies apart.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Factory;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2FactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecification;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;
import com.gallerel.corba.iiop.IIOPServiceEndpointManagerImpl;
import com.gallerel.corba.security.AssociationOptions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class IIOPTLSServiceEndpointManagerImpl extends IIOPServiceEndpointManagerImpl
{

    /**
     * The same object handed to the superclass, kept under its TLS type so the TLS policy utility
     * can be reached without a cast.
     */
    IIOPTLSPerORBState m_iiop_tls_per_orb_state;

    public IIOPTLSServiceEndpointManagerImpl(IIOPTLSPerORBState per_orb_state)
    {
	super(per_orb_state);

	m_iiop_tls_per_orb_state = per_orb_state;
    }

    public String toString()
    {
	return "IIOPTLSServiceEndpointManager";
    }

    /*
     * Add GIOP components to an IOR. If there are supported and required
     * association options then add SSL_SEC_TRANS and TLS_SEC_TRANS components to
     * transport_components and a code sets component to corba_components.
     */  
    public void add_components(byte[] object_key,
			       EffectivePolicySet policies,
			       ComponentSeqHolder corba_components,
			       ComponentSeqHolder transport_components)
    {
	// Determine supported association options
	AssociationOptions supported_options =
	    m_iiop_tls_per_orb_state.iiop_tls_policy_utility().supported_association_options(policies, true);

	// Determine required association options
	AssociationOptions required_options =
	    m_iiop_tls_per_orb_state.iiop_tls_policy_utility().required_association_options(policies, true);

	// If either options value is null, no components are generated and both holders stay
	// unchanged.
	if ((supported_options != null) && (required_options != null))
	{
	    // Components are added only when some protection is required or a secure option is
	    // supported; a policy set that requires no protection and supports only insecure options
	    // publishes nothing here.
	    if (!required_options.NoProtection() || supported_options.containsSecureOptions())
	    {
		short supported_association_options = supported_options.value();
		short required_association_options = required_options.value();

		// Each factory is looked up by its numeric component tag and narrowed; only the TLS
		// factory result is tested for null below.
		SSLComponentFactory ssl_factory =
		    SSLComponentFactoryHelper.narrow(per_orb_state().ior_manager().find_component_factory(20));
		SSLComponent2Factory ssl2_factory =
		    SSLComponent2FactoryHelper.narrow(per_orb_state().ior_manager().find_component_factory(1230266177));
		TLSComponentFactory tls_factory =
		    TLSComponentFactoryHelper.narrow(per_orb_state().ior_manager().find_component_factory(36));

		// Iterate over specs to get the published addresses
		IPAddrSpecificationList addr_specs = get_addr_specification_list("iiop_tls", policies);
		// Components are collected first and appended only after both loops: code sets go to
		// corba_components, then the SSL list and then the TLS list go to transport_components.
		List temp_tls = new LinkedList();
		List temp_components = new LinkedList();
		List temp_corba_components = new LinkedList();
		// Computed once for all specs; each published address is compared against this host inside
		// the loop.
		String profile_host = get_likely_profile_host(policies,
								     supported_association_options);

                // When the CSI plugin is loaded, an address matching the profile host gets the
                // address-bearing SSL component and is also recorded in addrs for the TLS
                // component.
                boolean csi_plugin_loaded = tls_per_orb_state().is_csi_plugin_loaded();
                // Shared across every spec and address, so each TLS component carries all matching
                // addresses recorded so far.
                Vector addrs = new Vector();

		while (addr_specs.hasNext())
		{
		    IPAddrSpecification current_spec = addr_specs.nextSpec();

		    short port = current_spec.get_port();
		    
		    // When the spec asks for a listener, the port returned by listen_to replaces the
		    // configured one, so the published components carry that port.
		    if(current_spec.should_listen_to()){
			port = listen_to(policies, current_spec);
		    }

		    List addresses = current_spec.get_publish_list();
		    Iterator addr_iter = addresses.iterator();
                    // Restarts at 0 for each spec, so a matching address from a later spec is
                    // inserted at the front of addrs and the earlier entries shift back.
                    int index = 0;

		    while(addr_iter.hasNext())
		    {
			String addr = (String)addr_iter.next();

                        // Only the address equal to the profile host can take the port-only SSL
                        // component; every other address uses the address-bearing form from the
                        // second factory.
                        if(profile_host.equals(addr))
			{
                            if (!csi_plugin_loaded)
                            {
                                temp_components.add(ssl_factory.get_ssl_component(supported_association_options,
                                                                              required_association_options,
                                                                              port));
                            }
                            else
                            {
                                temp_components.add(ssl2_factory.get_ssl_component(supported_association_options,
                                                                               required_association_options,
                                                                               addr,
                                                                               port));
                                addrs.add(index++, new TransportAddress(addr, port));
                            }
			}
			else
			{
			    temp_components.add(ssl2_factory.get_ssl_component(supported_association_options,
									  required_association_options,
									  addr,
									  port));

			}

                        // A TLS component is built once per published address, each from a
                        // snapshot of addrs; without the CSI plugin addrs stays empty, so
                        // translist has length zero.
                        if(tls_factory != null)
			{
			       TransportAddress[] translist = new TransportAddress[addrs.size()];
			       Object[] tmp = addrs.toArray();
			       System.arraycopy(tmp, 0, translist, 0, tmp.length);

			       // The masks clear bits 0x08 and 0x10 from the supported value and bits 0x08,
			       // 0x10 and 0x20 from the required value; for example, 0x3E becomes 0x26 as
			       // supported and 0x06 as required.
			       short secure_supported = (short)(~0x18 & supported_association_options);

			       short secure_required = (short)(~0x38 & required_association_options);

			       temp_tls.add(tls_factory.get_ssl_component(secure_supported,
									  secure_required,
									  translist));
			}
		    }
		}


		// Check to see if a CodeSets component exists
		if (!component_is_present(corba_components.value, 1))
		{
		    // Set up the code sets components the server supports
		    Component code_sets_component = get_code_sets_component(policies);
		    
		    if (code_sets_component != null)
		    {
			temp_corba_components.add(code_sets_component);
		    }
		}
		
		// Add the GIOP code_sets component to the corba components
		add_components_from_collection(corba_components, temp_corba_components);
		
		// Add the SSL components to the transport components
		add_components_from_collection(transport_components, temp_components);

		// Add the TLS components to the transport components
		add_components_from_collection(transport_components, temp_tls);

	    }
	}
    }

    /**
     * The profile is built only if profile_components carries at least one of tags 1230266177, 20
     * or 33 and the holder has no IIOP profile yet. When get_likely_profile_host returns null,
     * nothing is added.
     */
    public void add_profile_endpoints(byte[] object_key,
                                      EffectivePolicySet policies,
                                      Component[] endpoint_components,
                                      Component[] profile_components,
                                      ProfileEndpointSeqHolder holder)
    {
        // If there are secure components for the endpoint
        // and the IIOP Profile hasn't been added by the IIOP Transport do so here.
        // If the holder already contains an IIOP Profile, do nothing here.
        if((!component_is_present(profile_components, 1230266177) &&
            (!component_is_present(profile_components, 20))) &&
            (! component_is_present(profile_components, 33)))
        {
            return;
        }

        // If an IIOP profile is not in the seq, add it
        if(!iiop_profile_is_present(holder.value))
        {
            // Determine supported association options
            short supported_association_options =
                m_iiop_tls_per_orb_state.iiop_tls_policy_utility()
                .supported_association_options(policies, true).value();

            // Determine the host to publish in the profile
            String host = get_likely_profile_host(policies, supported_association_options);

            // If a host is now available
            if(host != null)
            {
                // Get a Profile Factory to add the IIOP profile to the seq
                ProfileFactory2 profile_factory =
                    ProfileFactory2Helper.narrow(per_orb_state().ior_manager().find_profile_factory(0));

                // Profile components fill the first slots and endpoint components follow them; for
                // example, 2 profile and 3 endpoint components occupy slots 0-1 and then 2-4, with
                // j ending at 2.
                Component[] all_components = new Component[endpoint_components.length + profile_components.length];

                int j = 0;
                // Pass all contained profile components
                for(int i = 0; i < profile_components.length; i++){
                    all_components[i] = profile_components[i];
                    j++;
                }
                
                for(int i = 0; i < endpoint_components.length; i++)
                    all_components[j+i] = endpoint_components[i];        

                // The profile is published with port 0, and the server version policy is narrowed
                // to a byte before it is passed.
                add_profile_endpoint(holder,
                                     profile_factory.get_endpoint(object_key,
                                                                  (byte)per_orb_state().server_version_policy(),
                                                                  host,
                                                                  (short)0,
                                                                  all_components));
            }
        }
    }
    
    /**
     * Returns the first iiop publish address if bit 1 of the options is set and such an address
     * exists. Otherwise it returns the first iiop_tls publish address, or null if that list is
     * empty too.
     */
    private
    String get_likely_profile_host(EffectivePolicySet policies,
                                   short supported_association_options)
    {
        // If insecure support is provided
        if((supported_association_options & 1) != 0)
        {
            // Get the first publish address for iiop if it exists
            String candidate = first_published_addr("iiop", policies);

            if(candidate != null) return candidate;
        }
        
        return first_published_addr("iiop_tls", policies);
    }

    /**
     * Skips specs whose publish list is empty and returns the first entry of the first non-empty
     * one, or null if all are empty.
     */
    private final
    String first_published_addr(String address_cfg,
                                EffectivePolicySet policies)
    {
        // Iterate over specs
        IPAddrSpecificationList addr_specs = get_addr_specification_list(address_cfg, policies);

        while(addr_specs.hasNext())
        {
            IPAddrSpecification current_spec = addr_specs.nextSpec();

            Iterator addr_iter = current_spec.get_publish_list().iterator();

            if(addr_iter.hasNext()) return (String)addr_iter.next();
        }

        return null;
    }

    public
    TCPListenerKey create_protocol_listener_key(IPAddress ip,
                                                EffectivePolicySet policies)
    {
        // The key folds the TLS-specific policies into the plain TCP key, so the same IP with
        // different TLS policies maps to a different listener.
        return new IIOPTLSListenerKey(m_iiop_tls_per_orb_state, ip, policies);
    }

    public
    ProtocolListener create_protocol_listener(TCPListenerKey key,
                                              EffectivePolicySet policies)
    {
        // The key argument is not read; the listener is built only from the per-ORB state, this
        // manager and the policies.
        return new IIOPTLSListener((IIOPTLSPerORBState)per_orb_state(), this, policies);
    }

    IIOPTLSPerORBState tls_per_orb_state()
    {
        return (IIOPTLSPerORBState)per_orb_state();
    }

    /**
     * Key which uniquely identifies a listener. 
     */
    protected static class IIOPTLSListenerKey extends TCPListenerKey
    {
        /**
         * Holds only the hash of the TLS-related policy collection; equals compares these hashes,
         * not the collections.
         */
        private int m_tlsSpecificPoliciesHashCode;
        /**
         * Filled once by calculate_hashcode in the constructor and returned as is by hashCode.
         */
        private int m_hashCode;

        IIOPTLSListenerKey(IIOPTLSPerORBState state, IPAddress ip, EffectivePolicySet policies)
        {
            super(state, ip, policies);

            // Get the TLS-related policies
            java.util.Collection tls_policies =
                state.iiop_tls_policy_utility().TargetEffectivePolicySet(policies);

            m_tlsSpecificPoliciesHashCode = tls_policies.hashCode();
            // Must follow the assignment above, because the combined hash reads
            // m_tlsSpecificPoliciesHashCode.
            calculate_hashcode();
        }

        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("IIOPTLSListenerKey[");
            sb.append("super=");
            sb.append(super.toString());
            sb.append("policies_hash=");
            sb.append(m_tlsSpecificPoliciesHashCode);
            sb.append("]");

            return sb.toString();
        }

        public boolean equals(Object other)
        {
            if (other == this)
                return true;

            // Two keys are equal when they match as TCP keys and carry the same TLS policy hash.
            return (other != null
                && other instanceof IIOPTLSListenerKey
                && super.equals(other)
                && m_tlsSpecificPoliciesHashCode == ((IIOPTLSListenerKey)other).m_tlsSpecificPoliciesHashCode);
        }

        public int hashCode()
        {
            return m_hashCode;
        }

        private void calculate_hashcode()
        {
            final int seed = 31;
            int tmp = super.hashCode();

            // For example, a super hash of 1 and a TLS hash of 5 give 31 * (31 + 1) = 992 and then
            // 997; int overflow simply wraps.
            tmp = seed * (seed + tmp);

            tmp += m_tlsSpecificPoliciesHashCode; 

            m_hashCode = tmp;
        }
    }
}
