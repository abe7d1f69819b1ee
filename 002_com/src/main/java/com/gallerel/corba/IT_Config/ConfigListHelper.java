/*
 * Marshals ConfigList, an alias for an unbounded sequence of strings held in Java as String[]. On
 * the wire it is an unsigned long count followed by that many strings. write and read keep that
 * order. insert and extract wrap them with the TypeCode from type(), which is built once and
 * cached.
 */
package com.gallerel.corba.IT_Config;

public class ConfigListHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, String[] val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static String[] extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as a plain string sequence passes as
        // well as one typed as ConfigList.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // On the first call this builds a string TypeCode and wraps it in a sequence with bound 0,
        // which means unbounded. It then aliases that sequence under the ConfigList id.
        if (_type == null) {
            // anonymous typecode
            org.omg.CORBA.TypeCode _local_tc_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // sequence type
            org.omg.CORBA.TypeCode _local_seq_0 = _orb().create_sequence_tc(0, _local_tc_0);
            // type
            _type = _orb().create_alias_tc("IDL:iona.com/IT_Config/ConfigList:1.0", "ConfigList", _local_seq_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/ConfigList:1.0"; }

    public static String[] read(org.omg.CORBA.portable.InputStream input) {
        // The count sizes the array. For example, a count of 2 gives a two-element array filled by
        // two read_string calls, and a count of 0 gives an empty array.
        int length_0 = input.read_ulong();
        String[] result = new String[length_0];
        try {
            type().content_type();
            for (int i=0; i < length_0; i++) {
                // anonymous simple type
                result[i] = input.read_string();
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {
        }
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, String[] value) {
        // A null array throws NullPointerException here, before anything is written.
        output.write_ulong(value.length);
        for(int i0=0; i0<value.length; i0++) {
            // anonymous simple type
            output.write_string(value[i0]);
        }
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
