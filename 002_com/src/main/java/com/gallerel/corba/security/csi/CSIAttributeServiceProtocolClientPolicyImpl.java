package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClient;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicyHelper;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Implementing class for CSIAttributeServiceProtocolClientPolicy
 */
public class CSIAttributeServiceProtocolClientPolicyImpl
    extends LocalObject
    implements AttributeServiceProtocolClientPolicy, ClientPolicyBase 
{

    //The policy type
    private int                                        m_type;
    private CSIPerORBState                               m_per_orb_state;
    private AttributeServiceProtocolClient             m_value;


    CSIAttributeServiceProtocolClientPolicyImpl(CSIPerORBState per_orb) {
        // The type is fixed to the protocol client policy type; only the value struct differs
        // between instances.
        m_type = 1230266263;
        m_per_orb_state = per_orb;
    }

    /**
     * Internal ctor with initialization data in the form of a policy
     */
    CSIAttributeServiceProtocolClientPolicyImpl (CSIPerORBState per_orb, Object init) {
        m_type = 1230266263;
        m_per_orb_state = per_orb;
        // Copies the key's struct fields rather than keeping the struct by reference.
        AttributeServiceProtocolClient v =
            ((AttributeServiceProtocolClientPolicy)init).
            attribute_service_protocol_client();
        if (v != null) {
            set(v.auth_over_trans_supports, v.attribute_service_layer_supports);
        }
    }

    // implementation of AttributeServiceProtocolClientPolicy operations
    public int policy_type() { return m_type; }

    /** Accessor for value. */
    public AttributeServiceProtocolClient
        attribute_service_protocol_client() { return m_value; }

    //Internal
    AttributeServiceProtocolClient _value(){
        return m_value;
    }

    /**
     * Prints out both supports values separated by a colon.
     */
    public String toString() {
	if(m_value == null)
	    return "null";
        short a = m_value.auth_over_trans_supports;
        short b = m_value.attribute_service_layer_supports;
        return new StringBuffer().append(a).append(":").append(b).toString();
    }

    /** Setter for policy values.
     * Used to set up key for flyweight lookup.
     */
    protected void set(short auth_over_trans_supports, short attrSupports){
    	// The struct is made on first use and then changed in place, so every holder of m_value
    	// sees the new values.
    	if(null == m_value)
	    	m_value = new AttributeServiceProtocolClient();
    	m_value.auth_over_trans_supports = auth_over_trans_supports;
    	m_value.attribute_service_layer_supports = attrSupports;
    }

    /**
     * Gets auth over transport supports from policy in an EffectivePolicySet.
     */
    static short extract_auth_over_trans_supports_from_policies(
            EffectivePolicySet eps
        ){
        // narrow returns null for a missing policy, which makes the result 0, meaning no support.
        AttributeServiceProtocolClientPolicy p =
            AttributeServiceProtocolClientPolicyHelper.narrow(
                    eps.get_policy(
                            1230266263
                        )
                );

        short result = 0;

        if (p != null){
            AttributeServiceProtocolClient value =
                p.attribute_service_protocol_client();
            if (value != null){
                result = value.auth_over_trans_supports;
            }
        }
        return result;
    }

    /**
     * Gets attribute service layer supports from policy in an
     * EffectivePolicySet.
     */
    static short extract_attribute_service_layer_supports_from_policies
	  (EffectivePolicySet eps)
    { 
	AttributeServiceProtocolClientPolicy p =
            AttributeServiceProtocolClientPolicyHelper.narrow(
                    eps.get_policy(
                            1230266263
                        )
                );

        short result = 0;

        if (p != null){
            AttributeServiceProtocolClient value =
                p.attribute_service_protocol_client();
            if (value != null){
                result = value.attribute_service_layer_supports;
            }
        }
	return result;
    }	  

    // public implementation of java.lang.Object overloads

    /**
     * Hashcode built from both supports values.
     */
    public int hashCode() {
        if ( m_value == null) {
            return 0;
        }
        // The short is sign-extended and then shifted by 16, so 0x400 gives 0 and only negative
        // values set bits; in practice the hash mostly comes from the transport field.
        return (m_value.auth_over_trans_supports |
		(m_value.attribute_service_layer_supports >> 16 ) );
    }

    /** Equality test. */
    public boolean equals(Object other) {
        // Equality is against another policy's value struct, so the flyweight map finds the
        // stored policy for the key.
        if (!(other instanceof AttributeServiceProtocolClientPolicy)) {
            return false;
        }
        AttributeServiceProtocolClient asc =
            ((AttributeServiceProtocolClientPolicy)other).attribute_service_protocol_client();
        // Throws NullPointerException if this instance has no value yet.
        if (m_value.auth_over_trans_supports == asc.auth_over_trans_supports &&
	    (m_value.attribute_service_layer_supports == 
	     asc.attribute_service_layer_supports ) ) {
            return true;
        }
        return false;
    }

    // Implementation of org.omg.CORBA.Policy operations
    /** Does nothing. */
    public void destroy() { }

    /** Returns this policy itself. */
    public Policy copy() { return this; }

    /**
     * Returns false -- no client binding support.
     */
    public boolean client_binding_compatible() { return false; }

    /** Does not require client binding support */
    public boolean requires_client_binding_support() { return false; }

    /** Returns true */
    public boolean transport_compatible() { return true; }
}
