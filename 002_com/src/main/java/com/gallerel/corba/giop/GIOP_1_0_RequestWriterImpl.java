/*
 * Marshals the client side of a GIOP Request. write_request_header builds a version-specific
 * output stream and writes the service contexts, request id, response flag, object key, operation
 * and principal. write_request_body then appends argument values and context name/value strings to
 * the stream it is given. The header may be built twice: if a versioned ORB finds that a dummy
 * alignment service context is required, the first stream is closed and the loop rebuilds the
 * whole header with the dummy included. Which principal is sent depends on whether the ORB is
 * versioned and on send_principal.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.BAD_CONTEXT;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.GIOP.MsgType_1_1;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;

class GIOP_1_0_RequestWriterImpl implements GIOPRequestWriter {
    public GIOP_1_0_RequestWriterImpl(GIOPPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "GIOP_1_0_RequestWriterImpl";
    }

    // implementation of GIOPRequestWriter
    public OutStreamImpl write_request_header(ClientRequest request, int request_id, byte message_byte_order, short renegotiate_codesets, boolean reuse_dummy_alignment_context, int giop_version, OutMessageInterceptor out_interceptor, GIOPCodeSetNegotiator codeset_negotiator, BiDirOfferManager offer_manager) {
        OutStreamImpl outstream = null;
        ServiceContext codesetSC = null;
        ServiceContext alignment_dummy = null;
        boolean finished = false;
        // Runs at most twice. On a second pass alignment_dummy is already set, so the dummy check
        // fails and finished becomes true.
        do {
            switch (giop_version) {
                case 256:
                    outstream = new GIOP_1_0_OutStreamImpl(m_per_orb_state, MsgType_1_1.Request, request_id, GIOPHelper.big_endian_constraint(m_per_orb_state.orb()), out_interceptor, request.request_end_time());
                    break;
                    
                case 257:
                    outstream = new GIOP_1_1_OutStreamImpl(m_per_orb_state, MsgType_1_1.Request, request_id, GIOPHelper.big_endian_constraint(m_per_orb_state.orb()), out_interceptor, codeset_negotiator, request.request_end_time());
                    break;
            }
            // get the codeset SC
            codesetSC = codeset_negotiator.get_codeset_service_context(request.profile(), giop_version);
            // number of service contexts
            outstream.write_ulong(((request.request_contexts()!=null) ? request.request_contexts().length : 0) + ((codesetSC!=null) ? 1 : 0) + ((alignment_dummy!=null) ? 1 : 0));
            // Write service contexts
            if (request.request_contexts() != null) {
                // The count written just above must equal the contexts written here. The dummy is
                // counted only on the pass that actually writes it.
                for (int i=0; i<request.request_contexts().length; i++) {
                    ServiceContextHelper.write(outstream, request.request_contexts()[i]);
                }
            }
            if (codesetSC!=null) {
                ServiceContextHelper.write(outstream, codesetSC);
            }
            if (alignment_dummy!=null) {
                ServiceContextHelper.write(outstream, alignment_dummy);
            }
            // misc. fields
            outstream.write_ulong(request_id);
            outstream.write_boolean(request.response_expected());
            // version specific marshaling.
            if (giop_version == 257) {
                // Only the 257 stream gets the reserved field; the processor checks that field for
                // any stream version of 257 or above.
                GIOPHelper.write_request_header_1_1_reserved(outstream);
            }
            // marshal the object key
            {
                ObjectKeyProfileHelper.narrow(request.profile()).marshal_object_key(outstream);
            }
            String operation;
            // Requests without a DII request are cast to ClientStreamRequest for the operation
            // name.
            if (request.request() != null) {
                operation = request.request().operation();
            } else {
                operation = ((ClientStreamRequest) request).operation_name();
            }            
            // operation
            outstream.write_string(operation, 65537);
            // principal
            byte[] principal = null;
            // A versioned ORB sends only the current local principal. Otherwise, with
            // send_principal on, it tries the current principal, then the request's own, then the
            // one held for the thread context. With neither, no principal is sent.
            if (GIOPHelper.version_constraint(m_per_orb_state.orb()) != null) {
                // versioned orb: only the current principal
                principal = m_per_orb_state.current().local_principal(); // (if set)
            } else if (m_per_orb_state.send_principal()) {
                principal = m_per_orb_state.current().local_principal(); // (if set)
                if (null == principal) {
                    // current principal not set, fall back to the request's principal
                    principal = request.requesting_principal();
                    if (null == principal) {
                        // still none, use the one held for the thread context
                        principal = m_per_orb_state.requesting_principal(request.thread_context());
                    }
                }
            }
            // A missing principal is written as length 0 with no octets, which the server-side
            // processor reads back as a null principal.
            if (principal==null) {
                outstream.write_ulong(0);
            } else {
                outstream.write_ulong(principal.length);
                outstream.write_octet_array(principal, 0, principal.length);
            }
            // alignment dummy
            if (null == alignment_dummy
                && (GIOPHelper.version_constraint(m_per_orb_state.orb()) != null) // only adjust alignment if the orb is versioned
                && GIOPDummyAlignmentServiceContext.is_required(GIOPHelper.received_header_length(m_per_orb_state.orb()), outstream.stream_index())) {
                // create the dummy alignment
                alignment_dummy = GIOPDummyAlignmentServiceContext.instance();
                // per-marshaling abort.
                outstream.close(true);
            } else {
                // Also reached on the second pass, because alignment_dummy is no longer null.
                finished = true;
            }
            // Logged only on the pass whose stream is returned, so an aborted first pass is never
            // logged.
            if (finished) {
                // We do the message logging when we figure out
                // we are really going to send the message.
                m_per_orb_state.log_message(
                    200, (short) 1,
                    GIOPEventMessages.REQUEST_MSG, GIOPEventMessages.message_direction(false), GIOPEventMessages.protocol_version(giop_version),
                    GIOPEventMessages.response_expected(request.response_expected()), operation, request_id, GIOPEventMessages.binding_sense(codeset_negotiator.originator()));
            }
        } while (!finished);
        // at this point, we know the request is going to go out on the wire.
        return outstream;
    } // write_request_header
    
    /**
     * Unlike the header writer, this needs request.request() to be non-null, since it reads the
     * arguments and contexts from it.
     */
    public void write_request_body(ClientRequest request, OutStreamImpl arg_stream) {
        ContextList contextList;
        // parameters (out-only arguments are skipped)
        NVList args = request.request().arguments();
        if (args != null) {
            try {
                for (int i=0; i<args.count(); i++) {
                    // Arguments whose flags equal 2 contribute nothing to the stream.
                    if (args.item(i).flags() != 2) {
                        args.item(i).value().write_value(arg_stream);
                    }
                }
            } catch (Bounds ex) { throw new MARSHAL(1230242323, CompletionStatus.COMPLETED_NO); }
        }

        // context values; a missing context raises BAD_CONTEXT
        contextList = request.request().contexts();
        // With a null or empty context list nothing is written, not even a count.
        if (contextList!=null && (contextList.count()!=0)) {
            Context ctx = request.request().ctx();
            if (ctx == null)
                throw new BAD_CONTEXT(1230242304, CompletionStatus.COMPLETED_NO);
            NVList nvList = null;
            int contextCount = contextList.count();
            Vector names_values = new Vector(contextCount*2);
            
            // first build the list of names and values coming out
            for(int i = 0; i < contextCount; i++) {
                try {
                    // Each context pattern is expanded with empty start scope and flags 0. For
                    // example, two patterns matching one value each add four strings, so the count
                    // written is 4.
                    nvList = ctx.get_values("", 0, contextList.item(i));
                    int cnt = nvList.count();
                    for (int j = 0; j < cnt; j++) {
                        names_values.addElement(nvList.item(j).name());
                        // Values must be string Anys, because each one is extracted with
                        // extract_string.
                        names_values.addElement(nvList.item(j).value().extract_string());
                    }
                } catch (Bounds ex) {
                    throw new MARSHAL(1230242330, CompletionStatus.COMPLETED_NO);
                }
            }
            
            // next write out the list size
            arg_stream.write_ulong(names_values.size()); // even number, because names and values are paired.
            
            // finally write out the list itself
            Enumeration elements = names_values.elements();
            // Names and values go out in insertion order: name, value, name, value.
            while(elements.hasMoreElements()) {
                arg_stream.write_string((String)elements.nextElement());
            }
        }
    } // write_request_body

    //////////////////////////////////////////////////////////////////////
    // private state
    //////////////////////////////////////////////////////////////////////
    private GIOPPerORBState m_per_orb_state;
} // class GIOP_1_0_RequestWriterImpl
