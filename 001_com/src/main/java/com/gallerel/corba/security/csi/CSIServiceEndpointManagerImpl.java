/*
 * Adds CSIv2 security information to object references by building one CSI mechanism-list
 * component (tag 33) and appending it to the IOR's component list. add_components reads the
 * association options from the TLS policies, and add_csi_components turns them into a transport
 * component: either a TLS component built from the host and port of the SSL components already
 * present, or a null-tag component. It then pairs that with authentication and attribute layers
 * read from the effective policies. The result is CDR-encoded, wrapped by the tag-33 factory, and
 * merged into the holder. The other ServiceEndpointManager hooks do nothing, and the per-ORB state
 * supplies the factories, ORB and logger.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2FactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Helper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.tls.TLSPolicyUtility;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.LocalObject;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.CSIIOP.CompoundSecMech;
import org.omg.CSIIOP.CompoundSecMechList;
import org.omg.CSIIOP.CompoundSecMechListHelper;
import org.omg.CSIIOP.SAS_ContextSec;
import org.omg.CSIIOP.ServiceConfiguration;
import org.omg.IOP.TaggedComponent;

/**
 * This class is responsible for inserting CSI IIOP components into an object reference.
 */
public class CSIServiceEndpointManagerImpl extends LocalObject implements ServiceEndpointManager {
	/**
	 * The per-ORB state is the only state kept; it provides the IOR manager's component factories,
	 * the ORB, the logger and the SAS required options.
	 */
	public CSIServiceEndpointManagerImpl (CSIPerORBState per_orb_state) {
		m_per_orb_state = per_orb_state;
	}
	
    public String toString() {
    	return "CSIServiceEndpointManager";    	
    }
    
	/**
	 * Builds the CSI component from the effective policies and appends it after the existing
	 * components in all_components; nothing is appended when add_csi_components returns early.
	 */
	public void add_components(   
        byte[] orb_name,
        EffectivePolicySet policies,
        ComponentSeqHolder policy_components, 
        ComponentSeqHolder all_components
        ) {
 

		// Both option sets are read from the TLS policies and passed on as raw short values, which
		// add_csi_components masks and adjusts.
		AssociationOptions supported_options = TLSPolicyUtility.supported_association_options(policies, true);
		AssociationOptions required_options = TLSPolicyUtility.required_association_options(policies, true);
		
		short supported_options_value = supported_options.value();
		short required_options_value = required_options.value();
		
		// options that apply to the tagged_components member
        LinkedList new_components = new LinkedList();

        // Compose the TAG_CSI_SEC_MECH_LIST component
        add_csi_components(
            policies,
            supported_options_value,
            required_options_value,
            all_components,
            new_components
            );
        
        // Has no effect when new_components is empty, which happens when add_csi_components
        // returns without building a component.
        add_components_from_collection(all_components, new_components);
	}

    
	/**
	 * Contributes no extra profile endpoints; the holder is left untouched.
	 */
	public void add_profile_endpoints(   
        byte[] orb_name,
        EffectivePolicySet policies,
        Component[] skipped_components,
        Component[] policy_components,
        ProfileEndpointSeqHolder additional_profile_endpoints
        ) {
	}

	/**
	 * Leaves the endpoint as it is; proxied_endpoint_ref is not set here.
	 */
	public void proxify_ior_endpoint(   
        byte[] orb_name,
        EffectivePolicySet policies,
        Component[] skipped_components,
        Component[] policy_components,
        IOREndpoint endpoint_port_ref,
        IOREndpointHolder proxied_endpoint_ref
        ) {
	}

	/**
	 * State changes require no action from this manager.
	 */
	public void change_state(EndpointState new_state) {
	}
	
	/**
	 * There is no pending work to wait for.
	 */
	public void pend_completion() {
	}

