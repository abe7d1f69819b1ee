package com.gallerel.slutil;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Implements a packetizing object (an UtilDataConsumer object) that wraps
 *  an UtilDataConsumer object.
 * </dl><p>
 */
 
public abstract class UtilPacketizingDataConsumer implements UtilDataConsumer 
{
	// Variables
	protected UtilDataConsumer dataConsumerObject;
	protected int numBytesInCurrentPacket;
	protected int numPacketsCreatedSinceSend;
	protected boolean sendPacketWhenFull;
	protected int packetSize;  

/**
 * Constructs a PacketizingDataConsumer object with the specified packet size.<p>
 * 
* @param dataConsumerObject   consumer to which the Packetizing Data consumer is connected
 * @param packetSizeInBytes The size of buffer used to consume all received data from 
 * underlying transport.
 **/
	
	public UtilPacketizingDataConsumer(UtilDataConsumer dataConsumerObject, 
	                                   int packetSizeInBytes) 
	{
		this.dataConsumerObject = dataConsumerObject;
		// Goes through setPacketSize, so a non-positive size leaves packetSize at 0.
		setPacketSize(packetSizeInBytes);
		numBytesInCurrentPacket = 0;
		numPacketsCreatedSinceSend = 0;
		sendPacketWhenFull = true;
	}

	/**
	 * A full packet is closed lazily, when the next byte arrives. An exactly full packet stays
	 * open until more data comes or send() is called.
	 */
	private void checkForStartOfPacket() throws UtilException 
	{
		if (numBytesInCurrentPacket == 0) {
			signalStartOfPacket();
		} else if (numBytesInCurrentPacket == packetSize) {
			signalEndOfPacket(false);
			if (sendPacketWhenFull)
				dataConsumerObject.send();
			// Counted even when sendPacketWhenFull is false; in that case finished packets build
			// up until send().
			numPacketsCreatedSinceSend++;
	        numBytesInCurrentPacket = 0;
            signalStartOfPacket();
		}
	}
      public int getPosition() throws UtilException
        {
          return(dataConsumerObject.getPosition());
        }
/**
 * Strategy: Break up the "putArrayOfbytes" request into smaller pieces and
 * forward them to the Packetized consumer, calling the virtual methods
 * when appropriate.<p>
 */
	public void putArrayOfBytes(byte[] buffer, int offset, int length)
		throws UtilException
	{
		int remainingBytesToConsume;
		int amountToConsume;

		if (length <= 0)
			return;
		remainingBytesToConsume = length;
		while (remainingBytesToConsume != 0) {
			checkForStartOfPacket();

			// Each chunk is capped at the room left in the current packet. With packetSize 100 and
			// 30 bytes used, writing 150 bytes gives 70, then 80.
			if (remainingBytesToConsume <= packetSize - numBytesInCurrentPacket) {
				amountToConsume = remainingBytesToConsume;
			} else {
				amountToConsume = packetSize - numBytesInCurrentPacket;
			}

			// The source offset advances by the bytes already consumed.
			dataConsumerObject.putArrayOfBytes(buffer, offset + (length - remainingBytesToConsume), amountToConsume);
			remainingBytesToConsume -= amountToConsume;
			numBytesInCurrentPacket += amountToConsume;
		}
	}

/**
  *  Tells the consumer to store a byte into a packetized buffer.
 **/
      public void putByte (byte byteValue)
        throws UtilException
      {
		checkForStartOfPacket();
		dataConsumerObject.putByte(byteValue);
		numBytesInCurrentPacket++;
      }
/**
 *  Tells the consumer to send the buffered stream to the Software Loaded Core
 *  Gateway.<p>
 **/
      public void send()
        throws UtilException
      {
		    // signalEndOfPacket(true) runs only if the current packet holds data; the send itself
		    // always happens.
		    if (numBytesInCurrentPacket > 0) {
                signalEndOfPacket(true);
            }
            dataConsumerObject.send();
		    numPacketsCreatedSinceSend = 0;	
            numBytesInCurrentPacket = 0;
      }
/**
 * Sets the placement packetSize for byte arrays passed in to the putArrayOfBytes method. 
 * Values that are not positive are ignored.
 *<p>  
 * @param packetSizeInBytes  The size of buffer used to consume all received data from 
 * underlying transport.
 */
	public void setPacketSize(int packetSizeInBytes) {
		if (packetSizeInBytes > 0)
			packetSize = packetSizeInBytes;
	}
      public void setPosition(int requestedPosition)
        throws UtilException
      {
        dataConsumerObject.setPosition(requestedPosition);
      }
/**
 * This allows the user to set whether a packet is written to the enclosing consumer 
 * object once full, or at the time that the "send" method is called. Defaults to 
 * "true" without having to call this.<p>
 *<p>  
 * @param sendOnIsFullPacket  Value of the desired setting.
 */
	public void setSendPacketWhenFull(boolean sendOnIsFullPacket) {
		sendPacketWhenFull = sendOnIsFullPacket;
	}
/**
 * This method is called to signal the derived packet class that the last byte
 * of the current packet has been written; data that needs to be written back to
 * the stream for the packet should be written here.<p>
 * @param pushDataFlag true when called from send, false when a full packet is
 *  closed by checkForStartOfPacket.
 **/

	protected void signalEndOfPacket(boolean pushDataFlag) throws UtilException {
	}

/**
 * This method is called by checkForStartOfPacket to signal the derived packet class that
 * the first byte of a newly started packet is about to be processed.<p>
 **/        
    
	protected void signalStartOfPacket() throws UtilException {
	}

/**
 * Writes a 16-bit value for protocol reasons to an object that has been position to
 * a given point in the current packet. <p>
 * @param int16Value 16-bit value that is to be written.
 **/
	protected void writeInt16(int int16Value)
	throws UtilException
	{
		// Written directly to the wrapped consumer, so it is not counted in the packet size.
		// Big-endian: 0x1234 gives 0x12, then 0x34.
		dataConsumerObject.putByte((byte) ((int16Value >> 8) & 0xFF));
		dataConsumerObject.putByte((byte) (int16Value & 0xFF));
	}

/**
 * Writes a 8-bit value for protocol reasons to an data consumer at
 * the current position in the packet.
 * <p>
 * @param int8Value 8-bit value that is to be written.
 **/

	protected void writeInt8(int int8Value)
	throws UtilException
	{
		// Only the low 8 bits are kept: 0x1FF is written as 0xFF.
		dataConsumerObject.putByte((byte) (int8Value));
	}
}
