package com.elvinex.jssl.impl;

import java.io.IOException;

/**
 * Byte stream over the record layer, shaped like the java.io stream methods.
 */
public interface JRecordLayer {

    /**
     * Close the connection.
     */
    void close() throws IOException;

    /**
     * Read a chunk of bytes.
     *
     * @param  b               the buffer in which to store data.
     * @param  off             the offset within the buffer.
     * @param  len             the number of bytes to read.
     *
     * @return                 the number of bytes read.
     */
    int read(byte[] b, int off, int len) throws IOException;

    /**
     * Write a chunk of bytes.
     *
     * @param  b               the buffer containing data to transmit.
     * @param  off             the offset within the buffer.
     * @param  len             the number of bytes to write.
     *
     * @return                 the number of bytes written.
     */
    int write(byte[] b, int off, int len) throws IOException;
}
