package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICurrent;
import com.gallerel.corba.IT_CSI.GSSUPAuthData;
import com.gallerel.corba.IT_CSI.GSSUPAuthDataHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterfaceHelper;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;
import com.gallerel.corba.tls.ReplaceableInterfaceImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CSIIOP.ServiceConfiguration;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.CodecFactoryPackage.UnknownEncoding;
import org.omg.IOP.Encoding;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.SecurityManagerHelper;

/**
 * Per ORB state for the CSI Plugin.
 */
public class CSIPerORBState extends LocalObject implements PerORBState
{


    /**
     * cache the ORB this instance is for.
     */
    private ORB m_orb;

    /**
     * cache the Configuration.
     */
    private Configuration m_config;

    /**
     * cache a ref to the IORManager.
     */
    private IORManager m_ior_manager;

    /**
     * boolean cache - is the iiop_tls plug-in loaded
     */
    private boolean m_iiop_tls_loaded = false;

    /**
     * boolean cache - is the iiop plug-in loaded
     */
    private boolean m_iiop_loaded = false;

    /**
     * boolean cache - is an authentication object registered
     */
    private boolean m_authentication_service_registered = false;

    /**
     * reference to the CSICurrent
     */
    private CSICurrentImpl m_csi_current;

    /**
     * reference to the SecurityManager
     */
    private org.omg.SecurityLevel2.SecurityManager m_security_manager;

    /**
     * cache a reference to our event logger.
     */
    private EventLogger m_logger;

    /**
     * cache our PrincipalAuthenticator for convenience.
     */
    private PrincipalAuthenticator m_principal_authenticator;

    /**
     * cache for AS targetRequires.
     */
    private AssociationOptions m_as_target_requires;

    /**
     * cache for AS targetSupports.
     */
    private AssociationOptions m_as_target_supports;

    /**
     * cache for AS clientSupports.
     */
    private AssociationOptions m_as_client_supports;

    /**
     * Use the CSI principal sponsor or not (default no).
     */
    private boolean m_use_csi_principal_sponsor;

    /**
     * should the CSI PrincipalName be CDR encoded (default yes)?
     */
    private boolean m_cdr_encode_itt_principal_name;

    /**
     * Authentication Method OID
     */
    private String m_csi_auth_method_id;

    /**
     * Authentication Method Data
     */
    private String[] m_csi_auth_method_data;

    /**
     * Server domain name.
     */
    private String m_server_domain_name;

    /**
     * Authentication Service classname.
     */
    private String m_server_authentication_service;

    /**
     * An object supporting the AuthenticateGSSUPCredentials type.
     */
    private AuthenticateGSSUPCredentials m_authentication_service_object;

    /**
     * cache for SAS targetSupports.
     */
    private AssociationOptions m_sas_target_supports;

    /**
     * cache for SAS clientSupports.
     */
    private AssociationOptions m_sas_client_supports;

    /**
     * backward trust enabled (default disabled)
     */
    private boolean m_backward_trust_enabled = false;

    /**
     * cache for the Binding Manager.
     */
    private BindingManager m_binding_manager;


    

// ---------------------------------------------------------------
// PerORBState implementation
// ---------------------------------------------------------------

