package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for IDL out and inout parameters of type Enumerated; the callee replaces value and the
 * ORB marshals it back.
 */
public final class EnumeratedHolder implements Streamable {

    /**
     * May be null until set by a constructor or by _read.
     */
    public Enumerated value;

    /**
     * Holder class for {@link org.omg.CORBA.portable.Streamable}
     * arguments to IDL operations whose type is
     * {@link Enumerated}.
     */
    public EnumeratedHolder() {}

    /**
     * Holder class for {@link org.omg.CORBA.portable.Streamable}
     * arguments to IDL operations whose type is
     * {@link Enumerated}.
     */
    public EnumeratedHolder(final Enumerated valueParam) {

        value = valueParam;

    }

    /**
     * Reads the enumerated value from a stream.
     */
    @Override
    public void _read(InputStream istream) {
        // Replaces any earlier value with the object reference read from the stream.
        value = EnumeratedHelper.read(istream);
    }

    /**
     * Writes the enumerated value to a stream.
     */
    @Override
    public void _write(OutputStream ostream) {
        EnumeratedHelper.write(ostream, value);
    }

    /**
     * Returns type of enumerated values held in this class.
     */
    @Override
    public TypeCode _type() {
        return EnumeratedHelper.type();
    }

}
