/*
 * Credentials carrying the details needed to build a GSSUP token, in one of two modes fixed at
 * construction. With an SSO handler, the access id is replaced by a fixed placeholder, and the
 * password slot holds a token that is fetched lazily on the first get_details call and replaced by
 * refresh_sso_credential. Without a handler, the given access id and password are kept as they
 * are. The two synchronized methods read and write the same token field, so a refresh cannot
 * interleave with a read.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationException;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.security.AttributeTypeUtility;
import com.gallerel.corba.security.security_level2.CredentialsImpl;

import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;

/**
 * Implements Credentials with additional CSI info.
 */
public class CSICredentialsImpl extends CredentialsImpl implements CSICredentials
{
    /**
     * Empty defining authority used for both attributes built below.
     */
    private final byte[] OMG_ATTRIBUTE_DEFINING_AUTHORITY = new byte[0];

    private CSICredentialsType m_csi_creds_type;
    private String m_access_id;
    private String m_wp;
    private String m_domain_name;
    private CorbaSSOHandler m_sso_gssup_handler;
    public  boolean sso_authentication;

    public CSICredentialsImpl(
        String                             access_id,                                                        
        String                             password,
        String                             domain_name,
        InvocationCredentialsType          type,
        AuthenticationStatus               accept_or_continue,
        CSICredentialsType                 csiCredType,
        CorbaSSOHandler                    sso_gssup_handler)
    {
        super(type, accept_or_continue);
        m_csi_creds_type = csiCredType;
        m_sso_gssup_handler = sso_gssup_handler;
        // In SSO mode the supplied password is ignored, and m_wp stays null until a token is
        // created.
        if (m_sso_gssup_handler != null)
        {
            m_access_id = "_SSO_TOKEN_";                    
        }
        else
        {
            m_access_id = access_id;
            m_wp = password;
        }

        // The attributes are built from the access_id argument, not the SSO placeholder, so the
        // caller's id is still exposed as an attribute.
        set_cred_attributes(create_public_attributes( access_id ));           
        m_domain_name = domain_name;    
    }
    
    public CSICredentialsType csi_credentials_type()
    {
        return m_csi_creds_type;
    }
    
    public synchronized AuthenticationTokenDetails get_details()
        throws SSOTokenCreationException
    {
        // Lazy fetch: the first call in SSO mode creates the token; if the handler returns null,
        // m_wp stays null.
        if (m_sso_gssup_handler != null && m_wp == null)
            refresh_sso_credential(null);

        return new AuthenticationTokenDetails(m_access_id,
                                              m_wp, 
                                              m_domain_name);
    }

    public synchronized boolean refresh_sso_credential(String prev_token)
        throws SSOTokenCreationException
    {
        boolean result = false;

        // Without an SSO handler nothing is refreshed and false is returned.
        if (m_sso_gssup_handler != null)
        {       
            // Example: a caller that saw token A passes A; if m_wp is now B, another caller has
            // already refreshed, so true is returned without creating another token.
            if (prev_token != null && m_wp != null && !prev_token.equals( m_wp ))
            {
                // Prevents too many calls to refresh token (from all interceptors)
                return true;
            }

            String new_token = m_sso_gssup_handler.create_token();
            // A null token keeps the previous one and reports false.
            if (new_token != null)
            {
                m_wp = new_token;            
                result=true;
            }
            else
            {
                result=false;
            }
        }

        return result;
    }

    private SecAttribute[] create_public_attributes(String access_id)
    {
        SecAttribute public_attr = new SecAttribute();
        public_attr.attribute_type       = AttributeTypeUtility.PUBLIC_ATTRIBUTE_TYPE; 
        public_attr.defining_authority   = OMG_ATTRIBUTE_DEFINING_AUTHORITY;
        public_attr.value                = new byte[0]; // empty value

        SecAttribute[] list = null;

        // A null or empty id gives only the public attribute; otherwise the access id attribute
        // follows it at index 1.
        if( access_id == null || access_id.length() == 0 )
        {
            // Return public attributes only 
            list = new SecAttribute[1];
            list[0] = public_attr; 
        }
        else
        {
            // Return both public attributes and access id
            list = new SecAttribute[2];

            list[0] = public_attr; 

            list[1] = new SecAttribute();
            list[1].attribute_type     = AttributeTypeUtility.ACCESS_ID_ATTRIBUTE_TYPE;
            list[1].defining_authority = OMG_ATTRIBUTE_DEFINING_AUTHORITY;
            // The access id is encoded with the platform default charset.
            list[1].value              = access_id.getBytes();
        }

        return list;
    }
}