	/**
	 * Chooses the transport layer, builds the authentication and attribute layers from the
	 * policies, encodes one CompoundSecMech and adds the tag-33 component to new_components. The
	 * only early exit without a component is when no protection is needed and IIOP is not loaded.
	 */
	protected void add_csi_components(
        EffectivePolicySet policies,
        short supported_options_value,
        short required_options_value,
        ComponentSeqHolder components_holder,
        List new_components
        ) {
		
        // Set to 0 only when no SSL addresses are found; it selects how initial_requires is
        // derived further down.
        int tls_support_enabled = 1;
        
        // Factory for creating the CSI-specific TAG_CSI_SEC_MECH_LIST component (tag 33)
        CSIComponentFactory csi_component_factory = CSIComponentFactoryHelper.narrow(
            m_per_orb_state.ior_manager().find_component_factory(33));

        // Components to be added to the IOP profile

        TaggedComponent tc = null;

        //  Retrieve ASOs to use for computing for the IIOP Security mechs.

        // option bits cleared from the required and supported values
        final short required_options_mask = (short) ~0x38;

        // Clears bits 0x08 and 0x10 from the supported value, while the required mask also clears
        // 0x20.
        final short supported_options_mask = (short) ~0x18;

        // Example: a required value of 0x3E masked with ~0x38 gives 0x06, and a supported value of
        // 0x1E masked with ~0x18 gives 0x06.
        short short_required_options_value =
            (short)(required_options_value & required_options_mask);

        short short_supported_options_value =
            (short)(supported_options_value & supported_options_mask);

        AssociationOptions required_options = new AssociationOptions(
                                                      short_required_options_value);

        AssociationOptions supported_options = new AssociationOptions(
                                                       short_supported_options_value);

            /////////////////////////////////////////////////////////////////////////////////////////
            //  If no protection is required and no secure option is supported, we do not send out //
            //  the TLS component                                                                  //
            /////////////////////////////////////////////////////////////////////////////////////////

        if(!required_options.NoProtection() || supported_options.containsSecureOptions())
        {
            // Collects one transport address for each SSL component (tag 1230266177) already in
            // the holder, in holder order; other tags are skipped.
            List addr_info_list = new ArrayList();

            for (int i = 0; i < components_holder.value.length; i++)
	            if(components_holder.value[i].tag() == 1230266177)
	            {
					SSLComponent2FactoryHelper.narrow(
							m_per_orb_state.ior_manager().find_component_factory(1230266177));
		    
					// The generic component is narrowed only to read its host and port.
					SSLComponent2 ssl_component = SSLComponent2Helper.narrow(components_holder.value[i]);
		    
					addr_info_list.add(new TransportAddress(
							ssl_component.host(), ssl_component.port())
							);
	            }

            // Factory for the TLS component (tag 36)
            TLSComponentFactory tls_component_factory = TLSComponentFactoryHelper.narrow(
                m_per_orb_state.ior_manager().find_component_factory(
                    36));

            // The TLS factory takes an array, so the collected addresses are copied over in the
            // same order.
            TransportAddress[] addr_info_array = 
				new TransportAddress[addr_info_list.size()];
        
			// create an array (not a List) of TransportAddress
			for(int i = 0; i < addr_info_array.length; i++) {
				addr_info_array[i] = (TransportAddress) addr_info_list.get(i);
			
			}	
			
			///////////////////////////////////////////////////////////////////////////////
			// If no addresses are found assume it is because there is no SSL Component  //
	        // Otherwise, assume a TLS Component should be present                       //
	        ///////////////////////////////////////////////////////////////////////////////
			
			if(addr_info_array.length == 0)
			{
                // Without SSL addresses the transport layer becomes a null-tag component (34) with
                // empty data, and both option sets are reset to default-constructed values for the
                // rest of the method.
                tls_support_enabled = 0;  // if there are no SSL target addresses, throw out TLS Component

                tc = new TaggedComponent(
                            34, // TAG_NULL_TAG
                            new byte[0]
                            );

                required_options = new AssociationOptions();
                supported_options = new AssociationOptions();
            } else {
				// With addresses present, initial_requires will combine the transport requirements
				// with those of the authentication layer.
				tls_support_enabled = 1;

                //  NO_PROTECTION is not advertised in the TLS component.

                AssociationOptions supported_options_build = new AssociationOptions(short_supported_options_value);
                // Both copies start from the masked values, and NO_PROTECTION is removed from each
                // before they are handed to the TLS factory.
                supported_options_build.remove(AssociationOption.NO_PROTECTION);

                AssociationOptions required_options_build = new AssociationOptions(short_required_options_value);
                required_options_build.remove(AssociationOption.NO_PROTECTION);

                // The factory builds the TLS component from the adjusted options and the address
                // array.
                TLSComponent tls_component
                = 
					tls_component_factory.get_ssl_component(
                        supported_options_build.value(),
                        required_options_build.value(),
                        addr_info_array
						);

                tls_component.addresses();
				
                // The component's encoded octets become a tag-36 tagged component, which goes into
                // the compound mechanism as its transport layer.
                tc = new TaggedComponent(
                    36, // TAG_TLS_SEC_TRANS
                    tls_component.octets()
                    );

            }
        } else {                
                                      //  no secure invocations,
                 
            tc  = new TaggedComponent( //  hence, a null tagged component is added 
                        34, // TAG_NULL_TAG
                        new byte[0]
                        );

            // without IIOP loaded, no TAG_CSI_SEC_MECH_LIST is written.
            
            if(!m_per_orb_state.is_iiop_loaded()) {
                // Returning here leaves new_components empty, so add_components appends nothing
                // and the object reference carries no CSI component.
                return;
            }
            
        }

        /////////////////////////////////////////////////////////////////////////
        //  COMPOSE CSI COMPONENTS                                             //
        /////////////////////////////////////////////////////////////////////////
        
        //  Access the AI from the effective policy list.
        AuthenticationServicePolicy auth_service_policy 
        = 
            (AuthenticationServicePolicy) policies.get_policy(1230266189);

		//  From the AI, determine the <target_name> and the <client_authentication_mech> to be used.
		
		byte [] as_tName = auth_service_policy.target_name();
		// Target name and client authentication mechanism come unchanged from the authentication
		// service policy, found under policy type 1230266189.
		byte [] as_cAuth = auth_service_policy.client_authentication_mech();

		//  The security mech. list that introduces the CSIMechs portion of the IOR is a sequence of
		//  length one.

        AS_ContextSec as_sec_mech = new AS_ContextSec(
                    auth_service_policy.support(),         // ASOs supported    
                    auth_service_policy.target_requires(), // ASOs required
                    as_cAuth,
                    as_tName
                    );
        
        // Both option objects built from the authentication layer are used only for the log
        // message below.
        AssociationOptions asAssOpts 
        =
            new AssociationOptions(as_sec_mech.target_supports);

            AssociationOptions sasRequiredReply 
        = 
            new AssociationOptions(as_sec_mech.target_requires);

        // The attribute layer reads its policy under type 1230266191, but its required options
        // come from the per-ORB state, not from this policy.
        AttributeServicePolicy attr_service_policy
        = 
            (AttributeServicePolicy)policies.get_policy(1230266191);

		ServiceConfiguration[] as_privilege_authorities 
        = 
            attr_service_policy.privilege_authorities();

		byte[][] as_naming_mechanisms
        =
            attr_service_policy.supported_naming_mechanisms();
		
		int as_id_types = attr_service_policy.supported_identity_types();
        
        // Supported options, privilege authorities, naming mechanisms and identity types are
        // copied from the attribute policy.
        SAS_ContextSec SAS_sec_mech = new SAS_ContextSec(
                        attr_service_policy.support(),         //  ASOs supported
                        m_per_orb_state.sas_target_requires().value(),   	   // ASOs required
						as_privilege_authorities,
                		as_naming_mechanisms,
                        as_id_types           
                        );

		String id_type = "";
		// An exact equality test: if any other bit is also set in target_supports, id_type stays
		// empty. id_type only affects the log message.
		if(SAS_sec_mech.target_supports == AssociationOption.IDENTITY_ASSERTION.value ())
		{
			id_type = "IdentityAssertion";
		}

        // With TLS, the required transport options are ORed into the authentication requirements
        // unless they equal NO_PROTECTION exactly, e.g. 0x06 with an authentication value of 0x40
        // gives 0x46. Without TLS only the authentication requirements are used.
        short initial_requires = 0;
          
        if(tls_support_enabled == 1)
        {
            if(required_options.value() != AssociationOption.NO_PROTECTION.value()) {
                initial_requires =
                    (short)(required_options.value() | as_sec_mech.target_requires);
            } else {
                initial_requires = as_sec_mech.target_requires;
            }
        }
        else
        {
            initial_requires = as_sec_mech.target_requires;
        }
        
        // Used only for the log message; the compound mechanism takes the raw short value.
        AssociationOptions initialAssOpts = new AssociationOptions(initial_requires);

		CompoundSecMech[] csi_mechs = null;
		CompoundSecMech csi_mech;
		
		// construct the compound sec mech
		csi_mech = new CompoundSecMech(
                                       
		initial_requires,
		
        tc,
		
		as_sec_mech,
		SAS_sec_mech);

		// array with compound sec mech stored in position 0
		csi_mechs = new CompoundSecMech[1];
		// The list always holds exactly one compound mechanism.
		csi_mechs[0] = csi_mech;
		
		// array is stored in mech_list
		
		CompoundSecMechList mech_list = new  CompoundSecMechList(
			false,		// stateful = false
			csi_mechs 	// mechanism list
			);        
        
		// construct an OutputStream
		OutStreamImpl ostream = new OutStreamImpl(m_per_orb_state.orb(), true);
		
		// store the CompoundSecMechList into the OutputStream
		CompoundSecMechListHelper.write(ostream, mech_list);
		
		// flush the OutputStream to construct the component
		ostream.flush();
		
 		// The factory receives both the structured list and its CDR-encoded octets, and the
 		// component it returns is queued for add_components to merge.
 		new_components.add(csi_component_factory.get_csi_component(mech_list, ostream.octets()));
    
 		
 		//  Log an informational message with the CSI IIOP profile settings.
        m_per_orb_state.get_logger().log_message(
                202,
                (short) 2,
                new CSISettingsLoggable(
                    initialAssOpts,                // req_transport_options
                    required_options,              // req_ssl_options
                    supported_options,             // sup_ssl_options
                    sasRequiredReply,              // req_tls_options
                    asAssOpts,                     // sup_tls_options
                    (asAssOpts.EstablishTrustInClient() ? "GSSUPMechOID" : ""),       // client_auth_mech_oid
                    (asAssOpts.EstablishTrustInClient() ? m_per_orb_state.server_domain_name() : ""), // establish_trust_callback
                    (id_type.equals("IdentityAssertion")? "Yes" : "No"),                      // asserted_identities
                    (id_type.equals("IdentityAssertion")? "GSSUPMechOID" : ""),               // as_mech_oid
                    (id_type.equals("IdentityAssertion")? 2 : 0)  // as_privileges
               ).get_log_message()
            );  
	}

