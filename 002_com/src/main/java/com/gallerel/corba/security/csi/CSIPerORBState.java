/*
 * Builds and holds the per-ORB state of the CSI security layer, and then serves it to the policy
 * factories, interceptor factories and IOR service that receive this object. The constructor
 * resolves the configuration, binding manager and IOR manager, and registers a security manager,
 * security current and CSI credentials factory when the ORB lacks them. It then loads the CSI
 * policy settings from configuration into AssociationOptions and registers the factories and the
 * service. Next it registers two principal authenticators and, last, authenticates from configured
 * principal sponsor data. A legacy-policy switch chooses which policy classes the extract methods
 * consult, and shutdown_client unregisters what the constructor registered.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsHelper;
import com.gallerel.corba.IT_CSI.GSSUPAuthData;
import com.gallerel.corba.IT_CSI.GSSUPAuthDataHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsFactory;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsFactoryHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrentHelper;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoFactory;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoFactoryHelper;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterfaceHelper;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;
import com.gallerel.corba.iiop.tls.IIOPTLSPerORBState;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.corba.security.security_level2.SecurityManagerImpl;
import com.gallerel.corba.tls.IIOPTLSPolicyUtility;
import com.gallerel.corba.tls.ReplaceableInterfaceImpl;
import com.gallerel.corba.tls.TLSPolicyUtility;

import java.lang.reflect.Method;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;
import org.omg.SecurityLevel2.PrincipalAuthenticatorHelper;

/**
 * All option fields are filled by load_config, which the constructor runs before
 * initialize_interceptors, so every factory created there finds the loaded values through the
 * accessors below.
 */
