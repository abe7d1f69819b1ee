package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * This class defines bytes for tokens. 
 * The tokens are conventionally grouped as follows:
 *
 * <blockquote>
 * Contxt-level<br>
 * Sessn-level<br>
 * Msg-level<br>
 * </blockquote>
 *
 * In the context of SequeLink, this class is used for context-level exchanges that 
 * are streamed on the channel.
 */

public class MGSSToken
{
    /**
     * Null when built with the no-argument constructor until unstreamToken fills it.
     */
    private byte[] byteArray;

    /**
     * Create a new MGSSToken object without any byte array.
     */
    public MGSSToken() { }

    /**
     * Create an MGSSToken with byte array passed.
     *
     * @param bytes to form Token bytes
     */
    public MGSSToken(byte[] bytes) {
        // The array is kept as passed, so later changes by the caller show in the token.
        byteArray = bytes;
    }

    /**
     * Get the initialized byte array
     *
     * @return array of bytes for this MGSSToken
     * @exception MGSSException if the bytes could not be retrieved
     */
    public byte[] getBytes()
        throws MGSSException
    {
        return byteArray;
    }

    /**
     * Sends a byte array on the channel.
     *
     * @param stream for delivering underlying bytes
     * @exception UtilException if the bytes could not be streamed
     * @exception IOException if streamed bytes could not be sent
     */
    public void streamToken(SspOutputStream stream)
        throws IOException, UtilException
    {
        // Writes the bytes as one SSP binary value, the form unstreamToken reads back.
        stream.writeSSPBinaryType(byteArray);
    }

    /**
     * Fills the byte array received from channel in byteArray
     *
     * @param in  the IOStream for receiving the underlying bytes
     * @exception UtilException if the bytes could not be unstreamed
     * @exception IOException if the bytes could not be received
     */
    public void unstreamToken(SspInputStream in)
        throws IOException, UtilException
    {
        // Replaces any earlier contents with the bytes read from the stream.
        byteArray = in.readSSPBinaryType();
    }

}