	/**
	 * Appends the listed components after the holder's existing ones, e.g. 3 existing and 1 new
	 * give 4 with the new one at index 3. An empty list leaves the holder unchanged, and a null
	 * holder value is replaced by the list alone. Every list element must be a Component, or the
	 * array copy fails.
	 */
	protected final void add_components_from_collection(ComponentSeqHolder components_holder, List components) {
        if (components.isEmpty()) return;
        Component[] new_components = null;
        if (components_holder.value != null) {
            new_components = new Component[components_holder.value.length + components.size()];
            System.arraycopy(components_holder.value, 0, new_components, 0, components_holder.value.length);
            System.arraycopy(components.toArray(), 0, new_components, components_holder.value.length, components.size());
        } else {
            new_components = (Component[]) components.toArray(new Component[0]);
        }
        components_holder.value = new_components;
    }
    
    /**
     * Keeps every component except those tagged 1230266177 or 20, in their original order. The
     * holder value must not be null.
     */
    protected final void remove_ssl_components_from_collection(ComponentSeqHolder components_holder) {
        int i;
        List new_list = new ArrayList();
        for (i = 0; i < components_holder.value.length; i++) {
            if (components_holder.value[i].tag() != 1230266177 &&
                components_holder.value[i].tag() != 20) {
                new_list.add(components_holder.value[i]);
            }
        }
        
        Component[] new_components = new Component[new_list.size()];
        for (i = 0; i < new_components.length; i++)
            new_components[i] = (Component) new_list.get(i);
        components_holder.value = new_components;
    }

	/**
	 * Set once in the constructor and shared by every method that needs factories, the ORB or the
	 * logger.
	 */
	private CSIPerORBState m_per_orb_state;
}