    /**
     * Constructor. Binds to the SecurityManager, retrieves
     * the PrincipalAuthenticator and resolves references to
     * other ORB services. Also reads initial configuration.
     */
    public CSIPerORBState(ORB orb)
    {
        // save the ORB we're for and create a logger for convenience
        m_orb = orb;
        m_logger = new EventLoggerImpl(m_orb, "IT_CSI");

        // The SecurityManager is normally provided by the corba_security plug-in. If it cannot be
        // resolved, that plug-in is loaded once and the lookup retried. A second failure aborts
        // construction with INITIALIZE.
        try
        {
            // get reference to the SecurityManager
            org.omg.CORBA.Object security_manager_obj = m_orb.resolve_initial_references("SecurityManager");
            m_security_manager = SecurityManagerHelper.narrow(security_manager_obj);
        }
        catch (InvalidName ex)
        {
            // if this fails try to load corba_security plugin and try again
            load_corba_security_plugin();
            try
            {
                org.omg.CORBA.Object security_manager_obj = m_orb.resolve_initial_references("SecurityManager");
                m_security_manager = SecurityManagerHelper.narrow(security_manager_obj);
            }
            catch (InvalidName in)
            {
                INITIALIZE ex3 = new INITIALIZE("Failed to resolve SecurityManager",
                    1230245251, CompletionStatus.COMPLETED_NO);
                throw ex3;
            }
        }

        // and get the PrincipalAuthenticator for convenience
        m_principal_authenticator = m_security_manager.principal_authenticator();
        // Every later authentication goes through this authenticator, so the ORB cannot use this
        // plug-in without one.
        if (m_principal_authenticator == null)
        {
            // Principal Authenticator should not be null.
            INITIALIZE ex2 = new INITIALIZE("SecurityManager principal authenticator null",
                                            1230245251,
                                            CompletionStatus.COMPLETED_NO);
            throw ex2;
        }

        // instantiate a ReplaceableInterface
        ReplaceableInterface ri = null;
        // Reuses a ReplaceableInterface registered by another plug-in if one exists. Otherwise one
        // is created and registered under the same name so later plug-ins share it.
        try
        {
            org.omg.CORBA.Object ref = m_orb.resolve_initial_references("IT_TLS_ReplaceableInterface");
            ri = ReplaceableInterfaceHelper.narrow(ref);
        }
        catch (InvalidName ex)
        {
            ri = new ReplaceableInterfaceImpl(m_orb);
            OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_TLS_ReplaceableInterface", ri, false);
        }

        // replace the PrincipalAuthenticator in the SecurityManager
        GSSUPCredsPA gssup_pa = new GSSUPCredsPA(m_orb, m_logger);
        // Installs the GSSUP authenticator under method number 6. That is the number
        // load_csi_configuration passes to authenticate(), so the two must stay equal.
        ri.set_replaceable_object(
            new ReplaceableObject(
                ReplaceableObjectType.PrincipalAuthenticator,
                6,
                gssup_pa
            )
        );

        // replace the SSO_TLS PrincipalAuthenticator
        SSOTLSPA ssotls_pa = new SSOTLSPA(m_orb, m_logger);
		// A second authenticator is installed under method number 100 through the same
		// ReplaceableInterface.
		ri.set_replaceable_object(
			new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator,
				100, ssotls_pa));

        // get the Configuration
        load_csi_configuration();

        // cache the BindingManager and IORManager in this instance
        m_binding_manager = OrbServicesUtility.get_binding_manager(m_orb);
        m_ior_manager = OrbServicesUtility.get_ior_manager(m_orb);

		// register PolicyFactories with the Binding Manager
        register_csi_policy_factories();

        // register the CSICurrent object
        register_csi_current();

        // create and register the IORService
        Service service = create_ior_service();
        ior_manager().register_service(service);

        // register CSI Client and Server Interceptor Factories.
        Codec codec = null;
        // Builds a CDR encapsulation codec, version 1.2, for the request interceptors. A missing
        // CodecFactory or unsupported encoding aborts construction.
        try
        {
            org.omg.CORBA.Object ref = m_orb.resolve_initial_references("SecurityManager");
            m_security_manager = SecurityManagerHelper.narrow(ref);

            ref = m_orb.resolve_initial_references("CodecFactory");
            org.omg.IOP.CodecFactory codec_factory = CodecFactoryHelper.narrow(ref);

            Encoding enc = new Encoding(
                (short)org.omg.IOP.ENCODING_CDR_ENCAPS.value,
                (byte)1, (byte)2
            );
            codec = codec_factory.create_codec(enc);

        }
        catch (InvalidName ex)
        {
            // we really should be able to resolve CodecFactory and init the plugin
            INITIALIZE in = new INITIALIZE();
            throw in;
        }
        catch (UnknownEncoding ex)
        {
            INITIALIZE in = new INITIALIZE();
            throw in;
        }

        // create and register the server request interceptor factory
        CSIServerRequestInterceptorFactoryImpl impl = new CSIServerRequestInterceptorFactoryImpl(this, codec);
        // Any failure to register the server or client interceptor factory aborts construction
        // with INITIALIZE.
        try
        {
            m_binding_manager.register_server_request_interceptor_factory(impl);

            // register the client request interceptor factory
            register_client_interceptor_factories(codec);
        }
        catch (Exception ex)
        {
            // registration failures abort initialisation
            INITIALIZE in = new INITIALIZE("Failed to register CSI interceptor factories " + ex);
            throw in;
        }

        // The loading message is logged only after every step that can throw has succeeded.
        m_logger.log_message(200, (short)2, CSIEventMessages.CSI_PLUGIN_LOADING_MSG);
    }

    /**
     * Represents this class as a String
     * @return String representation of this instance.
     */
    public String toString()
    {
        return "CSIPerORBState for ORB - " + m_orb.toString();
    }


