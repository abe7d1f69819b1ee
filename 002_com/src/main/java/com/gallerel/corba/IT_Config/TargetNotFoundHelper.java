/*
 * Marshals the TargetNotFound user exception, which has no members, so on the wire it is only its
 * repository id string. write sends that id whatever the instance holds. read takes one string and
 * returns a new TargetNotFound made with the default constructor, so a message given to the sent
 * instance does not arrive. insert and extract wrap these with the cached exception TypeCode.
 */
package com.gallerel.corba.IT_Config;

public class TargetNotFoundHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, TargetNotFound val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static TargetNotFound extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // An empty member array gives an exception TypeCode with no fields, matching the
            // id-only wire form.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc("IDL:iona.com/IT_Config/TargetNotFound:1.0", "TargetNotFound", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/TargetNotFound:1.0"; }

    public static TargetNotFound read(org.omg.CORBA.portable.InputStream input) {
        TargetNotFound result = new TargetNotFound();
        // The id string is consumed and discarded without being compared to id().
        input.read_string();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, TargetNotFound value) {
        output.write_string(id());
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
