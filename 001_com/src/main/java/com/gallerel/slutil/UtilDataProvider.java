package com.gallerel.slutil;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Defines an interface for objects that provide incoming data, for use in
 *  packetizing and depacketizing.
 * </dl><p>
 */
 
 public interface UtilDataProvider {
 void empty() throws UtilException;
 /*
 ** Empties what is currently in the input buffer.
 */

 int getArrayOfBytes(
                     byte[] buffer, /* array of bytes to be written */
                     int offset,    /* offset into array of bytes */
                     int length     /* number of bytes to be read */
                     ) throws UtilException;
 /*
 ** Tells the provider to duplicate a sequence of bytes from either an internal or from 
 ** an external buffer, to the requested array. The returned information is written 
 ** starting with the offset position in the requested array.
 **
 ** The bytes are copied from the current position until one of the following conditions has 
 ** been satisfied:
 **    All requested bytes have been read
 **    An error occurred, which is returned with a cause element
 **    EOF reached prior to reading any data for this request.
 ** This method returns the number of bytes received, which may be less than length if EOF
 ** was reached. A return value of zero indicates that no more bytes are currently available
 ** in the input stream.
 */

 byte getByte() throws UtilException;
 /*
 ** Returns the byte at the current position in a buffer.
 */

 int getPosition() throws UtilException;
 /*
 ** Identifies the current position in the data stream. 
 */

 void receive() throws UtilException;
 /*
 ** Receives data from the source which represents the input stream.
 */

 void setPosition(
                  int requestedPosition /* requested position in the stream */
                  ) throws UtilException;
 /*
 ** Sets the current position to be the requested position in the stream.
 */

}