// ---------------------------------------------------------------
// implementation
// ---------------------------------------------------------------

    /**
     * Returns the EventLogger used by this plugin instance.
     */
    public EventLogger get_logger()
    {
        return m_logger;
    }

    public boolean is_an_authentication_service_registered()
    {
        return m_authentication_service_registered;
    }

    /**
     * iiop plugin loaded ?
     */
    public boolean is_iiop_loaded()
    {
        return m_iiop_loaded;
    }

    /**
     * target requires.
     */
    public AssociationOptions as_target_requires()
    {
        return m_as_target_requires;
    }

    /**
     * target supports.
     */
    public AssociationOptions as_target_supports()
    {
        return m_as_target_supports;
    }

    /**
     * client supports.
     */
    public AssociationOptions as_client_supports()
    {
        return m_as_client_supports;
    }

    /**
     * enforce CSI use of the CSI principal sponsor
     */
    public boolean use_csi_principal_sponsor()
    {
        return m_use_csi_principal_sponsor;
    }

    /**
     * Should PrincipalNames be CDR encoded etc.
     */
    public boolean cdr_encode_itt_principal_name()
    {
        return m_cdr_encode_itt_principal_name;
    }

    /**
     * Authentication Method OID.
     */
    public String csi_auth_method_id()
    {
        return m_csi_auth_method_id;
    }

    /**
     * Returns Flattened auth method data.
     */
    public String[] csi_auth_method_data()
    {
        return m_csi_auth_method_data;
    }

    /**
     * Returns the Server domain name exported name.
     */
    public byte[] as_target_name()
    {
        // With no server domain name the result is an empty array, not an encoded name. An
        // encoding failure is swallowed and returns whatever bytes the encoder holds at that
        // point.
        Encoder enc = new Encoder();
        byte[] name = new byte[0];
        if (m_server_domain_name != null)
        {
            try
            {
                // Converting with UTF-8 cannot fail on a Java platform, so the empty-name fallback
                // is not expected to be reached.
                name = m_server_domain_name.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                // keep the empty name
            }

            try
            {
                // The domain name is wrapped as an exported name under the GSSUP mechanism OID. An
                // empty domain name still produces a non-empty encoding.
                ExportedName en = new ExportedName(new OID("oid:2.23.130.1.1.1"), name);
                enc.encodeExportedName(en);
            }
            catch (Exception ex2)
            {
                // encoding failures are ignored
            }

            return enc.getBytes();
        }

        return new byte[0];
    }

    /**
     * Returns the client authentication mechanism.
     */
    public byte[] as_client_auth_mech()
    {
        Encoder enc = new Encoder();

        // Always the single GSSUP mechanism OID, whatever the configuration. A failed encoding
        // returns the encoder's current bytes, which may be empty.
        try
        {
            // we handle GSSUP only
            enc.encodeOID(new OID("oid:2.23.130.1.1.1"));
        } 
        catch (Exception ex2)
        {
            // encoding failures are ignored
        }

        return enc.getBytes();
    }

    /**
     * Server domain name.
     */
    public String server_domain_name()
    {
        return m_server_domain_name;
    }

    /**
     * Authentication Service object name.
     */
    public String server_authentication_service()
    {
        return m_server_authentication_service;
    }

    /**
     * get the SAS targetRequires.
     */
    public AssociationOptions sas_target_requires()
    {
        // for now we do not allow IdentityAssertion to say that it requires SAS.
        return new AssociationOptions((short)0);
    }

    /**
     * SAS targetSupports.
     */
    public AssociationOptions sas_target_supports()
    {
        return m_sas_target_supports;
    }

    /**
     * SAS clientSupports.
     */
    public AssociationOptions sas_client_supports()
    {
        return m_sas_client_supports;
    }

    /**
     * SAS privilege authorities - none are supported.
     */
    public org.omg.CSIIOP.ServiceConfiguration[] sas_privilege_authorities()
    {
        org.omg.CSIIOP.ServiceConfiguration[] sc_array = new org.omg.CSIIOP.ServiceConfiguration[0];
        return sc_array;
    }

    /**
     * SAS supported naming mechanisms. Currently only support GSSUP.
     */
    public byte[][] sas_supported_naming_mechanisms()
    {
        // we're not an SAS
        if (sas_target_supports().isEmpty())
        {
            return new byte[0][];
        }

        Encoder enc = new Encoder();
        // Exactly one entry is returned. If encoding throws, that entry stays null rather than the
        // array being shrunk.
        byte[][] array = new byte[1][];

        try
        {
            enc.encodeOID(new OID("oid:2.23.130.1.1.1"));
            array[0] = enc.getBytes();
        }
        catch (Exception ex2)
        {
            // the entry is left unset
        }

        return array;
    }

    /**
     * SAS supported identity types, as a bitmask of identity token types.
     */
    public int sas_supported_identity_types()
    {
        // we're not an SAS
        if (sas_target_supports().isEmpty())
        {
            return 0;
        }

        // Every identity type bit in the mask 15 (binary 1111) is set when identity assertion is
        // supported.
        return 15;
    }

