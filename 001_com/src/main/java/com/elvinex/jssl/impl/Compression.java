package com.elvinex.jssl.impl;

/**
 * Transforms a record buffer in place; the return value gives the new length of the data at off.
 */
public interface Compression {

    /**
     * Compress a memory block.
     *
     * @param   out         the uncompressed memory block.
     * @param   off         the offset within the memory block.
     * @param   len         the length of the memory block.
     *
     * @return  the number of compressed bytes.
     */
    int compress(byte[] out, int off, int len) throws SSLException;

    /**
     * Decompress a memory block.
     *
     * @param   out         the compressed memory block.
     * @param   off         the offset within the memory block.
     * @param   len         the length of the memory block.
     *
     * @return  the number of uncompressed bytes.
     */
    int decompress(byte[] out, int off, int len) throws SSLException;
}
