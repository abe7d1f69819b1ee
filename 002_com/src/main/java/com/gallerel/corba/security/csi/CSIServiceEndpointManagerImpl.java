package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicyHelper;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.AssociationOptionsHolder;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.EncodingException;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;
import com.gallerel.corba.security.asn1.OIDFormatException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.CSIIOP.CompoundSecMech;
import org.omg.CSIIOP.CompoundSecMechList;
import org.omg.CSIIOP.CompoundSecMechListHelper;
import org.omg.CSIIOP.SAS_ContextSec;
import org.omg.CSIIOP.ServiceConfiguration;
import org.omg.IOP.TaggedComponent;

/**
 * Concrete implementation of the Security ServiceEndpointManager
 * interface.   
 */

public class CSIServiceEndpointManagerImpl
    extends    LocalObject
    implements ServiceEndpointManager
{
    /**
     * Construct this ServiceEndpointManager impl.
     * @param poState a reference to the per-ORB local state for the
     *  IIOP/TLS/CSI plug-in.
     */
    public CSIServiceEndpointManagerImpl(CSIPerORBState poState)
    {
        m_per_orb_state = poState;
    }

    /**
     * Return a string that characterizes this object, used for
     * internal diagnostics & logging.
     */
    public String toString()
    { return "CSIServiceEndpointManager"; }

    /**
     * Add the CSI component to the IOR components.
     */
    public void add_components(        byte[]            client_authentication_mech,
                                EffectivePolicySet policies,
                                ComponentSeqHolder components,
                                ComponentSeqHolder extra_component_data)
    {
        // The trailing true flag is passed to both the supported and required lookups.
        AssociationOptions mySupportedTransportOptions = m_per_orb_state.get_tls_policy_utility().supported_association_options(policies, true);

        AssociationOptions myRequiredTransportOptions = m_per_orb_state.get_tls_policy_utility().required_association_options(policies, true);

        // Both option sets are reduced to plain short bit masks before being handed to
        // add_csi_components.
        short s_supported_t_options = mySupportedTransportOptions.value();
        short s_required_t_options = myRequiredTransportOptions.value();

        // Create an empty list to hold the collection of components to publish.
        List complist =new  LinkedList ();

        // Add in the CSIIOP::CompoundSecMechanismList IOR component.
        add_csi_components(policies,
                           s_supported_t_options,
                           s_required_t_options,
                           extra_component_data,
                           complist);

        // The holder is both the source of existing components and the destination;
        // add_csi_components reads TLS components from it, and only afterwards are the new
        // components appended to it.
        add_components_from_collection(extra_component_data, complist);
    }

    /**
     * Return a copy of the components with the given component appended.
     */
    Component[] add_component(CSIComponent component, Component[] components)
    {
        // The input array is never modified; callers must keep the returned array. An empty input
        // gives a one-element result.
        int old_length = components.length;
        Component[] grown = new Component[components.length + 1];
        System.arraycopy(components, 0, grown, 0, components.length);
        grown[old_length] = component;
        return grown;
    }

    /**
     * Leaves the endpoint unchanged.
     */
    public void proxify_ior_endpoint(byte[] client_authentication_mech,
                                     EffectivePolicySet policies,
                                     Component[] components,
                                     Component[] extra_component_data,
                                     IOREndpoint endpoint,
                                     IOREndpointHolder proxy_ref)
    {
        // do nothing...
    }
    /**
     * Adds no profile endpoints.
     */
    public void add_profile_endpoints(byte[] endpoint1,
                                      EffectivePolicySet policies,
                                      Component[] profile_components,
                                      Component[] extra_profile_components,
                                      ProfileEndpointSeqHolder extra_profile_endpoints)
    {
        // do nothing...
    }

    /**
     * Lifecycle Management.
     */
    public void change_state(EndpointState state)
    {
        // do nothing...
    }

    /**
     * Completion of pending work.
     */
    public void pend_completion()
    {
        // do nothing...
    }

    protected void init_null_transport_mech(TaggedComponent tagged_component)
    {
        // Tag 0x22 with empty data is the marker for "no transport mechanism", as the null-tag
        // comments elsewhere describe.
        tagged_component.tag = 0x22;
        tagged_component.component_data = new byte[0];
    }


    /**
     * Returns false only when no transport security applies and is_iiop_loaded reports false;
     * every other path returns true. The two option holders are rewritten in place.
     */
    protected boolean init_transport_mech(AssociationOptionsHolder transport_supported_options,
                                       AssociationOptionsHolder transport_required_options,
                                       ComponentSeqHolder components,
                                       TaggedComponent tagged_component,
                                       BooleanHolder tls_in_use)
    {
        int               comp_idx;

        // Cleared first so that every early return leaves the flag false, except paths that pass
        // the assignment to true further down.
        tls_in_use.value = false;

        // Strip replay/misordering detection from both sets and trust in
        // target from the required set.
        transport_required_options.set(new AssociationOptions(
            (short) (transport_required_options.value().value() & ~0x38)));

        // Mask 0x18 clears only 0x8 and 0x10, so a supported EstablishTrustInTarget bit (0x20) is
        // kept while the required one is dropped.
        transport_supported_options.set(new AssociationOptions(
            (short) (transport_supported_options.value().value() & ~0x18)));

        // If no transport security is required or available, only
        // include the IOP::TAG_NULL_TAG IOR component...
        
        if (transport_required_options.value().NoProtection() &&
            (!transport_supported_options.value().containsSecureOptions()))
        {
            init_null_transport_mech(tagged_component);
            // The null tag is written whatever the result; the return value only tells the caller
            // whether plain IIOP is available.
            return m_per_orb_state.is_iiop_loaded();
        }

        List tls_sec_trans_list = new ArrayList();
        TransportAddress[] addresses=null;
        int numProfileAddrs = 0;

        // Take the addresses from the first TLS_SEC_TRANS component.
        comp_idx = components.value.length;
        for (int outer = 0; outer < components.value.length; outer++)
        {
            // Only the first component tagged 0x24 is used; later ones are ignored.
            if(components.value[outer].tag()==0x24)
            {
                // The result of this lookup is discarded; the factory is looked up again below.
                m_per_orb_state.get_ior_manager()
                    .find_component_factory (0x24);
                TLSComponent tls_com=
                    TLSComponentHelper.narrow (components.value[outer]);
                addresses=tls_com.addresses();
                numProfileAddrs=addresses.length;
                break;
            }
        }

        // With no addresses, the null tag is written and both option sets are zeroed, but
        // execution continues. If a TLS factory is found below, the null tag is overwritten.
        if(numProfileAddrs==0) {
            init_null_transport_mech(tagged_component);
            transport_supported_options.set(new AssociationOptions((short)0));
            transport_required_options.set(new AssociationOptions((short)0));
        }

        // From here on every path reports TLS in use, even when the factory lookups fail.
        tls_in_use.value = true;

        ComponentFactory cfactory=
            m_per_orb_state.get_ior_manager().find_component_factory
            (0x24);

        // A missing or non-TLS factory leaves tagged_component as it was: possibly the null tag
        // written above, or untouched otherwise.
        if (cfactory==null)
            return true;

        TLSComponentFactory tcfactory=TLSComponentFactoryHelper.narrow(cfactory);

        if(tcfactory==null)
            return true;

        // Clear NoProtection from both sets.
         AssociationOptions supported_ops=new AssociationOptions((short)(transport_supported_options.value().value() & ~1));
         AssociationOptions required_ops=new AssociationOptions((short)(transport_required_options.value().value() & ~1));
         transport_supported_options.set (supported_ops);
         transport_required_options.set (required_ops);

        // addresses may be null here when no 0x24 component was found.
        TLSComponent tls_component=tcfactory.get_ssl_component
          (supported_ops.value(),
           required_ops.value(),
           addresses);
        tls_component.octets();
        // The output component takes both its tag and its octets from the factory-built component.
        tagged_component.tag=tls_component.tag();
        tagged_component.component_data=tls_component.octets();

            return true;
    }


    /**
     * Fills t_valid_mech in place. Nothing is returned, and the holders created here are not
     * visible to the caller.
     */
    void init_sec_mech(EffectivePolicySet m_policies,
                       ComponentSeqHolder extra_component_data,
                       CompoundSecMech t_valid_mech)
    {
        AssociationOptions l_required_association_options;
        BooleanHolder TLS_in_use = new BooleanHolder();
        OID dummy=null;

        // The OID is built from its text form. If that parse fails, dummy
        // stays null and is passed on as null.
        try{dummy=new OID("oid:2.23.130.1.1.1");}catch(OIDFormatException e){}

        final ShortHolder target_supports_out = new ShortHolder();
        final ShortHolder target_requires_out = new ShortHolder();

        // We need to resolve the policies for transport security.
        AssociationOptions l_supported_association_options =
            m_per_orb_state.get_tls_policy_utility().supported_association_options(m_policies, true);
        l_required_association_options = m_per_orb_state.get_tls_policy_utility().required_association_options(m_policies, true);

        // Both holders start out holding the policy options. init_transport_mech adjusts them
        // before they are read further down.
        AssociationOptionsHolder t_supported_holder = new AssociationOptionsHolder(l_supported_association_options);
        AssociationOptionsHolder t_required_holder = new AssociationOptionsHolder(l_required_association_options);

        // Create the AS_ContextSec structure that represents the authentication
        // layer features.
        init_as_context_mech(dummy, t_valid_mech.as_context_mech, m_policies);

        // Create the Attribute Service (SAS_ContextSec) structure.
        init_sas_context_mech(dummy, 
                              t_valid_mech.sas_context_mech,
                              m_policies);

        t_valid_mech.target_requires = 
            m_per_orb_state.server_extract_auth_over_trans_requires_from_policies(m_policies);
        AssociationOptions OptionsCopy = new AssociationOptions(l_required_association_options);

        // The transport call runs after the other layers and target_requires are set, so an early
        // return still leaves those fields filled in.
        if( init_transport_mech(t_supported_holder,
            t_required_holder,
            extra_component_data,
            t_valid_mech.transport_mech, TLS_in_use)==false)
        {
            return;
        }

        // TLS_in_use has been set by init_transport_mech at this point.
        if(TLS_in_use.value && !OptionsCopy.NoProtection())
        {
            t_valid_mech.target_requires |= 
                l_required_association_options.value();
        }

        // This reads extra_component_data.value[0], so the component sequence must be non-empty.
        // temp2 is built but not used afterwards.
        CompoundSecMech temp2 = new CompoundSecMech(                                 
            t_required_holder.value().value(),
            new TaggedComponent(0x24, extra_component_data.value[0].octets()),
            t_valid_mech.as_context_mech, t_valid_mech.sas_context_mech);

        // Describe the resulting mechanism.
        log_sec_mech(t_valid_mech,
                     t_supported_holder.value().value(), 
                     t_required_holder.value().value(),
                     m_policies);
    }

    /**
     * Fill in the authentication layer of a mechanism from the server policies.
     */
   void init_as_context_mech(OID id,
                             AS_ContextSec as_context_mech,
                             EffectivePolicySet current_policies)
    {

        // The target name falls back to null when the domain is null or when the ISO8859-1
        // conversion throws.
        byte[] As_context_mech_target_name = null;
        byte[]
            As_context_mech_client_authentication_mech = null;

        String target_domain = m_per_orb_state.server_extract_server_domain_name_from_policies(current_policies);

        if(target_domain==null)
            As_context_mech_target_name =null; 
        else 
            try{As_context_mech_target_name=target_domain.getBytes("ISO8859-1");}catch(UnsupportedEncodingException e){}

        OID                               as_mech;
        // The mechanism field holds the encoded form of the standard as mechanism OID.
        As_context_mech_client_authentication_mech = m_per_orb_state.as_client_auth_mech();

        // Standard as mechanism 
        try { as_mech=new OID("oid:2.23.130.1.1.1"); } catch (OIDFormatException e) {as_mech=null;}
        
        // Now use the as-mec and target domain name to create an exported name.
        Encoder encoder=new Encoder();
        try 
        { 
            // id may be null, since the caller passes a possibly-null OID. If encoding throws, the
            // bytes already written are still used below.
            encoder.encodeOID(id); 
            encoder.encodeExportedName(new ExportedName(as_mech,As_context_mech_target_name)); 
        }
        catch (EncodingException e){}

        // The raw domain bytes are replaced by the encoded OID plus exported-name bytes.
        As_context_mech_target_name = encoder.getBytes();

        as_context_mech.target_supports=m_per_orb_state.
            server_extract_auth_over_trans_supports_from_policies(current_policies);
        as_context_mech.target_requires=m_per_orb_state.
            server_extract_auth_over_trans_requires_from_policies(current_policies);
        as_context_mech.client_authentication_mech = 
            As_context_mech_client_authentication_mech;
        as_context_mech.target_name = As_context_mech_target_name;
    }


    /**
     * target_requires is always 0, and privilege_authorities and naming mechanisms are always
     * empty. Only the identity types depend on target_supports.
     */
    void init_sas_context_mech(OID id2,
                               SAS_ContextSec sas_context_mech,
                               EffectivePolicySet current_policies)
    {
        sas_context_mech.target_supports = 
            m_per_orb_state.server_extract_attribute_service_layer_supports_from_policies(current_policies);

        sas_context_mech.target_requires = 0;
        sas_context_mech.privilege_authorities = new ServiceConfiguration[0];

        // If attribute supported then this is identity assertion.
        if(sas_context_mech.target_supports==0)
        {
            sas_context_mech.supported_naming_mechanisms =new byte[0][0];
            sas_context_mech.supported_identity_types = 0;
        }
        else
        {
            byte[][] naming_mechanisms = new byte[0][0]; 

            sas_context_mech.supported_naming_mechanisms = naming_mechanisms;
            // 15 sets bits 0x1 to 0x8: anonymous, principal name, X.509 chain and distinguished
            // name, per to_string(int).
            sas_context_mech.supported_identity_types = 15;
        }
    }

    /**
     * Build a description of the mechanism settings.
     * @param mech                   The mechanism to describe.
     * @param supported_badd_options The supported transport options.
     * @param required_badd_options  The required transport options.
     * @param m_policies             The server policies.
     */
    private void log_sec_mech(CompoundSecMech mech,
                              short supported_badd_options,
                              short required_badd_options,
                              EffectivePolicySet m_policies)
    {
        // Bit 0x40 is EstablishTrustInClient and 0x400 is IdentityAssertion, matching the bit
        // order in to_string(short).
        boolean GSSUP = (mech.as_context_mech.target_supports & 0x40) != 0;
        boolean IdentityAssertion = (mech.sas_context_mech.target_supports & 0x400) != 0;

        String target_realm = null;
        if(GSSUP)
            target_realm = m_per_orb_state.server_extract_server_domain_name_from_policies(m_policies);
        if(target_realm==null)
            target_realm = "";

        // The string is built but never logged or returned.
        String mech_type_string =
            to_string(mech.target_requires)+
            to_string(required_badd_options)+ 
            to_string(supported_badd_options)+
            to_string(mech.as_context_mech.target_requires)+
            to_string(mech.as_context_mech.target_supports)+ 
            (GSSUP ? "GSSUPMechOID" : "")+
            target_realm+
            to_string(mech.as_context_mech.target_supports) + 
            (IdentityAssertion ? "GSSUPMechOID" : "")+
            to_string(mech.sas_context_mech.supported_identity_types);
    }


    /**
     * Renders each set bit as a name inside braces in bit order; for example 0x06 gives
     * "{Integrity, Confidentiality}" and 0 gives "{}".
     */
    String to_string(short assoc_options)
    {
        String rtns = "";
        String optxt = "";

        rtns += "{";

        if((assoc_options&0x1)!=0)
        {
            rtns += optxt+"NoProtection";
            optxt = ", ";
        }

        if((assoc_options&0x2)!=0)
        {
            rtns += optxt+"Integrity";
            optxt = ", ";
        }

        if((assoc_options&0x4)!=0)
        {
            rtns += optxt+"Confidentiality";
            optxt = ", ";
        }
        
        if((assoc_options&0x8)!=0)
        {
            rtns += optxt+"DetectReply";
            optxt = ", ";
        }

        if((assoc_options&0x10)!=0)
        {
            rtns += optxt+"DetectMisordering";
            optxt = ", ";
        }

        if((assoc_options&0x20)!=0)
        {
            rtns += optxt+"EstablishTrustInTarget";
            optxt = ", ";
        }

        if((assoc_options&0x40)!=0)
        {
            rtns += optxt+"EstablishTrustInClient";
            optxt = ", ";
        }

        if((assoc_options&0x80)!=0)
        {
            rtns += optxt+"NoDelegation";
            optxt = ", ";
        }

        if((assoc_options&0x100)!=0)
        {
            rtns += optxt+"SimpleDelegation";
            optxt = ", ";
        }

        if((assoc_options&0x200)!=0)
        {
            rtns += optxt+"CompositeDelegation";
            optxt = ", ";
        }

        if((assoc_options&0x400)!=0)
        {
            rtns += optxt+"IdentityAssertion";
            optxt = ", ";
        }

        if((assoc_options&0x800)!=0)
        {
            // This is the last bit, so the separator is not updated.
            rtns += optxt+"DelegationByClient";
        }

        rtns += "}";

        return rtns;
    }

    /**
     * Zero alone gives "{ITTAbsent}"; 0x3 gives "{ITTAnonymous, ITTPrincipalName}". Bits above 0x8
     * are ignored.
     */
    String to_string(int id_type)
    {
        String rtns = "";
        String idtxt = "";

        rtns += "{";

        if(id_type==0)
        {
            rtns += idtxt+"ITTAbsent";
            idtxt = ", ";
        }

        if((id_type&0x1)!=0)
        {
            rtns += idtxt+"ITTAnonymous";
            idtxt = ", ";
        }

        if((id_type&0x2)!=0)
        {
            rtns += idtxt+"ITTPrincipalName";
            idtxt = ", ";
        }

        if((id_type&0x4)!=0)
        {
            rtns += idtxt+"ITTX509CertChain";
            idtxt = ", ";
        }

        if((id_type&0x8)!=0)
        {
            rtns += idtxt+"ITTDistinguishedName";
        }

        rtns += "}";

        return rtns;
    }



    /**
     * Add CompoundSecMechList component to an IORs collection of components.
     * @param policies             The server policies.
     * @param mySupportedOptions   The supported transport options.
     * @param myRequiredOptions    The required transport options.
     * @param extra_component_data The IOR Components.
     * @param csi_components       The collection the CSI component is added to.
     */
    protected void add_csi_components(
        EffectivePolicySet              policies,
                          short                           mySupportedOptions,
        short                           myRequiredOptions,
        ComponentSeqHolder              extra_component_data,
        List                            csi_components)
    {
        // If no factory is registered for tag 33, the narrowed factory may be null, and it is only
        // dereferenced once the component is built.
        final ComponentFactory bcf =
          m_per_orb_state.get_ior_manager().find_component_factory(
                33);

        final CSIComponentFactory factory =
          CSIComponentFactoryHelper.narrow (bcf);

        TaggedComponent transport = null; // The transport mechanism.
    
        // Now the required/supported transport security options can be assessed.
        AssociationOptions r_trans = new AssociationOptions((short)(myRequiredOptions & ~0x38));
        AssociationOptions s_trans = new AssociationOptions((short)(mySupportedOptions & ~0x18));

        ServiceConfiguration privilege_authorities[];

        // If no transport security is required or available use an IOP::TAG_NULL_TAG,
        // otherwise copy the TLS_SEC_TRANS component.
        if (r_trans.NoProtection() && !s_trans.containsSecureOptions())
        {
            transport = new TaggedComponent(0x22, new byte[0]);
            // Without IIOP loaded and with no secure transport, no CSI component is published at
            // all.
            if (!m_per_orb_state.is_iiop_loaded())
            {
                return;
            }
        }
        else
        {
            // If no 0x24 component exists or narrowing throws, transport stays null and the
            // mechanism is built with a null transport.
            for (int comp_idx = 0; comp_idx < extra_component_data.value.length; comp_idx++)
            {
                if (extra_component_data.value[comp_idx].tag () == 0x24)
                {
                    try
                    {
                        TLSComponent tls_com =
                            TLSComponentHelper.narrow (extra_component_data.value[comp_idx]);
                        tls_com.addresses ();
                        transport = new TaggedComponent (0x24, tls_com.octets ());
                        break;
                    }
                    catch (Exception e) {}
                }
            }
        }

        // The narrowed result is discarded; only a failure thrown by the narrow has any effect.
        AttributeServiceProtocolServerPolicyHelper.narrow (policies.get_policy (1230266264));
        
        // These casts assume the policy set always holds these policy types; a missing or
        // different policy makes the code below throw.
        AuthenticationServicePolicy auth_layer = (AuthenticationServicePolicy)
          policies.get_policy (1230266189);

        byte[] target_name = auth_layer.target_name();
        byte[] t_client_authentication_mech =  auth_layer.client_authentication_mech();
        final AS_ContextSec as_context_mech =
            new org.omg.CSIIOP.AS_ContextSec(auth_layer.support(),
                                             auth_layer.target_requires(), 
                                             t_client_authentication_mech,
                                             target_name);

        AssociationOptions s_as = new AssociationOptions(as_context_mech.target_supports);
        AssociationOptions r_as = new AssociationOptions(as_context_mech.target_requires);

		AttributeServicePolicy ip = (AttributeServicePolicy)
			policies.get_policy (1230266191);
		
		privilege_authorities = ip.privilege_authorities();
        byte[][] supported_naming_mechanisms =ip.supported_naming_mechanisms();
        int supported_identity_types = ip.supported_identity_types();

        m_per_orb_state.server_extract_auth_over_trans_requires_from_policies(policies);
	
        org.omg.CSIIOP.SAS_ContextSec sas_context_mech =
            new org.omg.CSIIOP.SAS_ContextSec (ip.support(), m_per_orb_state.sas_target_requires().value(),
                                               privilege_authorities,
                                               supported_naming_mechanisms,
                                               supported_identity_types);

        //If the attribute service supports identity assertion then that's what we do.
        String IdentityAssertion = "";
        // This is an equality test, so identity assertion is reported only when the support value
        // is exactly that one option.
        if(sas_context_mech.target_supports==AssociationOption.IDENTITY_ASSERTION.value())
        {
            IdentityAssertion = "IdentityAssertion";
        }

        short t_csi2_target_requires;
        // When required transport is anything other than exactly NoProtection, the transport bits
        // are OR-ed into the auth-layer requirements. For example 0x06 | 0x40 gives 0x46.
        if(true && r_trans.value()!=AssociationOption.NO_PROTECTION.value())
           t_csi2_target_requires = (short) (r_trans.value() |
                                             auth_layer.target_requires());
        else
            t_csi2_target_requires = auth_layer.target_requires();
        AssociationOptions t_requires = new AssociationOptions(t_csi2_target_requires);

        CompoundSecMech mech = new CompoundSecMech(t_csi2_target_requires,
                                                   transport, 
                                                   as_context_mech, 
                                                   sas_context_mech);


        // The list holds exactly one mechanism; false is passed as its first flag.
        CompoundSecMech[] mechs = { mech };
        
        // Create a list of CompoundSecMech structures.
        CompoundSecMechList mech_list = 
            new CompoundSecMechList(false, mechs );
        
        // Marshal the CompoundSecMechList structure into a CDR stream.
        OutStreamImpl outstream = 
                new OutStreamImpl (m_per_orb_state.get_orb (), true);
        // The component keeps the structured list and its CDR octets together. The stream is
        // flushed before octets() is read.
        CompoundSecMechListHelper.write (outstream, mech_list);
        outstream.flush ();
        
        // Create an opaque CSI ior component using the mechanism list.
        CSIComponent csi_ior_component = 
                factory.get_csi_component (mech_list, outstream.octets ());
        
        // Add the CSI ior component to the collection of ior components to be
        // published.
        csi_components.add (csi_ior_component);
        
        EventLogger logger = m_per_orb_state.get_logger();
        String target_domain = m_per_orb_state.server_extract_server_domain_name_from_policies(policies);

        // Logged only when a component was actually added; the early return above skips it.
        logger.log_message(202, (short)2,
                           new CSISettingsLoggable(t_requires,
                                                   r_trans,
                                                   s_trans,
                                                   r_as,
                                                   s_as,
                                                   s_as.EstablishTrustInClient() ? "GSSUPMechOID" : "",
                                                   s_as.EstablishTrustInClient() ? target_domain : "",
                                                   IdentityAssertion.equals("IdentityAssertion")?"Yes":"No",
                                                   IdentityAssertion.equals("IdentityAssertion")?"GSSUPMechOID":"",
                                                   IdentityAssertion.equals("IdentityAssertion")?
                                                   2:
                                                   0).get_log_message());
    }

    /**
     * Add a collection of TaggedComponents to the supplied IOR component sequence.
     * @param components         A pointer to the IOR component seq. to write to.
     * @param collection         The collection of components to write.
     */
    protected final void add_components_from_collection (ComponentSeqHolder components, List collection)
    {
        // An empty collection leaves the holder's array as it was, including a null one.
        if (collection.isEmpty ())
        {
            return;
        }
        
        Component added [] = null;
        
        // First construct a buffer of the combined IOR components.
        if (components.value != null)
        {
            // Existing components keep their order and the new ones follow in list order.
            added = new Component [components.value.length + collection.size()];
            
            System.arraycopy (components.value, 0, added, 0, components.value.length);
            System.arraycopy (collection.toArray (), 0, added, components.value.length, collection.size());
        }
        else
        {
            // A null existing array is replaced by the collection alone.
            added = (Component[]) collection.toArray(new Component[0]);
        }

        // Point the supplied parameter to this buffer to effectively change the IOR components.
        components.value = added;

    }

    /**
     * Strip any components tagged 1230266177 or 20.
     */
    protected final void remove_ssl_components_from_collection(ComponentSeqHolder components)
    {
        // Filters into a new array in the original order; the holder's array must not be null.
        ArrayList buildup = new ArrayList();

        for(int i=0;i<components.value.length;i++)
        {
            if( (components.value[i].tag()!=1230266177) &&
                (components.value[i].tag()!=20) )
            {
                buildup.add(components.value[i]);
            }
        }
        Component[] redo = new Component[buildup.size()];
        for(int i=0;i<redo.length;i++)
        {
            redo[i]=(Component)buildup.get(i);
        }
        components.value = redo;
    }
    

    /**
    * Returns an IPAddrSpecificationList with the
    * specifications and values set up appropriately.
    * @param poa The name passed on to the list.
    * @param appPol A list of policies in effect.
    * @return IPAddrSpecificationList An initialized list. 
    */
   public IPAddrSpecificationList get_addr_specification_list(
                                         String               poa,
                                         EffectivePolicySet   appPol)
    {
      IPTransport ipTrans = null;
      
      try
      {
        // If the transport reference cannot be resolved, ipTrans stays null and is passed on as
        // null.
        ipTrans = IPTransportHelper.narrow(
        	m_per_orb_state.get_orb().resolve_initial_references("IT_IPTransport") );
      }
      catch( InvalidName inn ) {}
      
      return new IPAddrSpecificationList(
          m_per_orb_state.get_configuration(),
          appPol,
          ipTrans,
          poa,
          get_local_hostname( "iiop_tls" ),
          //Negate it and retrieve the preference by what is _not_ wanted
          //in the call.
          !publish_hostname( "iiop_tls" ) );
   }
    
    
   /**
    * Get the specification for the local interface to use for
    * the specified transport type. 
    * @param type The transport type ("iiop_tls").
    * @return String The local host name, IP address, interface, etc. to use for binding. 
    */
	public final String get_local_hostname( String type )
	{
		// For "iiop_tls" this is "policies:iiop_tls:server_address_mode_policy:local_hostname".
		String config_name = "policies:" + type + ":server_address_mode_policy:local_hostname";
  
		final StringHolder sh =
		  new StringHolder();
		String ret = null;
        try
        {
    	  if( m_per_orb_state.get_configuration().get_string( config_name, sh ) )
    	  	ret = sh.value;
    	}
		catch (TypeMismatch mismatch){}
		  
		// Null when the key is absent or not a string.
		return ret;
	}
   
    /**
	 * Check to see whether or not the hostname should be published with the endpoints.  
	 * @param type The transport type ("iiop_tls").
	 * @return boolean Whether or not the local hostname info is published.
	 */
   public boolean publish_hostname( String type )
   {
       String config_name = "policies:" + type + ":server_address_mode_policy:publish_hostname";

       final BooleanHolder bh = new BooleanHolder();
       boolean ret = false;
       try
       {
         if( m_per_orb_state.get_configuration().get_boolean( config_name, bh ) )
            ret = bh.value;
       }
       catch (TypeMismatch mismatch){}

       // False when the key is absent or not a boolean.
       return ret;
   }


    /**
     * Reference to the per-orb local state for the IIOP/TLS/CSI
     * plug-in.
     */
    private CSIPerORBState m_per_orb_state;
}
