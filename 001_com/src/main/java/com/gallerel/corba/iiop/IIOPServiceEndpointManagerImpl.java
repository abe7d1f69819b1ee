/*
 * Builds the IIOP parts of object references: tagged components (a code sets component and
 * alternate address components) and IIOP profile endpoints. The constructor caches the code set
 * registry, the low byte of the server version policy, and three factories looked up by tag from
 * the IOR manager. add_components and add_profile_endpoints then read the "iiop" address
 * specifications from the effective policies, and call listen_to for a port wherever a
 * specification asks to listen. Below minor version 2, every published host gets its own profile;
 * from minor 2 on, only the first host gets one and the others become alternate address
 * components. A factory that fails to narrow stays null, and whatever it would have produced is
 * skipped.
 */
package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2;
import com.gallerel.corba.IT_IIOP_Profile.ProfileFactory2Helper;
import com.gallerel.corba.IT_IOR.CodeSetComponent;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactory;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ProfileFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecification;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.atli_protocol.ip.ServiceEndpointManager;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;
import com.gallerel.corba.iiopprofile.ProfileEndpointImpl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CORBA.BAD_PARAM;

public class IIOPServiceEndpointManagerImpl
    extends ServiceEndpointManager
{

    /**
     * Per-ORB state, also handed to the base class; it supplies the code set registry, the version
     * policy, the IOR manager and the insecure-transport check.
     */
    private IIOPPerORBState m_per_orb_state;

    /**
     * IIOP minor version written into every profile; it decides whether one or many profiles are
     * published and whether alternate address components are produced.
     */
    private byte m_version_minor;
    /**
     * Each of these three factories stays null when narrowing the factory found for its tag throws
     * BAD_PARAM, and every use checks for null first.
     */
    private ProfileFactory2 m_iiop_profile_factory;
    private AlternateAddrComponentFactory m_alternate_addr_component_factory;
    private CodeSetComponentFactory m_codeset_component_factory;
    private Registry m_codeset_registry;

    public IIOPServiceEndpointManagerImpl(IIOPPerORBState per_orb_state)
    {
        super(per_orb_state);

        m_per_orb_state = per_orb_state;

        m_codeset_registry = m_per_orb_state.get_codeset_registry();
        // Only the low 8 bits of the policy are kept, so a policy value of 0x0102 yields minor 2.
        m_version_minor = (byte)(m_per_orb_state.server_version_policy() & 0xFF);
        
        // IIOP profile tag
        ProfileFactory profile_factory
            = m_per_orb_state.ior_manager().find_profile_factory(0);
        // BAD_PARAM from narrow is swallowed so construction still succeeds; the field stays null
        // and no IIOP profiles are produced later.
        try {
            m_iiop_profile_factory = ProfileFactory2Helper.narrow(profile_factory);
        } catch(BAD_PARAM e) {}

        
        // alternate IIOP address component tag
        ComponentFactory component_factory
            = m_per_orb_state.ior_manager().find_component_factory(3);
        try {
            m_alternate_addr_component_factory = AlternateAddrComponentFactoryHelper.narrow(component_factory);
        } catch(BAD_PARAM e) {}
        
        // code sets component tag
        component_factory
            = m_per_orb_state.ior_manager().find_component_factory(1);
        try {
            m_codeset_component_factory = CodeSetComponentFactoryHelper.narrow(component_factory);
        } catch(BAD_PARAM e) {}
    }
    
    public String toString()
    {
        return "IIOPServiceEndpointManager";
    }


    protected final IIOPPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }

    /**
     * Fills each holder with components that were not already supplied: the code sets component
     * goes to the final list and alternate addresses to the alternate list. The two
     * missing-component lists are kept apart so each is added to its own holder.
     */
    public void add_components(byte[] key,
                               EffectivePolicySet effective_policies,
                               ComponentSeqHolder final_components_holder,
                               ComponentSeqHolder alternate_address_components_holder)
    {
        // Add any missing components.
        LinkedList missing_codeset_component_list
            = new LinkedList();

        LinkedList missing_alternate_address_component_list
            = new LinkedList();

        // Only collects; the holder is changed by the following add_components_from_collection
        // call.
        get_codeset_components(effective_policies,
                               final_components_holder,
                               missing_codeset_component_list);

        add_components_from_collection(final_components_holder,
                                       missing_codeset_component_list);

                                       
        get_alternate_address_components(key,
                                         effective_policies,
                                         alternate_address_components_holder,
                                         missing_alternate_address_component_list);

        add_components_from_collection(alternate_address_components_holder,
                                       missing_alternate_address_component_list);
    }

    /**
     * Adds IIOP profile endpoints to profiles_holder, each carrying the merged component array
     * built below; it adds nothing when insecure transports are disabled or the profile factory
     * did not narrow.
     */
    public void add_profile_endpoints(byte[] key,
                                      EffectivePolicySet effective_policies,
                                      Component[] primary_addr_add_components,
                                      Component[] alternate_addr_add_components,
                                      ProfileEndpointSeqHolder profiles_holder)
    {
        // This check is given the alternate address components passed in; when it reports insecure
        // transports disabled, profiles_holder is left untouched.
        if(SecureComponentUtility.
           insecure_transports_disabled(m_per_orb_state,
                                        alternate_addr_add_components))
        {
            // Cannot add any insecure profile endpoints
            return;
        }
        
        // Alternate address components come first in the merged array, then the primary ones:
        // alternates [A1] and primaries [P1, P2] give [A1, P1, P2], shared by every profile made
        // below.
        Component[] iiop_components
            = new Component[primary_addr_add_components.length
                           + alternate_addr_add_components.length];

        int ii = 0;
        
        for(int i1 = 0; i1 < alternate_addr_add_components.length; i1++)
            { iiop_components[ii++] = alternate_addr_add_components[i1]; }

        for(int i2 = 0; i2 < primary_addr_add_components.length; i2++)
            { iiop_components[ii++] = primary_addr_add_components[i2]; }

        IPAddrSpecificationList specs
            = get_addr_specification_list("iiop",
                                          effective_policies);

        // For example, specs (h1, h2 on port 9000) and (h3 on 9001) give three profiles at minor
        // 1, but a single h1:9000 profile at minor 2, where h2 and h3 become alternate address
        // components.
        if(m_version_minor < 2) {
            // Publish a profile for every host and port.
            while(specs.hasNext()) {
                IPAddrSpecification spec = specs.nextSpec();
                short port = spec.get_port();
                
                // listen_to supplies the port actually advertised, replacing the configured one.
                if(spec.should_listen_to())
                    port = listen_to(effective_policies, spec);
                
                for(Iterator it = spec.get_publish_list().iterator(); it.hasNext(); ) {
                    String host = (String) it.next();
                    
                    // listen_to has already run for this spec even when no factory is available to
                    // make the profile.
                    if(m_iiop_profile_factory != null)
                        add_profile_endpoint
                            (profiles_holder,
                             m_iiop_profile_factory.get_endpoint(key,
                                                                 m_version_minor,
                                                                 host,
                                                                 port,
                                                                 iiop_components));
                }
            }
        } else {
            // Just use first address in list.
            if(specs.hasNext()) {
                IPAddrSpecification spec = specs.nextSpec();
                short port = spec.get_port();
                
                if(spec.should_listen_to())
                    port = listen_to(effective_policies, spec);
                
                // Only the first host of the first specification is used; an empty publish list
                // yields no profile.
                Iterator it = spec.get_publish_list().iterator();

                if(it.hasNext()) {
                    String host = (String) it.next();

                    if(m_iiop_profile_factory != null)
                        add_profile_endpoint
                            (profiles_holder,
                             m_iiop_profile_factory.get_endpoint(key,
                                                                 m_version_minor,
                                                                 host,
                                                                 port,
                                                                 iiop_components));
                }
            }
        }
    }

    public void proxify_ior_endpoint(byte[] key,
                                     EffectivePolicySet effective_policies,
                                     Component[] primary_addr_add_components,
                                     Component[] alternate_addr_add_components,
                                     IOREndpoint endpoint_in,
                                     IOREndpointHolder endpoint_out)
    {
        // Put IIOP specific proxification here.
    }

    public TCPListenerKey create_protocol_listener_key(IPAddress address,
                                                       EffectivePolicySet effective_policies)
    {
        return new TCPListenerKey(m_per_orb_state,
                                  address,
                                  effective_policies);
    }

    /**
     * The listener is built from the per-ORB state, this manager and the policies; the key
     * argument is not passed on.
     */
    public ProtocolListener create_protocol_listener(TCPListenerKey key,
                                                     EffectivePolicySet effective_policies)
    {
        return new IIOPListener(m_per_orb_state,
                                this,
                                effective_policies);
    }
    

    /**
     * Adds to component_list only when tag 1 is absent from the holder's current components and
     * get_code_sets_component returns non-null.
     */
    private void get_codeset_components(EffectivePolicySet effective_policies,
                                        ComponentSeqHolder components_holder,
                                        List component_list)
    {
        // 1 is the code sets component tag
        if(!component_is_present(components_holder.value, 1)) { 
            Component tagged_component = get_code_sets_component(effective_policies);
            if(tagged_component != null)
                component_list.add(tagged_component);
        }
    }
    
    private void get_alternate_address_components(byte[] key,
                                                  EffectivePolicySet effective_policies,
                                                  ComponentSeqHolder components_holder,
                                                  List component_list)
    {
        // Here the check is given the holder's existing alternate address components rather than a
        // separate array.
        if(SecureComponentUtility.
           insecure_transports_disabled(m_per_orb_state,
                                        components_holder.value))
        {
            // Cannot add any alternate address components
            return;
        }
                                        
        IPAddrSpecificationList specs
            = get_addr_specification_list("iiop",
                                          effective_policies);
            
        // Marks the first host across all specifications, the one already carried by the primary
        // profile.
        boolean first = true;
        
        while(specs.hasNext()) {
            IPAddrSpecification spec = specs.nextSpec();
            
            for(Iterator it = spec.get_publish_list().iterator(); it.hasNext(); ) {
                String host = (String) it.next();

                // Trace: at minor 2, specs (h1, h2) and (h3) yield components for h2 and h3. At
                // minor 1, first never clears, so every host is skipped and nothing is added.
                if(first) {
                    // From version 1.2 on the primary address/port is skipped and the
                    // rest become alternate addresses; before 1.2 none are added.
                    if(m_version_minor >= 2)
                        first = false;
                    continue;
                }

                // The port is fetched per host, so listen_to may run once for each non-skipped
                // host of the same spec.
                short port = spec.get_port();

                if(spec.should_listen_to())
                    port = listen_to(effective_policies, spec);
                
                if(m_alternate_addr_component_factory != null)
                    component_list.add(m_alternate_addr_component_factory.get_alternate_addr_component(host, port));
            }
        }
    }
    
    /**
     * Returns null when transmission codeset negotiation is off or the factory did not narrow;
     * otherwise it wraps the registry's codesets in a component.
     */
    protected Component get_code_sets_component(EffectivePolicySet effective_policies)
    {
        CodeSetComponent code_set_component = null;
        
        // if transmission codeset negotiation is not on, don't include the code set
        // component.
        if(m_per_orb_state.negotiate_transmission_codeset()) {
            
            CodeSetComponentInfo ci = m_codeset_registry.codesets();
            if(m_codeset_component_factory != null)
                code_set_component = m_codeset_component_factory.get_codeset_component(ci);
        }
        
        return code_set_component;
    }


    /**
     * Returns true as soon as one endpoint is a ProfileEndpointImpl; a null or empty array gives
     * false.
     */
    protected boolean iiop_profile_is_present(ProfileEndpoint[] endpoints)
    {
        if(endpoints == null) return false;
        
        boolean iiop_profile_present = false;
        
        for(int i = 0; i < endpoints.length; i++) {
            if(endpoints[i] instanceof ProfileEndpointImpl) {
                iiop_profile_present = true;
                break;
            }
        }

        return iiop_profile_present;
    }
}
