/*
 * Reads and writes NotRegistered on CORBA streams and in Any values. The wire form is the
 * repository id followed by plugin_name. insert and extract attach the exception TypeCode, which
 * type() creates on first use and caches in _type.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * NotRegistered user exception.
 *
 * The plugin given by plugin_name is not registered.
 **/
public class NotRegisteredHelper
{
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    public static void insert(org.omg.CORBA.Any a,NotRegistered s)
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }

    public static NotRegistered extract(org.omg.CORBA.Any a)
    {
        // Rejects with BAD_TYPECODE any Any whose TypeCode differs from type(), so a value of the
        // wrong type is never parsed.
        if (a.type().equal(type()))
            return read(a.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // A single string member, plugin_name, matching the one field written after the id.
        if (_type==null) {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode st;
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember(
                "plugin_name", st, null);
            _type = _orb().create_exception_tc(id(), "NotRegistered", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PlugIn/PlugInManager/NotRegistered:1.0";
    }

    public static NotRegistered read(org.omg.CORBA.portable.InputStream is)
    {
        // Skips the repository id that write places first.
        is.read_string();
        NotRegistered x = new NotRegistered();
        x.plugin_name = is.read_string();
        return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,NotRegistered val)
    {
        os.write_string(id());
        os.write_string(val.plugin_name);
    }
}
