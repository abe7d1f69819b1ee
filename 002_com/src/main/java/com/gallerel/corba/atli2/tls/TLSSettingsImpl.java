/*
 * Holds one listener's TLS configuration in mutable fields behind paired accessors: the
 * no-argument method of each name reads a value and the one-argument method of the same name
 * replaces it. Buffering and rejection-message settings are not stored here. They are forwarded to
 * the wrapped ListenerSettings, which the constructor receives and no setter replaces. The policy
 * set and policy checker are not constructor arguments and are attached afterwards through their
 * own setters. copy() builds a new instance from the current fields and duplicates only the
 * wrapped settings.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.IT_TLS_API_INT.SecurityPolicyChecker;
import com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettings;

import org.omg.CORBA.LocalObject;

public class TLSSettingsImpl extends LocalObject implements TLSIntListenerSettings
{
    private short m_max_chain_length;
    private int[] m_supported_ciphersuites;
    private ProtocolVersion m_protocol_version;
    private short m_session_cache_mode;
    private ToolkitIdentity[] m_tk_identities;
    private X509Cert[] m_trusted_ca_list;
    private CertValidator m_cert_validator;
    private String m_session_cache_key;
    /**
     * Wrapped transport-level settings. The forwarding accessors and copy() all call methods on
     * it, so they need it to be non-null.
     */
    private ListenerSettings m_underlying_settings;
    private short m_client_auth;
    private boolean m_use_external_cert_store;
    /**
     * Neither the constructor nor copy() sets this field or m_checker, so each new instance holds
     * null for both until policy_set and SecurityPolicyChecker are called.
     */
    public EffectivePolicySet m_policies;
    public SecurityPolicyChecker m_checker;

    /**
     * Stores each argument as given. Arrays, the validator and the wrapped settings are kept by
     * reference, so later changes the caller makes to those objects show through here.
     */
    public TLSSettingsImpl(
        short __max_chain_length,
        int[] __supported_ciphersuites,
        ProtocolVersion __protocol_version,
        short __session_cache_mode,
        ToolkitIdentity[] __tk_identities,
        X509Cert[] __trusted_ca_list,
        CertValidator __cert_validator,
        String __session_cache_key,
        ListenerSettings __underlying_settings,
        short __client_auth,
        boolean __use_external_cert_store)
    {
        m_max_chain_length = __max_chain_length;
        m_supported_ciphersuites = __supported_ciphersuites;
        m_protocol_version = __protocol_version;
        m_session_cache_mode = __session_cache_mode;
        m_tk_identities = __tk_identities;
        m_trusted_ca_list = __trusted_ca_list;
        m_cert_validator = __cert_validator;
        m_session_cache_key = __session_cache_key;
        m_underlying_settings = __underlying_settings;
        m_client_auth = __client_auth;
        m_use_external_cert_store = __use_external_cert_store;
    }

    public String toString()
    {
        // Lists only some fields. The ciphersuite, identity and CA arrays, the cache mode, the
        // policies and the checker are left out of the text.
        return new StringBuffer(
        ).append("TLSSettingsImpl["
        ).append("max_chain_length="
        ).append(m_max_chain_length
        ).append(", protocol_version="
        ).append(m_protocol_version
        ).append(", cert_validator="
        ).append(m_cert_validator
        ).append(", session_cache_key="
        ).append(m_session_cache_key
        ).append(", underlying_settings="
        ).append(m_underlying_settings
        ).append(", client_auth="
        ).append(m_client_auth
        ).append(", use_external_cert_store="
        ).append(m_use_external_cert_store
        ).append("]"
        ).toString();
    }

    /**
     * The new object shares this one's arrays and validator. The wrapped settings are duplicated
     * through their own copy() and cast back to ListenerSettings. The policies and checker are not
     * passed, so the copy holds null for both.
     */
    public Settings copy()
    {
        return new TLSSettingsImpl(
            m_max_chain_length,
            m_supported_ciphersuites,
            m_protocol_version,
            m_session_cache_mode,
            m_tk_identities,
            m_trusted_ca_list,
            m_cert_validator,
            m_session_cache_key,
            (ListenerSettings) m_underlying_settings.copy(),
            m_client_auth,
            m_use_external_cert_store);
    }

    // From underlying settings
    public final int max_unsent_data()
    {
        return m_underlying_settings.max_unsent_data();
    }

    public final void max_unsent_data(int __val)
    {
        m_underlying_settings.max_unsent_data(__val);
    }

    public final byte[] connection_rejection_message()
    {
        return m_underlying_settings.connection_rejection_message();
    }

    public final void connection_rejection_message(byte[] message)
    {
        m_underlying_settings.connection_rejection_message(message);
    }

    public short max_chain_length()
    {
        return m_max_chain_length;
    }

    public void max_chain_length(short val)
    {
        m_max_chain_length = val;
    }

    public boolean use_external_cert_store()
    {
        return m_use_external_cert_store;
    }

    public void use_external_cert_store(boolean val)
    {
        m_use_external_cert_store = val;
    }

    public int[] supported_ciphersuites()
    {
        return m_supported_ciphersuites;
    }

    public void supported_ciphersuites(int[] val)
    {
        m_supported_ciphersuites = val;
    }

    public ProtocolVersion protocol_version()
    {
        return m_protocol_version;
    }

    public void protocol_version(ProtocolVersion val)
    {
        m_protocol_version = val;
    }

    public short session_cache_mode()
    {
        return m_session_cache_mode;
    }

    public void session_cache_mode(short val)
    {
        m_session_cache_mode = val;
    }

    public ToolkitIdentity[] tk_identities()
    {
        return m_tk_identities;
    }

    public void tk_identities(ToolkitIdentity[] val)
    {
        m_tk_identities = val;
    }

    public X509Cert[] trusted_ca_list()
    {
        return m_trusted_ca_list;
    }

    public void trusted_ca_list(X509Cert[] val)
    {
        m_trusted_ca_list = val;
    }

    public CertValidator cert_validator()
    {
        return m_cert_validator;
    }

    public void cert_validator(CertValidator val)
    {
        m_cert_validator = val;
    }

    public String session_cache_key()
    {
        return m_session_cache_key;
    }

    public void session_cache_key(String val)
    {
        m_session_cache_key = val;
    }

    /**
     * Read-only at this level: the wrapped object is fixed at construction, but its values can
     * still change through the forwarding setters above.
     */
    public ListenerSettings underlying_settings()
    {
        return m_underlying_settings;
    }

    public short client_auth()
    {
        return m_client_auth;
    }

    public void client_auth(short val)
    {
        m_client_auth = val;
    }

   public void policy_set(EffectivePolicySet pol) {
     m_policies = pol;
    }
   public  EffectivePolicySet policy_set() {
    return m_policies;
}

 /**
  * The setter and getter both use the interface type's name as their method name; this
  * one-argument overload stores the checker.
  */
 public void SecurityPolicyChecker(SecurityPolicyChecker chk){
     m_checker=chk;
 }
  public  SecurityPolicyChecker SecurityPolicyChecker(){
      return m_checker ;
    }

}
