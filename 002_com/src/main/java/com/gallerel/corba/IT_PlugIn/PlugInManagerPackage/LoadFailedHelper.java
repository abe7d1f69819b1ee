/*
 * Marshals LoadFailed through CORBA streams and Any values. write emits the repository id,
 * plugin_name and reason in that order, and read skips the id and fills both fields in the same
 * order. insert and extract pair this with the exception TypeCode, which type() builds once.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * LoadFailed user exception.
 *
 * The plugin given by plugin_name could not be loaded.
 */
public class LoadFailedHelper
{
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    public static void insert(org.omg.CORBA.Any a,LoadFailed s)
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }

    public static LoadFailed extract(org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode equals type() is decoded; anything else raises BAD_TYPECODE.
        if (a.type().equal(type()))
            return read(a.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type==null) {
            // Two string members, plugin_name then reason, in the order write sends them after the
            // id; reordering one side without the other would swap the two fields for the reader.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode st;
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember(
                "plugin_name", st, null);
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.StructMember(
                "reason", st, null);
            _type = _orb().create_exception_tc(id(), "LoadFailed", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PlugIn/PlugInManager/LoadFailed:1.0";
    }

    public static LoadFailed read(org.omg.CORBA.portable.InputStream is)
    {
        // Discards the leading repository id written by write.
        is.read_string();
        LoadFailed x = new LoadFailed();
        x.plugin_name = is.read_string();
        x.reason = is.read_string();
        return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,LoadFailed val)
    {
        os.write_string(id());
        os.write_string(val.plugin_name);
        os.write_string(val.reason);
    }
}
