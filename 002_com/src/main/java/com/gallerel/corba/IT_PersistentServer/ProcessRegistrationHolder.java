/*
 * Streamable holder wrapping one ProcessRegistration reference, with stream and type calls handed
 * to ProcessRegistrationHelper.
 */
package com.gallerel.corba.IT_PersistentServer;

/// <summary>
/// Holder Class for “IT_PersistentServer::ProcessRegistration”.
/// </summary>
public final class ProcessRegistrationHolder
        implements org.omg.CORBA.portable.Streamable {
    // Fields

    public com.gallerel.corba.IT_PersistentServer.ProcessRegistration value;


    // Constructors

    public ProcessRegistrationHolder() {
    }


    public ProcessRegistrationHolder(com.gallerel.corba.IT_PersistentServer.ProcessRegistration initial) {
        value = initial;
    }


    // Methods

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // ProcessRegistrationHelper.read always throws MARSHAL, so this call never completes and
        // value stays unchanged.
        value = com.gallerel.corba.IT_PersistentServer.ProcessRegistrationHelper.read(i);
    }


    public void _write(org.omg.CORBA.portable.OutputStream o) {
        // ProcessRegistrationHelper.write always throws MARSHAL, whatever value holds.
        com.gallerel.corba.IT_PersistentServer.ProcessRegistrationHelper.write(o, value);
    }


    public org.omg.CORBA.TypeCode _type() {
        // The interface TypeCode is created on the first call and cached inside the helper.
        return com.gallerel.corba.IT_PersistentServer.ProcessRegistrationHelper.type();
    }


}
