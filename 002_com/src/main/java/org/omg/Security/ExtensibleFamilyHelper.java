/*
 * Marshals the ExtensibleFamily struct, two unsigned shorts for the family definer and the family,
 * to and from CORBA streams and Any values. type() builds the struct TypeCode with both ushort
 * members, and read and write handle them in that order, definer first.
 */
package org.omg.Security;

public class ExtensibleFamilyHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.ExtensibleFamily that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.ExtensibleFamily extract (final org.omg.CORBA.Any a)
    {
        // A strict equal comparison means only an Any with exactly this struct TypeCode is read;
        // others raise BAD_TYPECODE.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            // Add family_definer to the members
            org.omg.CORBA.TypeCode _tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ushort);
            // ushort members map to Java short, so wire values from 32768 to 65535 appear negative
            // in the struct.
            _members[0] = new org.omg.CORBA.StructMember ("family_definer",_tcOf_members0,null);
            // Add family to the members
            org.omg.CORBA.TypeCode _tcOf_members1 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ushort);
            _members[1] = new org.omg.CORBA.StructMember ("family",_tcOf_members1,null);
            // Create the struct typecode
            _type = _orb ().create_struct_tc (id (),"ExtensibleFamily",_members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/ExtensibleFamily:1.0";
    }
    
    public static org.omg.Security.ExtensibleFamily read (final org.omg.CORBA.portable.InputStream $in)
    {
        org.omg.Security.ExtensibleFamily $result = new org.omg.Security.ExtensibleFamily ();
        // For example, a family_definer of 40000 on the wire reads back as -25536.
        $result.family_definer = $in.read_ushort ();
        $result.family = $in.read_ushort ();
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.ExtensibleFamily $s)
    {
        // write_ushort sends the short's 16 bits unchanged, so -25536 goes out as 40000 and the
        // round trip is exact.
        $out.write_ushort ($s.family_definer);
        $out.write_ushort ($s.family);
    }
    
}
