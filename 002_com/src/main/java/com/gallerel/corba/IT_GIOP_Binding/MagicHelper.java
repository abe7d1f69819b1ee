/*
 * Marshals the Magic alias, a fixed array of four CORBA chars, as bare chars with no length
 * prefix. Any insertion and extraction reuse read and write, and extract accepts an equivalent
 * typecode, so an unaliased char[4] Any also passes.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MagicHelper
{
    private static TypeCode _type;

    public static void insert(Any a, char[] that) { a.type(type()); write(a.create_output_stream(), that); }
    public static char[] extract(Any a) { if (!a.type().equivalent(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * The array length 4 is fixed in the typecode, so it and read must agree if the length
     * changes.
     */
    public static TypeCode type() { if (_type == null) { TypeCode el_type = _orb().get_primitive_tc(TCKind.tk_char); TypeCode seq_type = _orb().create_array_tc(4, el_type); _type = _orb().create_alias_tc(id(), "Magic", seq_type); } return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP_Binding/Magic:1.0"; }
    /**
     * Always consumes exactly four chars into a new array, whatever was written.
     */
    public static char[] read(InputStream i) { char[] tmp = new char[4]; i.read_char_array(tmp, 0, 4); return tmp; }
    /**
     * Writes val.length chars as given, so only a four-char array matches the declared type; val
     * must be non-null.
     */
    public static void write(OutputStream o, char[] val) { o.write_char_array(val, 0, val.length); }
}
