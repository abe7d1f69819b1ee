package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.tls.CiphersuiteList;

import java.util.Arrays;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.SecurityLevel2.MechanismPolicy;

/**
 * A MechanismPolicy instance is used to specify what
 * ciphersuites applications are prepared to accept
 * connections for. It may also be used to specify
 * what ciphersuites applications are prepared to 
 * offer to servers when connecting.
 */
public class MechanismPolicyImpl 
    extends LocalObject
    implements MechanismPolicy, ClientPolicyBase,
               MessageInterceptorPolicyBase
{
    /**
     * First token of a mechanism string that carries SSL ciphersuite names, e.g. "20,A,B".
     */
    public static final int SSL_MECHANISM_TYPE_ID = 20;
    private String[] m_mechanisms;
    private int m_hash_code;

    private int m_protocol_specific_policy_type;
    private CiphersuiteList m_ciphers;
    private ProtocolVersion m_protocol_version;
 
    public MechanismPolicyImpl()
    {}
 
    /**
     * @see com.gallerel.common.flyweight.FlyweightFactory#create(Object)
     */
    MechanismPolicyImpl(Object init_data, int policyType)
    {
        m_protocol_specific_policy_type = policyType;
        // init_data must be a MechanismPolicyImpl; any other type throws ClassCastException. Its
        // arrays and objects are shared by reference.
        MechanismPolicyImpl init_impl = (MechanismPolicyImpl)init_data;
        set(init_impl.mechanisms(), init_impl.ciphers(), init_impl.protocol_version());
    }

    /**
     * All fields except the policy type stay unset until set() runs. The factory uses this form
     * for its reusable lookup key.
     */
    MechanismPolicyImpl(int policyType)
    {
        m_protocol_specific_policy_type = policyType;
    }

    /**
     * @return A formatted, pretty printable string representing
     *         the MechanismPolicy.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append("[");
        // For mechanisms {"20,A", "x"} this prints "[[20,A], [x]]".
        for (int i = 0; i < m_mechanisms.length; i++)
        {
            sb.append("[");
            sb.append(m_mechanisms[i]);
            sb.append("]");
            if (i < m_mechanisms.length - 1)
                sb.append(", ");
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * MechanismPolicies that contain the same
     * mechanisms will have the same hashcode.
     *
     * @return The hash code for all MechanismPolicies that
     *         specify the same mechanisms.
     */
    public int hashCode()
    {
        // Cached by set(). It stays consistent with equals because both are derived from the
        // mechanisms list only.
        return m_hash_code;
    }

    /**
     * @return true If each MechanismPolicy is not null,
     *         is an instance of MechanismPolicy and has the same
     *         list of mechanisms specified either as strings or
     *         mech-type numbers.  false otherwise.
     *
     */
    public boolean equals(Object that)
    {
        boolean equals = false;

        if (that != null && that instanceof MechanismPolicy)
        {
            if (that == this)
            {
                equals = true;
            }
            else
            {
                MechanismPolicy mech2 = (MechanismPolicy)that;
                // An order-sensitive, element-wise comparison. Ciphers and protocol version are
                // ignored, so policies with equal mechanisms are interchangeable in the flyweight
                // table.
                equals = Arrays.asList(m_mechanisms).equals(Arrays.asList(mech2.mechanisms()));
            }
        }

        return equals;
    }

    /**
     * @return A reference to the underlying String array
     *         containing mechanism-names and/or mechanism-type
     *         numbers
     */
    public String[] mechanisms()
    {
        // Callers share this array. Changing it alters equality but not the hash cached by set().
        return m_mechanisms;
    }

    /**
     * @return false always
     */
    public boolean client_binding_compatible()
    {
        return false;
    }

    /**
     * @return false; no client-side interception is required
     *         to support this policy.
     */
    public boolean requires_client_binding_support()
    {
        return false;
    }

    /**
     * @return true; all SSL mechanisms are treated as
     *         transport compatible.
     */
    public boolean transport_compatible()
    {
        return true;
    }

    /**
     * @return false as we have no transport requirements that need a
     *         MessageInterceptorStrategy
     */
    public boolean requires_message_interceptor_support()
    {
        return false;
    }

    /**
     * @return The policy type code as per PolicyType elsewhere
     *          in orb idl.
     */
    public int policy_type()
    {
        return m_protocol_specific_policy_type;
    }

    /**
     * MechanismPolicies are shared through the factory's
     * flyweight table, so a copy is pointless.
     *
     * @return This policy.
     */
    public Policy copy()
    {
        // Returning this relies on policies handed out by the factory not being changed
        // afterwards.
        return this;
    }

    /**
     * If the policy is from a factory then we cannot destroy it
     * as it is shared.
     */
    public void destroy()
    {}

    // protected and package-friendly methods

    /**
     * Sets the values of the mechanisms supported and the
     * hashcode based on the mechanism string array.
     *
     * @param mechanisms The mechanisms supported by this instance
     */
    void set(String[] mechanisms, CiphersuiteList ciphers,
                 ProtocolVersion protocol_version)
    {
        // NB: no safety checks in here.
        m_mechanisms = mechanisms;
        // The hash is taken now, so the array must not change while this object is used as a table
        // entry.
        m_hash_code = Arrays.asList(mechanisms).hashCode();
        m_ciphers = ciphers;
        m_protocol_version = protocol_version;
    }

    /**
     * @return The ciphers configured for this instance.
     */
    public CiphersuiteList ciphers()
    {
        return m_ciphers;
    }

    /**
     * @return The protocol version configured for this instance.
     */
    public ProtocolVersion protocol_version()
    {
        return m_protocol_version;
    }
}
