/*
 * Adds read accessors for scheme, protocol, method and URL to Stream.
 */
package com.gallerel.protocol.IT_WebIOP;

public interface InputStream extends com.gallerel.protocol.IT_WebIOP.Stream
{
    String scheme();
    String protocol();
    String method();
    String URL();
}
