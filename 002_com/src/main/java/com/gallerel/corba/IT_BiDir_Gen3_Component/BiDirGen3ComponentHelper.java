/*
 * Static helper that puts BiDirGen3Component references into an Any, takes them back out, gives
 * the interface TypeCode and narrows plain CORBA objects. Both insert and extract first go through
 * type() and then call write or read. Read and write throw MARSHAL on every call, so any trip
 * through an Any or a stream ends in that exception.
 */
package com.gallerel.corba.IT_BiDir_Gen3_Component;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class BiDirGen3ComponentHelper  {

    private static TypeCode _type;

    public BiDirGen3ComponentHelper() {}

    public static void insert(Any any, BiDirGen3Component value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static BiDirGen3Component extract(Any any) {
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // The TypeCode is built once, from id() and the interface name, using the no-argument
        // ORB.init() singleton. It is kept in _type, and later calls return that same object.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "BiDirGen3Component");
        return _type;
    }

    public static ORB _orb() {
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_BiDir_Gen3_Component/BiDirGen3Component:1.0";
    }

    public static BiDirGen3Component read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, BiDirGen3Component value) {
        throw new MARSHAL();
    }

    public static BiDirGen3Component narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        if( obj == null )
            return null;

        // Narrowing is only a Java instanceof test, with no remote type query. A null reference
        // gives null, and any other object that does not implement the interface raises BAD_PARAM.
        if (obj instanceof BiDirGen3Component) {
            return (BiDirGen3Component) obj;
        }

        throw new BAD_PARAM();
    }

}
