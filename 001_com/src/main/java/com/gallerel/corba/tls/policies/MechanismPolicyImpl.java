package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.tls.CiphersuiteList;

import java.util.Arrays;
import java.util.List;

import org.omg.CORBA.Policy;
import org.omg.SecurityLevel2.MechanismPolicy;

/**
 * Value object for a mechanism list. Equality and hashing depend only on the mechanism strings, in
 * order. Ciphersuites and protocol version are carried along but never compared.
 */
public class MechanismPolicyImpl extends org.omg.CORBA.LocalObject
    implements MechanismPolicy, ClientPolicyBase, MessageInterceptorPolicyBase
{
    
    /**
     * Leading token of an entry whose remaining comma-separated tokens are ciphersuite names. The
     * factory uses it both to parse entries and to build them.
     */
    public static final int SSL_MECHANISM_TYPE_ID = 20;

    /**
     * The Mechanism Strings value that this Policy holds.
     */
    private String[] m_mechanisms;
    /**
     * Cached hash code of the mechanism strings.
     */
    private int m_hashCode;
    /**
     * The Ciphersuites value that this Policy holds.
     */
    private com.gallerel.corba.tls.CiphersuiteList m_ciphers;
    /**
     * The ProtocolVersion value that this Policy holds.
     */
    private com.gallerel.corba.IT_TLS.ProtocolVersion m_protocol_version;
    
    /**
     * Copy Constructor. Not Public - the PolicyFactory instantiates these
     * as necessary.
     */
  MechanismPolicyImpl( Object orig ) {
    // assume that the object passed in is a mechanism policy
    MechanismPolicyImpl orig_policy = (MechanismPolicyImpl)orig;
    set(orig_policy.mechanisms(), orig_policy.ciphers(), orig_policy.protocol_version());
  }

  /**
   * Constructor.
   */
  public MechanismPolicyImpl() {
  }
    
  public String toString()
  {
    StringBuffer sb = new StringBuffer(256);
    sb.append("[");
    // For example, mechanisms {"20,A", "x"} print as "[[20,A], [x]]".
    for (int i = 0; i < m_mechanisms.length; i++) {
        sb.append("[");
        sb.append(m_mechanisms[i]);
        sb.append("]");
        if (i < m_mechanisms.length - 1) {
            sb.append(", ");
        }
    }
    sb.append("]");

    return sb.toString();
  }

  public int hashCode() { 
    // Computed in set, so it stays consistent with equals only while the stored array is not
    // modified afterwards.
    return m_hashCode;
  }

  public boolean equals( Object o) {
    boolean result = false;
    if( o != null && o instanceof MechanismPolicy )
      {
      if( o == this ) result = true;
      else {
          MechanismPolicyImpl mpi = ((MechanismPolicyImpl)o);
          List thislst = Arrays.asList(m_mechanisms);
          List thatlst = Arrays.asList(mpi.mechanisms());
          // List equality compares element by element in order, so the same strings in a different
          // order form a different policy.
          result = thislst.equals(thatlst);
      }
      }
    return result;
  }

  // MechanismPolicy attribute accessor
  public String[] mechanisms() {
    return m_mechanisms;
  }
    
  /**
   * This factory does not offer client side binding support
   */
  public boolean client_binding_compatible() {
    return false;
  }

  /**
   * This factory does not offer client side binding support
   * <br><p>
   * The value returned by this method should match the result returned
   * by <code>client_binding_compatible()</code>
   */
  public boolean requires_client_binding_support() {
    return false;
  }

  /**
   * A factory managing MechanismPolicys does not need message interception
   * functionality.
   */
  public boolean requires_message_interceptor_support() {
    return false;
  }

  /**
   * Retrieve the policy_type of this Policy object.
   */
  public int policy_type() {
    return 12;
  }

  /**
   * Copy the <code>MechanismPolicy</code>
   * It doesn't actually performs a copy, the Policy object is a flyweight.
   */
  public Policy copy() {
    // Callers get the shared instance itself, so its fields must not change once it leaves the
    // factory.
    return this;
  }

  /**
   * Destroy the <code>MechanismPolicy</code>
   */
  public void destroy() {
  }
    
  /**
   * Set this policy's <code>mechanisms</code>, ciphersuites and
   * protocol version.
   */
  void set( String[] mechanisms, CiphersuiteList ciphers, ProtocolVersion pv ) {
    m_mechanisms = mechanisms;
    // The hash is recomputed together with the array so the two never diverge; the array itself is
    // stored, not copied.
    m_hashCode = Arrays.asList(m_mechanisms).hashCode();
    m_ciphers = ciphers;
    m_protocol_version = pv;
  }

  public CiphersuiteList ciphers() {
    return m_ciphers;
  }

  public ProtocolVersion protocol_version() {
    return m_protocol_version;
  }

}
