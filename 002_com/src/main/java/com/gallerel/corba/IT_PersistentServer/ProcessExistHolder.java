/*
 * Streamable holder wrapping one ProcessExist for out or inout passing. Its _read, _write and
 * _type calls all go through ProcessExistHelper.
 */
package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// Holder Class for “IT_PersistentServer::ProcessExist”.
/// </summary>
public final class ProcessExistHolder
        implements org.omg.CORBA.portable.Streamable {
    // Fields

    public com.gallerel.corba.IT_PersistentServer.ProcessExist value;


    // Constructors

    public ProcessExistHolder() {
    }


    public ProcessExistHolder(com.gallerel.corba.IT_PersistentServer.ProcessExist initial) {
        value = initial;
    }


    // Methods

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Consumes one string, the repository id, from the stream and stores a new ProcessExist
        // built with the default constructor.
        value = com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.read(i);
    }


    public void _write(org.omg.CORBA.portable.OutputStream o) {
        // Only the repository id string is written and value itself is never examined, so a null
        // value still writes.
        com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.write(o, value);
    }


    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.type();
    }


}
