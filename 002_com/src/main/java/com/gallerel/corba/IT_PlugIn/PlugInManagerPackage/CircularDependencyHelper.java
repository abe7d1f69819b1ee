/*
 * Converts CircularDependency to and from CORBA streams and Any values. write emits the repository
 * id and then plugin_name, and read consumes them in the same order. insert and extract add the
 * exception TypeCode, which type() builds on its first call and reuses.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * CircularDependency user exception.
 *
 * The plugin given by plugin_name has a circular dependency.
 **/
public class CircularDependencyHelper
{
    /**
     * ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
     * factory.
     */
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }

    public static void insert(org.omg.CORBA.Any a,CircularDependency s)
    {
        a.type(type());
        write(a.create_output_stream(),s);
    }

    public static CircularDependency extract(org.omg.CORBA.Any a)
    {
        // An Any whose TypeCode is not equal to type() is rejected with BAD_TYPECODE before
        // anything is read.
        if (a.type().equal(type()))
            return read(a.create_input_stream());
        else
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // The member list must mirror write: one string, plugin_name, following the id.
        if (_type==null) {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode st;
            st = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember(
                "plugin_name", st, null);
            _type = _orb().create_exception_tc(id(), "CircularDependency", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:iona.com/IT_PlugIn/PlugInManager/CircularDependency:1.0";
    }

    public static CircularDependency read(org.omg.CORBA.portable.InputStream is)
    {
        // Skips the repository id that write places before plugin_name.
        is.read_string();
        CircularDependency x = new CircularDependency();
        x.plugin_name = is.read_string();
        return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,CircularDependency val)
    {
        os.write_string(id());
        os.write_string(val.plugin_name);
    }
}
