/*
 * Marshals SupplementaryBindingInfo structs field by field and builds their struct TypeCode. write
 * puts id as a string and then supplementary_data as an Any, and read takes them back in the same
 * order. The member list in type() follows that order too, so all three must change together.
 * insert and extract carry a struct inside an Any by way of write and read.
 */
package com.gallerel.corba.IT_ISF;

//  Helper class for : SupplementaryBindingInfo

public class SupplementaryBindingInfoHelper
{
    /**
     * The lazily built struct TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_ISF.SupplementaryBindingInfo that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static com.gallerel.corba.IT_ISF.SupplementaryBindingInfo extract(org.omg.CORBA.Any a)
    {
        // Uses a strict equal test, so an Any whose TypeCode is an alias of this struct is
        // rejected with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Two members, id and then supplementary_data, in the same order read and write use on
            // the wire.
            org.omg.CORBA.StructMember[] fields = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode inner = null;
            inner = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            fields[0] = new org.omg.CORBA.StructMember("id", inner, (org.omg.CORBA.IDLType)null);
            inner = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
            // Because the member type is tk_any, the Any's own TypeCode travels with its value.
            fields[1] = new org.omg.CORBA.StructMember("supplementary_data", inner, (org.omg.CORBA.IDLType)null);
            _type = _orb().create_struct_tc(id(),"SupplementaryBindingInfo", fields );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ISF/SupplementaryBindingInfo:1.0";
    }

    public static com.gallerel.corba.IT_ISF.SupplementaryBindingInfo read(org.omg.CORBA.portable.InputStream _in)
    {
        // Each read builds a new struct and fills it from the stream in wire order.
        com.gallerel.corba.IT_ISF.SupplementaryBindingInfo result = new com.gallerel.corba.IT_ISF.SupplementaryBindingInfo();
        result.id = _in.read_string();
        result.supplementary_data = _in.read_any();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_ISF.SupplementaryBindingInfo that)
    {
        out.write_string(that.id);
        out.write_any(that.supplementary_data);
    }
} // class SupplementaryBindingInfoHelper
