/*
 * Holds one Process reference in a mutable value field for out and inout parameters. _read narrows
 * the incoming object through ProcessHelper, and _write and _type also go to ProcessHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

//
// Holder class for : Process
//

public final class ProcessHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Process value;
    public ProcessHolder() {
        this(null);
    }

    public ProcessHolder(Process value) {
        this.value = value;
    }

    public void _read ( org.omg.CORBA.portable.InputStream _is ) {
        this.value = ProcessHelper.read(_is);
    }

    public void _write ( org.omg.CORBA.portable.OutputStream _os ) {
        ProcessHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return ProcessHelper.type();
    }

}