public class CSIPerORBState 
    extends IIOPTLSPerORBState
{

    /**
     * Returns the logger created in the constructor under the "IT_CSI" category.
     */
    public EventLogger get_logger()
    {
        return m_logger;
    }

    public void init_complete()
    {
    }

    /**
     * Drops the binding manager reference. shutdown_client dereferences it, so shutdown_client
     * must run before this method.
     */
    public void shutdown_complete()
    {
        m_binding_manager = null;
    }

    public void shutdown_server()
    {
    }

    /**
     * Gives a constant false, whatever the caller's thread or request.
     */
    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * Which policy class is read depends on m_use_legacy_policies. It is true unless
     * "plugins:csi:use_legacy_policies" is set to false. The same switch drives every extract
     * method below, so all of them read either the legacy classes or the
     * attribute-service-protocol classes, never a mix.
     */
    public short server_extract_attribute_service_layer_supports_from_policies(EffectivePolicySet policies)
    {
        return m_use_legacy_policies 
?CSIAttributeServicePolicyImpl.server_extract_attribute_service_layer_supports_from_policies(policies)
:CSIAttributeServiceProtocolServerPolicyImpl.extract_attribute_service_layer_supports_from_policies(policies);
    }

    /**
     * Legacy mode reads the authentication service policy. Otherwise it reads the server side of
     * the attribute-service-protocol policy.
     */
    public short server_extract_auth_over_trans_supports_from_policies(EffectivePolicySet policies)
    {
        return m_use_legacy_policies 
?CSIAuthenticationServicePolicyImpl.server_extract_auth_over_trans_supports_from_policies(policies)
:CSIAttributeServiceProtocolServerPolicyImpl.extract_auth_over_trans_supports_from_policies(policies);
    }

    /**
     * Mirrors the method above for the "requires" options instead of the "supports" options.
     */
    public short server_extract_auth_over_trans_requires_from_policies(EffectivePolicySet policies)
    {
        return m_use_legacy_policies 
?CSIAuthenticationServicePolicyImpl.server_extract_auth_over_trans_requires_from_policies(policies)
:CSIAttributeServiceProtocolServerPolicyImpl.extract_auth_over_trans_requires_from_policies(policies);

    }

    /**
     * Returns the domain name carried by the effective policies, not the m_server_domain_name
     * loaded from configuration.
     */
    public String server_extract_server_domain_name_from_policies(EffectivePolicySet policies)
    {
        return m_use_legacy_policies 
?CSIAuthenticationServicePolicyImpl.server_extract_server_domain_name_from_policies(policies)
:CSIAttributeServiceProtocolServerPolicyImpl.extract_server_domain_name_from_policies(policies);
    }

    /**
     * Client-side counterpart. The non-legacy branch reads the client protocol policy class.
     */
    public short client_extract_auth_over_trans_supports_from_policies(EffectivePolicySet policies)
    {
        return m_use_legacy_policies 
?CSIAuthenticationServicePolicyImpl.client_extract_auth_over_trans_supports_from_policies(policies)
:CSIAttributeServiceProtocolClientPolicyImpl.extract_auth_over_trans_supports_from_policies(policies);
    }

    /**
     * Client-side attribute-layer options. The legacy branch reads the attribute service policy
     * class rather than the authentication one.
     */
    public short client_extract_attribute_service_layer_supports_from_policies(EffectivePolicySet policies)
    {
        return m_use_legacy_policies 
?CSIAttributeServicePolicyImpl.client_extract_attribute_service_layer_supports_from_policies(policies)
:CSIAttributeServiceProtocolClientPolicyImpl.extract_attribute_service_layer_supports_from_policies(policies);

    }

    /**
     * Decides how the ORB gets its own CSI credentials. Existing CSI credentials, an absent or
     * false sponsor key, or a successful authentication all end the method without error. A bad
     * method id or bad method data throws INITIALIZE. Otherwise the result of the principal
     * authenticator's authenticate call is returned.
     */
    private AuthenticationStatus initialize_credentials_from_config()
    {
        // The GSSUP branch overwrites this with the authenticate result, and the only other branch
        // throws, so the final return never yields this initial value unchanged.
        AuthenticationStatus auth_status = AuthenticationStatus.SecAuthFailure;
        boolean value = true;
        org.omg.CORBA.BooleanHolder attr_value = new org.omg.CORBA.BooleanHolder(value);
        boolean use_existing_credentials = true;
        try
        {
            // If the lookup throws TypeMismatch, the holder keeps its initial true and the
            // existing-credentials scan below runs.
            m_config.get_boolean("principal_sponsor:csi:use_existing_credentials", attr_value);
            use_existing_credentials = attr_value.value;
        }
        catch (TypeMismatch tm)
        {
            ;
        }
        if (use_existing_credentials)
        {
            // One own credential that narrows to the CSI credentials type is enough to skip
            // sponsoring. An exception from narrowing one entry is swallowed, so the scan carries
            // on with the next entry.
            org.omg.SecurityLevel2.Credentials[] credlist = 
                m_security_manager.own_credentials();
            for (int i = 0; i < credlist.length; i++)
            {
                try
                {
                    IONACSICredentials creds = 
                        IONACSICredentialsHelper.narrow(credlist[i]);
                    if (creds != null)
                    {
                        return AuthenticationStatus.SecAuthContinue;
                    }
                }
                catch (Exception ex)
                {
                }
            }
        }
        value = false;
        attr_value.value = value;
        try 
        {
            // A missing key means no sponsoring at all. When the key is present, its boolean value
            // decides through m_use_sponsor.
            if (!m_config.get_boolean("principal_sponsor:csi:use_principal_sponsor",attr_value))
            {
                return AuthenticationStatus.SecAuthContinue;
            }
            m_use_sponsor = attr_value.value;
        }
        catch (TypeMismatch tm)
        {        
            ;
        }

        if (!m_use_sponsor)
        {
            return AuthenticationStatus.SecAuthContinue;
        }
        org.omg.CORBA.StringHolder attr_string_holder = 
            new org.omg.CORBA.StringHolder();
        ConfigListHolder attr_string_list_holder =
            new ConfigListHolder();
        // Defaults to "GSSUPMech" so that configurations without
        // "principal_sponsor:csi:auth_method_id" still take the GSSUP branch.
        m_csi_auth_method_id = "GSSUPMech";
        try 
        {
            if ( m_config.get_string("principal_sponsor:csi:auth_method_id",attr_string_holder)  )
            {
                m_csi_auth_method_id = attr_string_holder.value;
            }
        }
        catch (TypeMismatch tm)
        {
            ;
        }
        try 
        {
            if ( m_config.get_list("principal_sponsor:csi:auth_method_data",attr_string_list_holder)  )
            {
                // A null list value keeps whatever m_csi_auth_method_data already held.
                if (attr_string_list_holder.value != null)
                {                    
                    m_csi_auth_method_data = attr_string_list_holder.value ;
                }
            }
        }
        catch (TypeMismatch tm)
        {
            ;
        }
        // Only "GSSUPMech" is accepted. Any other configured id reaches the else branch and aborts
        // construction.
        if (m_csi_auth_method_id != null && m_csi_auth_method_id.equals("GSSUPMech"))
        {
            String username = null;
            String password = null;
            String target_domain = null;
            if (m_csi_auth_method_data != null)
            {
                for (int i = 0; i < m_csi_auth_method_data.length; i++)
                {
                    // Every entry must start with one of four prefixes. A null entry or one such
                    // as "user=alice" is logged and throws INITIALIZE before later entries are
                    // read.
                    if (m_csi_auth_method_data[i] == null || 
                        (
                         !m_csi_auth_method_data[i].startsWith("username=") &&
                         !m_csi_auth_method_data[i].startsWith("password=") &&
                         !m_csi_auth_method_data[i].startsWith("password_file=") &&
                         !m_csi_auth_method_data[i].startsWith("domain=")
                         )
                        )
                    {
                        String error = 
                            CSIExceptionMessages.getMessage("INCORRECT_AUTH_METHOD",
                                                            new Object[]
                                                            {
                                                                "principal_sponsor:csi:auth_method_data"
                                                            });
                        get_logger().log_message(10, 
                                                 (short) 32,
                                                 error);
                        throw new INITIALIZE(error, 
                                             1230245248,
                                             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                    }
                    // Entries are read in order, so a later "username=", "password=" or "domain="
                    // entry replaces an earlier one.
                    if (m_csi_auth_method_data[i].startsWith("username="))
                    {
                        username = new String(m_csi_auth_method_data[i].substring("username=".length()));
                    }
                    if (m_csi_auth_method_data[i].startsWith("password="))
                    {
                        password = new String(m_csi_auth_method_data[i].substring("password=".length()));
                    }
                    // A password file replaces any password given so far. If the file cannot be
                    // read, read_password_file returns null and the dialog below prompts for it.
                    if (m_csi_auth_method_data[i].startsWith("password_file="))
                    {
                        String password_file = m_csi_auth_method_data[i].substring("password_file=".length());
                        password = read_password_file(password_file);
                    }
                    if (m_csi_auth_method_data[i].startsWith("domain="))
                    {
                        target_domain = new String(m_csi_auth_method_data[i].substring("domain=".length()));
                    }
                    // After the first entry is read, an unset domain becomes the empty string.
                    // With a null or empty data list the domain stays null.
                    if (target_domain == null)
                    {
                        target_domain = "";
                    }
                }
            }
            // When the username or password is still missing, a GSSUPDialog is shown, pre-filled
            // with whatever is already known. The values it leaves in the holders replace all
            // three locals.
            if (username == null || password == null)
            {
                org.omg.CORBA.StringHolder holder_username = 
                    new org.omg.CORBA.StringHolder(username);
                org.omg.CORBA.StringHolder holder_password = 
                    new org.omg.CORBA.StringHolder(password);
                org.omg.CORBA.StringHolder holder_target_domain = 
                    new org.omg.CORBA.StringHolder(target_domain);
                GSSUPDialog dlg = new GSSUPDialog();
                dlg.get_details(holder_username,
                                holder_password,
                                holder_target_domain);
                username = holder_username.value;
                password = holder_password.value;
                target_domain = holder_target_domain.value;
            }
            // The password and target domain travel inside the Any as GSSUPAuthData. The username
            // is passed to authenticate as a separate argument.
            org.omg.CORBA.Any gssup_any = m_orb.create_any();
            GSSUPAuthDataHelper.insert(gssup_any, 
                                       new GSSUPAuthData(password, 
                                                         target_domain));
            org.omg.Security.SecAttribute[] privileges = {};
            org.omg.SecurityLevel2.CredentialsHolder new_creds_hldr = 
                new org.omg.SecurityLevel2.CredentialsHolder();
            // Method 6 is the same number under which the constructor registers GSSUPCredsPA with
            // the replaceable interface. The privileges list is empty, and the credentials holder
            // is not read afterwards.
            auth_status = m_principal_authenticator.authenticate(6,
                                                                 "GSSUPMech", 
                                                                 username, 
                                                                 gssup_any, 
                                                                 privileges, 
                                                                 new_creds_hldr, 
                                                                 null, 
                                                                 null);
        }
        else
        {
            throw new INITIALIZE("Invalid value for " +
                                 "principal_sponsor:csi:auth_method_id",
                                 1230245248,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        
        return auth_status;
    }

    /**
     * The order of steps matters. The logger comes first, then the core references, then the
     * security services. Configuration is loaded before interceptors, and authenticators are
     * registered before credentials are initialized. Every failure is reported as INITIALIZE with
     * COMPLETED_NO.
     */
    public CSIPerORBState(org.omg.CORBA.ORB p_orb)
    {
        // The cast requires the supplied ORB to be an ORBImpl. Any other ORB fails here with
        // ClassCastException, before any other setup.
        m_orb = (ORBImpl)p_orb;        
        m_logger = new EventLoggerImpl(m_orb, "IT_CSI");
        m_security_service_credentials_info_factory = null;
        m_security_service_credentials_info_factory_set = false;
        try
        {
            // Only checks that "IT_EventLog" resolves, then rebuilds the logger. An unresolvable
            // log service aborts construction.
            m_orb.resolve_initial_references("IT_EventLog");
            m_logger = new EventLoggerImpl(m_orb, "IT_CSI");
        }
        catch (InvalidName in)
        {
            String msg = in.getMessage();
            throw new INITIALIZE(msg, 1230245251,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        catch (org.omg.CORBA.SystemException sex)
        {
            String msg = sex.getMessage();
            throw new INITIALIZE(msg, 1230245253,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        catch (Exception ex)
        {
            String msg = ex.getMessage();
            throw new INITIALIZE(msg, 1230245253,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // Configuration, binding manager and IOR manager are all required. A failure to resolve or
        // narrow any of them is logged and turned into INITIALIZE, and the three catches differ
        // only in minor code and message source.
        try  // for exception's thrown by resolve_initial_references()
        {
            org.omg.CORBA.Object obj;
            obj = p_orb.resolve_initial_references("IT_Configuration");                     
            m_config = ConfigurationHelper.narrow(obj);
            obj = p_orb.resolve_initial_references("IT_BindingManager");
            m_binding_manager = BindingManagerHelper.narrow(obj);                        
            obj = p_orb.resolve_initial_references("IT_IORManager");
            m_ior_manager = IORManagerHelper.narrow(obj);
            boolean found_sec_mgr = false;
            boolean found_sec_cur = false;
            boolean found_iona_csi_creds = false;
            // Scans the registered initial services, so that only those missing are created and an
            // existing registration is reused rather than replaced.
            String[] list = p_orb.list_initial_services();
            for(int i = 0; i < list.length; i++)
            {
                if("SecurityManager".equals(list[i]))
                {
                    found_sec_mgr = true;
                }
                // The else-if only skips the factory check for a "SecurityCurrent" entry. The
                // names differ, so each entry can set at most one flag.
                if("SecurityCurrent".equals(list[i]))
                {
                    found_sec_cur = true;
                }
                else if ("IT_IONACSICredentialsFactory".equals(list[i]))
                {
                    found_iona_csi_creds = true;
                }
            }
            if(found_sec_mgr == false)
            {
                org.omg.CORBA.Object sec_mgr_obj =
                    new SecurityManagerImpl(p_orb);                         
                OrbixWeb.ORB(p_orb).it_register_initial_reference("SecurityManager",
                                                                  sec_mgr_obj, true);
            }
            if(found_sec_cur == false)
            {
                CurrentImpl sec_cur =
                    new CurrentImpl(p_orb);
                OrbixWeb.ORB(p_orb).it_register_initial_reference("SecurityCurrent",
                                                                  sec_cur, true);                    
            }
            // Resolved after the possible registration above, so it returns either the
            // pre-existing manager or the one just registered.
            org.omg.CORBA.Object sec_mgr = p_orb.resolve_initial_references("SecurityManager");
            m_security_manager = org.omg.SecurityLevel2.SecurityManagerHelper.narrow(sec_mgr);
            m_principal_authenticator = PrincipalAuthenticatorHelper.narrow(m_security_manager.principal_authenticator());
            // A freshly created factory is given this state object. A pre-registered one is
            // resolved and narrowed instead.
            if (found_iona_csi_creds == false)
            {  
                m_iona_csi_creds_factory = new IonaCSICredentialsFactoryImpl(this);
                OrbixWeb.ORB(p_orb).it_register_initial_reference("IT_IONACSICredentialsFactory",
                                                                  m_iona_csi_creds_factory, true);
            }
            else
            {
                org.omg.CORBA.Object iona_csi_creds_fact = 
                    p_orb.resolve_initial_references("IT_IONACSICredentialsFactory");
                m_iona_csi_creds_factory = 
                    IONACSICredentialsFactoryHelper.narrow(iona_csi_creds_fact);
            }
        }
        catch (InvalidName in)
        {
            m_logger.log_message(12,
                                 (short) 64,
                                 CSIEventMessages.CANNOT_RESOLVE_INITIAL_REFERENCES);
            String msg = in.getMessage();
            throw new INITIALIZE(msg, 1230245251,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        catch (org.omg.CORBA.SystemException sex)
        {
            m_logger.log_message(12,
                                 (short) 64,
                                 CSIEventMessages.CANNOT_RESOLVE_INITIAL_REFERENCES);
            String msg = sex.getMessage();
            throw new INITIALIZE(msg, 1230245254,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        catch (Exception ex)
        {
            m_logger.log_message(12,
                                 (short) 64,
                                 CSIEventMessages.CANNOT_RESOLVE_INITIAL_REFERENCES);
            String msg = ex.toString();
            throw new INITIALIZE(msg, 1230245254,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // load_config must run before initialize_interceptors because the factories and service
        // created there read the loaded options. instantiate_auth_service_object reads the
        // configuration that is already resolved.
        load_config();
        initialize_interceptors();
        register_csi_current();
        instantiate_auth_service_object();

        ReplaceableInterface repl = null;
        org.omg.CORBA.Object iorep = null;
        try
        {
            // An absent "IT_TLS_ReplaceableInterface" reference is created and registered here.
            // Any other exception from resolving it propagates out of the constructor.
            iorep = p_orb.resolve_initial_references("IT_TLS_ReplaceableInterface");
            repl = ReplaceableInterfaceHelper.narrow(iorep);
        }
        catch (InvalidName ex)
        {
            repl = new ReplaceableInterfaceImpl(p_orb);
            OrbixWeb.ORB(p_orb).it_register_initial_reference("IT_TLS_ReplaceableInterface",
                                                              repl, false);
        }
        GSSUPCredsPA gssup_pa = new GSSUPCredsPA(p_orb,
                                                 m_logger);
        // Registers the GSSUP principal authenticator under number 6, the method number used in
        // initialize_credentials_from_config.
        ReplaceableObject r_gssup_pa = new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator,
                                                             6,
                                                             gssup_pa);
        repl.set_replaceable_object(r_gssup_pa);
        SSOTLSPA ssotls_pa = new SSOTLSPA(p_orb,
                                      m_logger);
        // The variable is reused for the second replaceable object, which registers the
        // SSO-over-TLS authenticator under number 100.
        r_gssup_pa = new ReplaceableObject(ReplaceableObjectType.PrincipalAuthenticator,
                                           100,
                                           ssotls_pa);
        repl.set_replaceable_object(r_gssup_pa);

        // Runs last, so that both principal authenticators and all interceptors are already
        // registered when sponsored authentication happens.
        AuthenticationStatus auth_status = initialize_credentials_from_config();
        if (auth_status == AuthenticationStatus.SecAuthFailure)
        {
            throw new INITIALIZE("Could not initialize credentials from config",
                                 1230244417,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Registers a new SecCurrentImpl as "IT_CSICurrent". get_csi_current later resolves it by that
     * name.
     */
    private void register_csi_current()
    {        
        m_csi_current  =  new SecCurrentImpl (m_orb);
        m_orb.it_register_initial_reference("IT_CSICurrent", m_csi_current, false);
    }

    /**
     * Registers six policy factories with the binding manager under distinct policy types. The
     * authentication service factory class is used for both of its types, and so is the attribute
     * service factory class. It then registers the CSI IOR service, builds a CDR codec and
     * registers the client and server interceptor factories.
     */
    private void initialize_interceptors()
    {
        
        CSIAttributeServiceProtocolClientPolicyFactoryImpl attr_client =
            new CSIAttributeServiceProtocolClientPolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266263,
                                                  attr_client);
        CSIAttributeServiceProtocolServerPolicyFactoryImpl attr_server =
            new CSIAttributeServiceProtocolServerPolicyFactoryImpl(this);
        
        m_binding_manager.register_policy_factory(1230266264,
                                                  attr_server);
        
        CSIAuthenticationServicePolicyFactoryImpl auth_client =
            new CSIAuthenticationServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266188,
                                                  auth_client);
        
        CSIAuthenticationServicePolicyFactoryImpl auth_server =
            new CSIAuthenticationServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266189,
                                                  auth_server);
        CSIAttributeServicePolicyFactoryImpl attrservice_client =
            new CSIAttributeServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266190,
                                                  attrservice_client);
        
        CSIAttributeServicePolicyFactoryImpl attrservice_server =
            new CSIAttributeServicePolicyFactoryImpl(this);
        m_binding_manager.register_policy_factory(1230266191,
                                                  attrservice_server);
        m_service = new CSIServiceImpl(this);
        m_ior_manager.register_service(m_service);

        // If "CodecFactory" is not registered, InvalidName is swallowed and tmp_cf stays null.
        org.omg.CORBA.Object tmp_cf = null;
        try
        {
            tmp_cf = get_orb().resolve_initial_references("CodecFactory");
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName e)
        {
        }
        org.omg.IOP.CodecFactory code_factory = 
            org.omg.IOP.CodecFactoryHelper.narrow(tmp_cf);            
        // The codec uses CDR encapsulation version 1.2. It is handed to the client interceptor
        // factory only.
        org.omg.IOP.Encoding my_enc = new org.omg.IOP.Encoding();
        my_enc.format = org.omg.IOP.ENCODING_CDR_ENCAPS.value;
        my_enc.major_version = 1;
        my_enc.minor_version = 2;
        
        try
        {
            // On UnknownEncoding the codec stays null, and that null is passed to the client
            // interceptor factory.
            m_cdr_codec = code_factory.create_codec(my_enc);
        }
        catch (org.omg.IOP.CodecFactoryPackage.UnknownEncoding ex)
        {
        }
        // Failure to create or register an interceptor factory aborts construction with
        // INITIALIZE.
        try
        {
            m_client_interceptor_factory = new CSIClientInterceptorFactoryImpl(this, m_cdr_codec);
            m_binding_manager.register_client_interceptor_factory(m_client_interceptor_factory);
        }
        catch (Exception ex)
        {
            throw new INITIALIZE("Failed to register CSI interceptor factories " + ex);
        }
        try
        {
            m_server_interceptor_factory = new CSIServerInterceptorFactoryImpl(this);
            m_binding_manager.register_server_request_interceptor_factory(m_server_interceptor_factory);
        }
        catch (Exception ex)
        {
            throw new INITIALIZE("Failed to register CSI interceptor factories " + ex);
        }
    }
          
  /**
   * Resets all six AssociationOptions to zero, requires "iiop" or "iiop_tls" in orb_plugins, and
   * then reads the CSI policy keys. A malformed single-value policy aborts with INITIALIZE. A
   * TypeMismatch or PolicyError silently ends the policy block, so later keys keep their zero
   * defaults.
   */
  private void load_config()
  {
    m_as_target_requires = new AssociationOptions((short)0);
    m_as_target_supports = new AssociationOptions((short)0);
    m_as_client_supports = new AssociationOptions((short)0);
    m_sas_target_supports = new AssociationOptions((short)0);
    m_sas_target_requires = new AssociationOptions((short)0);
    m_sas_client_supports = new AssociationOptions((short)0);
    
    m_is_iiop_loaded = false;
    m_is_iiop_tls_loaded = false;
    
    boolean found = false;
    
    ConfigListHolder orb_plugins = new ConfigListHolder();
    try
    {
      found = m_config.get_list("orb_plugins", orb_plugins);
    }
    catch (TypeMismatch tm)
    {
    }
    
    if (found)
    {
      String sarray[] = orb_plugins.value;
      for (int i = 0; i < sarray.length; i++) 
      {
        // Both flags can end up true when both plugins are listed. Any other plugin names are
        // ignored.
        if ("iiop_tls".equals(sarray[i]) ) 
        {
          m_is_iiop_tls_loaded = true;
        }
        else if ("iiop".equals(sarray[i]) )
        {
          m_is_iiop_loaded = true;
        }
      }
    }
    
    // With neither plugin listed, or with orb_plugins absent or mistyped, construction aborts
    // after the message is logged.
    if (!m_is_iiop_loaded && !m_is_iiop_tls_loaded) {
      log_no_iiop();    
      
      String error = CSIEventMessages.NO_IIOP_LOADED;
      
      throw new INITIALIZE(error, 
                           1230245251,
                           org.omg.CORBA.CompletionStatus.COMPLETED_NO); 
    }
    
    org.omg.CORBA.StringHolder holder = new org.omg.CORBA.StringHolder();
    org.omg.CORBA.ShortHolder shortholder = new org.omg.CORBA.ShortHolder();
    org.omg.CORBA.BooleanHolder bool_holder = new org.omg.CORBA.BooleanHolder();
    ConfigListHolder list_holder = new ConfigListHolder();
    // Legacy policies stay on unless the key exists and says false.
    m_use_legacy_policies = true;
        try
        {
            if (m_config.get_boolean("plugins:csi:use_legacy_policies",bool_holder))
            {
                m_use_legacy_policies = bool_holder.value;
            }
      boolean policy_status =
          m_config.get_list("policies:csi:auth_over_transport:target_requires",
                            list_holder);
      // A single-value list must be "EstablishTrustInClient". For example, ["Integrity"] throws,
      // while a multi-value list such as ["Integrity", "EstablishTrustInClient"] skips this check
      // and goes to conversion.
      if(policy_status && 
         ((list_holder.value.length == 1) && 
          ( !list_holder.value[0].equals("EstablishTrustInClient") )
          )
         )
               {
           String message = 
              CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_AUTH",
                                              new Object[]
                                              {
                                                   "policies:csi:auth_over_transport:target_requires"
                                              });
                   m_logger.log_message(10,
                                        (short) 32,        
                                        message);
                   throw new INITIALIZE(message,
                                        1230245248,
                                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);
               }
      if(policy_status)
      {
          // The converted bit mask comes back in shortholder and becomes the new target_requires
          // options.
          convert_list_to_association_options(list_holder.value, shortholder);
          m_as_target_requires = new AssociationOptions(shortholder.value);
      }

      policy_status =
          m_config.get_list("policies:csi:auth_over_transport:target_supports",
                            list_holder);
      // Same single-value rule as target_requires, applied to target_supports.
      if(policy_status && 
         ((list_holder.value.length == 1) && 
          ( !list_holder.value[0].equals("EstablishTrustInClient") )  
          )
         )
               {
           String message = 
              CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_AUTH",
                                              new Object[]
                                              {
                                                   "policies:csi:auth_over_transport:target_supports"
                                              });
                   m_logger.log_message(10,
                                        (short) 32,        
                                        message);
                   throw new INITIALIZE(message,
                                        1230245248,
                                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);
               }
      if(policy_status)
      {
          convert_list_to_association_options(list_holder.value, shortholder);
          m_as_target_supports = new AssociationOptions(shortholder.value);
      }
      // The same StringHolder serves both string keys. Each field is assigned only when its own
      // key is found.
      if( m_config.get_string(
              "policies:csi:auth_over_transport:server_domain_name",
                  holder) )
      {
          m_server_domain_name = holder.value;
      }
      if ( m_config.get_string(
              "policies:csi:auth_over_transport:authentication_service",
                   holder)  )
      {
          m_as_authentication_service = holder.value;
      }
      policy_status =
           m_config.get_list( "policies:csi:auth_over_transport:client_supports", list_holder );
      // Unlike the target keys, client_supports also accepts a single empty string, which
      // conversion turns into 0.
      if( (policy_status) &&
          ((list_holder.value.length == 1) && 
           ( ( !list_holder.value[0].equals("EstablishTrustInClient")) &&
             ( !list_holder.value[0].equals(""))
             )
           )
          )
      {
           String message = 
              CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_AUTH",
                                              new Object[]
                                              {
                                                   "policies:csi:auth_over_transport:client_supports"
                                              });
                   m_logger.log_message(10,
                                        (short) 32,
                                        message);
                   throw new INITIALIZE(message,
                                        1230245248,
                                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);
               }
      if(policy_status)
      {
          convert_list_to_association_options(list_holder.value, shortholder);
          m_as_client_supports = new AssociationOptions(shortholder.value);
      }

      policy_status =
          m_config.get_list("policies:csi:attribute_service:target_supports",
                            list_holder);
      // For the attribute service, a single value must be "IdentityAssertion". For example,
      // ["IdentityAssertion"] passes and ["NoDelegation"] throws INITIALIZE.
      if(policy_status && 
         ((list_holder.value.length == 1) && 
          ( !list_holder.value[0].equals("IdentityAssertion") )  
          )
         )
           {
               String message = 
                   CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_ASRT",
                                                   new Object[]
                                                   {
                                                       "policies:csi:attribute_service:target_supports"
                                                   });
               m_logger.log_message(10,
                                    (short) 32,        
                                    message);
               throw new INITIALIZE(message,
                                    1230245248,
                                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
           }
      if(policy_status)
      {
          convert_list_to_association_options(list_holder.value, shortholder);
          m_sas_target_supports = new AssociationOptions(shortholder.value);
      }

      policy_status =
           m_config.get_list("policies:csi:attribute_service:client_supports", list_holder);
      if( policy_status && 
          ( (list_holder.value.length == 1) && 
            ( !list_holder.value[0].equals("IdentityAssertion") )
            )
          )
           {
               String message = 
                   CSIExceptionMessages.getMessage("CAN_ONLY_REQUIRESUPPORT_ASRT",
                                                   new Object[]
                                                   {
                                                       "policies:csi:attribute_service:client_supports"
                                                   });
               m_logger.log_message(10,
                                    (short) 32,        
                                    message);
               throw new INITIALIZE(message,
                                    1230245248,
                                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
           }
      if(policy_status)
      {
          convert_list_to_association_options(list_holder.value, shortholder);
          m_sas_client_supports = new AssociationOptions(shortholder.value);
      }        
        }
        catch(TypeMismatch tm )
   {  // ignore
   }
        catch(org.omg.CORBA.PolicyError policy_error)
   {  // ignore
      }
    
    try
    {
      // Presetting true keeps the field's true default when get_boolean reports the key found. A
      // missing key leaves the field as initialized.
      bool_holder.value = true;
      if ( m_config.get_boolean("plugins:csi:cdr_encode_itt_principal_name", bool_holder))
      {
        m_cdr_encode_itt_principal_name = bool_holder.value;
      }
    }
    catch(TypeMismatch tm )
    {  // ignore
    }

    try
    {
      bool_holder.value = true;
      if ( m_config.get_boolean("plugins:csi:allow_csi_reply_without_service_context", bool_holder))
      {
        m_allow_csi_reply_without_service_context = bool_holder.value;
      }
    }
    catch(TypeMismatch tm )
    {  // ignore
    }

    try
    {
      bool_holder.value = true;
      // This and the next flag live under the "plugins:gsp" prefix, not "plugins:csi", and both
      // default to true.
      if ( m_config.get_boolean("plugins:gsp:accept_asserted_authorization_info", bool_holder))
      {
 	m_accept_asserted_authorization_info = bool_holder.value;
      }
    }
    catch(TypeMismatch tm )
    {  // ignore
    }

    try
    {
      bool_holder.value = true;
      if ( m_config.get_boolean("plugins:gsp:assert_authorization_info", bool_holder))
      {
 	m_assert_authorization_info = bool_holder.value;
      }
    }
    catch(TypeMismatch tm )
    {  // ignore
    }
  }

 /**
  * Undoes the registrations made in initialize_interceptors and clears the references. It needs
  * m_binding_manager, so it must precede shutdown_complete.
  */
 public void shutdown_client()
  {
    m_binding_manager.unregister_client_interceptor_factory(m_client_interceptor_factory);
    m_binding_manager.unregister_server_request_interceptor_factory(m_server_interceptor_factory);
    m_ior_manager.unregister_service(m_service);
    m_service = null;
    m_cdr_codec = null;
    m_client_interceptor_factory = null;
    m_server_interceptor_factory = null;
  }
    
  
    /**
     * Turns a list of association option names into a bit mask in value. An empty list leaves
     * value untouched, and a single null or empty entry gives 0. Otherwise each name's bit is ORed
     * in, and an empty or unknown name is logged and throws PolicyError. For example,
     * ["Integrity", "Confidentiality"] gives 2 | 4 = 6.
     */
    protected void convert_list_to_association_options( String[] string_list,  org.omg.CORBA.ShortHolder value) 
        throws org.omg.CORBA.PolicyError
    {
    int len;
    short opts = 0;
    String min = null;
    org.omg.CORBA.ShortHolder assoc_opt_out = new org.omg.CORBA.ShortHolder(opts);
    int mapped_found = 0;
    
    len = string_list.length;
    
    if (len == 0) {
      return;
    }
      
      if (len == 1) {
          min = string_list[0];
          
          if ((min == (String)null) || 
              (min.equals(""))){
              value.value = 0;
              return;
          }
      }
      
    // The single-element null and empty cases returned above, so any empty entry that reaches this
    // loop is part of a longer list and is rejected.
    for (int i = 0; i < len; i++) {
      min = string_list[i];
      if (min.equals(""))  {
        m_logger.log_message(3,
                             (short) 64,
                             CSIEventMessages.BAD_POLICY);
        throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
      }
      boolean ret_val2 = 
          map_association_option_string( min, assoc_opt_out);
      if (ret_val2 == false)  {
        m_logger.log_message(3,
                             (short) 64,
                             CSIEventMessages.BAD_POLICY);
        throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
      }
      opts = (short)(opts | assoc_opt_out.value);
      mapped_found = 1;
    }
    // mapped_found is set whenever the loop body completes, so for a non-empty list the mask
    // always reaches value unless an exception was thrown.
    if (mapped_found != 0) {
        assoc_opt_out.value = opts;
                               
        value.value = assoc_opt_out.value;
    }    
  }
                                                    
  /**
   * Linear search of the name table, returning the first exact, case-sensitive match. The last
   * table entry maps "" to 0, although convert_list_to_association_options rejects empty names
   * before calling this.
   */
  protected boolean map_association_option_string( String p_str, org.omg.CORBA.ShortHolder value)
  {
    boolean ret_val2 = false;    
    for (int i = 0; i < m_csi_association_option_strings.length
             && (m_csi_association_option_strings[i]).m_assoc_opt_str != null; i++) {
      if ((m_csi_association_option_strings[i]).m_assoc_opt_str.equals(p_str) == true) {
        value.value = 
         m_csi_association_option_strings[i].m_assoc_opt_val;
      
                           
        ret_val2 = true;
        break;
      }
    }
    return ret_val2;
  }

  /**
   * Logs the no-IIOP message. load_config calls it just before throwing INITIALIZE.
   */
  protected void log_no_iiop()
  {
      String error = CSIEventMessages.NO_IIOP_LOADED;
      m_logger.log_message(5,
                           (short) 32,         
                           error);
  }

  /**
   * Looks up the factory once and memoizes the result, including a failed lookup. The flag is set
   * before resolving, so after an InvalidName every later call returns null without retrying.
   */
  protected SecurityServiceCredentialsInfoFactory 
      get_security_service_credentials_info_factory()
  {
      if (m_security_service_credentials_info_factory_set)
      {
          return m_security_service_credentials_info_factory;
      }
      else
      {
          m_security_service_credentials_info_factory_set = true;
      }
      org.omg.CORBA.Object obj = null;        
      try {
          obj = m_orb.resolve_initial_references("IT_SecurityServiceCredentialsInfoFactory");
      }
      catch(org.omg.CORBA.ORBPackage.InvalidName v) {
          m_logger.log_message(12,
                               (short) 64,
                               CSIEventMessages.CANNOT_RESOLVE_INITIAL_REFERENCES);
      }
      if (obj != null)
      {
          m_security_service_credentials_info_factory = 
              SecurityServiceCredentialsInfoFactoryHelper.narrow(obj);
          return m_security_service_credentials_info_factory;
      } else {
          m_security_service_credentials_info_factory = null;
          return null;
      }
  }
  
    /**
     * Resolves "IT_CSIAuthenticationObject" lazily. A failed lookup is logged and not memoized, so
     * later calls retry until instantiate_auth_service_object or other code registers it.
     */
    public AuthenticateGSSUPCredentials get_authentication_service_object()
  {
    if (m_csi_auth_object_init_ref == null)
    {
        try {
        m_csi_auth_object_init_ref = 
            AuthenticateGSSUPCredentialsHelper.narrow(m_orb.resolve_initial_references("IT_CSIAuthenticationObject"));
        }
        catch(org.omg.CORBA.ORBPackage.InvalidName v) {
          m_logger.log_message(12,
                               (short) 64,
                               CSIEventMessages.CANNOT_RESOLVE_INITIAL_REFERENCES);
        }
    }
    if (m_csi_auth_object_init_ref == null)
    {
        return null;
    }
    else
    {
        return m_csi_auth_object_init_ref;
    }
  }    
  
  /**
   * Loads the class named by the authentication_service key. It registers an instance as
   * "IT_CSIAuthenticationObject" only when the class implements AuthenticateGSSUPCredentials and
   * itself declares both checked methods. Any exception ends the method with nothing registered.
   */
  private void instantiate_auth_service_object()
  {
    // check to see if we can instantiate the authentication_service
    // defined in the policy domain
    // policies:csi:auth_over_transport:authentication_service
    Class c = null;    
    try 
    {
      
      org.omg.CORBA.StringHolder holder = new org.omg.CORBA.StringHolder();
      // When the key is absent, holder.value stays null, Class.forName throws, and the catch below
      // absorbs it, so no object is registered.
      if ( !m_config.get_string(
                              "policies:csi:auth_over_transport:authentication_service",
                              holder)  )
        {
        }
      
      String className = holder.value;
      boolean authentication_service_found = false;
      boolean authentication_z_found = false;
      c = Class.forName( className );
      // check that all methods of the interfaces are implemented within class
      Method[] m = c.getDeclaredMethods(); 
      
      // getDeclaredMethods lists only methods declared by this class itself, so methods inherited
      // from a superclass do not satisfy either check.
      for (int j=0;j<m.length;j++)
      {
        if (m[j].getName().equals("authentication_service"))
        {
          if (m[j].getParameterTypes().length == 0)
          {
            if (m[j].getReturnType().getName().equals("java.lang.String"))
            {
              authentication_service_found = true;
            }
          }
        }
        else if (m[j].getName().equals("authenticate"))
        {
          // Matches authenticate(String, String, String, IntHolder) returning boolean, comparing
          // parameter and return types by their fully qualified names.
          if (m[j].getParameterTypes().length == 4)
          {
            if (m[j].getReturnType().getName().equals("boolean"))
            {
              Class[] params = m[j].getParameterTypes();
              if (params[0].getName().equals("java.lang.String") &&
                  params[1].getName().equals("java.lang.String") &&
                  params[2].getName().equals("java.lang.String") &&
                  params[3].getName().equals("org.omg.CORBA.IntHolder"))
                {
                  authentication_z_found = true;
                }
            }
          }
        }
      }
      // create an instance of the class
      Object i = c.newInstance(); 
      // The instance is created before these checks, so a class failing them is still constructed
      // with its no-argument constructor, just not registered.
      if (i instanceof AuthenticateGSSUPCredentials)
      {
        if ((authentication_service_found == true) &&  (authentication_z_found == true))
          {
            AuthenticateGSSUPCredentials credsinst = (AuthenticateGSSUPCredentials)i;
            // register this
            m_orb.it_register_initial_reference("IT_CSIAuthenticationObject",
                                                credsinst,
                                                false
                                                );
             }
      }
    }
    catch (Exception ex)
    {
    }
  }  
  
  protected org.omg.SecurityLevel2.SecurityManager get_security_manager()
  {
    return m_security_manager;
  }
    /**
     * Creates the IIOP/TLS policy utility on first use and returns the same instance afterwards.
     */
    protected TLSPolicyUtility get_tls_policy_utility()
    {
        if (m_tls_policy_utility == null)
        {
            m_tls_policy_utility = new IIOPTLSPolicyUtility(get_orb());
        }
        return m_tls_policy_utility;
    }
      
  protected org.omg.CORBA.ORB get_orb()
  {
    return m_orb;
  }
    public org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }
  protected EventLogger get_event_log()
  {
    return m_logger;
  }
  protected com.gallerel.corba.IT_IOR.IORManager get_ior_manager()
  {
    return m_ior_manager;
  }    
  
  protected Configuration get_configuration()
  {
    return m_config;
  }
  
  protected org.omg.SecurityLevel2.PrincipalAuthenticator get_principal_authenticator()
  {
    return m_principal_authenticator;
  }
  
  private String get_orb_name()
  {
    return m_orb.it_orb_name();
  }       
  
  protected boolean do_accept_asserted_authorization_info()
  {
      return m_accept_asserted_authorization_info;
  }

  protected boolean do_assert_authorization_info() 
  {
      return m_assert_authorization_info;
  }
  
    protected org.omg.IOP.Codec get_cdr_codec()
    {
        return m_cdr_codec;
    }
  /**
   * Package-level view of whether "iiop" appeared in orb_plugins, as set by load_config.
   */
  boolean is_iiop_loaded() 
  {
    return m_is_iiop_loaded;
    }
    
    /**
     * Maps each CSIIOP association option name to its standard bit value. The final ("", 0) entry
     * lets an empty string map to 0.
     */
    static AssociationOptionsStrings[] m_csi_association_option_strings =
    {
        new AssociationOptionsStrings(org.omg.CSIIOP.NoProtection.value, "NoProtection"),
        new AssociationOptionsStrings(org.omg.CSIIOP.Integrity.value, "Integrity"),
        new AssociationOptionsStrings(org.omg.CSIIOP.Confidentiality.value, "Confidentiality"),
        new AssociationOptionsStrings(org.omg.CSIIOP.DetectReplay.value, "DetectReplay"),
        new AssociationOptionsStrings(org.omg.CSIIOP.DetectMisordering.value, "DetectMisordering"),
        new AssociationOptionsStrings(org.omg.CSIIOP.EstablishTrustInTarget.value, "EstablishTrustInTarget"),
        new AssociationOptionsStrings(org.omg.CSIIOP.EstablishTrustInClient.value, "EstablishTrustInClient"),
        new AssociationOptionsStrings(org.omg.CSIIOP.NoDelegation.value, "NoDelegation"),
        new AssociationOptionsStrings(org.omg.CSIIOP.SimpleDelegation.value, "SimpleDelegation"),
        new AssociationOptionsStrings(org.omg.CSIIOP.CompositeDelegation.value, "CompositeDelegation"),
        new AssociationOptionsStrings(org.omg.CSIIOP.IdentityAssertion.value, "IdentityAssertion"),
        new AssociationOptionsStrings(org.omg.CSIIOP.DelegationByClient.value, "DelegationByClient"),
        new AssociationOptionsStrings((short)0, ""),
    };
        
    /**
     * Set from "policies:csi:auth_over_transport:authentication_service" in load_config.
     * instantiate_auth_service_object reads that key again itself.
     */
    String                        m_as_authentication_service;
    boolean                       m_use_principal_sponsor;
    String[]                      m_auth_method_data;
    String                        m_auth_method_data_username;
    String                        m_auth_method_data_password;
    String                        m_auth_method_id;
    
    /**
     * Cache filled by get_authentication_service_object after a successful resolve.
     */
    AuthenticateGSSUPCredentials  m_csi_auth_object_init_ref;
    
    private AssociationOptions m_as_target_requires;
    private AssociationOptions m_as_target_supports;
    private AssociationOptions m_as_client_supports;
    
    boolean m_is_iiop_loaded;
    boolean m_is_iiop_tls_loaded;
    
    com.gallerel.corba.art.artimpl.ORBImpl             m_orb;    
    BindingManager                m_binding_manager;
    Configuration                 m_config;
    IORManager                    m_ior_manager;
    org.omg.SecurityLevel2.SecurityManager   m_security_manager;
    
    org.omg.SecurityLevel2.PrincipalAuthenticator m_principal_authenticator;
    
    /**
     * These defaults hold until load_config finds the matching "plugins:gsp" keys.
     */
    boolean                       m_accept_asserted_authorization_info = true;
    boolean                       m_assert_authorization_info = true;

    /**
     * Method id and data read by initialize_credentials_from_config. The id defaults to
     * "GSSUPMech" there.
     */
    private String          m_csi_auth_method_id;
    private String[]          m_csi_auth_method_data;
    
    private EventLogger     m_logger;
    
    private ClientInterceptorFactory  m_client_interceptor_factory;
    private ServerRequestInterceptorFactory  m_server_interceptor_factory;
    private IONACSICredentialsFactory m_iona_csi_creds_factory;
    private Service                   m_service;                
    /**
     * Tells "not yet looked up" apart from "looked up and found nothing", since the factory field
     * is null in both cases.
     */
    private boolean                   m_security_service_credentials_info_factory_set;
    private SecurityServiceCredentialsInfoFactory 
        m_security_service_credentials_info_factory;
    /**
     * Set only when "principal_sponsor:csi:use_principal_sponsor" is present in configuration.
     */
    private boolean                   m_use_sponsor;
    private int                       m_log_mask;
    private org.omg.IOP.Codec         m_cdr_codec;
    private TLSPolicyUtility          m_tls_policy_utility;
    
    /**
     * Target and client attribute-service options filled by load_config.
     */
    private AssociationOptions     m_sas_target_supports;
    private AssociationOptions     m_sas_target_requires;
    private AssociationOptions     m_sas_client_supports;

    private String m_server_domain_name;

    /**
     * Returns true only for equal lengths and equal bytes at every index. For example, {1, 2}
     * against {1, 3} gives false at index 1. A null argument throws NullPointerException.
     */
    public boolean compare_byte_arrays(byte[] a1, byte[] a2)
    {
        if (a1.length != a2.length)
        {
            return false;
        }
        else
        {
            for (int i = 0; i < a1.length; i++)
            {
                if (a1[i] != a2[i])
                {
                    return false;
                }
            }
            return true;
        }
    }

    private SecCurrentImpl m_csi_current;

    /**
     * Each call builds a new zero-valued AssociationOptions.
     */
    public AssociationOptions sas_target_requires()
    {
        AssociationOptions rc = new AssociationOptions((short)0);
        return rc;
    }

    public AssociationOptions sas_target_supports()
    {
        return m_sas_target_supports;
    }

    public AssociationOptions sas_client_supports()
    {
        return m_sas_client_supports;
    }

    /**
     * Always returns a new empty array of privilege authorities.
     */
    public org.omg.CSIIOP.ServiceConfiguration[] sas_privilege_authorities()
    {
        return new org.omg.CSIIOP.ServiceConfiguration[0]; // empty list
    }

    /**
     * Returns no naming mechanisms when sas_target_supports is empty. Otherwise it returns one
     * entry holding the encoding of the fixed OID, and if encoding throws, that entry stays null.
     */
    public byte[][] sas_supported_naming_mechanisms()
    {
        // return empty list if no delegation supported
        if (sas_target_supports().isEmpty())
        {
            return new byte[0][];
        }
        // now return the supported naming mechanisms
        Encoder enc = new Encoder();
        OID oid_to_encode;
        byte[][] rc = new byte[1][];
        try
        {
            oid_to_encode = new OID("oid:2.23.130.1.1.1");
            enc.encodeOID(oid_to_encode);
            rc[0] = enc.getBytes();
        }
        catch (Exception ex)
        {
        }
        return rc;
    }
    /**
     * Returns 0 when sas_target_supports is empty, and otherwise the fixed mask 15.
     */
    public int sas_supported_identity_types()
    {
        // return 0 if no delegation is supported
        if (sas_target_supports().isEmpty())
        {
            return 0;
        }
        // otherwise, return here the supported identity types
        return 15;
    }
    public AssociationOptions as_target_requires()
    {
        return m_as_target_requires;
    }
    public AssociationOptions as_target_supports()
    {
        return m_as_target_supports;
    }
        public AssociationOptions as_client_supports()
        {
            return m_as_client_supports;
        }
    /**
     * Wraps the UTF-8 bytes of the configured server domain name in an ExportedName under the
     * fixed OID and returns its encoding. A null domain name gives an empty array, and an encoding
     * exception returns whatever the encoder holds.
     */
    public byte[] as_target_name()
    {
        Encoder enc = new Encoder();
        byte[] value = new byte[0];
        if ( m_server_domain_name != null)
        {
            try
            {
                value = m_server_domain_name.getBytes("UTF-8");
            }
            catch (java.io.UnsupportedEncodingException ex)
            {
                // we know 'UTF-8' is supported, so this really can 'never' happen
            }
            try
            {
                OID oid_to_encode = new OID("oid:2.23.130.1.1.1");
                ExportedName exported_name = new ExportedName(oid_to_encode, value);
                enc.encodeExportedName(exported_name);                    
            }
            catch (Exception ex)
            {
            }
            return enc.getBytes();
        }
        else
        {
            return new byte[0];
        }
    }
    /**
     * Encodes the same fixed OID used by as_target_name. If encoding throws, the encoder's current
     * bytes are returned.
     */
    public  byte[] as_client_auth_mech()
    {
        Encoder enc = new Encoder();
        OID oid_to_encode;
        try
        {
            oid_to_encode = new OID("oid:2.23.130.1.1.1");
            enc.encodeOID(oid_to_encode);
        }
        catch (Exception ex)
        {
        }
        return enc.getBytes();
    }

    /**
     * Domain name from the "policies:csi:auth_over_transport:server_domain_name" configuration
     * key, or null when that key was never found.
     */
    public String server_domain_name()
    {
        return m_server_domain_name;
    }                                                                                                          

    protected boolean cdr_encode_itt_principal_name()
    {
        return m_cdr_encode_itt_principal_name;
    }

    protected boolean allow_csi_reply_without_service_context()
    {
        return m_allow_csi_reply_without_service_context;
    }

    /**
     * Returns null when "SecurityCurrent" is not registered.
     */
    protected Current get_security_current() 
    {
        Current csi_current = null;
        try {
            csi_current =
            CurrentHelper.narrow (get_orb ().resolve_initial_references ("SecurityCurrent"));
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex) 
        {
        }
        return csi_current;
    }

    /**
     * Resolves the "IT_CSICurrent" object registered in the constructor. If it is missing, the
     * stack trace is printed and null is returned.
     */
    protected IONACurrent get_csi_current() 
    {
        IONACurrent csi_current = null;
        try {
            csi_current =
                IONACurrentHelper.narrow (get_orb ().resolve_initial_references ("IT_CSICurrent"));
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex) 
        {
            ex.printStackTrace();
        }
        return csi_current;
    }

    /**
     * Returns only the first line of the file, without its line terminator, read in the platform
     * default charset. A missing, non-regular or unreadable file, an I/O error, or an empty file
     * yields null, which makes the GSSUP branch prompt through the dialog.
     */
    private String read_password_file(String pw_filename)
    {
        java.io.File pw_file = new java.io.File(pw_filename);
        String password = null;
        if (pw_file.exists() && pw_file.isFile() && pw_file.canRead())
        {
            try
            {
                java.io.BufferedReader reader = new java.io.BufferedReader(
                                                 new java.io.InputStreamReader(
                                                  new java.io.FileInputStream(pw_file)));
                password = reader.readLine();
                reader.close();
            }
            catch (java.io.FileNotFoundException e)
            {
                password = null;
            }
            catch (java.io.IOException e)
            {
                password = null;
            }
        }
        return password;
    }

    /**
     * Both flags default to true and are replaced only when load_config finds their "plugins:csi"
     * keys.
     */
    private boolean m_cdr_encode_itt_principal_name = true;
    private boolean m_allow_csi_reply_without_service_context = true;
    /**
     * Given no initializer here. load_config sets it to true before reading
     * "plugins:csi:use_legacy_policies".
     */
    private boolean m_use_legacy_policies;
}
