/*
 * Marshals the HasReferences user exception, which carries a ref_list of strings. Its typecode
 * nests the ReferenceList alias typecode from ReferenceListHelper, and read and write hand the
 * list body to that helper after dealing with the exception's repository id. Both the typecode and
 * the list encoding therefore change if ReferenceListHelper does.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.ORB;

public class HasReferencesHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_LocationCommon.HasReferences value)
    {
        any.type (type ());
        write (any.create_output_stream (), value);
    }
    
    public static com.gallerel.corba.IT_LocationCommon.HasReferences extract (org.omg.CORBA.Any any)
    {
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
            tmp = com.gallerel.corba.IT_LocationCommon.ReferenceListHelper.type ();
            members[0] = new org.omg.CORBA.StructMember ("ref_list", tmp, null);
            _type = _orb().create_exception_tc (id(), "HasReferences", members);
        }
        return _type;
    }
    /** Return the singleton ORB */
    public static ORB _orb () {
	return ORB.init();
    }
    public static String id ()
    {
        return "IDL:iona.com/IT_LocationCommon/HasReferences:1.0";
    }

    public static HasReferences read (org.omg.CORBA.portable.InputStream stream)
    {
        // Skips the repository id that write emits ahead of the list.
        stream.read_string();
        HasReferences userException = new HasReferences();
        userException.ref_list = com.gallerel.corba.IT_LocationCommon.ReferenceListHelper.read (stream);
        return userException;
    }

    public static void write (org.omg.CORBA.portable.OutputStream stream, HasReferences userException)
    {
        stream.write_string(id ());
        // A null ref_list throws NullPointerException inside ReferenceListHelper.write on
        // value.length.
        com.gallerel.corba.IT_LocationCommon.ReferenceListHelper.write (stream, userException.ref_list);
    }

}
