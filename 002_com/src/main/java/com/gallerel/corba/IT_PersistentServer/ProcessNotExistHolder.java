/*
 * Streamable holder wrapping one ProcessNotExist for out or inout passing, with its stream and
 * type calls handed to ProcessNotExistHelper.
 */
package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// Holder Class for “IT_PersistentServer::ProcessNotExist”.
/// </summary>
public final class ProcessNotExistHolder
        implements org.omg.CORBA.portable.Streamable {
    // Fields

    public com.gallerel.corba.IT_PersistentServer.ProcessNotExist value;


    // Constructors

    public ProcessNotExistHolder() {
    }


    public ProcessNotExistHolder(com.gallerel.corba.IT_PersistentServer.ProcessNotExist initial) {
        value = initial;
    }


    // Methods

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // One string is consumed from the stream and discarded, and value becomes a new
        // default-constructed ProcessNotExist.
        value = com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(i);
    }


    public void _write(org.omg.CORBA.portable.OutputStream o) {
        // Only the repository id string goes to the stream, and value is ignored, so null is
        // accepted.
        com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.write(o, value);
    }


    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.type();
    }


}
