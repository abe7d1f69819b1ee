package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for IDL out and inout parameters of type ListFactory; value starts null.
 */
public final class ListFactoryHolder implements Streamable {

    public ListFactory value;

        /**
         * Holder class for {@link org.omg.CORBA.portable.Streamable}
         * arguments to IDL operations whose type is
         * {@link ListFactory}.
         */
    public ListFactoryHolder() {}
        /**
         * Holder class for {@link org.omg.CORBA.portable.Streamable}
         * arguments to IDL operations whose type is
         * {@link ListFactory}.
         */
    public ListFactoryHolder( final ListFactory initialValue ) {
        value = initialValue;
    }

        /**
         * Reads ListFactory from a stream and stores it into
         * {@link #value}.
         */
    @Override
    public void _read( InputStream istream ) {
        // Narrows the incoming reference, so a wrong type raises BAD_PARAM here.
        value = ListFactoryHelper.read( istream );
    }

        /**
         * Writes ListFactory to a stream from {@link #value}.
         */
    @Override
    public void _write( OutputStream ostream ) {
        // A null value is written as a nil object reference.
        ListFactoryHelper.write( ostream, value );
    }

        /**
         * Returns type of ListFactory held in this class.
         */
    @Override
    public TypeCode _type() {
        return ListFactoryHelper.type();
    }

} // class ListFactoryHolder
