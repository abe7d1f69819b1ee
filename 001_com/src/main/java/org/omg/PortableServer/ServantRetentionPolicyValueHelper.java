/*
 * Marshals ServantRetentionPolicyValue as a CORBA enum. write sends the integer as an unsigned
 * long, and read maps it back through from_int. insert and extract wrap these two in an Any tagged
 * with a cached enum TypeCode.
 */
package org.omg.PortableServer;

public class ServantRetentionPolicyValueHelper
{
    public static void insert(org.omg.CORBA.Any a, org.omg.PortableServer.ServantRetentionPolicyValue that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static org.omg.PortableServer.ServantRetentionPolicyValue extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type())) 
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
		{
			// Member names follow ordinal order, matching the integers 0 and 1 that the value
			// class assigns to RETAIN and NON_RETAIN.
			String members[] = new String[2];
            members[0] = "RETAIN";
            members[1] = "NON_RETAIN";
            _type = _orb().create_enum_tc(id(),"ServantRetentionPolicyValue",members);
		}
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/PortableServer/ServantRetentionPolicyValue:1.0";
    }

    public static org.omg.PortableServer.ServantRetentionPolicyValue read(org.omg.CORBA.portable.InputStream in)
    {
        // An unknown wire value such as 7 comes back as IT_ENUM_MAX instead of raising an error.
        return org.omg.PortableServer.ServantRetentionPolicyValue.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.PortableServer.ServantRetentionPolicyValue that)
    {
        // IT_ENUM_MAX is sent as 2147483647, which lies outside the two members the TypeCode
        // lists.
        out.write_ulong(that.value());
    }
}
