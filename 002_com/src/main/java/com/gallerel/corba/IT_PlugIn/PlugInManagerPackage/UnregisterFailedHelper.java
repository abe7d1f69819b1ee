/*
 * Marshals UnregisterFailed to and from CORBA streams and Any values. write sends the repository
 * id and then plugin_name, and read skips the id and fills plugin_name. insert and extract wrap
 * this with the exception TypeCode, which type() creates once and caches.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * UnregisterFailed user exception.
 *
 * The unregister of the plugin given by plugin_name failed.
 **/
public class UnregisterFailedHelper
{
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    public static void insert(org.omg.CORBA.Any a,UnregisterFailed s)
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }

    public static UnregisterFailed extract(org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode equals type() is read; other Any values raise BAD_TYPECODE.
        if (a.type().equal(type()))
            return read(a.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type==null) {
            // Member list must stay in step with write: one string named plugin_name after the id.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode st;
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember(
                "plugin_name", st, null);
            _type = _orb().create_exception_tc(id(), "UnregisterFailed", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PlugIn/PlugInManager/UnregisterFailed:1.0";
    }

    public static UnregisterFailed read(org.omg.CORBA.portable.InputStream is)
    {
        // Skips the repository id written ahead of the field.
        is.read_string();
        UnregisterFailed x = new UnregisterFailed();
        x.plugin_name = is.read_string();
        return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,UnregisterFailed val)
    {
        os.write_string(id());
        os.write_string(val.plugin_name);
    }
}
