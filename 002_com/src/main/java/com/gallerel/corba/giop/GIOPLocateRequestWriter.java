package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.TimeBase.UtcT;

//
// The interface between the GIOP mesage classes and the GIOP
// delegate classes for writing locate request headers.
//
interface GIOPLocateRequestWriter
{
    //
    // Write a GIOP locate request
    //
    OutStreamImpl write_locate_request
    (
        ObjectKeyProfile ior_info,
        IOR ior,
        int  request_id,
        int  version,
        short sync_scope,
        int fragment_size,
        OutMessageInterceptor out_interceptor,
        GIOPCodeSetNegotiator csn_data,
        UtcT  end_time
    );
}
