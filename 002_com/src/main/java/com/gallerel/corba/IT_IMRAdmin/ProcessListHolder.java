/*
 * Holds an array of Process references for out and inout parameters. Streaming follows
 * ProcessListHelper, which writes a count and then each reference, and the TypeCode comes from
 * there too.
 */
package com.gallerel.corba.IT_IMRAdmin;

//
// Holder class for : ProcessList
//

public final class ProcessListHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Process[] value;
    public ProcessListHolder() {
        this(null);
    }

    public ProcessListHolder(Process[] value) {
        this.value = value;
    }

    public void _read ( org.omg.CORBA.portable.InputStream _is ) {
        this.value = ProcessListHelper.read(_is);
    }

    public void _write ( org.omg.CORBA.portable.OutputStream _os ) {
        ProcessListHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return ProcessListHelper.type();
    }

}
