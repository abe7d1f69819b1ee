package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;

//
// Processes incoming requests from the message layer.
//
interface GIOPRequestProcessor
{

    //
    // Incoming request
    //
    public void process_request
    (
        GIOPInStream in,
        GIOPInMessageInterceptorImpl in_interceptor,
        OutMessageInterceptor reply_out_interceptor,
        int request_id
    );
    
}
