/*
 * Streamable holder wrapping one ProcessInWrongNodeDaemon for out or inout passing, with reading,
 * writing and type lookup delegated to ProcessInWrongNodeDaemonHelper.
 */
package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// Holder Class for “IT_PersistentServer::ProcessInWrongNodeDaemon”.
/// </summary>
public final class ProcessInWrongNodeDaemonHolder
        implements org.omg.CORBA.portable.Streamable {
    // Fields

    public com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon value;


    // Constructors

    public ProcessInWrongNodeDaemonHolder() {
    }


    public ProcessInWrongNodeDaemonHolder(com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon initial) {
        value = initial;
    }


    // Methods

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Reads and discards one string from the stream, then stores a freshly constructed
        // ProcessInWrongNodeDaemon; no reason text is restored.
        value = com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.read(i);
    }


    public void _write(org.omg.CORBA.portable.OutputStream o) {
        // Writes just the repository id string, so the content of value, even null, does not
        // affect the output.
        com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.write(o, value);
    }


    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.type();
    }


}
