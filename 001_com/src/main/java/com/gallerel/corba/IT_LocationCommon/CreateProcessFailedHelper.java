/*
 * Marshals the CreateProcessFailed user exception, whose only member is a reason string. write
 * emits the repository id followed by the reason, and read skips the id and puts the reason into a
 * new exception, so the two must change together. The exception typecode is built on the first
 * type() call and cached.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.ORB;

public class CreateProcessFailedHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_LocationCommon.CreateProcessFailed value)
    {
        any.type (type ());
        write (any.create_output_stream (), value);
    }
    
    public static com.gallerel.corba.IT_LocationCommon.CreateProcessFailed extract (org.omg.CORBA.Any any)
    {
        // Uses equal(), the strict comparison, so the Any's typecode must match exactly.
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
            tmp = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember ("reason", tmp, null);
            // The member array order fixes the member order in the typecode, matching the single
            // string that read and write handle.
            _type = _orb().create_exception_tc (id(), "CreateProcessFailed", members);
        }
        return _type;
    }

    /** Return the singleton ORB */
    public static ORB _orb () {
	return ORB.init();
    }
    
    public static String id ()
    {
        return "IDL:iona.com/IT_LocationCommon/CreateProcessFailed:1.0";
    }

    public static CreateProcessFailed read (org.omg.CORBA.portable.InputStream stream)
    {
        // Consumes the repository id that write puts first; the value read is not checked against
        // id().
        stream.read_string();
        CreateProcessFailed userException = new CreateProcessFailed();
        userException.reason = stream.read_string ();
        return userException;
    }

    public static void write (org.omg.CORBA.portable.OutputStream stream, CreateProcessFailed userException)
    {
        stream.write_string(id ());
        stream.write_string (userException.reason);
    }
}
