/*
 * Streamable holder wrapping one WrongType for out or inout passing, with its stream and type
 * calls handed to WrongTypeHelper.
 */
package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// Holder Class for “IT_PersistentServer::WrongType”.
/// </summary>
public final class WrongTypeHolder
        implements org.omg.CORBA.portable.Streamable {
    // Fields

    public com.gallerel.corba.IT_PersistentServer.WrongType value;


    // Constructors

    public WrongTypeHolder() {
    }


    public WrongTypeHolder(com.gallerel.corba.IT_PersistentServer.WrongType initial) {
        value = initial;
    }


    // Methods

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Reads and discards one string, then stores a new default-constructed WrongType.
        value = com.gallerel.corba.IT_PersistentServer.WrongTypeHelper.read(i);
    }


    public void _write(org.omg.CORBA.portable.OutputStream o) {
        // Writes only the repository id string, and the content of value is not consulted.
        com.gallerel.corba.IT_PersistentServer.WrongTypeHelper.write(o, value);
    }


    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_PersistentServer.WrongTypeHelper.type();
    }


}
