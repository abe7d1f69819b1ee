package com.gallerel.slutil;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Defines an interface for objects that allow the consumer to store and send an
 *  array of bytes to the Software Loaded Core Gateway.
 * </dl><p>
 */
 
 public interface UtilDataConsumer {
 int getPosition() throws UtilException;
 /*
 ** Identifies the next position in the writable data stream.
 */

 void putArrayOfBytes(
                      byte[] buffer, /* array of bytes to be written */
                      int offset,    /* offset into array of bytes */
                      int length     /* number of bytes to be written */
                      ) throws UtilException;
 /*
 ** Tells the consumer to store a sequence of bytes from an array into either an 
 ** internal buffer or into an external buffer. The bytes are taken starting with 
 ** the offset position in this array.
 */

 void putByte (
               byte  byteValue       /* one byte */
               ) throws UtilException;
 /*
 ** Tells the consumer to store a byte into a buffer.
 */

 void send() throws UtilException;
 /*
 ** Tells the consumer to send the buffered stream to the Software Loaded Core Gateway.
 */

 void setPosition(
                  int requestedPosition /* requested position in the stream */
                  ) throws UtilException;
 /*
 ** Sets the position for the next written information to be the requested position in 
 ** the stream.
 */

}
