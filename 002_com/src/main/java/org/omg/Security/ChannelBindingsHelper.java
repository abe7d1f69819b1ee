/*
 * Marshals the five-field ChannelBindings struct to and from CORBA streams and Any values. The
 * wire order is the initiator address type as a ulong, the initiator address, the acceptor address
 * type as a ulong, the acceptor address and the application data. The three non-numeric fields go
 * through helpers in ChannelBindingsPackage. type(), read and write each list the fields in that
 * same order, which keeps the encoding and its TypeCode consistent.
 */
package org.omg.Security;

public class ChannelBindingsHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.ChannelBindings that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.ChannelBindings extract (final org.omg.CORBA.Any a)
    {
        // equal demands an exact TypeCode match, member names included; otherwise BAD_TYPECODE is
        // thrown before any read.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // Five members, matching the five fields read and written below; changing one list
            // means changing all three.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
            // Add initiator_addrtype to the members
            org.omg.CORBA.TypeCode _tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            // The address type fields are unsigned 32-bit on the wire but plain Java ints in the
            // struct.
            _members[0] = new org.omg.CORBA.StructMember ("initiator_addrtype",_tcOf_members0,null);
            // Add initiator_address to the members
            org.omg.CORBA.TypeCode _tcOf_members1 = org.omg.Security.ChannelBindingsPackage.initiator_addressHelper.type ();
            // Nested helper TypeCodes are built on first use here, so the first type() call also
            // initialises those helpers' caches.
            _members[1] = new org.omg.CORBA.StructMember ("initiator_address",_tcOf_members1,null);
            // Add acceptor_addrtype to the members
            org.omg.CORBA.TypeCode _tcOf_members2 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
            _members[2] = new org.omg.CORBA.StructMember ("acceptor_addrtype",_tcOf_members2,null);
            // Add acceptor_address to the members
            org.omg.CORBA.TypeCode _tcOf_members3 = org.omg.Security.ChannelBindingsPackage.acceptor_addressHelper.type ();
            _members[3] = new org.omg.CORBA.StructMember ("acceptor_address",_tcOf_members3,null);
            // Add application_data to the members
            org.omg.CORBA.TypeCode _tcOf_members4 = org.omg.Security.ChannelBindingsPackage.application_dataHelper.type ();
            // application_data is last, so it is the final field read and written.
            _members[4] = new org.omg.CORBA.StructMember ("application_data",_tcOf_members4,null);
            // Create the struct typecode
            _type = _orb ().create_struct_tc (id (),"ChannelBindings",_members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/ChannelBindings:1.0";
    }
    
    public static org.omg.Security.ChannelBindings read (final org.omg.CORBA.portable.InputStream $in)
    {
        org.omg.Security.ChannelBindings $result = new org.omg.Security.ChannelBindings ();
        // A wire value above Integer.MAX_VALUE reads back negative: for example 4294967295 becomes
        // -1.
        $result.initiator_addrtype = $in.read_ulong ();
        $result.initiator_address = org.omg.Security.ChannelBindingsPackage.initiator_addressHelper.read ($in);
        // The second ulong sits between the two addresses, so the initiator address must be fully
        // consumed before it is read.
        $result.acceptor_addrtype = $in.read_ulong ();
        $result.acceptor_address = org.omg.Security.ChannelBindingsPackage.acceptor_addressHelper.read ($in);
        $result.application_data = org.omg.Security.ChannelBindingsPackage.application_dataHelper.read ($in);
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.ChannelBindings $s)
    {
        // write_ulong sends the int's 32 bits unchanged, so a negative Java value such as -1 goes
        // out as 4294967295 and round-trips.
        $out.write_ulong ($s.initiator_addrtype);
        org.omg.Security.ChannelBindingsPackage.initiator_addressHelper.write ($out,$s.initiator_address);
        $out.write_ulong ($s.acceptor_addrtype);
        org.omg.Security.ChannelBindingsPackage.acceptor_addressHelper.write ($out,$s.acceptor_address);
        org.omg.Security.ChannelBindingsPackage.application_dataHelper.write ($out,$s.application_data);
    }
    
}
