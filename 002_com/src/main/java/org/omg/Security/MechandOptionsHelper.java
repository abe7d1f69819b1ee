/*
 * Marshals the MechandOptions struct, a mechanism type followed by the supported association
 * options, to and from CORBA streams and Any values. type() nests the TypeCodes of
 * MechanismTypeHelper and AssociationOptionsHelper as the two members, and read and write delegate
 * each field to those helpers in the same order.
 */
package org.omg.Security;

public class MechandOptionsHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.MechandOptions that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.MechandOptions extract (final org.omg.CORBA.Any a)
    {
        // equal compares names as well as structure, so an Any must carry exactly this struct
        // TypeCode or BAD_TYPECODE is thrown.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // The member array order, mechanism type then options, is the field order read and
            // write follow.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            // Add mechanism_type to the members
            org.omg.CORBA.TypeCode _tcOf_members0 = org.omg.Security.MechanismTypeHelper.type ();
            _members[0] = new org.omg.CORBA.StructMember ("mechanism_type",_tcOf_members0,null);
            // Add options_supported to the members
            org.omg.CORBA.TypeCode _tcOf_members1 = org.omg.Security.AssociationOptionsHelper.type ();
            _members[1] = new org.omg.CORBA.StructMember ("options_supported",_tcOf_members1,null);
            // Create the struct typecode
            _type = _orb ().create_struct_tc (id (),"MechandOptions",_members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/MechandOptions:1.0";
    }
    
    public static org.omg.Security.MechandOptions read (final org.omg.CORBA.portable.InputStream $in)
    {
        org.omg.Security.MechandOptions $result = new org.omg.Security.MechandOptions ();
        // mechanism_type must be read first; the options field starts only after it has been fully
        // consumed from the stream.
        $result.mechanism_type = org.omg.Security.MechanismTypeHelper.read ($in);
        $result.options_supported = org.omg.Security.AssociationOptionsHelper.read ($in);
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.MechandOptions $s)
    {
        org.omg.Security.MechanismTypeHelper.write ($out,$s.mechanism_type);
        // Written after mechanism_type, mirroring read, so a stream produced here parses back into
        // an equal struct.
        org.omg.Security.AssociationOptionsHelper.write ($out,$s.options_supported);
    }
    
}
