/*
 * Converts ConfigException to and from streams and Any values. write sends the repository ID and
 * then the reason through ErrorTypeHelper, and read consumes both in that order. type() builds the
 * exception TypeCode once, with a single reason member whose type comes from ErrorTypeHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigExceptionHelper
{
    public static void insert(org.omg.CORBA.Any any, ConfigException s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static ConfigException extract(org.omg.CORBA.Any any)
    {
        // Exact equal comparison, so only an Any typed with this exception TypeCode is extracted.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // The single member must match what read and write move, which is the reason only.
            org.omg.CORBA.StructMember $Members[] = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode $typecode_name2 = ErrorTypeHelper.type();
            $Members[0] = new org.omg.CORBA.StructMember(
                "reason",
                $typecode_name2, null);
            _type = _orb().create_exception_tc(id(), "ConfigException", $Members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigException:1.0";
    }

    public static ConfigException read(org.omg.CORBA.portable.InputStream in)
    {
        // Skip the repository ID that precedes the exception members.
        in.read_string();
        // Built with the no-argument constructor, so the message is just the ID even if the sender
        // supplied extra text.
        ConfigException s = new ConfigException();
        s.reason = ErrorTypeHelper.read(in);
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigException s)
    {
        // The repository ID is written ahead of the exception members.
        out.write_string(id());
        ErrorTypeHelper.write(out, s.reason);
    }

}
