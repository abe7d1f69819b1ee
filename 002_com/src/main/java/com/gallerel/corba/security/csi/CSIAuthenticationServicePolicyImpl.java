/*
 * Holds a CSI authentication service policy (its type, supported and required association options,
 * client authentication mechanism, target name and optional GSSUP authenticator) as a local ORB
 * object. Values arrive through set(), either empty from the first constructor or copied field by
 * field from another AuthenticationServicePolicy. equals and hashCode compare these fields, using
 * the per-ORB state's byte-array comparison for the two byte arrays. The static helpers look up
 * the policy in an EffectivePolicySet by type number and read its supports, requires or decoded
 * target name.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.asn1.Decoder;
import com.gallerel.corba.security.asn1.DecodingException;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;

import java.io.UnsupportedEncodingException;

public class CSIAuthenticationServicePolicyImpl extends org.omg.CORBA.LocalObject implements AuthenticationServicePolicy, ClientPolicyBase {

    /**
     * Per-ORB state; equals uses it to compare the byte-array fields.
     */
    private com.gallerel.corba.security.csi.CSIPerORBState m_per_orb_state;
    private int m_type;
    private short m_supports;
    private short m_requires;
    private byte[] m_client_auth_mech;
    private byte[] m_domain_name;
    private com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials m_as_object;

    CSIAuthenticationServicePolicyImpl(com.gallerel.corba.security.csi.CSIPerORBState perORBState) {
        m_per_orb_state = perORBState;
        // A type of -1 marks a policy whose values have not been set; the byte arrays and
        // as_object stay null until set() runs.
        m_type = -1;
        m_supports = 0;
        m_requires = 0;
    }

    CSIAuthenticationServicePolicyImpl(com.gallerel.corba.security.csi.CSIPerORBState perORBState, Object policy) {
        m_per_orb_state = perORBState;
        // The argument must implement AuthenticationServicePolicy, or this cast throws
        // ClassCastException; every field is read through its accessors.
        com.gallerel.corba.IT_CSI.AuthenticationServicePolicy p = (com.gallerel.corba.IT_CSI.AuthenticationServicePolicy)policy;
        set(p.policy_type(), p.support(), p.target_requires(), p.client_authentication_mech(), p.target_name(), p.as_object());
    }

    public String toString() {

        StringBuffer sb = new StringBuffer(512);

        // Renders each bit mask as association options, so the text shows only supports and
        // requires, not the type, mechanism or target name.
        com.gallerel.corba.security.AssociationOptions assoc_opts_supports = new com.gallerel.corba.security.AssociationOptions(m_supports);
        sb.append("[Supports: ");
        sb.append(assoc_opts_supports.toString());
        sb.append("]\n");

        com.gallerel.corba.security.AssociationOptions assoc_opts_requires = new com.gallerel.corba.security.AssociationOptions(m_requires);
        sb.append("[Requires: ");
        sb.append(assoc_opts_requires.toString());
        sb.append("]\n");

        return sb.toString();
    }

    public int hashCode() {
        int hash = 0; java.util.List list = new java.util.ArrayList();
        list.add(new Integer(m_requires));
        list.add(new Integer(m_supports));
        // One list is shared by both arrays: the mechanism bytes are hashed first, then the target
        // name bytes are inserted at the front, so the second hash covers the target name followed
        // by the mechanism. For example, mechanism {1,2} and name {3} give [1,2] and then [3,1,2].
        java.util.List bytes = new java.util.ArrayList();
        for(int i=0; i<m_client_auth_mech.length; i++) {
            bytes.add(i, new Byte(m_client_auth_mech[i]));
        }
        list.add(new Integer(bytes.hashCode()));
        for(int i=0; i<m_domain_name.length; i++) {
            bytes.add(i, new Byte(m_domain_name[i]));
        }
        list.add(new Integer(bytes.hashCode()));

        hash = list.hashCode();
        return hash;
    }

    public boolean equals(Object obj) {

        boolean ret = false;
        // Any AuthenticationServicePolicy can be equal, not only this class, since every value is
        // read through the interface accessors.
        if (obj != null && obj instanceof AuthenticationServicePolicy) {
            if (obj == this) {
                ret = true; // same object
            } else {
                ret = true;
                AuthenticationServicePolicy asp = (AuthenticationServicePolicy)obj;

                int type = asp.policy_type();
                short supports = asp.support();
                short requires = asp.target_requires();
                byte[] client_auth_mech = asp.client_authentication_mech();
                byte[] domain_name = asp.target_name();

                boolean bool_client_auth = m_per_orb_state.compare_byte_arrays(client_auth_mech, m_client_auth_mech);
                boolean bool_domain_name = m_per_orb_state.compare_byte_arrays(domain_name, m_domain_name);

                // Authenticators match when both are null or when their authentication_service()
                // results are equal; exactly one null means no match.
                boolean bool_as_object = false;
                if((m_as_object == null) && (asp.as_object() == null)) {
                   bool_as_object = true;
                } else if((m_as_object == null) || (asp.as_object() == null)) {
                   bool_as_object = false;
                } else {
                   bool_as_object = m_as_object.authentication_service().equals(asp.as_object().authentication_service());
                }

                // Type, supports and requires must match exactly, and both byte arrays and the
                // authenticator must match as well.
                ret = (type == m_type)
                      && (supports == m_supports)
                      && (requires == m_requires)
                      && bool_client_auth && bool_domain_name && bool_as_object;
            }
        }
        return ret;
    }

    public short support() {
        return m_supports;
    }

    public short target_requires() {
        return m_requires;
    }

    public byte[] client_authentication_mech() {
        return m_client_auth_mech;
    }

    public byte[] target_name() {
        return m_domain_name;
    }

    public AuthenticateGSSUPCredentials as_object() {
        return m_as_object;
    }


    /**
     * This method is used to inquire the type of this Policy
     *
     * @return policy type
     */
    public int policy_type() {
        return m_type;
    }

    public boolean client_binding_compatible()
    {
        return false;
    }

    public boolean requires_client_binding_support()
    {
        // 1230266188 is the client authentication service policy type
        return (policy_type() == 1230266188
                   && m_supports == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value());
    }

    public boolean transport_compatible() {
        return true;
    }

    /**
     * @return Copy this Policy and return the copied Policy (actually "this")
     */
    public org.omg.CORBA.Policy copy()
    {
        // Returns the same instance, so a "copy" shares its state with the original.
        return this;
    }

    /**
     * Destroy this Policy
     */
    public void destroy()
    {
        return;
    }


    /**
     * Stores the arrays and authenticator as given; callers and this object then share them.
     */
    protected void set(int type, short supports, short requires,
                       byte[] client_authentication_mech,
                       byte[] target_name,
                       com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials as_object)
    {
        m_type = type;
        m_supports = supports;
        m_requires = requires;
        m_client_auth_mech = client_authentication_mech;
        m_domain_name = target_name;
        m_as_object = as_object;
    }


    protected static short server_extract_auth_over_trans_supports_from_policies(EffectivePolicySet policies)
    {
        // The cast assumes the set holds an AuthenticationServicePolicy for type 1230266189.
        AuthenticationServicePolicy auth_svc_pol = (AuthenticationServicePolicy)policies.get_policy(1230266189);
        return auth_svc_pol.support();
    }

    protected static short server_extract_auth_over_trans_requires_from_policies(EffectivePolicySet policies)
    {
        AuthenticationServicePolicy auth_svc_pol = (AuthenticationServicePolicy)policies.get_policy(1230266189);

        return auth_svc_pol.target_requires();
    }

    protected static String server_extract_server_domain_name_from_policies(EffectivePolicySet policies)
    {
        String server_domain_name = "";

        AuthenticationServicePolicy authentication_service_policy
            = (AuthenticationServicePolicy)
                policies.get_policy(1230266189);

        byte[] target_name_bytes = authentication_service_policy.target_name();

        // A missing or empty target name gives an empty string, which differs from the null
        // returned on failure.
        if (target_name_bytes == null || target_name_bytes.length == 0) {
            return "";
        } else {
            Decoder as_decoder
                 = new Decoder(authentication_service_policy.target_name());

            try {
                // The target name is decoded as an ASN.1 exported name, and its name octets are
                // read as UTF-8 text.
                ExportedName exported_name = as_decoder.decodeExportedName();
                OID mech_oid = exported_name.oid;
                byte[] exported_name_octets = exported_name.bytes;
                server_domain_name = new String(exported_name_octets, "UTF-8");
            } catch(DecodingException ex) {
                // A malformed exported name returns null rather than throwing, so callers must
                // handle null.
                return null;
            } catch(UnsupportedEncodingException ex) {
                return null;
            }
        }

        return server_domain_name;
    }


    // CLIENT
    protected static short client_extract_auth_over_trans_supports_from_policies(EffectivePolicySet client_policies)
    {
        // Reads the policy stored under the client policy type 1230266188; the cast assumes that
        // entry is an AuthenticationServicePolicy.
        AuthenticationServicePolicy auth_svc_pol =
            (AuthenticationServicePolicy)client_policies.get_policy(1230266188);
        return auth_svc_pol.support();
    }
}
