/*
 * Marshals AlreadyRegistered to and from CORBA streams and Any values. write sends the repository
 * id and then plugin_name, and read skips that id and rebuilds the exception. insert and extract
 * wrap these with the exception TypeCode, which type() builds once and caches.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * AlreadyRegistered user exception.
 *
 * The plugin given by plugin_name is already registered.
 **/
public class AlreadyRegisteredHelper
{
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    public static void insert(org.omg.CORBA.Any a,AlreadyRegistered s)
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }

    public static AlreadyRegistered extract(org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode equals type() is read; any other raises BAD_TYPECODE instead
        // of being misparsed.
        if (a.type().equal(type()))
            return read(a.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built lazily on first use: one string member named plugin_name, matching the single
        // field write sends after the id.
        if (_type==null) {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode st;
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember(
                "plugin_name", st, null);
            _type = _orb().create_exception_tc(id(), "AlreadyRegistered", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PlugIn/PlugInManager/AlreadyRegistered:1.0";
    }

    public static AlreadyRegistered read(org.omg.CORBA.portable.InputStream is)
    {
        // Discards the repository id that write puts first, so the stream must be positioned at
        // that id.
        is.read_string();
        AlreadyRegistered x = new AlreadyRegistered();
        x.plugin_name = is.read_string();
        return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,AlreadyRegistered val)
    {
        os.write_string(id());
        os.write_string(val.plugin_name);
    }

}
