/*
 * Reads the header of an incoming GIOP request and either hands the request to a server binding
 * for dispatch or answers it at once with a system exception. process_request reads the service
 * contexts, request id and response flag, then consults the in-message interceptor. If processing
 * continues, it reads the object key, operation and principal, using read_octets to keep each
 * allocation no larger than the data actually read. A failure at any point goes through
 * raise_exception, which builds a reply-only GIOP_1_0_ServerStreamRequestImpl and drives it
 * through set_exception, write_outputs and complete. On success the same request class is built
 * with the full header and passed to dispatch_request.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequest;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextListHelper;

class GIOP_1_0_RequestProcessorImpl implements GIOPRequestProcessor {
    public GIOP_1_0_RequestProcessorImpl(GIOPPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "GIOP_1_0_RequestProcessorImpl";
    }

    // implementation of GIOPRequestProcessor
    public void process_request(GIOPInStream instream, GIOPInMessageInterceptorImpl giop_in_interceptor, OutMessageInterceptor out_interceptor, int giop_version) {
        ServiceContext[] requestContexts;
        // Initialised before the try so the catch handlers can still pass them to raise_exception.
        // A failure before they are read replies with id 0 and false.
        int request_id = 0;
        boolean response_expected = false;
        byte[] objKey;
        String operation;
        byte[] principal = null;
        ServerBinding server_binding;
        try {
            requestContexts = ServiceContextListHelper.read(instream);
            request_id = instream.read_ulong();
            // read response_expected flag
            response_expected = !instream.read_boolean();
            // do protocol interceptors
            switch (giop_in_interceptor.server_request_begin()) {
            // A result of 1 ends processing with no reply at all. Results 2 and 3 reply with
            // TRANSIENT or OBJ_ADAPTER, and any other value carries on parsing the header.
            case 1:
                return;
                
            case 2:
                raise_exception(new TRANSIENT(1230242308, CompletionStatus.COMPLETED_NO), instream, request_id, response_expected, giop_in_interceptor, out_interceptor);
                return;

            case 3:
                raise_exception(new OBJ_ADAPTER(1230242304, CompletionStatus.COMPLETED_NO), instream, request_id, response_expected, giop_in_interceptor, out_interceptor);
                return;

            default:
                // verify reserved field
                if (instream.version() >= 257 && ! GIOPHelper.verify_request_header_1_1_reserved(instream)) {
                    raise_exception(new MARSHAL(1230242310, CompletionStatus.COMPLETED_NO), instream, request_id, response_expected, giop_in_interceptor, out_interceptor);
                    return;
                }
                // The ulong length lands in an int, so a value above Integer.MAX_VALUE arrives
                // negative, and read_octets turns that into MARSHAL.
                int objKeyLength = instream.read_ulong();
                objKey = read_octets(instream, objKeyLength);
                operation = instream.read_string(65537);
                int principalLength = instream.read_ulong();
                // A zero length leaves principal null, and that null is what the dispatched
                // request receives.
                if (principalLength > 0) {
                    principal = read_octets(instream, principalLength);
                }
                // decode the codeset context
                giop_in_interceptor.codeset_negotiator().interpret_codeset_service_context(requestContexts, giop_version);
                break;
            }
        } catch (MARSHAL ex) {
            // A MARSHAL with this minor code drops the request without any reply. Every other
            // MARSHAL or SystemException is answered with that exception.
            if (ex.minor == 1230242324) {
                return;
            } else {
                raise_exception(ex, instream, request_id, response_expected, giop_in_interceptor, out_interceptor);
                return;
            }
        } catch (SystemException ex) {
            raise_exception(ex, instream, request_id, response_expected, giop_in_interceptor, out_interceptor);
            return;
        }

        // start server invocation
        server_binding = m_per_orb_state.binding_manager().start_server_invocation(objKey);

        // Logging
        m_per_orb_state.log_message(
            200, (short) 1,
            GIOPEventMessages.REQUEST_MSG, GIOPEventMessages.message_direction(true), GIOPEventMessages.protocol_version(giop_version),
            GIOPEventMessages.response_expected(!response_expected), operation, request_id, GIOPEventMessages.binding_sense(!giop_in_interceptor.originator()));

        // Save received header length (for possible dummy alignment context
        // processing later)
        instream.invocation_constraints().received_header_length(instream.stream_index());

        // Push request into server binding for dispatch to stub...
        server_binding.dispatch_request(new GIOP_1_0_ServerStreamRequestImpl(m_per_orb_state, server_binding, instream, giop_in_interceptor, out_interceptor, request_id, response_expected, objKey, operation, principal, requestContexts));
    } // process_request

    //////////////////////////////////////////////////////////////////////
    // private implementation
    //////////////////////////////////////////////////////////////////////
    // reads a length-prefixed octet sequence, growing the buffer only as
    // the data actually arrives on the stream
    private static byte[] read_octets(GIOPInStream instream, int length) {
        // Allocation follows the data, so a huge claimed length cannot allocate up front. Example
        // for length 200000: the buffer starts at 65536, grows to 131072 before the second chunk,
        // then to min(200000, 262144) = 200000 before the third. The last read is 3392 bytes. A
        // length of 0 returns an empty array without reading.
        if (length < 0) {
            throw new MARSHAL(1230242323, CompletionStatus.COMPLETED_NO);
        }
        byte[] data = new byte[Math.min(length, OCTET_CHUNK_SIZE)];
        int read = 0;
        while (read < length) {
            int count = Math.min(length - read, OCTET_CHUNK_SIZE);
            if (read + count > data.length) {
                // The buffer at least doubles, is never smaller than the bytes needed so far, and
                // is capped at length, so the array returned has exactly length bytes.
                long wanted = Math.max(2L * data.length, (long) read + count);
                byte[] grown = new byte[(int) Math.min((long) length, wanted)];
                System.arraycopy(data, 0, grown, 0, read);
                data = grown;
            }
            instream.read_octet_array(data, read, count);
            read += count;
        }
        return data;
    }

    private void raise_exception(org.omg.CORBA.SystemException ex, GIOPInStream stream, int request_id, boolean response_expected, GIOPInMessageInterceptorImpl giop_in_interceptor, OutMessageInterceptor out_interceptor) {
        // Forced to COMPLETED_NO whatever the thrower set, because every caller fails before the
        // operation is invoked.
        ex.completed = CompletionStatus.COMPLETED_NO;
        Any except = m_per_orb_state.orb().create_any();
        except.insert_Streamable(new SystemExceptionStreamable(ex));
        // Binding, key, operation, principal and contexts are null; this object is used only to
        // send the error reply and release the stream.
        ServerStreamRequest request = new GIOP_1_0_ServerStreamRequestImpl(m_per_orb_state, null, stream, giop_in_interceptor, out_interceptor, request_id, response_expected, null, null, null, null);
        // The exception must be set before write_outputs marshals the reply, and complete runs
        // last to finish the request.
        request.set_exception(except, true);
        request.write_outputs(null);
        request.complete();
    }

    //////////////////////////////////////////////////////////////////////
    // private state
    //////////////////////////////////////////////////////////////////////
    private GIOPPerORBState m_per_orb_state;
    /**
     * Upper bound on each read_octet_array call and on the initial buffer in read_octets.
     */
    private static final int OCTET_CHUNK_SIZE = 65536;
} // class GIOP_1_0_RequestProcessorImpl
