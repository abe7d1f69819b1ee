/*
 * Marshals a ConfigBinding struct as its name string followed by its data value, which
 * ConfigObjectHelper encodes as a self-describing Any. type() builds the struct TypeCode once from
 * those two members and reuses ConfigObjectHelper's alias TypeCode for the second. insert and
 * extract wrap the same field order inside an Any.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigBindingHelper
{
    public static void insert(org.omg.CORBA.Any any, ConfigBinding s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static ConfigBinding extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.StructMember $Members[] = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode $typecode_name2 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // Member order here must match the order that read and write use: name first, then
            // data.
            $Members[0] = new org.omg.CORBA.StructMember(
                "name",
                $typecode_name2, null);
            $Members[1] = new org.omg.CORBA.StructMember("data", ConfigObjectHelper.type(), null);
            _type = _orb().create_struct_tc(id(), "ConfigBinding", $Members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigBinding:1.0";
    }

    public static ConfigBinding read(org.omg.CORBA.portable.InputStream in)
    {
        ConfigBinding s = new ConfigBinding();
        // Example: a binding named "port" that holds an Any with a long is read as the string,
        // then the Any together with its own TypeCode.
        s.name = in.read_string();
        s.data = ConfigObjectHelper.read(in);
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigBinding s)
    {
        out.write_string(s.name);
        ConfigObjectHelper.write(out, s.data);
    }

}
