/*
 * Holds a ProcessEntry array as an out or inout argument; reading, writing and the type code all
 * come from ProcessEntryListHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProcessEntryListHolder implements Streamable {
    /** The value held by this holder. */
    public ProcessEntry[] value;

    public ProcessEntryListHolder() {
    }

    public ProcessEntryListHolder(ProcessEntry[] value) {
        this.value = value;
    }

    /**
     * Replaces the array with a new one sized from the length prefix on the stream.
     */
    public void _read(InputStream stream) {
        value = ProcessEntryListHelper.read(stream);
    }

    public TypeCode _type() {
        return ProcessEntryListHelper.type();
    }

    public void _write(OutputStream stream) {
        ProcessEntryListHelper.write(stream, value);
    }
}
