/*
 * Builds the server-side received credentials for a CSI request from up to three sources:
 * transport credentials, a GSSUP credential and a propagated identity. The constructor checks the
 * sources in a fixed priority order and takes the first access id attribute of the chosen source.
 * It records which kind of credential was used and passes public attributes built from that id to
 * the superclass. The X.509 accessors forward to the transport credentials, which they cast to TLS
 * received credentials.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.CSIReceivedCredentials;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.security.AttributeTypeUtility;
import com.gallerel.corba.security.security_level2.ReceivedCredentialsImpl;

import org.omg.Security.AttributeType;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;

public class CSIReceivedCredentialsImpl
    extends ReceivedCredentialsImpl
    implements CSIReceivedCredentials
{

    public CSIReceivedCredentialsImpl(AuthenticationStatus auth_status,
                                      Credentials transport_credentials,
                                      CSICredentials gssup_credentials,
                                      CSICredentials propagated_identity_credentials)
    {
        
        super(auth_status);

        m_gssup_credentials = gssup_credentials;
                
        m_propagated_identity_credentials = propagated_identity_credentials;

        m_transport_credentials = transport_credentials;

        
        
        // Only the access id attribute type is requested from whichever source is consulted.
        AttributeType[] attribute_types = new AttributeType[1];
        attribute_types[0] = AttributeTypeUtility.ACCESS_ID_ATTRIBUTE_TYPE;
        
        String access_id = null;
        
        // The else-if chain consults only the highest-priority non-null source. A propagated
        // credential that lacks an access id leaves access_id null, even when the GSSUP
        // credentials would carry one.
        if (propagated_identity_credentials != null)
        {
            SecAttribute[] access_id_list =
                propagated_identity_credentials.get_attributes(attribute_types);
            
            if (access_id_list != null               
                && access_id_list.length != 0)
            {
                // Builds the string from the attribute bytes using the platform default charset;
                // only the first returned attribute is used.
                access_id = 
                    new String(access_id_list[0].value, 0,
                               access_id_list[0].value.length);
                
                // In the propagated and GSSUP branches, the type is set only when an access id is
                // found; otherwise it stays null.
                m_csi_creds_type = CSICredentialsType.PropagatedCredentials;
            }
        }
        else if (gssup_credentials != null)
        {
            SecAttribute[]  access_id_list =
                gssup_credentials.get_attributes(attribute_types);
            
            if (access_id_list != null               
                && access_id_list.length != 0)
            {   
                access_id = 
                    new String(access_id_list[0].value, 0,
                               access_id_list[0].value.length);
                
                
                
                m_csi_creds_type = CSICredentialsType.GSSUPCredentials;
            }

            
        }
        else if (m_transport_credentials != null)
        {
            
            SecAttribute[]  access_id_list =
                m_transport_credentials.get_attributes(attribute_types);

            if (access_id_list != null               
                && access_id_list.length != 0)
            {                
                access_id = 
                    new String(access_id_list[0].value, 0,
                               access_id_list[0].value.length);
                
                
                
                m_csi_creds_type = CSICredentialsType.PropagatedCredentials;
            }

            // The transport branch always ends with TransportCredentials as the type, whether or
            // not an access id was found.
            m_csi_creds_type = CSICredentialsType.TransportCredentials;
            
        }
        

        // With a null access_id, the resulting list holds only the public attribute.
        SecAttribute[] own_creds_atttributes = create_public_attributes(access_id);
        
        set_cred_attributes(own_creds_atttributes);
        
    }


    public CSICredentialsType csi_credentials_type()
    {
        return m_csi_creds_type;        
    }
    

    
    public CSICredentials gssup_credentials()
    {
        return m_gssup_credentials;        
    }

    
    
    public CSICredentials propagated_identity_credentials()
    {
        return m_propagated_identity_credentials;
    }
    
    public Credentials transport_credentials()
    {
        return m_transport_credentials;
    }
    
    
    /**
     * Returns null when there are no transport credentials; otherwise the cast requires them to be
     * TLSReceivedCredentials.
     */
    public X509Cert
    get_x509_cert()
    {
        TLSReceivedCredentials cred = null;
        if(m_transport_credentials != null)
        {
            cred = (TLSReceivedCredentials) m_transport_credentials;
            return cred.get_x509_cert();            
        }
        else
        {
            return null;
        }
    }

    
    /**
     * Uses the same pass-through and null rule as get_x509_cert, calling the matching chain method
     * on the transport credentials.
     */
    public X509Cert[]
    get_x509_cert_chain_nc()
    {
        
        TLSReceivedCredentials cred = null;
        if(m_transport_credentials != null)
        {
            cred = (TLSReceivedCredentials) m_transport_credentials;
            return cred.get_x509_cert_chain_nc();
        }
        else
        {
            return null;
        }
    }

    
    public X509Cert[]
    get_x509_cert_chain()
    {
        TLSReceivedCredentials cred = null;
        if(m_transport_credentials != null)
        {
            cred = (TLSReceivedCredentials) m_transport_credentials;
            return cred.get_x509_cert_chain();            
        }
        else
        {
            return null;
        }
    }

  

    /**
     * For a username "alice", yields two entries: a public attribute with an empty value, then an
     * access id attribute holding "alice".getBytes(). For null, yields only the public attribute.
     * Both entries share one empty defining authority array.
     */
    private SecAttribute[] create_public_attributes(String in_username)
    {                
        byte[]          defining_authority = new byte[0];  
        SecAttribute[]  attribute_list = null;

        
        SecAttribute    public_attrib = new SecAttribute();
        public_attrib.attribute_type = AttributeTypeUtility.PUBLIC_ATTRIBUTE_TYPE;
        public_attrib.defining_authority = defining_authority;
        public_attrib.value = new byte[0];


        if (in_username != null)
        {
            
            attribute_list = new SecAttribute[2];
            
            
            attribute_list[0] = public_attrib;

            attribute_list[1] = new SecAttribute();
            attribute_list[1].attribute_type = AttributeTypeUtility.ACCESS_ID_ATTRIBUTE_TYPE;
            attribute_list[1].defining_authority = defining_authority;
            attribute_list[1].value = in_username.getBytes();
            
        }
        else
        {
            attribute_list = new SecAttribute[1];
            attribute_list[0] = public_attrib;             
        }       
        
        return attribute_list;
    }
    
    private CSICredentials                  m_gssup_credentials;
    private CSICredentials                  m_propagated_identity_credentials;

    private Credentials                     m_transport_credentials;
    
    /**
     * Assigned only in the constructor; null when no source supplied an access id outside the
     * transport branch.
     */
    private CSICredentialsType              m_csi_creds_type;
}
