package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of alias &quot;ServerDescList&quot;
 */
public final class ServerDescListHolder implements Streamable {
    /**
     * Holds the whole sequence; an empty array is a valid value.
     */
    public ServerDesc[] value;

    /**
     * ServerDescListHolder default Constructor
     */
    public ServerDescListHolder () { }

    /**
     * ServerDescListHolder Constructor
     */
    public ServerDescListHolder (ServerDesc[] value_passed) {
        value = value_passed;
    }

    /**
     * This method reads a ServerDescList from CDR stream
     */
    public void _read (InputStream _stream) {
        // Allocates a fresh array sized by the count read from the stream.
        value = ServerDescListHelper.read(_stream);
    }

    /**
     * This method writes a ServerDescList into CDR stream
     */
    public void _write (OutputStream _stream) {
        // value must be non-null; its length becomes the sequence count.
        ServerDescListHelper.write(_stream, value);
    }

    /**
     * This method returns a TypeCode for ServerDescList
     */
    public TypeCode _type() {
        // Same cached alias TypeCode as the helper.
        return ServerDescListHelper.type();
    }

}
