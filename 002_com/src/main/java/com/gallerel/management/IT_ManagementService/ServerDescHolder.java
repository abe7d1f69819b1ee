package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of type &quot;IT_ManagementService::ServerDesc&quot;
 */
public final class ServerDescHolder implements Streamable {
    /**
     * Null until set by a constructor or _read; _write passes it straight to the helper.
     */
    public ServerDesc value;

    /**
     * ServerDescHolder default Constructor
     */
    public ServerDescHolder () { }

    /**
     * ServerDescHolder Constructor
     */
    public ServerDescHolder (ServerDesc value_passed) {
        value = value_passed;
    }

    /**
     * This method reads a ServerDesc from CDR stream
     */
    public void _read (InputStream _stream) {
        // Replaces value with a new instance rather than filling the existing one.
        value = ServerDescHelper.read(_stream);
    }

    /**
     * This method writes a ServerDesc into CDR stream
     */
    public void _write (OutputStream _stream) {
        // Used for out/inout parameters; value must be non-null for marshalling to succeed.
        ServerDescHelper.write(_stream, value);
    }

    /**
     * This method returns a TypeCode for ServerDesc
     */
    public TypeCode _type() {
        // Shares the helper's cached TypeCode, so holders and Anys agree on one struct
        // description.
        return ServerDescHelper.type();
    }

}
