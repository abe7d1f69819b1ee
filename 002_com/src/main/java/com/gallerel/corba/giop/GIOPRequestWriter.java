package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.art.cdr.OutStreamImpl;

//
// The interface between the GIOP mesage classes and the GIOP
// delegate classes for writing request headers.
//
interface GIOPRequestWriter
{
    //
    // Write a GIOP request header
    //
    OutStreamImpl write_request_header
    (
        ClientRequest pcli_req,
        int  request_id,
        byte response_flags,
        short sync_scope,
        boolean big_endian,
        int  version,
        OutMessageInterceptor out_interceptor,
        GIOPCodeSetNegotiator csn_data,
        BiDirOfferManager bidir_offer_manager
    );

    //
    // Write a GIOP request body
    //
    void write_request_body
    (
        ClientRequest pcli_req,
        OutStreamImpl out
    );
 

}
