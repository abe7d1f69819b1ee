package com.gallerel.slutil;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Implements a depacketizing object (an UtilDataProvider) that wraps an 
 * UtilDataProvider object.
 * </dl><p>
 */

public abstract class UtilDepacketizingDataProvider implements
        UtilDataProvider
{
    // Variables
    protected UtilDataProvider dataProvider;
    /**
     * Bytes taken from the current packet. It returns to 0 when a packet ends, on receive(), and
     * after any error.
     */
    protected int numBytesReadFromCurrentPacket;
    protected boolean noMoreDataToRead;
    protected int packetSize;

    /**
     * Constructs a <code>UtilDepacketizingDataProvider</code> object with a
     * default packet size of 1024 (1 K) bytes.
     * <p>
     * 
     * @param dataProvider The underlying data provide object, to which the
     *            depackettize object is connected.
     */

    public UtilDepacketizingDataProvider(UtilDataProvider dataProvider)
    {
        this.dataProvider = dataProvider;
        numBytesReadFromCurrentPacket = 0;
        packetSize = 1024;
        // No data can be read until receive() has been called.
        noMoreDataToRead = true;
    }
    /**
     * Empties what is currently in the input buffer.
     */

    public void empty() throws UtilException
    {
        // Drains by reading whole packets until a subclass sets noMoreDataToRead.
        if (!noMoreDataToRead)
        {
            byte buffer[] = new byte[packetSize];

            do
            {
                getArrayOfBytes(buffer, 0, packetSize);
            } while (!noMoreDataToRead);
        }

    }
    /**
     * This method copies a sequence of bytes from an input packet to an
     * application buffer, specified by the input parameter "buffer". The
     * application provides a buffer into which the depacketizing layer writes
     * the bytes it extracts from the buffer. The receive method of the protocol
     * layer must have been called with data, prior to calling this method.
     * <p>
     * The bytes are written into the callers buffer starting at the specified
     * offset until one of the following conditions has been satisfied: <br>
     * - All requested bytes have been read <br>
     * - An error occurred, which is returned with a cause element. <br>
     * - EOI has been reached prior to reading any data for this request. <br>
     * <p>
     * The number of bytes requested, which is specified by the "length"
     * parameter.
     * <p>
     * 
     * @param buffer The array of bytes that is to hold the information that
     *            being returned.
     * @param offset The position within the array where the first byte is to be
     *            written.
     * @param length The number of bytes to read.
     * 
     * @return the number of bytes received, which may be less than length if an
     *         End-Of-File has been received for the current request.
     * 
     * @exception UtilException when an error has been returned instead of the
     *                requested information. The UtilException class contains a
     *                "cause" which identifies the reason for the error.
     */
    public int getArrayOfBytes(byte[] buffer, int offset, int length)
            throws UtilException
    {
        int amountToBeTransferred;
        int totalAmountTransferred;
        int amountActuallyTransferred;

        // A non-positive length returns 0 before the no-data check, so it never throws.
        if (length <= 0)
        {
            return (0);
        }

        if (noMoreDataToRead)
        {
            throw new UtilException(UtilLocalMessages.NO_MORE_DATA_TO_READ);
        }

        try
        {
            totalAmountTransferred = 0;
            amountToBeTransferred = length;

            while (amountToBeTransferred != 0 && !noMoreDataToRead)
            {
                if (numBytesReadFromCurrentPacket == 0)
                {
                    signalStartOfPacket();
                }

                // Each chunk stops at the packet boundary so signalEndOfPacket runs between
                // packets. With packetSize 1024, reading 1500 bytes from the start of a packet
                // takes 1024 bytes, then 476.
                if (amountToBeTransferred <= packetSize
                        - numBytesReadFromCurrentPacket)
                {
                    amountActuallyTransferred = amountToBeTransferred;
                }
                else
                {
                    amountActuallyTransferred = packetSize
                            - numBytesReadFromCurrentPacket;
                }

                // The underlying provider may return fewer bytes than asked; the counters use what
                // it actually gave.
                amountActuallyTransferred = dataProvider.getArrayOfBytes(
                    buffer, offset + totalAmountTransferred,
                    amountActuallyTransferred);
                amountToBeTransferred -= amountActuallyTransferred;
                numBytesReadFromCurrentPacket += amountActuallyTransferred;
                totalAmountTransferred += amountActuallyTransferred;

                if (numBytesReadFromCurrentPacket == packetSize)
                {
                    signalEndOfPacket();
                }
            }
        }
        catch (UtilException e)
        {
            // On failure the packet counter is reset before rethrowing, so the next read starts a
            // new packet.
            signalEndOfPacket();
            throw e;
        }

        return (totalAmountTransferred);
    }
    /**
     * This method returns the entire byte at the current position in the
     * buffer.
     * <p>
     * 
     * @return the byte at the current position in the buffer.
     * @exception UtilException when an error has been returned instead of the
     *                requested information. The UtilException class contains a
     *                "cause" which identifies the reason for the error.
     */
    public byte getByte() throws UtilException
    {
        byte retValue;

        if (noMoreDataToRead == true)
        {
            throw new UtilException(UtilLocalMessages.NO_MORE_DATA_TO_READ);
        }

        try
        {
            if (numBytesReadFromCurrentPacket == 0)
            {
                signalStartOfPacket();
            }

            // The count is zeroed when a packet ends, so this branch is the normal path.
            if (numBytesReadFromCurrentPacket < packetSize)
            {
                retValue = dataProvider.getByte();
                numBytesReadFromCurrentPacket++;

                if (numBytesReadFromCurrentPacket == packetSize)
                {
                    signalEndOfPacket();
                }

                return (retValue);
            }
            else
            {
                throw new UtilException(
                    UtilLocalMessages.NO_MORE_DATA_TO_READ);
            }
        }
        catch (UtilException e)
        {
            signalEndOfPacket();
            throw e;
        }
    }
    /**
     * Returns the current position within the array of bytes.
     * <p>
     * 
     * @return the current position within the byte array.
     * @exception UtilException when an error has been returned instead of the
     *                requested information. The UtilException class contains a
     *                "cause" which identifies the reason for the error.
     */
    public int getPosition() throws UtilException
    {
        return (dataProvider.getPosition());
    }

    /**
     * Subclasses overriding this must keep the counter reset, or the packet bookkeeping above
     * breaks.
     */
    protected void signalEndOfPacket() throws UtilException
    {
        numBytesReadFromCurrentPacket = 0;
    }

    protected void signalStartOfPacket() throws UtilException
    {
    }
    /**
     * This method receives data from the source which represents the input
     * stream.
     * <p>
     * 
     * @exception UtilException when an error has been returned instead of the
     *                requested information. The UtilException class contains a
     *                "cause" which identifies the reason for the error.
     */
    public void receive() throws UtilException
    {
        dataProvider.receive();
        // New data always starts a fresh packet.
        numBytesReadFromCurrentPacket = 0;
        noMoreDataToRead = false;
    }
    /**
     * Sets the packet size; values that are not positive are ignored.
     * <p>
     * 
     * @param packetSizeInBytes The minimum size of the buffer used to consume
     *            all received data from underlying transport.
     */
    public void setPacketSize(int packetSizeInBytes)
    {
        if (packetSizeInBytes > 0)
        {
            packetSize = packetSizeInBytes;
        }
    }
    /**
     * Sets the position for the next written information to be the requested
     * position in the stream.
     * <p>
     * 
     * @param requestedPosition The new requested position.
     * @exception UtilException when an error has been returned instead of the
     *                requested information. The UtilException class contains a
     *                "cause" which identifies the reason for the error.
     */
    public void setPosition(int requestedPosition) throws UtilException
    {
        dataProvider.setPosition(requestedPosition);
    }
}
