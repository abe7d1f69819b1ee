/*
 * Holds one secure invocation policy as a type plus supports and requires bit sets, serving both
 * as the shared policy object and as the mutable lookup key used by the factory. Equality and
 * hashing use those three values, so a key filled through set matches a stored policy with the
 * same settings. Public methods never change the values: set_association_options always throws and
 * set is protected. The binding and interceptor queries derive their answers from the type and
 * supports bits.
 */
package com.gallerel.corba.security.security_admin;

import com.gallerel.corba.security.AssociationOptions;

import org.omg.Security.CommunicationDirection;
import org.omg.Security.RequiresSupports;
import org.omg.SecurityAdmin.SecureInvocationPolicy;

public class SecureInvocationPolicyImpl extends org.omg.CORBA.LocalObject 
  implements org.omg.SecurityAdmin.SecureInvocationPolicy, com.gallerel.corba.IT_Policy.ClientPolicyBase,
  com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase {


    /**
     * A no-argument instance keeps type -1 and empty sets until set fills it, which is how the
     * factory's lookup key starts.
     */
    private int   m_type     = -1;
    private short m_supports =  0;
    private short m_requires =  0;

    // Empty instance, filled in later through set().
    public SecureInvocationPolicyImpl() {}

    public SecureInvocationPolicyImpl(int  t,
                                      short s,
                                      short r) {
        set(t, s, r);
    }


    /**
     * Reads the values through the public interface using a null object type and SecDirectionBoth,
     * the only arguments get_association_options here accepts, so any SecureInvocationPolicy key
     * can be copied.
     */
    public SecureInvocationPolicyImpl(Object key) {

        SecureInvocationPolicy policy = (SecureInvocationPolicy)key;

        String object_type = null;
        CommunicationDirection comm_dir = CommunicationDirection.SecDirectionBoth;

        set(policy.policy_type(),
            policy.get_association_options(object_type, RequiresSupports.SecSupports, comm_dir),
            policy.get_association_options(object_type, RequiresSupports.SecRequires, comm_dir));
    }


    /**
     * Prints only the supports and requires sets on two lines; the policy type is left out.
     */
    public String toString() {
        StringBuffer msg = new StringBuffer(512);

        AssociationOptions supports = new AssociationOptions(m_supports);
        msg.append("[Supports: ");
        msg.append(supports.toString());
        msg.append("]\n");

        AssociationOptions requires = new AssociationOptions(m_requires);
        msg.append("[Requires: ");
        msg.append(requires.toString());
        msg.append("]\n");

        return msg.toString();
    }


    /**
     * Packs requires shifted 28 bits, supports shifted 14 and a type tag of 1 for client or 2
     * otherwise; for example requires 2, supports 6, client type gives ((2<<14 | 6) << 14) | 1.
     */
    public int hashCode() {
        int hash = 0;

        hash |= m_requires;
        hash <<= 14;
        hash |= m_supports;
        hash <<= 14;
        hash |= (m_type == org.omg.Security.SecClientSecureInvocation.value
                    ? 1 : 2);

        return hash;
    }


    /**
     * Compares against any SecureInvocationPolicy through its public getters, so a lookup key and
     * a stored policy holding the same three values are equal.
     */
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj == null)
            return equals;
        if ( ! (obj instanceof SecureInvocationPolicy))
            return equals;
        if (obj == this)
            return true;

        SecureInvocationPolicy policy = (SecureInvocationPolicy)obj;

        String object_type = null;
        CommunicationDirection comm_dir =
            CommunicationDirection.SecDirectionBoth;


        int policy_type = policy.policy_type();
        short supports_int = policy.get_association_options(object_type,
                                     RequiresSupports.SecSupports, comm_dir);

        short requires_int = policy.get_association_options(object_type,
                                     RequiresSupports.SecRequires, comm_dir);


        equals = ((policy_type   == m_type) &&
                  (supports_int == m_supports) &&
                  (requires_int  == m_requires));

        return equals;
    }


    /**
     * Always throws BAD_OPERATION, whatever the arguments.
     */
    public void set_association_options(String object_type,
				RequiresSupports requires_supports,
				CommunicationDirection direction,
				short val)
    {
        String msg = "SecureInvocationPolicy is an administrative "
                     + "policy. It can only be set via configuration, "
                     + "instances of the policy object cannot be created or "
                     + "modified by application code.";
        throw new org.omg.CORBA.BAD_OPERATION(msg);
    }

    /**
     * Only a null object type and SecDirectionBoth are accepted; any requires_supports value other
     * than SecSupports, including null, returns the requires set.
     */
    public short get_association_options(String object_type,
				RequiresSupports requires_supports,
				CommunicationDirection direction)
    {
        if (object_type != null) {
            String msg = "object_type parameter must be null";
            throw new org.omg.CORBA.BAD_PARAM(msg,
                                              1230242560,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        if (direction != CommunicationDirection.SecDirectionBoth) {
            String msg = "CommunicationDirection.SecDirectionBoth is the "
                       + "only supported value for the direction parameter";
            throw new org.omg.CORBA.BAD_PARAM(msg,
                                              1230242560,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }


        if (requires_supports == RequiresSupports.SecSupports) {
            return m_supports;
        }

        return m_requires;
    }


    public int policy_type() {
        return m_type;
    }

    /**
     * False only for the client type; target and any other type are reported compatible.
     */
    public boolean client_binding_compatible() {
        // Only the client-side policy is incompatible with a client binding.
        return policy_type() != org.omg.Security.SecClientSecureInvocation.value;
    }

    /**
     * True only for the client type when the lowest supports bit is clear; the target type and any
     * other type give false.
     */
    public boolean requires_client_binding_support() {
        int policy_type = policy_type();
        boolean client_binding = false;
        
        switch(policy_type) {
        case org.omg.Security.SecTargetSecureInvocation.value:
            //always compatible with a client binding
            client_binding = false;
            break;
        case org.omg.Security.SecClientSecureInvocation.value:
            if(policy_type == org.omg.Security.SecClientSecureInvocation.value) { 
                client_binding = ((m_supports & 1) == 0);
            }
            break;
        default:
        }
        return client_binding;
    }
    /**
     * True for every supports value except exactly 1.
     */
    public boolean requires_message_interceptor_support() {
        return m_supports != 1;
    }

    
    /**
     * Returning the shared instance relies on its values not changing through public methods,
     * since set is protected and set_association_options always throws.
     */
    public org.omg.CORBA.Policy copy() {
        // Return this instance rather than a copy.
        return this;
    }


    public void destroy() {
        // Nothing to do.
    }


    /**
     * The only mutator, used by the constructors and by the factory on its lookup key.
     */
    protected void set(int t, short s, short r) {
        m_type = t;
        m_supports = s;
        m_requires = r;
    }
}
