/*
 * Moves UnloadFailed between CORBA streams and Any values. On the wire it is the repository id
 * followed by plugin_name, and read takes them in that order. insert and extract tag the Any with
 * the exception TypeCode, which type() builds on first call and keeps in _type.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * UnloadFailed user exception.
 *
 * The plugin given by plugin_name could not be unloaded.
 **/
public class UnloadFailedHelper
{
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    public static void insert(org.omg.CORBA.Any a,UnloadFailed s)
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }

    public static UnloadFailed extract(org.omg.CORBA.Any a)
    {
        // A mismatched TypeCode raises BAD_TYPECODE before the Any's contents are read.
        if (a.type().equal(type()))
            return read(a.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type==null) {
            // One string member, plugin_name, so the TypeCode matches the single field that write
            // emits after the id.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode st;
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember(
                "plugin_name", st, null);
            _type = _orb().create_exception_tc(id(), "UnloadFailed", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PlugIn/PlugInManager/UnloadFailed:1.0";
    }

    public static UnloadFailed read(org.omg.CORBA.portable.InputStream is)
    {
        // Consumes the repository id so the next read lands on plugin_name.
        is.read_string();
        UnloadFailed x = new UnloadFailed();
        x.plugin_name = is.read_string();
        return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,UnloadFailed val)
    {
        os.write_string(id());
        os.write_string(val.plugin_name);
    }
}
