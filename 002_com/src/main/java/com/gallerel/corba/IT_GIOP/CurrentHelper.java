/*
 * Supplies the TypeCode, repository id and local narrow for this package's Current interface.
 * Objects of this type are not marshalled: read and write throw MARSHAL, so insert fails after
 * setting the Any's type. Extract first compares typecodes with equal and throws BAD_TYPECODE on a
 * mismatch.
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

public class CurrentHelper
{
    private static TypeCode _type;

    public static void insert(Any a, Current that) { a.type(type()); write(a.create_output_stream(), that); }
    public static Current extract(Any a) { if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * Lazily creates the interface TypeCode through the singleton ORB and keeps it in _type for
     * all later calls.
     */
    public static TypeCode type() { if (_type == null) _type = _orb().create_interface_tc(id(), "Current"); return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP/Current:1.0"; }
    public static Current read(InputStream i) { throw new MARSHAL(); }
    public static void write(OutputStream o, Current that) { throw new MARSHAL(); }
    /**
     * Null returns null and a local Current instance is cast directly; anything else gets
     * BAD_PARAM instead of a remote check.
     */
    public static Current narrow(org.omg.CORBA.Object obj) throws BAD_PARAM { if (obj == null) { return null; } if (obj instanceof Current) { return (Current) obj; } throw new BAD_PARAM(); }
}
