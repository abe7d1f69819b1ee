/*
 * Marshals the AttributeType struct, an ExtensibleFamily followed by a SecurityAttributeType, to
 * and from CORBA streams and Any values. type() builds a struct TypeCode whose two members nest
 * the member helpers' TypeCodes. read and write delegate each field to those same helpers, so all
 * three must list the fields in the same order.
 */
package org.omg.Security;

public class AttributeTypeHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.AttributeType that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.AttributeType extract (final org.omg.CORBA.Any a)
    {
        // equal compares TypeCodes strictly, names included, so only an Any whose TypeCode matches
        // this struct exactly is extracted; anything else raises BAD_TYPECODE.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // Building this TypeCode on first use also triggers the member helpers' own lazy
            // TypeCode construction.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            // Add attribute_family to the members
            org.omg.CORBA.TypeCode _tcOf_members0 = org.omg.Security.ExtensibleFamilyHelper.type ();
            _members[0] = new org.omg.CORBA.StructMember ("attribute_family",_tcOf_members0,null);
            // Add attribute_type to the members
            org.omg.CORBA.TypeCode _tcOf_members1 = org.omg.Security.SecurityAttributeTypeHelper.type ();
            _members[1] = new org.omg.CORBA.StructMember ("attribute_type",_tcOf_members1,null);
            // Create the struct typecode
            _type = _orb ().create_struct_tc (id (),"AttributeType",_members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/AttributeType:1.0";
    }
    
    public static org.omg.Security.AttributeType read (final org.omg.CORBA.portable.InputStream $in)
    {
        // Fields are read in declaration order; any other order would misparse the stream that
        // write produces.
        org.omg.Security.AttributeType $result = new org.omg.Security.AttributeType ();
        $result.attribute_family = org.omg.Security.ExtensibleFamilyHelper.read ($in);
        $result.attribute_type = org.omg.Security.SecurityAttributeTypeHelper.read ($in);
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.AttributeType $s)
    {
        org.omg.Security.ExtensibleFamilyHelper.write ($out,$s.attribute_family);
        org.omg.Security.SecurityAttributeTypeHelper.write ($out,$s.attribute_type);
    }
    
}
