/*
 * Provides the TypeCode, repository id and local narrow for BiDirOutMessageInterceptor. The
 * interface is never streamed: read and write throw MARSHAL, so insert sets the Any's type and
 * then fails. Extract checks the typecode with equal, throws BAD_TYPECODE on a mismatch, and
 * otherwise reaches the same MARSHAL.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class BiDirOutMessageInterceptorHelper
{
    private static TypeCode _type;

    public static void insert(Any a, BiDirOutMessageInterceptor that) { a.type(type()); write(a.create_output_stream(), that); }
    public static BiDirOutMessageInterceptor extract(Any a) { if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * Built once on first use from the singleton ORB returned by ORB.init() and cached in _type.
     */
    public static TypeCode type() { if (_type == null) _type = _orb().create_interface_tc(id(), "BiDirOutMessageInterceptor"); return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP_Binding/BiDirOutMessageInterceptor:1.0"; }
    public static BiDirOutMessageInterceptor read(InputStream i) { throw new MARSHAL(); }
    public static void write(OutputStream o, BiDirOutMessageInterceptor that) { throw new MARSHAL(); }
    /**
     * A null argument gives null and a local implementation is cast; any other object raises
     * BAD_PARAM with no remote lookup.
     */
    public static BiDirOutMessageInterceptor narrow(org.omg.CORBA.Object obj) throws BAD_PARAM { if (obj == null) { return null; } if (obj instanceof BiDirOutMessageInterceptor) { return (BiDirOutMessageInterceptor) obj; } throw new BAD_PARAM(); }
}
