/*
 * Gives the Current2 interface a CORBA TypeCode, a repository id and a local narrow. Values of
 * this type are never streamed, because read and write throw MARSHAL. As a result, insert sets the
 * Any's type and then fails, and extract passes its typecode check before failing the same way.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class Current2Helper
{
    private static TypeCode _type;

    public static void insert(Any a, Current2 that) { a.type(type()); write(a.create_output_stream(), that); }
    public static Current2 extract(Any a) { if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * The interface TypeCode is built from the singleton ORB on the first call and cached in
     * _type, so later calls return the same object.
     */
    public static TypeCode type() { if (_type == null) _type = _orb().create_interface_tc(id(), "Current2"); return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP/Current2:1.0"; }
    public static Current2 read(InputStream i) { throw new MARSHAL(); }
    public static void write(OutputStream o, Current2 that) { throw new MARSHAL(); }
    /**
     * This is only a local cast. Null gives null, an object already implementing Current2 is
     * returned unchanged, and any other object raises BAD_PARAM; no remote type query is made.
     */
    public static Current2 narrow(org.omg.CORBA.Object obj) throws BAD_PARAM { if (obj == null) { return null; } if (obj instanceof Current2) { return (Current2) obj; } throw new BAD_PARAM(); }
}
