/*
 * Holds the values of one attribute-service policy: type, support bits, privilege authorities,
 * identity types and encoded naming mechanisms. The factory keeps one instance as a mutable lookup
 * key and creates stored instances from it, so set, equals and hashCode decide which requests
 * share a policy. Handed-out instances are not changed: copy returns the same object and destroy
 * does nothing. Two static helpers read the support value of the client or server SAS policy from
 * an effective policy set.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.security.AssociationOptions;

import java.util.ArrayList;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Policy;
import org.omg.CSIIOP.ServiceConfiguration;

/**
 * Implementing class for CSIAttributeServicePolicy
 */
public class CSIAttributeServicePolicyImpl extends LocalObject
    implements AttributeServicePolicy, ClientPolicyBase {

    //The policy type
    private int                             m_type = -1;

    /**
     * Support bits; the factory's get_policy accepts only 0 and 0x400, while default_policy uses
     * whatever per-ORB state holds.
     */
    private short                           m_supports = 0;

    /**
     * Kept for the accessor but compared by neither equals nor hashCode, so policies that differ
     * only here are treated as the same.
     */
    private ServiceConfiguration[]          m_privilege_authorities;

    private int                             m_supported_identity_types = 0;

    /**
     * equals and hashCode read this array and each of its elements without null checks, so set
     * must receive a non-null array with non-null elements.
     */
    byte[][]                                m_supported_naming_mechanisms;

    private CSIPerORBState                    m_per_orb_state;

    /**
     * Leaves every field at its default (type -1, null arrays) until set is called; the factory
     * uses an instance built this way only as its lookup key.
     */
    CSIAttributeServicePolicyImpl(CSIPerORBState per_orb) {
        m_per_orb_state = per_orb;
    }

    /**
     * Internal ctor with initialization data in the form of a policy
     */
    CSIAttributeServicePolicyImpl(CSIPerORBState per_orb, Object init) {
        m_per_orb_state = per_orb;
        // init must be an AttributeServicePolicy or the cast throws ClassCastException; its array
        // references are taken over as they are.
        AttributeServicePolicy p = (AttributeServicePolicy) init;
        set(p.policy_type(),
            p.support(),
            p.privilege_authorities(),
            p.supported_identity_types(),
            p.supported_naming_mechanisms()
            );
    }

    /**
     * Prints out the supported association options.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(512);
        // Only the support bits are printed, formatted by AssociationOptions.
        AssociationOptions assoc = new AssociationOptions(m_supports);
        sb.append("[Supports: ");
        sb.append(assoc.toString());
        sb.append("]\n");
        return sb.toString();
    }

    /**
     * Hashcode built from the supports, identity types and naming
     * mechanism bytes.
     */
    public int hashCode() {
        int hash;
        // The hash is ArrayList.hashCode over supports, identity types and one Integer per
        // mechanism byte, that Integer being the hash of a one-element list, 31 plus the byte. For
        // example supports 0, identity types 0 and no mechanisms give 31*(31*1+0)+0 = 961.
        ArrayList al = new ArrayList();
        // Type and privilege authorities are left out, so client and server policies with the same
        // values hash alike and are told apart only by equals.
        al.add(new Integer(m_supports));
        al.add(new Integer(m_supported_identity_types));
        for (int i = 0; i < m_supported_naming_mechanisms.length; i++) {
            byte[] b_arr = m_supported_naming_mechanisms[i];
            for (int j = 0; j < b_arr.length; j++) {
                ArrayList al1 = new ArrayList();
                al1.add(new Byte(b_arr[j]));
                al.add(new Integer(al1.hashCode()));
            }
        }
        hash = al.hashCode();
        return hash;
    }

    /** Equality test. */
    public boolean equals(Object other) {
        boolean result = false;
        // Any AttributeServicePolicy can be compared, not only this class, because the other side
        // is read through interface accessors.
        if ((other != null) && (other instanceof AttributeServicePolicy)) {
            if (other == this) {
                result = true;
            } else {
                AttributeServicePolicy o = (AttributeServicePolicy) other;

                int pt_o = o.policy_type();
                short sup_o = o.support();
                int supported_identity_types_o = o.supported_identity_types();
                byte[][] supported_naming_mechanisms = o.supported_naming_mechanisms();
                // Lengths are checked first so the loop below never indexes past either array.
                boolean comparison = (pt_o == m_type) &&
                    sup_o == m_supports && m_supported_identity_types == supported_identity_types_o
                    && supported_naming_mechanisms.length == m_supported_naming_mechanisms.length;

                // The loop stops at the first differing mechanism because comparison is part of
                // its condition; each byte comparison is done by the per-ORB state.
                for (int i = 0; comparison && i < supported_naming_mechanisms.length; i++) {
                    byte[] b_arr = supported_naming_mechanisms[i];
                    boolean res = m_per_orb_state.compare_byte_arrays(b_arr, m_supported_naming_mechanisms[i]);
                    comparison = comparison && res;
                }

                result = comparison;

            }
        }
        return result;
    }

    // implementation of com.gallerel.corba.IT_CSI.AttributeServicePolicy operations
    /** Accessor for support */
    public short support() { return m_supports; }

    /**
     * Accessor for privilege_authorities
     */
    public ServiceConfiguration[] privilege_authorities() { return m_privilege_authorities; }

    /**
     * Accessor for supported_naming_mechanisms
     */
    public byte[][] supported_naming_mechanisms() { return m_supported_naming_mechanisms; }

    /**
     * Accessor for supported_identity_types
     */
    public int supported_identity_types() { return m_supported_identity_types; }

    /**
     * Accessor for backward_trust_enabled. Not supported.
     */
    public boolean backward_trust_enabled() { throw new NO_IMPLEMENT(); }

    /**
     * Accessor for backward_trust_cert_constraints. Not supported.
     */
    public String[] backward_trust_cert_constraints() { throw new NO_IMPLEMENT(); }

    // implementation of org.omg.CORBA.Policy operations
    public int policy_type() { return m_type; }

    /** Returns false -- no client binding support */
    public boolean client_binding_compatible() { return false; }
    public boolean requires_client_binding_support() { return false; }
    public boolean transport_compatible() { return true; }

    /** Returns this policy itself. */
    public Policy copy() { return this; }

    /** Does nothing. */
    public void destroy() { }

    // implementation specific
    /** Setter for policy values */
    protected void set(int type,
                       short support,
                       ServiceConfiguration[] privilege_authorities,
                       int supported_identity_types,
                       byte[][] supported_naming_mechanisms)
    {
        // Assigns references without copying or validating; callers are the factory, for its key,
        // and the init constructor.
        m_type = type;
        m_supports = support;
        m_privilege_authorities = privilege_authorities;
        m_supported_identity_types = supported_identity_types;
        m_supported_naming_mechanisms = supported_naming_mechanisms;
    }

    /**
     * Gets attribute service layer supports from the server SAS policy
     */
    protected static short server_extract_attribute_service_layer_supports_from_policies(EffectivePolicySet eps)
    {
        // The policy found for the server SAS type is cast directly, so the set must contain an
        // AttributeServicePolicy of that type.
        return ((AttributeServicePolicy)eps.get_policy(
                1230266191)).support();
    }

    /**
     * Gets attribute service layer supports from the client SAS policy
     */
    protected static short client_extract_attribute_service_layer_supports_from_policies(EffectivePolicySet eps)
    {
        return ((AttributeServicePolicy)eps.get_policy(
                1230266190)).support();
    }

}
