package com.gallerel.corba.giop;

import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;

/**
 * Common interface for the GIOP output stream classes.
 */
interface GIOPOutStream
{
    /**
     * Accessor for the GIOP version of the message that generates this stream.
     *
     * @return The GIOP version of the message that generates this stream.
     * This can be encoded as follows : (major << 8 | minor).
     */
    int version();

    /**
     * Predicate method to determine if this stream is streams-based,
     * or message-based
     *
     * @return <code>true</code> if this stream is streams-based, or
     * <code>false</code> if it is message-based.
     */
    boolean streams_based();

    /**
     * Method used to set the <em>stream-based</em> status for a
     * <code>GIOPOutStream</code>.
     *
     * @param streams_based <code>true</code> if a <code>GIOPOutStream</code>
     * can be used in streams mode (as opposed to its usual message-based mode)
     * or <code>false</code> otherwise.
     */
    void streams_based(boolean streams_based);

    /**
     * Get the <code>ClientStreamRequest</code> object associated with this
     * <code>GIOPOutStream</code>.
     * @return The associated stream request.
     */
    ClientStreamRequest client_stream_request();

    /**
     * Set the <code>ClientStreamRequest</code> object associated with this
     * <code>GIOPOutStream</code>.
     * @param req The associated stream request.
     */
    void client_stream_request(ClientStreamRequest req);

    /**
     * Accessor for the reply stream associated with <code>this</code>.
     */
    GIOPInStream reply_stream();

    /**
     * Set the reply stream associated with <code>this</code>.
     */
    void reply_stream(GIOPInStream reply_stream);

    /**
     * Align the output stream on an 8 byte boundary.
     */
    void align_on_8_boundary();

    /**
     * Check that the output stream is aligned on an 8 byte boundary.
     */
    void check_8_boundary_alignment();

    /**
     * Force the flush of any remaining marshalled data down the
     * associated stream.
     */
    void flush();

}
