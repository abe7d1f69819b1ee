/*
 * Marshalling and narrowing helper for List references. read and write pass object references over
 * CORBA streams. insert and extract wrap a reference in an Any using a cached interface TypeCode.
 * narrow converts a generic reference into a List, building a _ListStub when needed.
 * ListFactoryPOA uses write to return created lists.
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

public class ListHelper {

    private static TypeCode _type;

    public static void insert( Any any, List value ) {
        any.type( type() );
        write( any.create_output_stream(), value );
    } // insert

    public static List extract( Any any ) {
        // equal demands an exact TypeCode match, so an Any holding a different interface type is
        // rejected.
        if( !any.type().equal( type() ) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read( any.create_input_stream() );
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc( id(), "List" );
        }
        return _type;
    } // type

    public static ORB _orb() { return ORB.init(); }

    public static String id() {
        return "IDL:com.sun.javax.management/JMXRemote/List:1.0";
    }

    public static List read( InputStream istream ) {
        // Reads a generic object reference and narrows it, so a null reference yields null.
        return narrow(istream.read_Object());
    }

    public static void write( OutputStream ostream, List value ) {
        ostream.write_Object( value );
    } // write

    /**
     * There are four outcomes. Null stays null, and an object already implementing List is
     * returned directly. A reference whose _is_a accepts this repository ID gets a new stub.
     * Anything else raises BAD_PARAM.
     */
    public static List narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null)
            return null;
        else if (obj instanceof List)
            return (List)obj;
        else if (obj._is_a(id())) {
            _ListStub stub;
            stub = new _ListStub();
            // The stub shares the original reference's delegate, so its calls reach the same
            // remote object.
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    } // narrow

} // class ListHelper
