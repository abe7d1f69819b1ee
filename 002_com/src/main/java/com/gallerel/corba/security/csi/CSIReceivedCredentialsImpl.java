/*
 * Holds the credentials received with one server request (GSSUP, propagated identity and
 * transport) and answers questions about the caller from them. The constructor gives the starting
 * values, and the setters can replace them later. The GSSUP and propagated-identity setters also
 * mark their values as set externally, which changes where access_id() reads the name from.
 * get_attributes builds the access id and baseline attributes from access_id().
 * get_extended_attribute first looks for SSO tokens among values set through
 * set_extended_attribute, then in the security service information. Certificate queries are passed
 * on to the transport credentials.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBASEC.ExtendedAttributeError;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.TLSCredentials;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.security.security_level2.ReceivedCredentialsImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AttributeType;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;
import org.omg.SecurityLevel2.ReceivedCredentials;

/**
 * Passes the authentication status to the base received credentials and sends credentials_type()
 * to a wrapped ReceivedCredentials.
 */
public class CSIReceivedCredentialsImpl 
    extends ReceivedCredentialsImpl
    implements IONAReceivedCSICredentials
{   
    private Credentials[] m_creds_list;
    private ORB m_orb;
    private CSICredentials m_gssup_credentials;
    private CSICredentials m_propagated_identity_credentials;
    private TLSCredentials m_transport_credentials;
    private ReceivedCredentials m_delegate;
    private SecurityServiceCredentialsInfo m_security_service_credentials_info;
    /**
     * Set to true only by set_received_gssup_credentials_access_id; while false, access_id() takes
     * the GSSUP name from the security service information when that is present.
     */
    private boolean m_externally_set_gssup_credentials;
    private boolean m_externally_set_propagated_identity_credentials;
    /**
     * Stays null until set_extended_attribute accepts its first value, then is created once and
     * reused.
     */
    private ExtendedAttributesImpl m_externally_set_extended_attributes;
    private ThreadContext m_tc;
    private Current m_security_current;
    
    /**
     * Any credential argument may be null. csi_credentials_type() and access_id() treat null as
     * absent. Both external flags start false, so GSSUP credentials given here are named through
     * the security service information when it is available.
     */
    public CSIReceivedCredentialsImpl(AuthenticationStatus status,
				      ORB orb,
                      CSICredentials gssup_creds,
                      CSICredentials pi_creds,
                      TLSCredentials transport_creds,
                      ReceivedCredentials delegate,
                      ThreadContext tc,
                      SecurityServiceCredentialsInfo security_service_credentials_info)
    {
	    // Call super class
	    super(status);

        // Store for later retrieval
        m_orb = orb;
        m_gssup_credentials = gssup_creds;
        m_propagated_identity_credentials = pi_creds;
        m_transport_credentials = transport_creds;
        m_delegate = delegate;
        m_tc = tc;
        m_security_service_credentials_info = security_service_credentials_info;
        m_externally_set_gssup_credentials = false;
        m_externally_set_propagated_identity_credentials= false;
    }
    
	// IONACSICredentialsOperations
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
	 * Picks the first present credential in the order propagated identity, GSSUP, transport. For
	 * example, with GSSUP and transport both set and no propagated identity, the result is
	 * GSSUPCredentials. If none is present, it throws BAD_OPERATION instead of returning a value.
	 */
	public CSICredentialsType csi_credentials_type()
    {
        CSICredentialsType retval;
        if (m_propagated_identity_credentials != null)
            retval = CSICredentialsType.PropagatedCredentials;
        else if (m_gssup_credentials != null)
            retval = CSICredentialsType.GSSUPCredentials;
        else if (m_transport_credentials != null)
            retval = CSICredentialsType.TransportCredentials;
        else
            throw new BAD_OPERATION();
        return retval;
    }

    /**
     * Asks creds for just the access id attribute and turns the bytes of the first returned value
     * into a String using the platform default charset. It returns null when no attribute comes
     * back or its value is null. Callers pass only non-null credentials.
     */
    String get_access_id_from_creds(Credentials creds)
    {
        String ret = null;
        AttributeType list[] = new AttributeType[1];
        // get_default_attribute_type already allocates the ExtensibleFamily, so its fields can be
        // set here directly.
        list[0] = get_default_attribute_type();
        // family definer 0, family 1, attribute type 2: the access id
        list[0].attribute_family.family_definer = 0;
        list[0].attribute_family.family = 1;
        list[0].attribute_type = 2;

        SecAttribute[] attrs = creds.get_attributes(list);               
        if (attrs.length != 0)
        { 
            if (attrs[0].value != null)
            {
                ret = new String(attrs[0].value, 0, attrs[0].value.length);
            }
        }
        return ret;
    }
        
    /**
     * Chooses one source with the same precedence as csi_credentials_type(), but returns null
     * instead of throwing when no credentials are present.
     */
    String access_id()
    {
        String ret = null;
        if (m_propagated_identity_credentials != null)
        {
            // If we have a set of propagated_identity credentials, the access ID
            // will always be retrieved from those credentials.
            ret = get_access_id_from_creds(m_propagated_identity_credentials);
        }
        else
        {
            if (m_gssup_credentials != null)
            {
                // Once GSSUP credentials are replaced through
                // set_received_gssup_credentials_access_id, the name set there wins over the
                // security service name.
                if (!m_externally_set_gssup_credentials && m_security_service_credentials_info != null)
                    // GSSUP credentials not set externally and security service
                    // information available: use its logical client security name.
                    ret = m_security_service_credentials_info.logical_client_security_name_nc();
                else    
                    // Otherwise read the access id from the GSSUP credentials.
                    ret = get_access_id_from_creds(m_gssup_credentials);
            }
            else
            {
                // Transport credentials are consulted only when neither CSI credential is present.
                if (m_transport_credentials != null)
                    ret = get_access_id_from_creds(m_transport_credentials);
            }
        }
        return ret;
    }

    /**
     * Returns at most two attributes: the access id (type 2) first, then the baseline (type 1). An
     * empty request list means all attributes. In that case the baseline is always included, and
     * the access id only when it is non-null. Requests for other families or types are ignored.
     * Duplicates are counted once because of the flags. Example: the requests (0,1,2), (0,1,2),
     * (0,1,1) with access id "abc" give size 2, holding "abc" bytes and then the baseline. A
     * request for only the access id when it is null gives an empty array.
     */
    public SecAttribute[] get_attributes(AttributeType attributes[])
    {
        SecAttribute[] ret = null;
        
        boolean get_rfc_baseline = false;
        boolean get_rfc_target_accessed_access_id = false;

        int size = 0;
        int index = 0;
             
        int num_requests = attributes.length;
        // Computed once, so that the counting pass and the filling pass both see the same value.
        String access_id = access_id(); 

        // Iterate over the requested attribute list to determine if the
        // request for the particular attributes can be met. If so, keep
        // track of their location.

        if(num_requests == 0) // get all security attributes 
        {                        
            if (access_id != null)
            {
                get_rfc_target_accessed_access_id = true;
                size++;
            }                      
                
            get_rfc_baseline = true;                    
            size++;                                                              
        }
        else
        {                  
            AttributeType type = null;
            for (int i=0; i < num_requests; i++)
            {
                type = attributes[i];

                // attribute type 1: baseline
                if (!get_rfc_baseline
                    && (type.attribute_family.family_definer == 0)
                    && (type.attribute_family.family == 1)
                    && (type.attribute_type == 1))
                {
                    get_rfc_baseline = true;
                    size++;
                }
                
                // attribute type 2: access id
                if (!get_rfc_target_accessed_access_id
                    && (type.attribute_family.family_definer == 0)
                    && (type.attribute_family.family == 1)
                    && (type.attribute_type == 2))
                {    
                    if (access_id != null)
                    {
                        get_rfc_target_accessed_access_id = true;
                        size++;
                    }
                }
            }            
        }        
        // The array is sized from the counts above, so the filling steps below must add exactly
        // the entries that were counted, in this order.
        ret = new SecAttribute[size];
        if (get_rfc_target_accessed_access_id)
        {
            ret[index] = get_default_sec_attribute();
            ret[index].attribute_type.attribute_family.family_definer = 0;
            ret[index].attribute_type.attribute_family.family = 1;
            ret[index].attribute_type.attribute_type = 2;
            if (access_id == null)
                ret[index].value = new byte[0];
            else
                ret[index].value = access_id.getBytes();
            index++;
        }
        if (get_rfc_baseline || (num_requests == 0))
        {
            // Only the type is set on the baseline entry; no value is assigned here.
            ret[index] = get_default_sec_attribute();
            ret[index].attribute_type.attribute_family.family_definer = 0;
            ret[index].attribute_type.attribute_family.family = 1;
            ret[index].attribute_type.attribute_type = 1;
            index++;
        }
        return ret;
    }
    
    /**
     * Returns null when nothing has ever been set externally; otherwise returns whatever the
     * stored attributes hold for type_id.
     */
    Any get_externally_set_extended_attribute(int type_id)
    {
        if (m_externally_set_extended_attributes == null)
            return null;
            
        return m_externally_set_extended_attributes.get_extended_attribute(type_id);
    }
    
    /**
     * Type 1 tries four sources in order: the externally set type 2, the delegated token, the
     * externally set type 3, then the peer token. Types 2 and 3 each try only their own pair.
     * External values are returned as they are. Service tokens are wrapped as a string Any. A null
     * token, including any unknown type_id, raises ExtendedAttributeError with reason 100.
     * Example: type 1 with no external values, a delegated token of "" and a peer token of "xyz"
     * returns an Any holding "xyz".
     */
    public Any get_extended_attribute(int type_id)
        throws ExtendedAttributeError   
    {
        SecurityServiceCredentialsInfo sec_serv_cred_info = security_service_credential_info(); 
        String token_value = null;
		Any any_retval = m_orb.create_any();
        
        // 1: sso token, 2: brokered sso token, 3: peer sso token
        switch (type_id)
        {   
            case 1:
                {
                    // Retrieve the sso token from our get_extended_attribute attribute list
                    any_retval = get_externally_set_extended_attribute(2);
                    if (any_retval != null)
                        return any_retval;
                        
                    if (sec_serv_cred_info != null)
                    {
                        token_value = sec_serv_cred_info.delegated_sso_token_nc();
                        
                        // A non-empty delegated token ends the search. An empty or null one moves
                        // on to the peer sources.
                        if( (token_value != null) && (!token_value.equals("")) )
                            break;
                    }
                    
                    // Retrieve the sso token from our get_extended_attribute attribute list
                    any_retval = get_externally_set_extended_attribute(3);
                    if (any_retval != null)
                        return any_retval;
                        
                    if (sec_serv_cred_info != null)
                    {
                        token_value = sec_serv_cred_info.peer_sso_token_nc();                       
                    }
                }
                break;

            case 2:
                {
                    // Retrieve the sso token from our get_extended_attribute attribute list
                    any_retval = get_externally_set_extended_attribute(2);
                    if (any_retval != null)
                        return any_retval;
                        
                    if (sec_serv_cred_info != null)
                    {
                        token_value = sec_serv_cred_info.delegated_sso_token_nc();
           
                        // Unlike type 1, an empty delegated token here is still returned as an
                        // empty string; only null leads to the error.
                        if( (token_value != null) && (!token_value.equals("")) )
                            break;
                    }
                }
                break;
                
            case 3:
                {
                    // Retrieve the sso token from our get_extended_attribute attribute list
                    any_retval = get_externally_set_extended_attribute(3);
                    if (any_retval != null)
                        return any_retval;
                        
                    if (sec_serv_cred_info != null)
                    {
                        token_value = sec_serv_cred_info.peer_sso_token_nc();
           
                        if( (token_value != null) && (!token_value.equals("")) )
                            break;
                    }
                }
                break;
                
            default:
                break;
        }
        
        if (token_value == null)
        {
            ExtendedAttributeError ex = new ExtendedAttributeError();
            ex.error_reason = 100;
            throw ex;
        }

        // A new Any holding the token string is created for the result.
        any_retval = m_orb.create_any();
        any_retval.insert_string(token_value);
        return any_retval;
    }
    
    /**
     * Only type 1 is refused, with error 200; the value itself is not checked.
     */
    void validate_set_ext_attr_values(int type_id, Any value)
        throws ExtendedAttributeError
    {
        // The sso token (1) may not be set externally
        if (type_id == 1)
            throw new ExtendedAttributeError(200);
    }
    
  	/**
  	 * A refused type is dropped silently and nothing is stored. Accepted values for types 2 and 3
  	 * are later returned by get_extended_attribute ahead of any security service token.
  	 */
  	public void set_extended_attribute(int type_id, Any value)
    {
        try
        {
            validate_set_ext_attr_values(type_id, value);
        }
        catch (ExtendedAttributeError ex)
        {
            return;
        }
    
        if (m_externally_set_extended_attributes == null)
            m_externally_set_extended_attributes = new ExtendedAttributesImpl();
  
        m_externally_set_extended_attributes.set_extended_attribute(type_id, value);
    }
    
    /**
     * Replaces the GSSUP credentials with ones that carry only the given access id. Setting the
     * flag makes access_id() read this name, unless propagated-identity credentials are present,
     * which still take precedence.
     */
    public void set_received_gssup_credentials_access_id(String access_id)
    {
        m_gssup_credentials = new CSICredentialsImpl(access_id,
                                                     null,
                                                     null,
                                                     null,
                                                     null,
                                                     InvocationCredentialsType.SecReceivedCredentials,
                                                     CSICredentialsType.GSSUPCredentials);     
        m_externally_set_gssup_credentials = true;
    }
    
    /**
     * After this call, access_id() reads the given name and csi_credentials_type() reports
     * PropagatedCredentials, whatever the other credentials hold.
     */
    public void set_csi_received_itt_principal_name_identity_token(String access_id)
    {
        m_propagated_identity_credentials = new CSICredentialsImpl(access_id,
                                                                   "",
                                                                   "",
                                                                   null,
                                                                   null,
                                                                   InvocationCredentialsType.SecReceivedCredentials,
                                                                   CSICredentialsType.PropagatedCredentials);     
        m_externally_set_propagated_identity_credentials = true;
    }
    
    public void set_transport_credentials(Credentials creds)
    {
        // creds must be a TLSCredentials or null, or the cast throws ClassCastException. Null
        // makes the transport credentials absent.
        m_transport_credentials = (TLSCredentials) creds;
    }
      
   	/**
   	 * Returns null when there are no transport credentials. Otherwise the stored credentials must
   	 * also be TLSReceivedCredentials, or the cast throws ClassCastException.
   	 */
   	public X509Cert get_x509_cert()
    {
        X509Cert ret = null;
        if(m_transport_credentials != null)
            ret = ((TLSReceivedCredentials) m_transport_credentials).get_x509_cert();
        return ret;
    }

   	/**
   	 * Same null rule and cast as get_x509_cert.
   	 */
   	public X509Cert[] get_x509_cert_chain_nc()
    {
        X509Cert[] ret = null;
        if(m_transport_credentials != null)
            ret =  ((TLSReceivedCredentials) m_transport_credentials).get_x509_cert_chain_nc();
        return ret;
    }

   	/**
   	 * Same null rule and cast as get_x509_cert.
   	 */
   	public X509Cert[] get_x509_cert_chain()
    {
        X509Cert[] ret = null;
        if(m_transport_credentials != null)
            ret =  ((TLSReceivedCredentials) m_transport_credentials).get_x509_cert_chain();
        return ret;
    }
    
 
    // Delegated to the wrapped ReceivedCredentials
    public InvocationCredentialsType credentials_type()
    {
        // With no delegate given to the constructor, there is no type to report, so BAD_OPERATION
        // is thrown.
        if (m_delegate == null)
            throw new BAD_OPERATION();
        
        return m_delegate.credentials_type();
    }
    
    // IONAReceivedCSICredentialsOperations
    public SecurityServiceCredentialsInfo security_service_credential_info()
    {
        // Returns the information given to the constructor, which may be null. access_id() and
        // get_extended_attribute both read from it.
        return m_security_service_credentials_info;
    }
    
    private boolean is_nil(Object obj)
    {
        if (obj == null)
            return true;
        else
            return false;
    }
    
    /**
     * Allocates the nested family so callers can set its fields directly. The numeric fields start
     * at Java's default of 0.
     */
    private AttributeType get_default_attribute_type()
    {
        AttributeType type = new AttributeType();
        type.attribute_family = new ExtensibleFamily();
        return type;
    }
    
    /**
     * Like get_default_attribute_type, but for a whole attribute. Callers then set the type
     * numbers and, if needed, the value.
     */
    private SecAttribute get_default_sec_attribute()
    {
        SecAttribute attr = new SecAttribute();
        attr.attribute_type = get_default_attribute_type();
        return attr;
    }
    
    // Retrieves Current from ORB, using resolve_initial_references(), unless
    // one is already held.
    //
    protected synchronized Current get_security_current()
    {
	if (m_security_current == null)
	{
	    try
	    {
		// Runs under the object's lock. A "SecurityCurrent" name the ORB does not know gives null
		// rather than an exception.
		org.omg.CORBA.Object current =
		    m_orb.resolve_initial_references("SecurityCurrent");
		return CurrentHelper.narrow(current);
	    }
	    catch (InvalidName ex)
	    {
		return null;
	    }
	}
	else
	{
	    return m_security_current;
	}
    }
}
