package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Response;

import java.io.ByteArrayInputStream;

import org.omg.CORBA.LocalObject;

/**
 * Holds the SAML-derived identity of an authenticated caller, either as
 * the direct peer identity or as an asserted (propagated) identity.
 */
public class GSPCredentials extends LocalObject
    implements SecurityServiceCredentialsInfo
{
    // ----------------------------------------------------------
    // Public Methods
    //

    protected GSPCredentials() {}

    protected GSPCredentials(String saml_info,
                             boolean is_propagated)
    {
        // A null saml_info leaves every identity field null and only sets the propagated flag.
        m_is_propagated_identity = is_propagated;

        if (saml_info == null)
        {
            // no authenticated client credentials present
            return;
        }
        m_ap = extract_authentication_principal( saml_info);

        // The SAML is stored either as a delegated assertion or as the
        // direct client identity.
        if (m_is_propagated_identity)
        {
            m_delegated_saml_response = saml_info;
            m_delegated_username = (m_ap == null) ? null : m_ap.getUserID();
            m_delegated_token = (m_ap == null) ? null : m_ap.getToken();
        }
        else
        {
            m_peer_saml_response = saml_info;
            m_peer_username = (m_ap == null) ? null : m_ap.getUserID();
            m_peer_token = (m_ap == null) ? null : m_ap.getToken();
        }
    }

    public boolean is_propagated_identity()
    {
        return m_is_propagated_identity;
    }


    // ----------------------------------------------------------
    // Calls required for CredentialInfo interface.
    //

    // Binary authentication info is not supported; use the SAML accessors instead.
    public byte[]  get_current_authentication_info_nc(){ return null; }
    public byte[]  get_client_authentication_info_nc(){ return null; }
    public byte[]  get_asserted_authentication_info_nc(){ return null; }

    // -----------------------------------------------
    // SAML method extensions (not for binary authn)
    //
    // Returns the current client saml identity, which might be delegated.
    public String get_current_saml_info_nc()
    {
        // A delegated (asserted) identity takes precedence over the peer identity.
        if (m_delegated_saml_response != null)
        {
            return m_delegated_saml_response;
        }
        return m_peer_saml_response;
    }

    // Accessor to get back the real client instead of the assertion.
    public String get_client_saml_info_nc()
    {
        return m_peer_saml_response;
    }

    // Accessor to get back the assertion instead of the actual caller
    public String get_asserted_saml_info_nc()
    {
        return m_delegated_saml_response;
    }

    // Binary authentication info is ignored.
    public void set_client_authentication_info(byte[] data){}
    public void set_asserted_authentication_info(byte[] data){}


    public void set_client_saml_info(String saml_info)
    {
        if (saml_info == null)
        {
            // Clear the peer identity
            m_peer_username = null;
            m_peer_token = null;
            m_peer_saml_response = null;
            return;
        }
        else
        {
            // Setting the same SAML again does nothing, which skips re-parsing.
            if (m_peer_saml_response != null)
            {
                if (saml_info.equals(m_peer_saml_response))
                    return;
            }
        }

        m_peer_saml_response = saml_info;
        // If parsing fails, m_ap is null and the peer name and token are cleared.
        m_ap = extract_authentication_principal(saml_info);
        m_peer_username = (m_ap == null) ? null : m_ap.getUserID();
        m_peer_token = (m_ap == null) ? null : m_ap.getToken();
    }

    public void set_asserted_saml_info(String asserted_saml_info)
    {
        if (asserted_saml_info == null)
        {
            // Clear the delegated identity
            m_delegated_username = null;
            m_delegated_token = null;
            m_delegated_saml_response = null;
            return;
        }
        else
        {
            if (m_delegated_saml_response != null)
            {
                if (asserted_saml_info.equals(m_delegated_saml_response))
                    return;
            }
        }

        m_delegated_saml_response = asserted_saml_info;
        // Overwrites m_ap as well, so get_authentication_principal returns whichever SAML was
        // parsed last.
        m_ap = extract_authentication_principal(asserted_saml_info);
        m_delegated_username = (m_ap == null) ? null : m_ap.getUserID();
        m_delegated_token = (m_ap == null) ? null : m_ap.getToken();
    }

    public String logical_client_security_name_nc()
    {
        // Delegated name first, then the peer name, the same order as the token and SAML
        // accessors.
        if (m_delegated_username != null)
        {
            return m_delegated_username;
        }
        return m_peer_username;
    }

    public String current_sso_token_nc()
    {
        if (m_delegated_token != null)
        {
            return m_delegated_token;
        }
        return m_peer_token;
    }

    
    // --- Additional accessors for the individual sso tokens

    public String delegated_sso_token_nc()
    {
        return m_delegated_token;
    }

    public String peer_sso_token_nc()
    {
        return m_peer_token;
    }

    // Returns the principal parsed from the most recent SAML response
    protected AuthenticatedPrincipal get_authentication_principal()
    {
        return m_ap;
    }

    // ----------------------------------------------------------
    // Data
    //

    private GSPPerORBState m_orb_state;
    private AuthenticatedPrincipal m_ap; // alias for either m_peer_* or m_delegated_*
    private String m_stringified_ap; // last parsed SAML string, avoids re-parsing
    private boolean m_is_propagated_identity; // whether the constructor stored the SAML as an asserted identity

    private String m_peer_username;
    private String m_delegated_username;
    private String m_peer_token;
    private String m_delegated_token;

    private String m_peer_saml_response;
    private String m_delegated_saml_response;

    private synchronized AuthenticatedPrincipal
    extract_authentication_principal
    (
        String stringified_ap
    ) 
    {
        // Cache check: the same string as last time returns the previous result without parsing.
        if ((stringified_ap != null) &&
            (m_stringified_ap != null) &&
            (m_stringified_ap.equals(stringified_ap)))
        {
            return m_ap;
        }

        m_ap = new IS2Response().parse(new ByteArrayInputStream(stringified_ap.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // Set even when parsing fails, so passing the same string again returns the cached null.
        m_stringified_ap = stringified_ap;
        if (null == m_ap)
        {
            if (m_orb_state != null)
            {
                m_orb_state.log_message(11, (short) 32, GSPEventMessages.INVALID_PRINCIPAL);
            }
            return null;
        }
        return m_ap;
    }

 }
