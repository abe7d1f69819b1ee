/*
 * Marshals the AuditEventType struct, an ExtensibleFamily followed by an EventType, to and from
 * CORBA streams and Any values. type() nests the two member helpers' TypeCodes in a struct
 * TypeCode, and read and write call the same helpers field by field in that order, so the TypeCode
 * and the encoding stay aligned.
 */
package org.omg.Security;

public class AuditEventTypeHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.AuditEventType that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.AuditEventType extract (final org.omg.CORBA.Any a)
    {
        // equal is strict, comparing names as well as structure, so a mismatched Any raises
        // BAD_TYPECODE instead of being read.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // The member array order fixes the field order that read and write below must follow.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            // Add event_family to the members
            org.omg.CORBA.TypeCode _tcOf_members0 = org.omg.Security.ExtensibleFamilyHelper.type ();
            _members[0] = new org.omg.CORBA.StructMember ("event_family",_tcOf_members0,null);
            // Add event_type to the members
            org.omg.CORBA.TypeCode _tcOf_members1 = org.omg.Security.EventTypeHelper.type ();
            _members[1] = new org.omg.CORBA.StructMember ("event_type",_tcOf_members1,null);
            // Create the struct typecode
            _type = _orb ().create_struct_tc (id (),"AuditEventType",_members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/AuditEventType:1.0";
    }
    
    public static org.omg.Security.AuditEventType read (final org.omg.CORBA.portable.InputStream $in)
    {
        // event_family is read before event_type, matching write; reversing either side would
        // misparse the stream.
        org.omg.Security.AuditEventType $result = new org.omg.Security.AuditEventType ();
        $result.event_family = org.omg.Security.ExtensibleFamilyHelper.read ($in);
        $result.event_type = org.omg.Security.EventTypeHelper.read ($in);
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.AuditEventType $s)
    {
        org.omg.Security.ExtensibleFamilyHelper.write ($out,$s.event_family);
        org.omg.Security.EventTypeHelper.write ($out,$s.event_type);
    }
    
}
