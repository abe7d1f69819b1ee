/*
 * Marshals the EstablishTrust struct, two booleans for trust in the client and trust in the
 * target, to and from CORBA streams and Any values. type() describes the two boolean members in
 * order, and read and write handle them in that same order, client first.
 */
package org.omg.Security;

public class EstablishTrustHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.EstablishTrust that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.EstablishTrust extract (final org.omg.CORBA.Any a)
    {
        // equal checks the TypeCode strictly, names included, so an Any holding any other type
        // raises BAD_TYPECODE.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // The member order here, client then target, fixes the order read and write must keep.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            // Add trust_in_client to the members
            org.omg.CORBA.TypeCode _tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _members[0] = new org.omg.CORBA.StructMember ("trust_in_client",_tcOf_members0,null);
            // Add trust_in_target to the members
            org.omg.CORBA.TypeCode _tcOf_members1 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _members[1] = new org.omg.CORBA.StructMember ("trust_in_target",_tcOf_members1,null);
            // Create the struct typecode
            _type = _orb ().create_struct_tc (id (),"EstablishTrust",_members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/EstablishTrust:1.0";
    }
    
    public static org.omg.Security.EstablishTrust read (final org.omg.CORBA.portable.InputStream $in)
    {
        org.omg.Security.EstablishTrust $result = new org.omg.Security.EstablishTrust ();
        // trust_in_client comes first on the wire; swapping these reads would exchange the two
        // flags silently, since both are booleans.
        $result.trust_in_client = $in.read_boolean ();
        $result.trust_in_target = $in.read_boolean ();
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.EstablishTrust $s)
    {
        // Order matches read: client flag, then target flag.
        $out.write_boolean ($s.trust_in_client);
        $out.write_boolean ($s.trust_in_target);
    }
    
}
