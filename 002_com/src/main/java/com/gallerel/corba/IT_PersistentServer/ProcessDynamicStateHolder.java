/*
 * Holds a ProcessDynamicState reference for out and inout arguments. _read replaces value with a
 * reference read and narrowed by ProcessDynamicStateHelper, _write sends the reference, and _type
 * returns the interface TypeCode.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ProcessDynamicState:1.0"]
 **/
public final class ProcessDynamicStateHolder implements org.omg.CORBA.portable.Streamable {

    public
    ProcessDynamicState value;

    public ProcessDynamicStateHolder() {
    }
    
    public ProcessDynamicStateHolder(
            ProcessDynamicState s) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        value = ProcessDynamicStateHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        ProcessDynamicStateHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ProcessDynamicStateHelper.type();
    }

}
