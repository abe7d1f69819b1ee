/*
 * Marshals the ListenerTargetRange enum as an unsigned long holding its int value. It uses an enum
 * TypeCode whose members follow the constants 0, 1 and 2. read maps the number back to a shared
 * instance through from_int, write sends value(), and insert and extract add the cached TypeCode.
 */
package com.gallerel.corba.IT_Config;

public class ListenerTargetRangeHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, ListenerTargetRange val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static ListenerTargetRange extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // The array position gives each member its ordinal, so this order must match
            // _OBJECT_ONLY, _ONELEVEL and _SUBTREE.
            String[] _members = {"OBJECT_ONLY", "ONELEVEL", "SUBTREE"};
            _type = _orb().create_enum_tc(id(), "ListenerTargetRange", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/ListenerTargetRange:1.0"; }

    public static ListenerTargetRange read(org.omg.CORBA.portable.InputStream input) {
        // A number other than 0, 1 or 2, for example 7, yields IT_ENUM_MAX instead of an
        // exception.
        return ListenerTargetRange.from_int(input.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, ListenerTargetRange value) {
        // IT_ENUM_MAX writes Integer.MAX_VALUE, and a null value throws NullPointerException.
        output.write_ulong(value.value());
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
