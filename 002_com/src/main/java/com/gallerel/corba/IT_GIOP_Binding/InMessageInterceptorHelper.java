/*
 * Provides the TypeCode, repository id and local narrow for InMessageInterceptor. Values of this
 * interface are never streamed, since read and write throw MARSHAL. Insert therefore sets the
 * Any's type before failing, and extract first throws BAD_TYPECODE when the typecode is not equal.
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

public class InMessageInterceptorHelper
{
    private static TypeCode _type;

    public static void insert(Any a, InMessageInterceptor that) { a.type(type()); write(a.create_output_stream(), that); }
    public static InMessageInterceptor extract(Any a) { if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * Lazily built from the ORB.init() singleton and cached in _type, so each later call returns
     * the same TypeCode.
     */
    public static TypeCode type() { if (_type == null) _type = _orb().create_interface_tc(id(), "InMessageInterceptor"); return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP_Binding/InMessageInterceptor:1.0"; }
    public static InMessageInterceptor read(InputStream i) { throw new MARSHAL(); }
    public static void write(OutputStream o, InMessageInterceptor that) { throw new MARSHAL(); }
    /**
     * Null returns null and a local InMessageInterceptor is cast directly; any other object raises
     * BAD_PARAM.
     */
    public static InMessageInterceptor narrow(org.omg.CORBA.Object obj) throws BAD_PARAM { if (obj == null) { return null; } if (obj instanceof InMessageInterceptor) { return (InMessageInterceptor) obj; } throw new BAD_PARAM(); }
}
