/*
 * Represents one set of CSI server SAS settings as a CORBA policy and offers static helpers that
 * read those settings back out of an effective policy set. The factory creates instances in two
 * ways. One is a bare probe whose value is filled by set for lookups. The other is a stored entry
 * built from such a probe, which copies the probe's fields into its own
 * AttributeServiceProtocolServer. equals and hashCode decide when two settings count as the same
 * entry. Each static extract method returns one field, falling back to 0 or null when no matching
 * policy or value is present.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServer;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicyHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Policy.ServerPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * The implementation of CSIAttributeServiceProtocolServerPolicy.
 **/
public class CSIAttributeServiceProtocolServerPolicyImpl
    extends LocalObject
    implements AttributeServiceProtocolServerPolicy, ServerPolicyBase
{
    // .. Data Members

    // .. the CSI server SAS policy type
    private int                              m_type = 1230266264;
    private CSIPerORBState                   m_per_orb_state;
    /**
     * Null until set runs; a probe never set and an entry built from a key with a null value both
     * keep it null, which toString and hashCode report as "null" and 0.
     */
    private AttributeServiceProtocolServer   m_value;

    // .. Methods

    CSIAttributeServiceProtocolServerPolicyImpl(CSIPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }


    /**
     * The key must be an AttributeServiceProtocolServerPolicy, or the cast throws
     * ClassCastException. Because this object starts with a null value, set allocates a fresh
     * struct, so the entry never shares the key's struct.
     */
    CSIAttributeServiceProtocolServerPolicyImpl(CSIPerORBState per_orb_state, Object flyweight_key)
    {
        // copy the value out of the supplied policy
        m_per_orb_state = per_orb_state;
        AttributeServiceProtocolServerPolicy temp = (AttributeServiceProtocolServerPolicy)flyweight_key;
        AttributeServiceProtocolServer key_value = temp.attribute_service_protocol_server();
        if (key_value != null)
        {
            set(key_value.auth_over_trans_supports,
                key_value.auth_over_trans_requires,
                key_value.attribute_service_layer_supports,
                key_value.server_domain_name);
        }
    }


    /** 
     * Return the type of the Policy. Always returns 
     * the CSI server SAS policy type.
     **/
    public int
    policy_type()
    {
        return m_type;
    }


    /**
     * Returns the AttributeServiceProtocolServer value of this policy.
     **/
    public AttributeServiceProtocolServer
    attribute_service_protocol_server()
    {
        return m_value;
    }

       
    /**
     * Returns a string representing the policy.
     **/
    public String
    toString()
    {
        // Example: supports 64, requires 0, layer 1024 and no domain name give "64:0:1024:null".
        if (m_value == null)
        {
            return "null";
        }

        short  auth_over_trans_supports      = m_value.auth_over_trans_supports;
        short  auth_over_trans_requires      = m_value.auth_over_trans_requires;
        short  attribute_service_layer_supports = m_value.attribute_service_layer_supports;
        String server_domain_name             = m_value.server_domain_name;
        
        return (auth_over_trans_supports + ":" +
                auth_over_trans_requires + ":" +
                attribute_service_layer_supports + ":" +
                server_domain_name);
    }



    protected void
    set(short auth_over_trans_supports, 
        short auth_over_trans_requires, 
        short attribute_service_layer_supports,
        String server_domain_name)
    {
        // The struct is allocated once and then overwritten in place, which lets the factory reuse
        // its single probe without allocating on every lookup.
        if (m_value == null)
        {
            m_value = new AttributeServiceProtocolServer();
        }

        m_value.auth_over_trans_supports           = auth_over_trans_supports;
        m_value.auth_over_trans_requires           = auth_over_trans_requires;
        m_value.attribute_service_layer_supports   = attribute_service_layer_supports;
        m_value.server_domain_name                 = server_domain_name;
    }


    static short
    extract_attribute_service_layer_supports_from_policies(EffectivePolicySet policies)
    {
        // The policy is looked up by the fixed SAS type and narrowed; if the narrowed result is
        // null or carries no value, 0 is returned.
        AttributeServiceProtocolServerPolicy sas = 
            AttributeServiceProtocolServerPolicyHelper.narrow(
                policies.get_policy(1230266264));
        short short_val = 0;

        if (sas != null)
        {
            AttributeServiceProtocolServer sas_val = sas.attribute_service_protocol_server();

            if (sas_val == null)
            {
                return short_val;
            }

            short_val = sas_val.attribute_service_layer_supports;
        }
        
        return short_val;
    }



    static short
    extract_auth_over_trans_supports_from_policies(EffectivePolicySet policies)
    {
        // Same lookup as above, returning auth_over_trans_supports or 0.
        AttributeServiceProtocolServerPolicy sas = 
            AttributeServiceProtocolServerPolicyHelper.narrow(
                policies.get_policy(1230266264));
        short short_val = 0;

        if (sas != null)
        {
            AttributeServiceProtocolServer sas_val = sas.attribute_service_protocol_server();

            if (sas_val == null)
            {
                return short_val;
            }

            short_val = sas_val.auth_over_trans_supports;
        }
        
        return short_val;
    }



    static short 
    extract_auth_over_trans_requires_from_policies(EffectivePolicySet policies)
    {
        // Same lookup, returning auth_over_trans_requires or 0.
        AttributeServiceProtocolServerPolicy sas = 
            AttributeServiceProtocolServerPolicyHelper.narrow(
                policies.get_policy(1230266264));
        short short_val = 0;

        if (sas != null)
        {
            AttributeServiceProtocolServer sas_val = sas.attribute_service_protocol_server();

            if (sas_val == null)
            {
                return short_val;
            }

            short_val = sas_val.auth_over_trans_requires;
        }
        
        return short_val;
    }

    
    static String
    extract_server_domain_name_from_policies(EffectivePolicySet policies)
    {
        AttributeServiceProtocolServerPolicy sas = 
            AttributeServiceProtocolServerPolicyHelper.narrow(
                policies.get_policy(1230266264));
        // Unlike the short extractors, the fallback here is null rather than an empty string.
        String str_val = null;

        if (sas != null)
        {
            AttributeServiceProtocolServer sas_val = sas.attribute_service_protocol_server();

            if (sas_val == null)
            {
                return str_val;
            }

            str_val = sas_val.server_domain_name;
        }
        
        return str_val;
    }


    /**
     * Overrides Object.hashCode().
     **/
    public int
    hashCode()
    {
        if (m_value == null)
        {
            return 0;
        }

        // Only the three short fields feed the hash and the domain name is left out, so equal
        // objects still hash alike. Example: 64, 0 and 1024 give 64 | 0 | (1024 >> 24) = 64.
        return (m_value.auth_over_trans_supports & 0xFF) |
            ((m_value.auth_over_trans_requires & 0xFF) >> 8) |
            (m_value.attribute_service_layer_supports >> 8 >> 16);
    }


    /**
     * Overrides Object.equals(). 
     **/
    public boolean
    equals(Object other_value)
    {
        // Any AttributeServiceProtocolServerPolicy can compare equal, not only this class, since
        // only the struct it returns is compared.
        if (!(other_value instanceof AttributeServiceProtocolServerPolicy))
        {
            return false;
        }

        AttributeServiceProtocolServer csi_other_value =
            ((AttributeServiceProtocolServerPolicy)other_value).attribute_service_protocol_server();

        if ((m_value.auth_over_trans_supports        == csi_other_value.auth_over_trans_supports)  &&
            (m_value.auth_over_trans_requires        == csi_other_value.auth_over_trans_requires)  &&
            (m_value.attribute_service_layer_supports  == csi_other_value.attribute_service_layer_supports))
        {
            // Two null domain names match, and a non-null name matches only an equal string; null
            // on one side only never matches.
            if (csi_other_value.server_domain_name == null &&
                m_value.server_domain_name == null)
            {
                return true;
            }

            if (csi_other_value.server_domain_name != null &&
                csi_other_value.server_domain_name.equals(m_value.server_domain_name))
            {
                return true;
            }
        }

        return false;
    }


    // .. Implementation of PolicyBase

    /**
     * Called to destroy a policy. Not applicable here.
     **/
    public void destroy()
    {
    }


    /**
     *
     * Called to copy a policy. Not applicable here.
     **/
    public Policy copy()
    {
        return this;
    }


    /**
     * Test if the server policy has settings which will make host binding fail.
     * @return false
     **/
    public boolean 
    server_binding_compatible()
    {
        return false;
    }


    /**
     *
     * Return true if settings in this object will require host binding
     * support to be present.
     */
    public boolean 
    requires_server_binding_support()
    {
        return false;
    }


    /** 
     * Test if this object will be compatible with a transport 
     * implementation.
     * @return true 
     * */
    public boolean 
    transport_compatible()
    {
        return true;
    }


    /**
     * Test if this object will be compatible with a given endpoint.
     * @return false
     **/
    public boolean 
    endpoint_compatible()
    {
        return false;
    }


}
