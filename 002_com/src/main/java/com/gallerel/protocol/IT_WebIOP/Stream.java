/*
 * Declares the part shared by both stream interfaces: the header array and the body bytes.
 */
package com.gallerel.protocol.IT_WebIOP;

public interface Stream extends org.omg.CORBA.Object
{
    Header[] header_list();
    byte[] body_content();
}
