/*
 * Builds the CORBA policy objects for the CSI server SAS policy type and shares one instance per
 * distinct setting. get_policy checks an AttributeServiceProtocolServer taken from an Any.
 * default_policy builds one from configuration through
 * get_default_attribute_service_protocol_server and caches the result. Both paths load the values
 * into the single reusable m_policy_key and look it up in m_policy_table while holding that
 * table's lock, and create builds the entry for a key the table does not yet hold. The per-ORB
 * state supplies the logger and the conversion of configuration lists into option bits.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServer;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.security.CORBASecurityExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

/**
 * The factory for creating all CSIAttributeServiceProtocolServerPolicyImpl.
 **/
public class CSIAttributeServiceProtocolServerPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    // .. Data Members

    private FlyweightMap                                m_policy_table = 
        new FlyweightMap(this);
    /**
     * Passed on to every policy this factory creates; it is also the source of the logger and list
     * conversion used when reading defaults.
     */
    private CSIPerORBState                              m_per_orb_state;
    /**
     * One mutable probe used only for lookups in m_policy_table. It is rewritten on each call, so
     * it must only be touched while the table is locked and must never be handed to callers.
     */
    private CSIAttributeServiceProtocolServerPolicyImpl m_policy_key;
    /**
     * Holds the result of the first successful default_policy call. Later calls return it without
     * reading the configuration again, so configuration changes made after that point are not
     * seen.
     */
    private CSIAttributeServiceProtocolServerPolicyImpl m_default_server_policy;

    // .. Methods

    /** 
     * Constructor.
     */
    public CSIAttributeServiceProtocolServerPolicyFactoryImpl(CSIPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        // The probe is built with the one-argument constructor, so its value stays null until set
        // is first called.
        m_policy_key    = new CSIAttributeServiceProtocolServerPolicyImpl(m_per_orb_state);
    }


    /**
     * Return a string representation of this object.
     **/
    public String
    toString()
    {
        return "CSIAttributeServiceProtocolServerPolicyFactoryImpl";
    }


    /**
     *
     * Return a new CSIAttributeServiceProtocolServerPolicy.
     *
     * @param policy_type Must be the CSI server SAS policy type
     * @param value Must hold an AttributeServiceProtocolServer
     **/
    public Policy
    get_policy(int policy_type, Any value)
        throws PolicyError
    {
        // .. only the CSI server SAS policy type is accepted
        if(policy_type != 1230266264)
        {
            String errorMsg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE", 
                new Object[]
                {
                    "CSIAttributeServiceProtocolServerPolicy", 
                    new Integer(policy_type), 
                    "com.gallerel.corba.IT_CSI.CSI_SERVER_SAS_POLICY.value" 
                });
            throw new PolicyError(errorMsg, (short) 2);            
        }

        CSIAttributeServiceProtocolServerPolicyImpl new_policy = null;
        AttributeServiceProtocolServer csi_value;

        try
        {
            // An Any holding another type makes the helper throw BAD_TYPECODE, which is turned
            // into a PolicyError below, so callers see one checked exception for every bad input.
            csi_value = AttributeServiceProtocolServerHelper.extract(value);
        }
        catch(BAD_TYPECODE ex)
        {
            throw new PolicyError("Error extracting AuthenticationService", 
                                  (short) 2);
        }


        // Each supports field accepts only 64 or 0, and anything else is rejected before the table
        // is touched; auth_over_trans_requires is not range-checked here.
        if (csi_value.auth_over_trans_supports != 64 &&
            csi_value.auth_over_trans_supports != 0)
        {
            String errorMsg = "Bad auth_over_trans.support value ";
            throw new PolicyError(errorMsg, (short) 2);
        }

        if (csi_value.attribute_service_layer_supports != 1024 &&
            csi_value.attribute_service_layer_supports != 0)
        {
            String errorMsg = "Bad attribute_service_layer.support value ";
            throw new PolicyError(errorMsg, (short) 2);
        }


        // See if there is an existing policy. If so then return it. 
        // Otherwise create a new one.

        synchronized (m_policy_table) 
        {
            // The key is written and read inside the same lock because another thread could
            // otherwise overwrite it between set and get and receive a policy for the wrong
            // settings.
            m_policy_key.set(csi_value.auth_over_trans_supports,
                             csi_value.auth_over_trans_requires,
                             csi_value.attribute_service_layer_supports,
                             csi_value.server_domain_name);

            // Callers passing the same four values get back the same shared policy object.
            new_policy = (CSIAttributeServiceProtocolServerPolicyImpl)m_policy_table.get(m_policy_key);
        }


        return new_policy;
    }


    /**
     * 
     * Return a default CSIAttributeServiceProtocolServerPolicy.
     * The configuration will be used to determine default settings
     * @param policy_type Must be the CSI server SAS policy type
     **/
    public Policy
    default_policy(int policy_type, Configuration configuration, ORB orb)
    {
        // Unlike get_policy, a bad type here raises the system exception INITIALIZE, because
        // default_policy declares no checked exception.
        if(policy_type != 1230266264)
        {
            String errorMsg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE", 
                new Object[] 
                { 
                    "CSIAttributeServiceProtocolServerPolicy", 
                    new Integer(policy_type), 
                    "com.gallerel.corba.IT_CSI.CSI_SERVER_SAS_POLICY.value" 
                });
            throw new INITIALIZE(errorMsg, 1230245252,
                                 CompletionStatus.COMPLETED_NO);
        }

        // This check runs without the lock, while the cached value is only assigned inside the
        // synchronized block below.
        if (m_default_server_policy != null)
        {
            return m_default_server_policy;
        }


        synchronized (m_policy_table) 
        {

            try
            {
                // Configuration is read inside the lock too, so concurrent first calls build the
                // default one at a time.
                AttributeServiceProtocolServer default_server = 
                    get_default_attribute_service_protocol_server(configuration, 
                                                                  orb);
                m_policy_key.set(default_server.auth_over_trans_supports,
                                 default_server.auth_over_trans_requires,
                                 default_server.attribute_service_layer_supports,
                                 default_server.server_domain_name);
                m_default_server_policy = (CSIAttributeServiceProtocolServerPolicyImpl)m_policy_table.get(m_policy_key);
                return m_default_server_policy;
            }
            catch(BAD_PARAM ex)
            {
                // A BAD_PARAM raised while reading configuration or looking up the policy is
                // rethrown as INITIALIZE with the same message, minor code and completion status.
                throw new INITIALIZE(ex.getMessage(), ex.minor, ex.completed);
            }
        }
    }


    /**
     * 
     * Return a new flyweight CSIAttributeServiceProtocolServerPolicy.
     *
     * See FlyweightFactory interface.
     **/
    public Object
    create(Object key)
    {
        // The new policy's constructor copies the key's fields into its own struct, so later
        // rewrites of m_policy_key do not change entries already in the table.
        return new CSIAttributeServiceProtocolServerPolicyImpl(m_per_orb_state,
                                                               key);
    }



    /**
     * Assembles an AttributeServiceProtocolServer from four optional configuration entries. Each
     * missing or unusable entry defaults to 0, or to null for the domain name. A key of the wrong
     * type is ignored silently. A list that cannot be converted to option bits is logged as
     * BAD_POLICY and leaves its field at 0. For example, if only target_supports is set and
     * converts to 64, the result is supports 64, requires 0, layer 0 and domain null.
     */
    private AttributeServiceProtocolServer 
    get_default_attribute_service_protocol_server(Configuration configuration, 
                                                  ORB orb)
    {
        // .. Support Authentication Over Transport
        ConfigListHolder val_holder = new ConfigListHolder();
        short association_options_supports = 0;
        // A fresh holder is made before each conversion so that one which returns without writing
        // it yields 0 rather than the previous field's value.
        ShortHolder s_val_holder = new ShortHolder();
        try
        {
            // The converted value is only used when get_list returns true; otherwise the default
            // of 0 stands.
            if (configuration.get_list("policies:csi:auth_over_transport:target_supports", val_holder))
            {
                m_per_orb_state.convert_list_to_association_options(val_holder.value, 
                                                                    s_val_holder);
                association_options_supports = s_val_holder.value;
            }
        }
        catch(TypeMismatch tm_ex)
        {
            // this is okay for this, because all of the elements are optional
        }
        catch(PolicyError p_ex)
        {
            m_per_orb_state.get_logger().log_message(3,
                                                 (short) 64,
                                                 CSIEventMessages.BAD_POLICY);
        }


        // .. Requires Authentication Over Transport
        short association_options_requires = 0;
        s_val_holder = new ShortHolder();
        try
        {
            if (configuration.get_list("policies:csi:auth_over_transport:target_requires", val_holder))
            {
                m_per_orb_state.convert_list_to_association_options(val_holder.value, 
                                                                    s_val_holder);
                association_options_requires = s_val_holder.value;
            }
        }
        catch(TypeMismatch tm_ex)
        {
            // this is okay for this, because all of the elements are optional
        }
        catch(PolicyError p_ex)
        {
            m_per_orb_state.get_logger().log_message(3,
                                                 (short) 64,
                                                 CSIEventMessages.BAD_POLICY);
        }


        // .. Attribute Service Layer Supports
        short attribute_service_layer_supports = 0;
        s_val_holder = new ShortHolder();
        try
        {
            if (configuration.get_list("policies:csi:attribute_service:target_supports", val_holder))
            {
                m_per_orb_state.convert_list_to_association_options(val_holder.value, 
                                                                    s_val_holder);
                attribute_service_layer_supports = s_val_holder.value;
            }
        }
        catch(TypeMismatch tm_ex)
        {
            // this is okay for this, because all of the elements are optional
        }
        catch(PolicyError p_ex)
        {
            m_per_orb_state.get_logger().log_message(3,
                                                 (short) 64,
                                                 CSIEventMessages.BAD_POLICY);
        }


        // .. the server domain name
        String server_domain_name = null;
        StringHolder holder = new StringHolder();
        try
        {
            // When the entry is absent the name stays null, and the policy's equals lets null
            // match only another null.
            if (configuration.get_string("policies:csi:attribute_service:server_domain_name", 
                                         holder)) 
            {
                server_domain_name = holder.value;
            }
        }
        catch(TypeMismatch ex)
        {
            // this is okay for this, because all of the elements are optional
        }


        AttributeServiceProtocolServer default_value = new AttributeServiceProtocolServer();
        default_value.auth_over_trans_supports       = association_options_supports;
        default_value.auth_over_trans_requires       = association_options_requires;
        default_value.attribute_service_layer_supports = attribute_service_layer_supports;
        default_value.server_domain_name              = server_domain_name;
        

        return default_value;
    }

}
