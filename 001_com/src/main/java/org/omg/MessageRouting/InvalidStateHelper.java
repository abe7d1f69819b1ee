package org.omg.MessageRouting;

/**
 * Helper for the user exception InvalidState: the repository id, then the members in declaration order.
 */
public class InvalidStateHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, InvalidState that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static InvalidState extract (org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode is equal to this exception's TypeCode is accepted; any other
        // raises BAD_TYPECODE.
        if (!any.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on the first call and kept in _type for later calls; the check is not
        // synchronized, so concurrent first calls may each build one.
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            members[0] = new org.omg.CORBA.StructMember ("registration_state", RegistrationStateHelper.type (), null);
            _type = _orb ().create_exception_tc (id (), "InvalidState", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/MessageRouting/InvalidState:1.0";
    }

    public static InvalidState read (org.omg.CORBA.portable.InputStream in)
    {
        InvalidState value = new InvalidState ();
        // The repository id comes first and has already been matched by the caller.
        in.read_string ();
        value.registration_state = in.read_short ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, InvalidState value)
    {
        // The id goes out before the member because read skips exactly one string before reading
        // registration_state.
        out.write_string (id ());
        out.write_short (value.registration_state);
    }
}
