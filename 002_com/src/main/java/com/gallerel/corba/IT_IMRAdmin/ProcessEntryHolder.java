/*
 * Wraps one ProcessEntry in a mutable value field so it can serve as an out or inout parameter.
 * Streaming and the TypeCode come from ProcessEntryHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

//
// Holder class for : ProcessEntry
//

public final class ProcessEntryHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ProcessEntry value;
    public ProcessEntryHolder() {
        this(null);
    }

    public ProcessEntryHolder(ProcessEntry value) {
        this.value = value;
    }

    public void _read ( org.omg.CORBA.portable.InputStream _is ) {
        this.value = ProcessEntryHelper.read(_is);
    }

    public void _write ( org.omg.CORBA.portable.OutputStream _os ) {
        ProcessEntryHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return ProcessEntryHelper.type();
    }

}
