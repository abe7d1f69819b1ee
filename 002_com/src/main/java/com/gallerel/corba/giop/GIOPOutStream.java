package com.gallerel.corba.giop;

import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;

//
// Interface between the GIOP OutStream and the Invocation code,
// it lets the invocation code bind the GIOPOutStream to the
// correct GIOP ClietnStreamRequest / GIOPServerInStream pair.
//
interface GIOPOutStream
{
    //
    // The giop message version to use for this stream
    //
    public int version();

    //
    // Whether this stream should eb streaming
    //
    public boolean streams_based();
    public void streams_based(boolean streams_based);

    //
    // Get/Set the ClientStreamRequest this stream is working for. If
    // null then this is a request for a server.
    //
    public ClientStreamRequest client_stream_request();
    /**
     * A non-null request marks this as a client-side stream. reply_stream holds the server-side
     * counterpart.
     */
    public void client_stream_request(ClientStreamRequest csr);
    
    //
    // Get/Set the GIOPServerInStream this stream is working on behalf
    // of. If null then this is a request for a client.
    //
    public GIOPInStream reply_stream();
    /**
     * A non-null reply stream marks this as a server-side stream. client_stream_request is then
     * expected to be null.
     */
    public void reply_stream(GIOPInStream input);

    public void align_on_8_boundary();
    public void check_8_boundary_alignment();
    public void flush();
    public void cancel(); 
}
