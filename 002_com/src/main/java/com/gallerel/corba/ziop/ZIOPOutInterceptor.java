package com.gallerel.corba.ziop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.BiDirOutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_ZIOP.CompressionException;
import com.gallerel.corba.IT_ZIOP.Compressor;

import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.GIOP.VersionHolder;
import org.omg.TimeBase.UtcT;

/**
 * ZIOP Client Output Interceptor
 *
 */
class ZIOPOutInterceptor extends LocalObject implements BiDirOutMessageInterceptor {

    // ****************************************************************************
    // Constructors
    // ****************************************************************************

    /**
     * Constructor
     * @param next_out_interceptor (next output interceptor)
     * @param sister_in_interceptor (matching input interceptor)
     * @param compressor (compressor for outgoing messages)
     * @param threshold (minimum required size before messages can be compressed)
     * @param remote_supports_compression (does the remote end support compression)
     * @param per_orb_state (the ZIOPPerORBState i.e. the interceptor factory)
     */
    ZIOPOutInterceptor(OutMessageInterceptor next_out_interceptor,
                       ZIOPInInterceptor sister_in_interceptor,
                       Compressor compressor,
                       int threshold,
                       boolean remote_supports_compression,
                       ZIOPPerORBState per_orb_state) {
        // Set the next output interceptor
        m_next_out_interceptor = next_out_interceptor;

        // Set the sister in interceptor
        m_sister_in_interceptor = sister_in_interceptor;
        // Registering the sister in interceptor with the next layer makes incoming messages reach
        // ZIOP first; via register_interceptor further down, the layer above is then chained after
        // it.
        m_next_out_interceptor.register_interceptor(m_sister_in_interceptor);


        // Set the compressor
        m_compressor = compressor;
        
        // Set the message size threshold size
        m_message_size_threshold = threshold;

        // Does the remote end support compression
        m_remote_supports_compression = remote_supports_compression;

        // Set the per orb state i.e. the interceptor factory
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "ZIOPOutInterceptor";
    }

    // ****************************************************************************
    // Interface BiDirOutMessageInterceptor & OutMessageInterceptor:
    //      Mandatory Methods
    // ****************************************************************************

    public ClientInterceptor next_interceptor() {
        return m_next_out_interceptor;
    }

    public boolean collocated() {
        // Guarded so a missing next interceptor reports non-collocated instead of throwing.
        return m_next_out_interceptor != null ? m_next_out_interceptor.collocated() : false;
    }

    public Buffer get_message_buffer(boolean request,
                                     UtcT timeout) {
        return m_next_out_interceptor.get_message_buffer(request, timeout);
    }

    public void return_message_buffer(Buffer buffer,
                                      boolean request) {
        m_next_out_interceptor.return_message_buffer(buffer, request);
    }

    public void send_message(Buffer message_buffer,
                             int requestID,
                             boolean response_expected,
                             boolean is_cancel,
                             boolean is_locate_cancel)
        throws Rebind, Retry {

        // Same header-length check as the in interceptor, before any header is read.
        if (message_buffer == null || message_buffer.length() < ZIOPHelper.GIOP_HEADER_LENGTH) {
            m_per_orb_state.log_message(1,
                                        (short) 32,
                                        ZIOPEventMessages.INVALID_BUFFER_MSG);
            throw new INTERNAL(1230245056, CompletionStatus.COMPLETED_NO);
        }

        // only apply our services if ZIOP is supported
        if (m_remote_supports_compression) {

            // determine type and size of message
            ZIOPHelper.MessageHeader header = ZIOPHelper.get_header(message_buffer);

            // declare support for ZIOP
            header.ziop_supported = true;

            // check if the message body is long enough to be considered for compression
            if (m_message_size_threshold >= 0 && header.message_length >= m_message_size_threshold) {
                // enables compression
                header.ziop_enabled = true;
                // compress the data
                message_buffer = perform_compress(message_buffer);
            }

            // Written after compression so the header carries the compressed body length and both
            // ZIOP bits.
            ZIOPHelper.write_header(header, message_buffer);
        }

        // send it to the next layer
        m_next_out_interceptor.send_message(message_buffer,
                                            requestID,
                                            response_expected,
                                            is_cancel,
                                            is_locate_cancel);
    }

    public void populate_thread_context(ThreadContext context) {
        m_next_out_interceptor.populate_thread_context(context);
    }

    /**
     * Incoming interceptors registered from above are chained behind the sister in interceptor,
     * which keeps only the first.
     */
    public void register_interceptor(InMessageInterceptor in_interceptor) {
        m_sister_in_interceptor.next_interceptor(in_interceptor);
    }

    public void unregister_interceptor(InMessageInterceptor in_interceptor) {
        // Nothing to do here.
    }

    // ****************************************************************************
    // Interface BiDirOutMessageInterceptor & OutMessageInterceptor:
    //      Optional Methods
    // ****************************************************************************

