package com.gallerel.corba.IT_Security;

/**
 * Helper for the user exception SecAuthorizationException: the repository id, then the members in declaration order.
 */
public class SecAuthorizationExceptionHelper
{
    /**
     * Cached by type(). It is built on first use with no locking, so two threads can each build
     * one.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, SecAuthorizationException that)
    {
        // Sets the type code before writing, so a later extract on this Any passes its type check.
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static SecAuthorizationException extract (org.omg.CORBA.Any any)
    {
        // Only an Any whose type code equals this exception's is read; any other raises
        // BAD_TYPECODE.
        if (!any.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
            // Member order here must match the order write and read use: error_message, then
            // error_code.
            members[0] = new org.omg.CORBA.StructMember ("error_message", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null);
            members[1] = new org.omg.CORBA.StructMember ("error_code", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
            _type = _orb ().create_exception_tc (id (), "SecAuthorizationException", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        // ORB.init() with no arguments gives the singleton ORB, not one the caller set up.
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Security/SecAuthorizationException:1.0";
    }

    public static SecAuthorizationException read (org.omg.CORBA.portable.InputStream in)
    {
        SecAuthorizationException value = new SecAuthorizationException ();
        // The repository id comes first and has already been matched by the caller.
        in.read_string ();
        value.error_message = in.read_string ();
        value.error_code = in.read_long ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, SecAuthorizationException value)
    {
        // The id goes first so that read, which skips one leading string, lines up on
        // error_message.
        out.write_string (id ());
        out.write_string (value.error_message);
        out.write_long (value.error_code);
    }
}