// ---------------------------------------------------------------
// implementation
// ---------------------------------------------------------------

    /**
     * The service that's created when we register the IORManager.
     */
    protected Service create_ior_service()
    {
        return new CSIServiceImpl(this);
    }

    /**
     * accessor method
     */
    public final IORManager ior_manager()
    {
        return m_ior_manager;
    }

    /**
     * accessor method
     */
    public final org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    /**
     * accessor method
     */
    public final CSICurrent csi_current()
    {
        return m_csi_current;
    }

    protected void register_client_interceptor_factories(Codec codec)
    {
        // create and register the client request interceptor factory
        CSIClientInterceptorFactoryImpl impl = new CSIClientInterceptorFactoryImpl(this, codec);
        m_binding_manager.register_client_interceptor_factory(impl);
    }

    // nothing to do
    public void init_complete()
    {
    }

    // nothing to do
    public boolean in_invocation_context()
    {
        return false;
    }

    // nothing to do
    public void shutdown_server()
    {
    }

    // nothing to do
    public void shutdown_client()
    {
    }

    // nothing to do
    public void shutdown_complete()
    {
    }

    /**
     * Compares 2 byte arrays character by character..
     * 
     * @param a1 byte array.
     * @param a2 byte array.
     */
    public boolean compare_byte_arrays(byte[] a1, byte[] a2)
    {
        // Both arrays must be non-null. Arrays of equal length with equal bytes match, and two
        // empty arrays match.
        if (a1.length != a2.length) return false;

        for (int i=0;i<a1.length;i++)
        {
            if (a1[i] != a2[i]) return false;
        }
        
        return true;
    }

    /**
     * Read the CSI configuration.
     */
    private void load_csi_configuration()
    {        
        ///////////////////
        // Defaults
        ///////////////////
        m_use_csi_principal_sponsor = false;

	    m_cdr_encode_itt_principal_name = true;

        // use GSSUPMech as default
        m_csi_auth_method_id = "GSSUPMech";

        // create SAS supports instances
        m_sas_target_supports = new AssociationOptions();
        m_sas_client_supports = new AssociationOptions();
        
        // backward trust is disabled by default
        m_backward_trust_enabled = false;

        String itte_and_pe_config = "policies:target_secure_invocation_policy:requires";
        String itte_and_pe_supports = "policies:target_secure_invocation_policy:supports";
        String itte_and_pe_client_config = "policies:client_secure_invocation_policy:requires";
        String itte_and_pe_client_supports = "policies:client_secure_invocation_policy:supports";

        String as_target_requires_config  = "policies:csi:auth_over_transport:target_requires";
        String as_target_supports_config  = "policies:csi:auth_over_transport:target_supports";
        String as_client_supports_config  = "policies:csi:auth_over_transport:client_supports";
        String server_domain_name_config  = "policies:csi:auth_over_transport:server_domain_name";
        String server_auth_svc_config     = "policies:csi:auth_over_transport:authentication_service";

        String auth_method_id_config    = "principal_sponsor:csi:auth_method_id";
        String auth_method_data_config  = "principal_sponsor:csi:auth_method_data";

        String sas_target_supports_config   = "policies:csi:attribute_service:target_supports";
        String sas_client_supports_config   = "policies:csi:attribute_service:client_supports";

        String cdr_encode_itt_principal_name = "plugins:csi:cdr_encode_itt_principal_name";

        m_config = OrbServicesUtility.get_configuration(m_orb);
        // This one holder is reused for every list lookup. A lookup that fails can leave the
        // previous key's value in it, so each check tests found first.
        ConfigListHolder list_holder = new ConfigListHolder();

        // used later
        String config_item = null;

        try
        {
            //////////////////////////////////////////
            // determine which transports are loaded
            //////////////////////////////////////////
            ConfigListHolder plugin_list = new ConfigListHolder();
            config_item = "orb_plugins";
            boolean found = m_config.get_list(config_item, plugin_list);
            // The transport check applies only when orb_plugins is configured. When the key is
            // absent, neither flag is set and initialisation continues.
            if (found)
            {
                for (int i=0;i<plugin_list.value.length;i++)
                {
                    if ("iiop_tls".equals(plugin_list.value[i])) m_iiop_tls_loaded = true;
                    if ("iiop".equals(plugin_list.value[i])) m_iiop_loaded = true;
                }

                //////////////////////////////////////////
                // if neither iiop nor iiop_tls plugins
                // are loaded throw an INITIALIZE exception
                //////////////////////////////////////////
                if (!m_iiop_tls_loaded && !m_iiop_loaded)
                {
                    String ex_msg = CSIEventMessages.NO_IIOP_LOADED;
                    m_logger.log_message(5, (short)32, CSIEventMessages.NO_IIOP_LOADED);
                    INITIALIZE ex = new INITIALIZE(ex_msg,
                        1230245251,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }
            //////////////////////////////////////////
            // target requires - "EstablishTrustInClient"
            // check for element presence first and default to 0 or 1
            //////////////////////////////////////////
            // NB: we do not support "EstablishTrustInTarget" over the transport
            config_item = as_target_requires_config;
            found = m_config.get_list(config_item, list_holder);
            // Accepts an empty list, or exactly one "EstablishTrustInClient" entry. Anything else
            // aborts initialisation, including a repeated entry or an "EstablishTrustInTarget"
            // entry.
            if (found && list_holder.value != null)
            {
                if (list_holder.value.length == 0)
                {
                    // nothing is set - default to 0
                    m_as_target_requires = new AssociationOptions();
                }
                else if (list_holder.value.length == 1 && list_holder.value[0].equals("EstablishTrustInClient"))
                {
                    // EstablishTrustInClient is set - default to 1
                    m_as_target_requires = new AssociationOptions(
                        AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value());
                }
                else
                {
                    String raw = CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_AUTH",
                        new Object[] {as_target_requires_config});
                    m_logger.log_message(10, (short)32, raw);
                    INITIALIZE ex = new INITIALIZE(raw,
                        1230245248,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }
            else
            {
                // not set - use the default (0)
                m_as_target_requires = new AssociationOptions();
            }

            //////////////////////////////////////////
            // target supports - "EstablishTrustInClient"
            // check for element presence first and default to 0 or 1
            //////////////////////////////////////////
            config_item = as_target_supports_config;
            found = m_config.get_list(config_item, list_holder);
            // This uses the same rule as target requires. The result also decides below whether a
            // missing domain name becomes "".
            if (found && list_holder.value != null)
            {
                if (list_holder.value.length == 0)
                {
                    m_as_target_supports = new AssociationOptions();
                }
                else if (list_holder.value.length == 1 && list_holder.value[0].equals("EstablishTrustInClient"))
                {
                    m_as_target_supports = new AssociationOptions(
                        AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value());
                }
                else
                {
                    String raw = CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_AUTH",
                        new Object[] {as_target_supports_config});
                    m_logger.log_message(10, (short)32, raw);
                    INITIALIZE ex = new INITIALIZE(raw,
                        1230245248,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }
            else
            {
                m_as_target_supports = new AssociationOptions();
            }

            //////////////////////////////////////////
            // client supports - "EstablishTrustInClient" (default to 0)
            // check for element presence first and default to 0 or 1
            //////////////////////////////////////////
            config_item = as_client_supports_config;
            found = m_config.get_list(config_item, list_holder);
            // This uses the same rule as the two target settings above.
            if (found && list_holder.value != null)
            {
                if (list_holder.value.length == 0)
                {
                    m_as_client_supports = new AssociationOptions();
                }
                else if (list_holder.value.length == 1 && list_holder.value[0].equals("EstablishTrustInClient"))
                {
                    m_as_client_supports = new AssociationOptions(
                        AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value());
										
                }
                else
                {
                    String raw = CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_AUTH",
                        new Object[] {as_client_supports_config});
                    m_logger.log_message(10, (short)32, raw);
                    INITIALIZE ex = new INITIALIZE(raw,
                        1230245248,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }
            else
            {
                m_as_client_supports = new AssociationOptions();
            }

            //////////////////////////////////////////
            // server domain name - as_target_name()
            // Note that if this is null then as_target_name() is an
            // empty array.

            // if EstablishTrustInClient is supported we use an empty domain name.
            //////////////////////////////////////////
            StringHolder string_holder = new StringHolder();
            config_item = server_domain_name_config;
            found = m_config.get_string(config_item, string_holder);
            if (found)
            {
                m_server_domain_name = string_holder.value;
            }

            // With no configured name and a target that supports trust in the client, the name
            // becomes "". That makes as_target_name() return an encoded empty name instead of an
            // empty array.
            if (m_server_domain_name == null)
            {
                if (m_as_target_supports.value() == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value())
                {
                    m_server_domain_name = "";
                }
            }

            //////////////////////////////////////////
            // server authentication service class name
            //////////////////////////////////////////
            config_item = server_auth_svc_config;
            found = m_config.get_string(config_item, string_holder);
            if (found)
            {
                m_server_authentication_service = string_holder.value;
            }
            // instantiate the configured authentication service class;
            // if it is not usable register a dummy impl instead
            instantiate_auth_service_object();
            if (!m_authentication_service_registered || m_authentication_service_object == null)
            {
                EmptyAuthenticationServiceObject aso = new EmptyAuthenticationServiceObject();
                ((ORBImpl)m_orb).it_register_initial_reference("IT_CSIAuthenticationObject", aso, false);
            }

            //////////////////////////////////////////
            // Determine whether the CSI principal sponsor
            // should acquire credentials.
            m_use_csi_principal_sponsor = should_use_csi_principal_sponsor();

            if (m_use_csi_principal_sponsor)
            {
                // read the authentication method oid
                config_item = auth_method_id_config;
                found = m_config.get_string(config_item, string_holder);
                if (found)
                {
                    m_csi_auth_method_id = string_holder.value;
                }

                // read the method data
                config_item = auth_method_data_config;
                found = m_config.get_list(config_item, list_holder);
                // The method data stays null when the key is missing, so no entries are parsed and
                // the dialog is used.
                if (found && list_holder.value != null) m_csi_auth_method_data = list_holder.value;

                // and set the id and credentials.
                // AuthenticationMethod here is only GSSUP now.
                if (m_csi_auth_method_id != null && m_csi_auth_method_id.equals("GSSUPMech"))
                {
                    // GSSUP has the option of using a password file
                    // as well as a clear-text password and username.
                    String username = null;
                    String password = null;
                    String realm = null;

                    if (m_csi_auth_method_data != null)
                    {
                        // Entries are handled in order, so a later entry wins. For example,
                        // "password=a" followed by "password_file=f" leaves the password as the
                        // first line of f. If f cannot be read, the password becomes null and the
                        // dialog is shown.
                        for (int i=0;i<m_csi_auth_method_data.length;i++)
                        {
                            // check for correctness
                            if (m_csi_auth_method_data[i] == null ||
                                !(m_csi_auth_method_data[i].startsWith("username=") ||
                                  m_csi_auth_method_data[i].startsWith("password=") ||
                                  m_csi_auth_method_data[i].startsWith("password_file=") ||
                                  m_csi_auth_method_data[i].startsWith("domain=")))
                            {
                                String raw = CSIExceptionMessages.getMessage("INCORRECT_AUTH_METHOD",
                                    new Object[] { config_item });
                                m_logger.log_message(10, (short)32, raw);
                                INITIALIZE ex = new INITIALIZE(raw,
                                    1230245248,
                                    CompletionStatus.COMPLETED_NO
                                );
                                throw ex;
                            }

                            // username
                            if (m_csi_auth_method_data[i].startsWith("username="))
                            {
                                username = new String(m_csi_auth_method_data[i].substring("username=".length()));
                            }

                            // password
                            if (m_csi_auth_method_data[i].startsWith("password="))
                            {
                                password = new String(m_csi_auth_method_data[i].substring("password=".length()));
                            }

                            // password file
                            if (m_csi_auth_method_data[i].startsWith("password_file="))
                            {
                                password = read_password_file(m_csi_auth_method_data[i].substring("password_file=".length()));
                            }

                            // realm (GSSUP only)
                            if (m_csi_auth_method_data[i].startsWith("domain="))
                            {
                                realm = new String(m_csi_auth_method_data[i].substring("domain=".length()));
                            }

                            // in GSSUP a null realm (log on to default) is represented by ""
                            if (realm == null) realm = "";
                        }
                    }

                    // if we didn't get username and password then get from GUI
                    if (username == null || password == null)
                    {
                        // construct dialog parameters
                        StringHolder u = new StringHolder(username);
                        StringHolder p = new StringHolder(password);
                        StringHolder r = new StringHolder(realm);

                        GSSUPDialog gssupgui = new GSSUPDialog();
                        gssupgui.get_details(u,p,r);
                        username = u.value;
                        password = p.value;
                        realm = r.value;
                    }

                    // create an Any from the GSSUPAuthData
                    Any any = m_orb.create_any();
                    // The username goes to authenticate() as the security name. Only the password
                    // and realm travel inside the GSSUPAuthData Any.
                    GSSUPAuthDataHelper.insert(any,
                        new GSSUPAuthData(password, realm));

                    // create our CredentialsHolder
                    SecAttribute[] attrs = new SecAttribute[0];
                    CredentialsHolder csh = new CredentialsHolder();

                    // authenticate in the security manager
                    m_principal_authenticator.authenticate(
                        6,
                        "GSSUPMech",
                        username,
                        any,
                        attrs,
                        csh,
                        null,
                        null
                    );
                }
                else
                {
                    INITIALIZE ex = new INITIALIZE(
                        "Invalid value for " + auth_method_data_config,
                        1230245248,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }

            //////////////////////////////////////////
            // SAS targetSupports - "IdentityAssertion" (default 0)
            //////////////////////////////////////////
            config_item = sas_target_supports_config;
            found = m_config.get_list(config_item, list_holder);
            // Accepts an empty list, or exactly one "IdentityAssertion" entry. Anything else
            // aborts initialisation.
            if (found && list_holder.value != null)
            {
                if (list_holder.value.length == 0)
                {
                    // nothing is set - default to 0
                    m_sas_target_supports = new AssociationOptions();
                }
                else if (list_holder.value.length == 1 && list_holder.value[0].equals("IdentityAssertion"))
                {
                    // IdentityAssertion is set - default to 1
                    m_sas_target_supports = new AssociationOptions(
                        AssociationOption.IDENTITY_ASSERTION.value());
                }
                else
                {
                    String raw = CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_ASRT",
                        new Object[] {sas_target_supports_config});
                    m_logger.log_message(10, (short)32, raw);
                    INITIALIZE ex = new INITIALIZE(raw,
                        1230245248,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }
            else
            {
                m_sas_target_supports = new AssociationOptions();
            }

            //////////////////////////////////////////
            // SAS clientSupports - "IdentityAssertion" (default 0)
            //////////////////////////////////////////
            config_item = sas_client_supports_config;
            found = m_config.get_list(config_item, list_holder);
            // This uses the same rule as the SAS target setting.
            if (found && list_holder.value != null)
            {
                if (list_holder.value.length == 0)
                {
                    // nothing is set - default to 0
                    m_sas_client_supports = new AssociationOptions();
                }
                else if (list_holder.value.length == 1 && list_holder.value[0].equals("IdentityAssertion"))
                {
                    // IdentityAssertion is set - default to 1
                    m_sas_client_supports = new AssociationOptions(
                        AssociationOption.IDENTITY_ASSERTION.value());
                }
                else
                {
                    String raw = CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_ASRT",
                        new Object[] {sas_client_supports_config});
                    m_logger.log_message(10, (short)32, raw);
                    INITIALIZE ex = new INITIALIZE(raw,
                        1230245248,
                        CompletionStatus.COMPLETED_NO
                    );
                    throw ex;
                }
            }
            else
            {
                m_sas_client_supports = new AssociationOptions();
            }

            //////////////////////////////////////////
            // CDR encode PrincipalName - default true
            //////////////////////////////////////////
            config_item = cdr_encode_itt_principal_name;
            BooleanHolder bool_holder = new BooleanHolder();
            found = m_config.get_boolean(config_item, bool_holder);
            if (found) m_cdr_encode_itt_principal_name = bool_holder.value;
        } 
        catch (TypeMismatch ex)
        {
            String raw = CSIExceptionMessages.getMessage("INCORRECT_TYPE_READ",
                new Object[] {config_item});
            INITIALIZE in = new INITIALIZE(
                raw + ex,
                1230245248,
                CompletionStatus.COMPLETED_NO
            );
            throw in;
        }
        catch (SystemException ex)
        {
            // rethrow as an INITIALIZE.
            INITIALIZE in = new INITIALIZE(
                "System exception reading configuration " + ex,
                1230245248,
                CompletionStatus.COMPLETED_NO
            );
            throw in;
        }
    }

    /**
     * Use the CSI principal sponsor ?
     */
    private boolean should_use_csi_principal_sponsor()
        throws TypeMismatch
    {
        BooleanHolder bool_holder = new BooleanHolder();
        boolean found = false;

        // if we already have CSI credentials and have been told to reuse them then do that
        found = m_config.get_boolean("principal_sponsor:csi:use_existing_credentials", bool_holder);
        // Reusing credentials applies only when this key is true and the SecurityManager already
        // holds at least one CSI credential. In that case the sponsor is skipped whatever
        // use_principal_sponsor says.
        if (found && bool_holder.value)
        {
            Credentials[] creds = m_security_manager.own_credentials();
            for (int i=0;i<creds.length;i++)
            {
                if (creds[i] != null)
                {
                    if (creds[i] instanceof CSICredentials)
                    {
                        return false;
                    }
                }
            }
        }

        // and set from use_principal_sponsor
        String config_item = "principal_sponsor:csi:use_principal_sponsor";
        BooleanHolder use_sponsor_holder = new BooleanHolder();
        found = m_config.get_boolean(config_item, use_sponsor_holder);
        // If the key is absent, the sponsor is not used.
        if (found)
            return use_sponsor_holder.value;
        return false;
    }

    /**
     * Create a new CSICurrent and register it with the ORB
     */
    private void register_csi_current()
    {
        m_csi_current = new CSICurrentImpl(m_orb);
        ((ORBImpl)m_orb).it_register_initial_reference("IT_CSICurrent", m_csi_current, false);
    }

    /**
     * Register CSI specific PolicyFactories
     */
	private void register_csi_policy_factories()
	{
        // register the AS target policy factory
        CSIAuthenticationServicePolicyFactoryImpl cpfi = new CSIAuthenticationServicePolicyFactoryImpl(this);
        // Four policy factories are registered under consecutive policy types. The two AS
        // factories are separate instances of the same class, and so are the two SAS factories.
        m_binding_manager.register_policy_factory(1230266188, cpfi);

        // register the AS client policy factory
        CSIAuthenticationServicePolicyFactoryImpl cpfi_client = new CSIAuthenticationServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266189, cpfi_client);

        // register the SAS target policy factory
        CSIAttributeServicePolicyFactoryImpl sasfi = new CSIAttributeServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266190, sasfi);

        // register the SAS client policy factory
        CSIAttributeServicePolicyFactoryImpl sasfic = new CSIAttributeServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266191, sasfic);
    }

    /**
     * instance of the configured authentication service class
     */
    private void instantiate_auth_service_object()
    {
        Class c = null;

        try
        {
            // A null or unknown class name throws here. The catch at the end turns that into "not
            // registered".
            c = Class.forName(m_server_authentication_service);

            // check that it has authentication_service and authenticate methods
            Method[] m = c.getDeclaredMethods();
            boolean auth_svc = false;
            boolean is_auth = false;
            // Only methods declared by the class itself are checked, not inherited ones. Both
            // authentication_service() returning String and authenticate(String, String, String,
            // IntHolder) returning boolean must be present.
            for (int i=0;i<m.length;i++)
            {
                if (m[i].getName().equals("authentication_service"))
                {
                    if (m[i].getParameterTypes().length == 0 &&
                        m[i].getReturnType().getName().equals("java.lang.String"))
                    {
                        auth_svc = true;
                    }
                }
                else if (m[i].getName().equals("authenticate"))
                {
                    if (m[i].getParameterTypes().length == 4)
                    {
                        // check the return type and signature.
                        Method md = m[i];
                        if (md.getReturnType().getName().equals("boolean") &&
                            md.getParameterTypes()[0].getName().equals("java.lang.String") &&
                            md.getParameterTypes()[1].getName().equals("java.lang.String") &&
                            md.getParameterTypes()[2].getName().equals("java.lang.String") &&
                            md.getParameterTypes()[3].getName().equals("org.omg.CORBA.IntHolder"))
                        {
                            is_auth = true;
                        }
                    }
                }
            }

            // A no-argument constructor is required. The object is registered only if it also
            // implements AuthenticateGSSUPCredentials.
            Object o = c.newInstance();
            if (o instanceof AuthenticateGSSUPCredentials && auth_svc == true && is_auth == true)
            {
                m_authentication_service_object = (AuthenticateGSSUPCredentials)o;
                ((ORBImpl)m_orb).it_register_initial_reference("IT_CSIAuthenticationObject",
                    m_authentication_service_object, false);
                m_authentication_service_registered = true;
            }
            else
            {
                m_authentication_service_registered = false;
            }
        }
        catch (Exception ex)
        {
            m_authentication_service_registered = false;
        }
    }

    /**
     * loads the corba_security plug-in if it isn't loaded already
     */
    private void load_corba_security_plugin()
    {
        // The configuration is taken from the ORB's initial references, not from m_config, because
        // this runs from the constructor before configuration is loaded.
        Configuration config = null;
        try
        {
            Object o = orb().resolve_initial_references("IT_Configuration");
            config = (Configuration)o;
        }
        catch (InvalidName ex)
        {
            INITIALIZE in = new INITIALIZE(ex.getMessage(),
                1230245251,
                CompletionStatus.COMPLETED_NO
            );
            throw in;
        }

        StringHolder sheld = new StringHolder();

        if (!(OrbixWeb.ORB(orb()).init_plugin("corba_security", config)))
        {

            INITIALIZE ex = new INITIALIZE("Error loading CORBA security plugin", 
                1230245251, CompletionStatus.COMPLETED_NO);
            throw ex;
        }
    }

    private String read_password_file(String password_file_name)
    {
        File f = new File(password_file_name);
        String password = null;
        // A missing, non-regular or unreadable file gives null. Only the first line is used,
        // without its line terminator, and an empty file also gives null.
        if (f.exists() && f.isFile() && f.canRead())
        {
            try
            {
                // The platform default charset is used to decode the file.
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
                password = br.readLine();
                br.close();
            } 
            catch (FileNotFoundException fnfe)
            {
                password = null;
            }
            catch (IOException ex)
            {
                password = null;
            }           
        }
        return password;
    }

// ---------------------------------------------------------------
// inner classes
// ---------------------------------------------------------------

    /**
     * Registered when no functioning authentication service
     * is available.
     */
    class EmptyAuthenticationServiceObject extends LocalObject implements AuthenticateGSSUPCredentials
    {
        public String authentication_service()
        {
            return "Empty auth service object.";
        }

        public boolean authenticate(
            String username,
            String password,
            String target_security_name,
            IntHolder labeled_as_anonymous
        )
        {
            return false;
        }
    }

}
