/*
 * Supplies the level-2 security current for an ORB, mainly by building the received credentials of
 * the current call. received_credentials combines three sources: the SecurityManager and
 * IT_CSICurrent initial references resolved from the stored ORB, and the TLS connection context.
 * That context is looked up for the given ThreadContext or, when none is passed, for the ORB. CSI
 * credentials are sorted into GSSUP and propagated kinds, and the TLS certificate chain is wrapped
 * as transport credentials. All three go into one CSIReceivedCredentialsImpl with a success state.
 * The two negotiation getters read the cipher suite and key size from the same TLS context.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsHolder;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.CSICurrent;
import com.gallerel.corba.IT_Certificate.X509Cert;

import org.omg.Security.AuthenticationStatus;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.SecurityManagerOperations;

/**
 * CurrentImpl - implementation of the CORBA compliant
 * interface org.omg.SecurityLevel2.Current.
 */
public class CurrentImpl extends com.gallerel.corba.security.security_level1.CurrentImpl
        implements org.omg.SecurityLevel2.Current {
    public CurrentImpl(org.omg.CORBA.ORB orb) {
        m_orb = orb;
    }

    // not implemented
    private CurrentImpl() {}

    /**
     * A null context makes every TLS lookup fall back to the ORB.
     */
    public org.omg.SecurityLevel2.ReceivedCredentials received_credentials() {
        return received_credentials(null);
    }

    /**
     * Returns null only when SecurityManager cannot be resolved. A missing IT_CSICurrent leaves
     * the GSSUP and propagated credentials null, and the result is still built.
     */
    public org.omg.SecurityLevel2.ReceivedCredentials received_credentials(
        ThreadContext ctx) {
        SecurityManagerOperations secman = null;
        CSICurrent csicurrent = null;
        CSICredentialsHolder csi_creds_holder = null;
        CSICredentials[] csi_credentials_list = null;
        org.omg.Security.AuthenticationStatus auth_state =
            org.omg.Security.AuthenticationStatus.SecAuthSuccess;

        try {
            secman = (org.omg.SecurityLevel2.SecurityManager) m_orb
                .resolve_initial_references("SecurityManager");
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {
            return null;
        }

        CSICredentials gssup_credentials = null;
        CSICredentials propagated_credentials = null;

        try {
            csicurrent = (CSICurrent) m_orb
                .resolve_initial_references("IT_CSICurrent");
            // The cast needs the registered IT_CSICurrent object to be a CSICurrentImpl, since
            // get_csi_credentials is called on that class.
            csi_creds_holder = ((com.gallerel.corba.security.csi.CSICurrentImpl)csicurrent)
                .get_csi_credentials(ctx);

            if (csi_creds_holder != null) {
                csi_credentials_list = csi_creds_holder.csi_credentials();
                if (csi_credentials_list != null
                    && csi_credentials_list.length != 0) {
                    // When several credentials of one kind appear, the last one wins. For example,
                    // [GSSUP g1, Propagated p, GSSUP g2] yields g2 and p. Credentials of any other
                    // type are ignored.
                    for (int i = 0; i < csi_credentials_list.length; i++) {
                        if (csi_credentials_list[i].csi_credentials_type() == CSICredentialsType.PropagatedCredentials) {
                            propagated_credentials = csi_credentials_list[i];
                        } else if (csi_credentials_list[i].csi_credentials_type() == CSICredentialsType.GSSUPCredentials) {
                            gssup_credentials = csi_credentials_list[i];
                        }
                    }
                }
            }
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {
            // Not CSI, do not complain.
        }

        Credentials[] own_credentials = secman.own_credentials();
        Credentials target_credentials = null;

        if (own_credentials.length > 0) {
            target_credentials = own_credentials[(own_credentials.length - 1)];

        }

        Credentials transport_credentials = obtain_transport_credentials(ctx);

        // auth_state is SecAuthSucess if this point is reached.
        return new com.gallerel.corba.security.csi.CSIReceivedCredentialsImpl(
            auth_state,
            transport_credentials,
            gssup_credentials,
            propagated_credentials);
    }

    /**
     * Returns null when no TLS context is found for the thread context or ORB.
     */
    public String get_negiotiated_mechanism(ThreadContext ctx)
    {
        String mechanism = null;

        TLSConnectionContext tls_connection_ctx = null;
        if(ctx != null) {
            tls_connection_ctx = TLSConnectionContext.current_context(ctx);
        } else {
            tls_connection_ctx = TLSConnectionContext.current_context(m_orb);
        }

        if (tls_connection_ctx != null) {
            mechanism = tls_connection_ctx.get_cipher_suite();
        }
        return mechanism;
    }

    /**
     * Returns -1 when no TLS context is found, so callers can tell that no key size is known.
     */
    public int get_negotiated_key_strength(ThreadContext ctx)
    {
        int key_strength = -1;

        TLSConnectionContext tls_connection_ctx = null;
        if(ctx != null) {
            tls_connection_ctx = TLSConnectionContext.current_context(ctx);
        } else {
            tls_connection_ctx = TLSConnectionContext.current_context(m_orb);
        }

        if (tls_connection_ctx != null) {
            key_strength = tls_connection_ctx.get_key_size();
        }
        return key_strength;
    }

    /**
     * Always returns TLS received credentials with a success state. The certificate chain is the
     * one reported by the TLS context when a context exists, and an empty array otherwise.
     */
    private Credentials obtain_transport_credentials(ThreadContext ctx) {
        TLSConnectionContext tls_connection_ctx = null;
        if(ctx != null) {
            tls_connection_ctx = TLSConnectionContext.current_context(ctx);
        } else {
            tls_connection_ctx = TLSConnectionContext.current_context(m_orb);
        }

        X509Cert[] cert_chain = new X509Cert[0];

        if (tls_connection_ctx != null) {
            X509Cert[] tmp_cert_chain =
                tls_connection_ctx.get_x509_cert_chain();
            if (cert_chain == null || cert_chain.length == 0) {
                cert_chain = tmp_cert_chain;
            }
        }

        Credentials cred =
            new com.gallerel.corba.tls.credentials.TLSReceivedCredentialsImpl(
                AuthenticationStatus.SecAuthSuccess,
                cert_chain);

        return cred;
    }

    private org.omg.CORBA.ORB m_orb;
}
