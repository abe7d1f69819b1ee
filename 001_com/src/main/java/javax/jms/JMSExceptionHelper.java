package javax.jms;

/**
 * Helper that carries a javax.jms.JMSException as the IDL user exception JMSException of the
 * messaging IDL: the repository id, then the reason, the error code and the name of the exception's
 * class, all strings; a subclass of this package (InvalidSelectorException, ...) is rebuilt as such.
 */
public class JMSExceptionHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, JMSException that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static JMSException extract (org.omg.CORBA.Any any)
    {
        // equal, not equivalent: only an Any carrying exactly this exception TypeCode is accepted.
        if (!any.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[3];
            members[0] = new org.omg.CORBA.StructMember ("reason", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null);
            members[1] = new org.omg.CORBA.StructMember ("errorCode", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null);
            members[2] = new org.omg.CORBA.StructMember ("type", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null);
            _type = _orb ().create_exception_tc (id (), "JMSException", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        // The no-argument ORB.init returns a shared singleton ORB, used here only to build
        // TypeCodes.
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:javax/jms/JMSException:1.0";
    }

    public static JMSException read (org.omg.CORBA.portable.InputStream in)
    {
        // The repository id comes first and has already been matched by the caller.
        in.read_string ();
        String reason = in.read_string ();
        String errorCode = in.read_string ();
        String type = in.read_string ();
        // only the exceptions of this package are rebuilt by name
        if (type.startsWith ("javax.jms.") && type.lastIndexOf ('.') == 9)
        {
            try
            {
                // The class needs a public (String, String) constructor; otherwise the exception
                // is caught and a plain JMSException is returned.
                Class cls = Class.forName (type);
                if (JMSException.class.isAssignableFrom (cls))
                    return (JMSException)cls.getConstructor (new Class[] {String.class, String.class})
                        .newInstance (new Object[] {reason, errorCode});
            }
            catch (Exception e)
            {
                // not one of ours: a plain JMSException carries the text
            }
        }
        // Empty strings stay empty here, so a message that was null when sent comes back as the
        // empty string.
        return new JMSException (reason, errorCode);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, JMSException value)
    {
        out.write_string (id ());
        // CORBA strings cannot be null, so a missing message or code goes out empty.
        out.write_string (value.getMessage () == null ? "" : value.getMessage ());
        out.write_string (value.getErrorCode () == null ? "" : value.getErrorCode ());
        out.write_string (value.getClass ().getName ());
    }
}
