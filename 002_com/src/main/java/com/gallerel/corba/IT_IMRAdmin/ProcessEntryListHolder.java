/*
 * Holds a ProcessEntry array for use as an out or inout parameter. Streaming and the TypeCode come
 * from ProcessEntryListHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

//
// Holder class for : ProcessEntryList
//

public final class ProcessEntryListHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ProcessEntry[] value;
    public ProcessEntryListHolder() {
        this(null);
    }

    public ProcessEntryListHolder(ProcessEntry[] value) {
        this.value = value;
    }

    public void _read ( org.omg.CORBA.portable.InputStream _is ) {
        this.value = ProcessEntryListHelper.read(_is);
    }

    public void _write ( org.omg.CORBA.portable.OutputStream _os ) {
        // The no-argument constructor leaves value null, and write reads its length, so value must
        // be set before this call.
        ProcessEntryListHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return ProcessEntryListHelper.type();
    }

}
