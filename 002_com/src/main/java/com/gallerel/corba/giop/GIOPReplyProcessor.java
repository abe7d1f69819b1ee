package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;

/**
 * Decodes the body of a GIOP Reply or LocateReply of one GIOP version for the
 * client side; the per-ORB state keeps one processor per minor version.
 */
interface GIOPReplyProcessor
{
    /**
     * Reads the reply from the stream into the client request.
     *
     * @return -1, or the addressing disposition the target asks for
     * @throws LocationForward when the reply forwards the request
     */
    short process_reply(GIOPInStream stream,
                        ClientRequest client_request,
                        int version,
                        GIOPCodeSetNegotiator codeset_negotiator)
        throws LocationForward;
}
