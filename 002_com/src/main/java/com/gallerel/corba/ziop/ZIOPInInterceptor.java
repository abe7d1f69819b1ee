/*
 * Handles incoming GIOP messages on a connection that may use ZIOP compression. recv_message reads
 * the header; when the ZIOP-supported bit is set it turns on compression in the paired
 * out-interceptor, decompresses the body if the enabled bit is also set, rewrites the header and
 * forwards the buffer to the next in-interceptor. Most other callbacks are passed straight down
 * the chain. The sister out-interceptor and the next interceptor must both be set before the first
 * message arrives, because recv_message uses them without null checks.
 */
package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_ZIOP.CompressionException;
import com.gallerel.corba.IT_ZIOP.Compressor;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

/**
 * ZIOP Client Input Interceptor
 */
class ZIOPInInterceptor extends LocalObject implements InMessageInterceptor {

    // ****************************************************************************
    // Constructors
    // ****************************************************************************

    ZIOPInInterceptor(ZIOPPerORBState per_orb_state,
                      Compressor compressor) {
        m_per_orb_state = per_orb_state;
        m_compressor = compressor;
    }

    // ****************************************************************************
    // Interface InMessageInterceptor:
    //      Mandatory Methods
    // ****************************************************************************

    public WorkItem recv_message(Buffer message_buffer,
                                 int requestID,
                                 OutMessageInterceptor outInterceptor) {

        // A null buffer, or one shorter than the 12-byte GIOP header, has no header to parse, so
        // it is logged and rejected with INTERNAL before any read.
        if (message_buffer == null || message_buffer.length() < ZIOPHelper.GIOP_HEADER_LENGTH) {
            m_per_orb_state.log_message(1,
                                        (short) 32,
                                        ZIOPEventMessages.INVALID_BUFFER_MSG);
            throw new INTERNAL(1230245056, CompletionStatus.COMPLETED_NO);
        }
        
        // Determine if buffer supports ZIOP
        ZIOPHelper.MessageHeader header = ZIOPHelper.get_header(message_buffer);

        // ziop_enabled can only be true when ziop_supported is also true (see MessageHeader), so
        // decompression happens only for messages carrying both bits.
        if (header.ziop_supported) {

            // the remote end supports compression, so enable it for outgoing messages
            m_sister_out_interceptor.enable_compression();

            if (header.ziop_enabled) {
                // decompress the data
                message_buffer = perform_decompress(message_buffer);
            }

            // clear the ZIOP flags so as not to propagate through the interceptor chain
            header.ziop_supported = false;
            // write_header also recomputes the size field as buffer length minus 12, so after
            // decompression the header reports the expanded body length rather than the compressed
            // one.
            ZIOPHelper.write_header(header, message_buffer);
        }

        // The sister out-interceptor is passed on instead of the caller's outInterceptor, so later
        // layers send any reply through the compressing path.
        return m_next_in_interceptor.recv_message(message_buffer, requestID, m_sister_out_interceptor);
    }

    /**
     * Unlike unbind, closing both unregisters this interceptor and notifies the rest of the chain.
     */
    public void closed(CloseState state) {
        // Unregister this interceptor
        m_per_orb_state.unregister_interceptor(this);
        m_next_in_interceptor.closed(state);
    }

    public void protocol_error() {
        m_next_in_interceptor.protocol_error();
    }

    public void transport_error(int exception_code) {
        m_next_in_interceptor.transport_error(exception_code);
    }

    /**
     * Only unregisters; the next interceptor is not told about the unbind.
     */
    public void unbind() {
        // Unregister this interceptor
        m_per_orb_state.unregister_interceptor(this);
    }

    public void reap() {
        m_next_in_interceptor.reap();
    }

    public void endpoint_state(EndpointState state) {
        m_next_in_interceptor.endpoint_state(state);
    }

    public boolean operational() {
        return m_next_in_interceptor.operational();
    }

    /**
     * Only the first interceptor supplied is kept and later calls are ignored.
     * ZIOPOutInterceptor.register_interceptor links the chain through this method.
     */
    public void next_interceptor(InMessageInterceptor in_interceptor) {
        if (m_next_in_interceptor == null) {
            m_next_in_interceptor = in_interceptor;
        }
    }

    // ****************************************************************************
    // Miscellaneous Methods
    // ****************************************************************************

    void sister_out_interceptor(ZIOPOutInterceptor out_interceptor) {
        m_sister_out_interceptor = out_interceptor;
    }
    ZIOPOutInterceptor sister_out_interceptor() {
        return m_sister_out_interceptor;
    }

    public String name() {
        return ZIOPPlugIn.interceptor_name();
    }

    public String toString() {
        return "ZIOPInInterceptor";
    }

    // ****************************************************************************
    // Implementation
    // ****************************************************************************

    /**
     * Decompresses the specified message buffer
     **/
    private Buffer perform_decompress(Buffer in_message_buffer) {
        // The output buffer comes from the per-ORB buffer manager and has the same storage size as
        // the compressed input.
        Buffer updated_message_buffer = m_per_orb_state.buffer_manager().get_heap_buffer(in_message_buffer.storage_size());

        // Eclipse the buffers
        in_message_buffer.eclipse(ZIOPHelper.GIOP_HEADER_LENGTH);
        // Both buffers are moved past the 12-byte header so that the compressor reads and writes
        // only the message bodies.
        updated_message_buffer.eclipse(ZIOPHelper.GIOP_HEADER_LENGTH);
        try {
            m_compressor.decompress(in_message_buffer, updated_message_buffer);
        }
        catch (CompressionException ce) {
            m_per_orb_state.log_message(3,
                                        (short) 32,
                                        ZIOPEventMessages.DECOMPRESS_ERROR_MSG);
            // A decompression failure is logged with event code 3 and surfaces to the caller as
            // INTERNAL with COMPLETED_NO.
            throw new INTERNAL(1230245058, CompletionStatus.COMPLETED_NO);
        }
        // Rebase the buffers
        in_message_buffer.eclipse(-ZIOPHelper.GIOP_HEADER_LENGTH);
        // The negative eclipse brings the header back into view, so the sample records full
        // message lengths: the compressed size first, then the decompressed size. This is the same
        // order that the out-interceptor uses.
        updated_message_buffer.eclipse(-ZIOPHelper.GIOP_HEADER_LENGTH);

        // Notify the collector of the statistical sample
        m_compressor.compressor_factory().add_sample(in_message_buffer.length(),
                                                     updated_message_buffer.length());

        // The input buffer is recycled only when the compressor produced a separate buffer, so
        // afterwards the caller holds just the returned one.
        if (in_message_buffer != updated_message_buffer) {
            // Return the message buffer
            in_message_buffer.recycle();
        }

        return updated_message_buffer;
    }

    // ****************************************************************************
    // Private Data Members
    // ****************************************************************************

    // Reference to the interceptor factory
    private ZIOPPerORBState m_per_orb_state = null;

    // The matching out interceptor
    private ZIOPOutInterceptor m_sister_out_interceptor = null;

    // The next input interceptor
    private InMessageInterceptor m_next_in_interceptor = null;

    // The compressor to use
    private Compressor m_compressor = null;

}
