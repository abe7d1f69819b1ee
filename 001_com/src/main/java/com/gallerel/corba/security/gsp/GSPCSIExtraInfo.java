package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.security.csi.CSIExtraInfo;

//
//  Class derived from CSIExtraInfo class (GSPCSIExtraInfo) which adds 
//  security related information (for GSP) to each ClientRequest.
// 
//  The information added is the username, an empty password, the token
//  and the SAML response of the principal in the current security context.
//  

public class GSPCSIExtraInfo extends CSIExtraInfo
{
    public boolean add (
        org.omg.CORBA.ORB          orb,
        ClientRequest        req)
    {
        
        boolean ret = add_security_details(orb, req);
        
        return ret;
    }
    
    //
    //  Utility to add extra information to the request.
    //
    private boolean add_security_details (
        org.omg.CORBA.ORB          orb,       
        ClientRequest        req)
    {       
            //
            // If we don't have credentials we can't actually do anything
            //
        if (null == com.gallerel.security.simplepropagation.SecurityContext.currentContext(req.thread_context()))
        {
            // No security context means nothing to propagate; the request goes out unchanged and
            // still counts as success.
            return true;
        }

            //
            // OK, write the actual security details into the message. 
            //
    com.gallerel.corba.art.cdr.OutStreamImpl encaps_stream = new com.gallerel.corba.art.cdr.OutStreamImpl (orb, true);
            
            //
            // Get the principal from the current security context so we can
            // add its details to the request.
            //
        com.gallerel.security.simplepropagation.Credentials creds =
            com.gallerel.security.simplepropagation.SecurityContext.currentContext(req.thread_context()).getCredentials();
        
        // Throws ClassCastException if the principal is of some other type.
        com.gallerel.security.UserPrincipal sec_user = (com.gallerel.security.UserPrincipal) creds.getPrincipal();
        if (null == sec_user)
        {
            return true;
        }
           
        // Order is fixed: name, empty password, token, SAML response; the receiver reads them in
        // this order.
        encaps_stream.write_string(sec_user.getName());

        encaps_stream.write_string("");
      
        encaps_stream.write_string(sec_user.getToken());
        // Propagate SAML token as part of service context

        encaps_stream.write_string(sec_user.getSamlResponse());
            
                    
            // ok so now sling it into the service context as this fella likes that sort of thing
        
        org.omg.IOP.ServiceContext service_list[] = req.request_contexts();
            
        // The array is rebuilt one larger and handed back, since the request's list cannot be
        // appended to in place.
        org.omg.IOP.ServiceContext sc_list[] = null;
        int list_len = 0;

        if (null == service_list)
        {
            sc_list = new org.omg.IOP.ServiceContext [1];
        }
        else
        {
                // Some service contexts - increment the list by one
            list_len = service_list.length;
            
            sc_list = new org.omg.IOP.ServiceContext [list_len + 1];
            java.lang.System.arraycopy(service_list, 0, sc_list, 0, list_len);
        }
            // Length of sc list is already correctly set.
            // add context data
        
        
        sc_list[list_len] = new org.omg.IOP.ServiceContext (
            (int)0x49545F45, 
            encaps_stream.octets ());
        // The context is appended even if the request already carries one with the same id.
        req.request_contexts (sc_list);
        
        return true;
    }
    
}