    public TransportInterceptor last_interceptor() {
        // Get the last output message interceptor from the next interceptor
        return m_next_out_interceptor.last_interceptor();
    }

    public boolean version(ObjectKeyProfile object_profile,
                           VersionHolder version_holder) {
        return m_next_out_interceptor.version(object_profile, version_holder);
    }

    public int request_id() {
        return m_next_out_interceptor.request_id();
    }

    public boolean connection_oriented() {
        return m_next_out_interceptor.connection_oriented();
    }

    public String protocol_name() {
        // Return ZIOP transport
        return "ziop";
    }

    public String local_address_literal() {
        return last_interceptor().local_address_literal();
    }

    public String remote_address_literal() {
        return last_interceptor().remote_address_literal();
    }

    public org.omg.CORBA.Object local_address() {
        return last_interceptor().local_address();
    }

    public org.omg.CORBA.Object remote_address() {
        return last_interceptor().remote_address();
    }

    // ****************************************************************************
    // Query Methods
    // ****************************************************************************

    public String name() {
        return ZIOPPlugIn.interceptor_name();
    }

    // ****************************************************************************
    // Local Public Members
    // ****************************************************************************

    public boolean enable_compression() {
        // The event is logged only on the first switch from off to on.
        if (m_remote_supports_compression == false) {
            // Log that the remote end supports compression
            m_per_orb_state.log_message(208,
                                        (short) 1,
                                        ZIOPEventMessages.REMOTE_COMPRESSION_SUPPORTED_MSG);
        }
        // Returns the previous state so a caller can tell whether this call turned compression on.
        boolean old_compression_state = m_remote_supports_compression;
        m_remote_supports_compression  = true;
        return old_compression_state;
    }

    public boolean validate_endpoint_policies(EffectivePolicySet effectivePolicies,
                                              BooleanSeqHolder memberChecks)
    {        
        // Policy checks always succeed; satisfy_policies only marks memberChecks.
        ZIOPClientInterceptorFactory.satisfy_policies(effectivePolicies, memberChecks);
        return true;
    }

    public boolean validate_client_policies(EffectivePolicySet effectivePolicies,
                                            BooleanSeqHolder memberChecks)
    {
        ZIOPClientInterceptorFactory.satisfy_policies(effectivePolicies, memberChecks);
        return true;
    }

    // ****************************************************************************
    // Implementation
    // ****************************************************************************

    /**
     * Compresses the specified message buffer
     **/
    private Buffer perform_compress(Buffer in_message_buffer) {
        // Output comes from the next layer's pool and blocks without timeout until one is
        // available.
        Buffer updated_message_buffer = get_message_buffer(false, UTCUtility.INFINITE_TIME);

        // Eclipse the buffers
        in_message_buffer.eclipse(ZIOPHelper.GIOP_HEADER_LENGTH);
        // Only the body is compressed; the header area is skipped in both buffers and rewritten
        // later.
        updated_message_buffer.eclipse(ZIOPHelper.GIOP_HEADER_LENGTH);
        try {
            m_compressor.compress(in_message_buffer, updated_message_buffer);
        }
        // Failed during compression ...
        catch (CompressionException ce) {
            m_per_orb_state.log_message(2,
                                        (short) 32,
                                        ZIOPEventMessages.COMPRESS_ERROR_MSG);
            // On failure the new buffer stays eclipsed and is not returned to the pool.
            throw new INTERNAL(1230245057, CompletionStatus.COMPLETED_NO);
        }
        // Rebase the buffers
        in_message_buffer.eclipse(-ZIOPHelper.GIOP_HEADER_LENGTH);
        // Restore the header region before lengths are sampled and the header is written.
        updated_message_buffer.eclipse(-ZIOPHelper.GIOP_HEADER_LENGTH);

        // Notify the collector of the statistical sample
        m_compressor.compressor_factory().add_sample(updated_message_buffer.length(),
                                                     in_message_buffer.length());

        // The original is returned to the pool only when a separate buffer now holds the message.
        if (in_message_buffer != updated_message_buffer) {
            // Return the message buffer
            return_message_buffer(in_message_buffer, false);
        }

        return updated_message_buffer;
    }

    // ****************************************************************************
    // Private Data Members
    // ****************************************************************************

    // Minimum size of the message for compression to be attempted
    private int m_message_size_threshold;

    // The matching in interceptor
    private ZIOPInInterceptor m_sister_in_interceptor = null;

    // The next output interceptor
    private OutMessageInterceptor m_next_out_interceptor = null;
    
    // The compressor to use
    private Compressor m_compressor = null;

    // Does the related remote end support compression
    private boolean m_remote_supports_compression = false;

    // The per ORB state i.e. the interceptor factory
    private ZIOPPerORBState m_per_orb_state = null;

}
