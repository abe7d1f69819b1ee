/*
 * Holds one ProcessEntry as a mutable out or inout argument and streams it through
 * ProcessEntryHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * A local entry in a {@link ProcessRegistry}.
 */
public final class ProcessEntryHolder implements Streamable {
    /** The value held by this holder. */
    public ProcessEntry value;

    /**
     * Leaves value null until it is set or read from a stream.
     */
    public ProcessEntryHolder() {
    }

    public ProcessEntryHolder(ProcessEntry value) {
        this.value = value;
    }

    /**
     * Replaces value with a new instance decoded from the stream.
     */
    public void _read(InputStream stream) {
        value = ProcessEntryHelper.read(stream);
    }

    public TypeCode _type() {
        return ProcessEntryHelper.type();
    }

    public void _write(OutputStream stream) {
        ProcessEntryHelper.write(stream, value);
    }
}
