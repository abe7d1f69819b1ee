/*
 * Builds and shares the client policy stating which transport-level authentication and
 * attribute-service layer options a client supports. get_policy extracts both short values from an
 * Any, checks each against its two allowed values and looks the pair up in a FlyweightMap.
 * default_policy reads the same pair once from two configuration lists and caches the result. Both
 * fill one reusable key policy while holding the table's lock, and create makes the stored copy
 * from it, so equal pairs share one instance.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClient;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientHelper;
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

/**
 * CSI Client-Attribute Service protocol policyFactory implementation to
 * create a AttributeServiceProtocolClient policy.
 */
public class CSIAttributeServiceProtocolClientPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    /**
     * Flyweight table created with this factory passed in; locking on it also serializes every use
     * of m_policy_key.
     */
    private FlyweightMap                            m_policy_table;
    private CSIPerORBState                            m_per_orb_state;
    /**
     * Single mutable key reused for all lookups; its set and the following get always stay inside
     * the same synchronized block.
     */
    private CSIAttributeServiceProtocolClientPolicyImpl
        m_policy_key;

    /**
     * Set after the first successful default_policy call; configuration is not read again after
     * that.
     */
    private CSIAttributeServiceProtocolClientPolicyImpl
        m_default_client_policy;

    public CSIAttributeServiceProtocolClientPolicyFactoryImpl(
            CSIPerORBState per_orb){
        m_policy_table = new FlyweightMap(this);
        m_per_orb_state = per_orb;
        m_policy_key =
            new CSIAttributeServiceProtocolClientPolicyImpl(
                    m_per_orb_state);
    }

    public String toString() {
        return "CSIAttributeServiceProtocolClientPolicyFactoryImpl";
    }

    /**
     * Method to create a new CSIAttributeServiceProtocolClientPolicy
     * It contains two short entries
     * 1. auth_over_trans_supports with 0 or 0x40 as values
     * 2. attribute_service_layer_supports with 0 or 0x400 as values
     */
    public Policy get_policy(int type, Any it_policy)
        throws PolicyError
    {
        //validate policy: attribute service protocol client policy type
        if (type !=
            1230266263) {
            String msg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE",
                    new Object[]{"CSIAttributeServiceProtocolClientPolicy",
                            new Integer(type),
                            "com.gallerel.corba.IT_CSI.CSI_CLIENT_SAS_POLICY.value or com.gallerel.corba.IT_CSI.CSI_SERVER_SAS_POLICY.value"});
            throw new PolicyError(msg, (short) 2);
        }
        AttributeServiceProtocolClient aspv = null;
        try {
            // A BAD_TYPECODE means the Any holds some other type; it becomes PolicyError code 2,
            // like the value checks below.
            aspv = AttributeServiceProtocolClientHelper.extract(it_policy);
        } catch (BAD_TYPECODE ex) {
            throw new PolicyError("Error extracting AuthenticationService",
                                  (short) 2);
        }
        // auth_over_trans_supports must be exactly 0 or 0x40 and attribute_service_layer_supports
        // exactly 0 or 0x400; for example 0x40 with 0x400 passes, while 0x41 with 0 fails at this
        // first check.
        if (aspv.auth_over_trans_supports != 0x40 &&
            aspv.auth_over_trans_supports != 0 ) {
            throw new PolicyError("Bad auth_over_trans.support value ", (short) 2);
        }

        //validate support
        if (aspv.attribute_service_layer_supports != 0x00000400 &&
            aspv.attribute_service_layer_supports != 0) {
     	   throw new PolicyError
	  ("Bad attribute_service_layer_supports.support value ", 
             (short) 2);
     	}

        //Do the flyweight lookup.
        CSIAttributeServiceProtocolClientPolicyImpl rc = null;
        synchronized(m_policy_table){
            // The key's struct is overwritten in place, which is why it is only touched while the
            // lock is held.
            m_policy_key.set(aspv.auth_over_trans_supports,
                             aspv.attribute_service_layer_supports);
            rc = (CSIAttributeServiceProtocolClientPolicyImpl)
                m_policy_table.get(m_policy_key);
        }
        return rc;
    }

    public Policy default_policy(int type, Configuration cfg, ORB orb){
        //validate policy: attribute service protocol client policy type
        if (type !=
            1230266263) {
            String msg =
                CORBASecurityExceptionMessages.getMessage(
                        "INVALID_POLICY_TYPE",
                        new Object[]{"CSIAttributeServiceProtocolClientPolicy",
                                new Integer(type),
                                "com.gallerel.corba.IT_CSI.CSI_CLIENT_SAS_POLICY.value "
                                + "or com.gallerel.corba.IT_CSI.CSI_SERVER_SAS_POLICY.value"});
            throw new INITIALIZE(
                msg,
                1230245252,
                CompletionStatus.COMPLETED_NO
            );
        }
        // The cached policy is returned without locking and without looking at cfg again.
        if (m_default_client_policy != null){
            return m_default_client_policy;
        }
        CSIAttributeServiceProtocolClientPolicyImpl result = null;
        synchronized(m_policy_table){
            try {
            	// Configuration is read inside the lock, so the key is set from the values this
            	// thread just read.
            	AttributeServiceProtocolClient aspv = get_default_attribute_service_protocol_client(cfg,orb);
                m_policy_key.set(aspv.auth_over_trans_supports,
                                 aspv.attribute_service_layer_supports);
                m_default_client_policy =
                    (CSIAttributeServiceProtocolClientPolicyImpl)
                    m_policy_table.get(m_policy_key);
                result = m_default_client_policy;
            } catch (BAD_PARAM bp) {
                // A BAD_PARAM raised while reading configuration or during the lookup is rethrown
                // as INITIALIZE with the same message, minor code and completion status.
                throw new INITIALIZE(bp.getMessage(),
                                     bp.minor,
                                     bp.completed);
            }
        }
        return result;
    }

    /**
     * Create a policy from the given key policy
     */
    public Object create(Object key){
        // create() copies the key's struct fields, so the next set() on the shared key leaves
        // the new entry unchanged.
        CSIAttributeServiceProtocolClientPolicyImpl rc =
            new CSIAttributeServiceProtocolClientPolicyImpl(
                    m_per_orb_state, key);
        return rc;
    }
    
    /**
     * Builds an AttributeServiceProtocolClient (struct) from the default properties. 
     * If none of the properties exists, it just returns an empty struct.
     */
    private AttributeServiceProtocolClient get_default_attribute_service_protocol_client(Configuration cfg, ORB orb){
    	// One holder serves both lists; the second get_list call overwrites its value before that
    	// value is converted.
    	ConfigListHolder config_list_holder = new ConfigListHolder();
    
    	// Stays 0 when get_list returns false, when a TypeMismatch is thrown, or when conversion
    	// fails with PolicyError.
    	short auth_over_trans_supports = 0;
        ShortHolder supports_holder = new ShortHolder();
        try {        
            if(cfg.get_list("policies:csi:auth_over_transport:client_supports", config_list_holder))            {
            	m_per_orb_state.convert_list_to_association_options(config_list_holder.value, supports_holder);
            	auth_over_trans_supports = supports_holder.value;
            } 
        }catch( TypeMismatch tm){
        }catch( PolicyError p) {
         // A PolicyError from conversion is logged with the BAD_POLICY message and the value stays
         // 0, whereas a TypeMismatch is dropped without logging.
         m_per_orb_state.get_logger().log_message(3,
                                ( short ) 0x40,
                                CSIEventMessages.BAD_POLICY);
        }
        
        // Read the same way as the transport setting but from the attribute_service
        // client_supports list; a failure here does not change the value already read above.
        short attribute_service_layer_supports = 0;
        ShortHolder obj_supports_holder = new ShortHolder();
        try {        
            if(cfg.get_list("policies:csi:attribute_service:client_supports", config_list_holder))            {
                m_per_orb_state.convert_list_to_association_options(config_list_holder.value, obj_supports_holder);
            	attribute_service_layer_supports = obj_supports_holder.value;
            } 
        }catch( TypeMismatch tm){
        }catch( PolicyError p) {
         m_per_orb_state.get_logger().log_message(3,
                                ( short ) 0x40,
                                CSIEventMessages.BAD_POLICY);
        }
        
        // A fresh struct is returned on each call, holding 0 for any setting that was missing or
        // failed; for example, if only the transport list is present the result is that converted
        // value paired with 0.
        AttributeServiceProtocolClient aspc = new AttributeServiceProtocolClient();
        aspc.auth_over_trans_supports=auth_over_trans_supports;
	aspc.attribute_service_layer_supports= attribute_service_layer_supports;
    	
    	return aspc;
    }		    
}
