package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for IDL out and inout parameters of type List; value starts null.
 */
public final class ListHolder implements Streamable {

    public List value;

        /**
         * Holder class for {@link org.omg.CORBA.portable.Streamable}
         * arguments to IDL operations whose type is
         * {@link List}.
         */
    public ListHolder() {}
        /**
         * Holder class for {@link org.omg.CORBA.portable.Streamable}
         * arguments to IDL operations whose type is
         * {@link List}.
         */
    public ListHolder( final List initialValue ) {
        value = initialValue;
    }

        /**
         * Reads List from a stream and stores it into
         * {@link #value}.
         */
    @Override
    public void _read( InputStream istream ) {
        // Overwrites value with the narrowed reference read from the stream.
        value = ListHelper.read( istream );
    }

        /**
         * Writes List to a stream from {@link #value}.
         */
    @Override
    public void _write( OutputStream ostream ) {
        ListHelper.write( ostream, value );
    }

        /**
         * Returns type of List held in this class.
         */
    @Override
    public TypeCode _type() {
        return ListHelper.type();
    }

} // class ListHolder
