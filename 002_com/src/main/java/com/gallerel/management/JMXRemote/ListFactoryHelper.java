/*
 * Marshalling and narrowing helper for ListFactory references. read and write pass object
 * references over CORBA streams. insert and extract wrap a reference in an Any using an interface
 * TypeCode built once and cached. narrow turns a generic object reference into a ListFactory,
 * building a local stub when the reference does not already implement the interface.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ListFactoryHelper {

    private static TypeCode _type;

    public static void insert( Any any, ListFactory value ) {
        any.type( type() );
        write( any.create_output_stream(), value );
    } // insert

    public static ListFactory extract( Any any ) {
        // This uses equal rather than equivalent, so the Any's TypeCode must match the interface
        // TypeCode exactly, with no alias stripped.
        if( !any.type().equal( type() ) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read( any.create_input_stream() );
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc( id(), "ListFactory" );
        }
        return _type;
    } // type

    public static ORB _orb() { return ORB.init(); }

    public static String id() {
        return "IDL:com.sun.javax.management/JMXRemote/ListFactory:1.0";
    }

    public static ListFactory read( InputStream istream ) {
        // Reads a generic object reference and narrows it, so a null reference on the stream
        // yields null.
        return narrow(istream.read_Object());
    }

    public static void write( OutputStream ostream, ListFactory value ) {
        ostream.write_Object( value );
    } // write

    /**
     * There are four outcomes. Null stays null, and an object already implementing ListFactory is
     * returned as is. A reference that reports this repository ID through _is_a gets a new stub.
     * Anything else raises BAD_PARAM.
     */
    public static ListFactory narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null)
            return null;
        else if (obj instanceof ListFactory)
            return (ListFactory)obj;
        else if (obj._is_a(id())) {
            _ListFactoryStub stub;
            stub = new _ListFactoryStub();
            // The stub reuses the original reference's delegate, so its calls reach the same
            // remote object.
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    } // narrow

} // class ListFactoryHelper
