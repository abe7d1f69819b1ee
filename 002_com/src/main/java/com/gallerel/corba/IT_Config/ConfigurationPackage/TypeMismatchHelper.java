/*
 * Converts TypeMismatch exceptions to and from Any values and CDR streams. insert and extract go
 * through write and read, and both set or check the TypeCode that type() builds once and caches.
 * On the wire the exception is only its repository ID, so reason text passed to the constructor
 * does not survive a round trip.
 */
package com.gallerel.corba.IT_Config.ConfigurationPackage;

public class TypeMismatchHelper
{
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch d)
    {
        any.type(type());
        write(any.create_output_stream(), d);
    }
    public static com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch extract(org.omg.CORBA.Any any)
    {
        // Uses exact TypeCode equality, so an Any carrying any other type is rejected with
        // BAD_TYPECODE before its stream is read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.StructMember $Members[] = new org.omg.CORBA.StructMember[0];
            // Built with an empty member list, matching read and write, which move no fields after
            // the ID.
            _type = _orb().create_exception_tc(id(), "TypeMismatch", $Members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Config/Configuration/TypeMismatch:1.0";
    }

    public static com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch read(org.omg.CORBA.portable.InputStream in)
    {
        com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch d = new com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch();
        // Skip the repository ID that precedes the exception.
        in.read_string();
        return d;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch d)
    {
        // The exception is marshalled as its repository ID only.
        out.write_string(id());
    }

}
