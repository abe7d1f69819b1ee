/*
 * Adds to Stream a readable and settable status code and reason, header and body writing, and
 * flush, reset, complete and abort.
 */
package com.gallerel.protocol.IT_WebIOP;

public interface OutputStream extends com.gallerel.protocol.IT_WebIOP.Stream
{
    int status_code();
    void status_code(int code);
    String reason();
    void reason(String r);
    boolean encoding();
    void add_header(Header h);
    void write_body(byte[] data);
    void flush();
    void reset();
    void set_header(Header h);
    void complete();
    void abort();
}
