/*
 * Builds an extra service context for an outgoing client request from the security credentials
 * received on the calling thread. add hands the request to add_security_details. That method gets
 * the security-service credential info through the lazily cached IT_CSICurrent object and the SSO
 * token through the SecurityCurrent object, both looked up by the request's thread context. When a
 * non-empty token is found, it writes the logical client name, client SAML info, token and
 * asserted SAML info as four strings into an encapsulated stream and appends that stream to the
 * request's service contexts. Every return path yields true, whether or not a context was added.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBASEC.ExtendedAttributeError;
import com.gallerel.corba.IT_CORBASEC.ExtendedReceivedCredentials;
import com.gallerel.corba.IT_CORBASEC.ExtendedReceivedCredentialsHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrentHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentialsHelper;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.security.csi.CSIExtraInfo;
import com.gallerel.corba.security.security_level2.CurrentImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.TCKind;
import org.omg.IOP.ServiceContext;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class GSPCSIExtraInfo extends CSIExtraInfo
{
   // Whether the current SAML info is sent as asserted authorization info
   private boolean m_assert_authenticated_authorization_info = true;
   /**
    * Resolved on first use by get_csi_current and reused afterwards. It stays null while
    * resolution fails, so each later call tries to resolve it again.
    */
   private IONACurrent m_csi_current;

   public GSPCSIExtraInfo(boolean assert_Authenticated_Authorization_Info)
   {
       m_assert_authenticated_authorization_info = assert_Authenticated_Authorization_Info;
   }

   public boolean add(ORB orb_, ClientRequest request_)
   {
       return add_security_details(orb_, request_);
   } 


   private SecurityServiceCredentialsInfo get_security_service_credentials_info(
       ORB orb,
       com.gallerel.corba.IT_Binding.ThreadContext thread_context_
   ) 
   {
       IONACurrent current = get_csi_current(orb);
       ReceivedCredentials creds;

       try 
       {
           // Credentials are read for the request's thread context, which is passed in explicitly.
           // A BAD_OPERATION is treated the same as having no credentials.
           creds = ((CurrentImpl)current).received_credentials(thread_context_);
       }
       catch (BAD_OPERATION e) 
       {   
           creds = null;
       }

       // This test also covers the null set after BAD_OPERATION, because null is never an instance
       // of any type.
       if (!(creds instanceof IONAReceivedCSICredentials)) 
       {
           // No Authenticated Credentials Present
           return null; 
       }

       // Narrowing gives access to the credential info from which add_security_details reads the
       // logical name and the current SAML info.
       return IONAReceivedCSICredentialsHelper.narrow(creds).security_service_credential_info();
   }

   protected IONACurrent get_csi_current(ORB orb)
   {
       // already have an IONACurrent
       if (m_csi_current != null)
       {
           return m_csi_current;
       }

       try
       {
           m_csi_current = 
               IONACurrentHelper.narrow(
                   orb.resolve_initial_references("IT_CSICurrent"));
           
           return m_csi_current;
       } 
       catch (InvalidName e)
       {
           e.printStackTrace();
           return null;
       }
   }

   private boolean add_security_details(ORB orb_, ClientRequest cr_)
   {
       SecurityServiceCredentialsInfo secsvc_creds = 
           get_security_service_credentials_info(orb_, cr_.thread_context());
       
       String sso_token = get_isf_sso_token_from_csi_creds(orb_, cr_.thread_context());

       // With neither credential info nor a token there is nothing to write, and the request's
       // contexts are left untouched.
       if ((secsvc_creds == null) && (sso_token == null))
       {
           return true;
       }

       // Encapsulated CDR stream for the service context data
       OutStreamImpl out = new OutStreamImpl(orb_, /* use encapsulation */ true);
       // The fields start empty so that all four strings can be written even when no credential
       // info exists.
       String client_name = "";
       String client_saml_info = "";
       String asserted_saml_info = "";
       if (secsvc_creds != null)
       {
           client_name = secsvc_creds.logical_client_security_name_nc();
           // A null logical name is replaced by an empty string before it is written.
           if (client_name == null)
               client_name = "";

           // The current SAML info is copied into the asserted slot only when the constructor flag
           // is set; otherwise that slot is written empty.
           if (m_assert_authenticated_authorization_info)
           {
               asserted_saml_info = secsvc_creds.get_current_saml_info_nc();
           }
       }

       // The token is required: with a null or empty token no context is added, even when
       // credential info was found above.
       if ((sso_token == null) || (sso_token.equals("")))
       {
           return true;
       }

       // Now write the 4 items which make up the service context data.
       out.write_string(client_name); // logical client security name
       out.write_string(client_saml_info); // authenticated client data
       out.write_string(sso_token); // current sso token
       out.write_string(asserted_saml_info); // if propagate identity, asserted info
      
       // Append the new service context to the existing request contexts.
       ServiceContext[] csi_service_context = cr_.request_contexts();
       ServiceContext iop5_service_context[] = null;
       int size = 0;
       if (null == csi_service_context)
       {
           iop5_service_context = new ServiceContext[1];
       }
       else
       {
           size = csi_service_context.length;
           iop5_service_context = new ServiceContext[size+1];
           System.arraycopy(csi_service_context, 0, iop5_service_context, 0, size);
       }

       // Set the GSP service context info.
       iop5_service_context[size] = new ServiceContext(1230266181, out.octets());
          
       // The added context takes effect only once the new array is set back on the request.
       cr_.request_contexts(iop5_service_context);
       
       return true; // continue
   }

   /**
    * Returns the SSO token held as extended attribute 1 of the thread's received credentials. It
    * returns null when SecurityCurrent cannot be resolved, when there are no credentials, when
    * narrowing yields null, when the attribute is missing, or when the attribute is not a string.
    */
   String get_isf_sso_token_from_csi_creds(ORB orb, ThreadContext thread_context_)
   {
       // get resolv init reference
       Current security_current = null;
       try
       {
           security_current = (Current)orb.resolve_initial_references("SecurityCurrent");
       } 
       catch (InvalidName e)
       {
           return null;
       }
       ReceivedCredentials received_credentials = 
           ((CurrentImpl)security_current).received_credentials(thread_context_);
       if (received_credentials == null)
       {
           return null;
       }
       ExtendedReceivedCredentials extended_credentials = 
           ExtendedReceivedCredentialsHelper.narrow(received_credentials);
       if (extended_credentials == null)
       {
           return null;
       }
       Any any = null;
       try 
       {
           any = extended_credentials.get_extended_attribute(1);
       } 
       catch (ExtendedAttributeError extended_attribute_error)
       {
           return null;
       }
       if (any == null)
       {
           return null;
       }
       // Only an Any of string kind is extracted; any other kind falls through to null.
       if (any.type().kind() == TCKind.tk_string)
       {
           return any.extract_string();
       }
       
       return null;
       
   }

}
