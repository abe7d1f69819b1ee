/*
 * Marshals MessageAssociationID, an alias of CORBA unsigned long, as a single ulong held in a Java
 * int. Extract accepts any typecode equivalent to the alias, including a plain ulong.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MessageAssociationIDHelper
{
    private static TypeCode _type;

    public static void insert(Any a, int that) { a.type(type()); write(a.create_output_stream(), that); }
    public static int extract(Any a) { if (!a.type().equivalent(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * Wraps the primitive ulong typecode in an alias with this file's id and caches it.
     */
    public static TypeCode type() { if (_type == null) { TypeCode orig_type = _orb().get_primitive_tc(TCKind.tk_ulong); _type = _orb().create_alias_tc(id(), "MessageAssociationID", orig_type); } return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP_Binding/MessageAssociationID:1.0"; }
    /**
     * A ulong maps to a signed int, so values above 2147483647 appear negative; for example,
     * 4294967295 reads as -1.
     */
    public static int read(InputStream i) { return i.read_ulong(); }
    public static void write(OutputStream o, int val) { o.write_ulong(val); }
}
