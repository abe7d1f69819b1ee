/*
 * Holds one secure invocation policy as a protocol-specific type plus supports and requires option
 * shorts, exposed through get_association_options and plain getters. Values enter only through
 * constructors or the protected set, which the factory uses on its reusable lookup key;
 * set_association_options always throws. equals accepts any SecureInvocationPolicy and compares
 * type and both option values, and hashCode packs the same three values. The binding and
 * interceptor checks derive their answers from the type and the supports value.
 */
package com.gallerel.corba.security.security_admin;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS_API_INT.IONASecureInvocationPolicy;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.tls.TLSPolicyUtility;

import org.omg.CORBA.Policy;
import org.omg.SecurityAdmin.SecureInvocationPolicy;

public class SecureInvocationPolicyImpl
    extends org.omg.CORBA.LocalObject
    implements IONASecureInvocationPolicy,
               ClientPolicyBase,
               MessageInterceptorPolicyBase

{
    /**
     * Package-visible; used to map the abstract client policy type when answering the binding
     * checks.
     */
    TLSPolicyUtility m_tls_policy_utility;

    private int          m_protocol_specific_policy_type;
    private short        m_supports = 0;
    private short        m_requires = 0;

    private SecureInvocationPolicyImpl()
    {
    }

    public SecureInvocationPolicyImpl(TLSPolicyUtility tls_policy_utility)
    {
        m_tls_policy_utility = tls_policy_utility;
    }

    public
    SecureInvocationPolicyImpl(int prot_spec_policy_type,
                               TLSPolicyUtility tls_policy_utility,
                               short supports,
                               short requires)
    {
        m_protocol_specific_policy_type = prot_spec_policy_type;
        m_tls_policy_utility = tls_policy_utility;
        set(prot_spec_policy_type, supports, requires);
    }


    public
    SecureInvocationPolicyImpl(Object Key, TLSPolicyUtility tls_policy_utility)
    {
        // The key must implement SecureInvocationPolicy; its options are read with a null object
        // type and SecDirectionBoth, the only arguments get_association_options here accepts.
        SecureInvocationPolicy policy = (SecureInvocationPolicy) Key;

        m_protocol_specific_policy_type = policy.policy_type();
        m_tls_policy_utility = tls_policy_utility;

        String object_type = null;
        org.omg.Security.CommunicationDirection
            dir = org.omg.Security.CommunicationDirection.SecDirectionBoth;
        short  s = 0,
            r = 0;

        //--- Copy the supports and requires options from the key policy.
        s = policy.get_association_options (object_type,
                                            org.omg.Security.RequiresSupports.SecSupports,
                                            dir);

        r = policy.get_association_options (object_type,
                                            org.omg.Security.RequiresSupports.SecRequires,
                                            dir);

        set (m_protocol_specific_policy_type, s, r);
    }

    public String
    toString()
    {
        AssociationOptions s, r;

        StringBuffer buffer = new StringBuffer(512);

        s = new AssociationOptions(m_supports);
        buffer.append("[Supports: ");
        buffer.append(s.toString());
        buffer.append("]\n");

        r = new AssociationOptions (m_requires);
        buffer.append("[Requires: ");
        buffer.append(r.toString());
        buffer.append("]\n");

        return  buffer.toString();
    }

    public int hashCode()
    {
        // Packs requires into the top bits, supports 14 bits lower, and 1 or 2 at the bottom; e.g.
        // requires 1, supports 2, type equal to SecClientSecureInvocation.value: ((16384|2)<<14)|1
        // = 268468225; negative shorts sign-extend into the high bits.
        int h = 0;
        h = m_requires;
        h <<= 14;
        h |= m_supports;
        h <<= 14;
        h |= m_protocol_specific_policy_type == org.omg.Security.SecClientSecureInvocation.value ? 1 : 2;

        return h;
    }

    public boolean equals (Object o)
    {
        // Any SecureInvocationPolicy can compare equal, not only this class, because values are
        // read through the interface.
        if (o == null || (! (o instanceof SecureInvocationPolicy)))
            return false;

        //--- Same object
        if (o == this)
            return true;

        //--- Otherwise check the policy values
        SecureInvocationPolicy p = (SecureInvocationPolicy) o;

        String object_type = null;
        org.omg.Security.CommunicationDirection
            dir = org.omg.Security.CommunicationDirection.SecDirectionBoth;
        int    t = 0;
        short  s = 0,
            r = 0;

        t = p.policy_type();

        // Null object type and SecDirectionBoth are passed so that an instance of this class, as
        // the other object, accepts the call.
        s = p.get_association_options (object_type, org.omg.Security.RequiresSupports.SecSupports, dir);
        r = p.get_association_options (object_type, org.omg.Security.RequiresSupports.SecRequires, dir);

        return (t == m_protocol_specific_policy_type && s == m_supports && r == m_requires);
    }

    public void
    set_association_options(String object_type,
                            org.omg.Security.RequiresSupports options,
                            org.omg.Security.CommunicationDirection direction,
                            short value)
    {
        // Always throws; options cannot be changed through the public interface.
        throw new org.omg.CORBA.BAD_OPERATION(
             "SecureInvocationPolicy is an administrative policy. " +
             "It can only be set via configuration, instances of " +
             "the policy object cannot be created or modified by " +
             "application code."
            );
    }

    public short
    get_association_options(String object_type,
                            org.omg.Security.RequiresSupports options,
                            org.omg.Security.CommunicationDirection direction)
    {
        // Only a null object type and SecDirectionBoth are accepted; any options value other than
        // SecSupports returns the requires set.
        if (object_type != null)
            throw new org.omg.CORBA.BAD_PARAM(
                "object_type parameter must be null",
                0x49540300,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        if (direction != org.omg.Security.CommunicationDirection.SecDirectionBoth)
            throw new org.omg.CORBA.BAD_PARAM(
                "CommunicationDirection.SecDirectionBoth is the only supported value for the direction parameter",
                0x49540300,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        return (options == org.omg.Security.RequiresSupports.SecSupports)
            ? m_supports
            : m_requires ;
    }

    public int
    policy_type()
    {
        return m_protocol_specific_policy_type;
    }

    /**
     * True for every type except the mapped client secure invocation type.
     */
    public boolean
    client_binding_compatible()
    {
        // Client secure invocation policies are not client binding compatible.
        return policy_type() != m_tls_policy_utility.mapAbstractPolicy(org.omg.Security.SecClientSecureInvocation.value);
    }

    /**
     * True only for the mapped client type when the lowest bit of supports is clear.
     */
    public boolean
    requires_client_binding_support
    ()
    {
        // A client policy that supports NoProtection needs no client binding.
        return policy_type() == m_tls_policy_utility.mapAbstractPolicy(org.omg.Security.SecClientSecureInvocation.value) &&
            ((m_supports & 1) == 0);
    }

    /**
     * Always true; nothing in this policy restricts the transport.
     */
    public boolean
    transport_compatible()
    {
        return true ;
    }

    /**
     * Only the exact value 1 skips the interceptor; any other value, zero included, requires it.
     */
    public boolean
    requires_message_interceptor_support()
    {
        //-------------------------------------------
        // If supports is only NoProtection the Message
        // Interceptor is not required.
        //-------------------------------------------
        return !(m_supports == 1);
    }

    /**
     * Policies are immutable, so the copy is this object.
     */
    public Policy
    copy()
    {
        return this;
    }

    public void
    destroy()
    {
    }

    /**
     * Raw stored bits, without the argument checks of get_association_options.
     */
    public short get_supports()
    {
        return m_supports;
    }

    public short get_requires()
    {
        return m_requires;
    }

    /**
     * No validation; the factory calls this on its shared key while holding the table lock.
     */
    protected void
    set(int prot_spec_policy_type, short supports, short requires)
    {
        m_protocol_specific_policy_type = prot_spec_policy_type;
        m_supports = supports;
        m_requires = requires;
    }
}
