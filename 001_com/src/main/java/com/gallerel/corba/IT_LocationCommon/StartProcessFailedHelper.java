/*
 * Marshals the StartProcessFailed user exception, which holds a single reason string. On the wire
 * it is the exception's repository id followed by the reason: write produces that pair and read
 * consumes it, discarding the id. insert and extract use the same encoding inside an Any, guarded
 * by a typecode that is created once and then reused.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.ORB;

public class StartProcessFailedHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_LocationCommon.StartProcessFailed value)
    {
        any.type (type ());
        write (any.create_output_stream (), value);
    }
    
    public static com.gallerel.corba.IT_LocationCommon.StartProcessFailed extract (org.omg.CORBA.Any any)
    {
        // The strict equal() test means only an Any carrying exactly this exception typecode is
        // accepted.
        if ( any.type().equal(type()) == false) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read (any.create_input_stream ());
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Type not yet known, so build it...
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode tmp = null;
            
            // create the typecodes for each member
            tmp = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember ("reason", tmp, null);
            // Builds an exception typecode rather than a struct one, so it carries the exception's
            // repository id and name.
            _type = _orb().create_exception_tc (id(), "StartProcessFailed", members);
        }
        return _type;
    }

    /** Return the singleton ORB */
    public static ORB _orb () {
	return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_LocationCommon/StartProcessFailed:1.0";
    }

    public static StartProcessFailed read (org.omg.CORBA.portable.InputStream stream)
    {
        // Must come first so that the next read_string gets the reason rather than the id.
        stream.read_string();
        StartProcessFailed userException = new StartProcessFailed();
        userException.reason = stream.read_string ();
        return userException;
    }

    public static void write (org.omg.CORBA.portable.OutputStream stream, StartProcessFailed userException)
    {
        stream.write_string(id ());
        stream.write_string (userException.reason);
    }

}
