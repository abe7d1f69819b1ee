/*
 * Handles the ACL type, an alias for an unbounded sequence of ACLEntry, as a Java ACLEntry array.
 * On the wire the sequence is an unsigned length followed by that many entries, each delegated to
 * ACLEntryHelper. insert and extract wrap the same read and write for Any values.
 */
package com.gallerel.management.IT_ManagementService;

public class ACLHelper
{
    public static void insert (org.omg.CORBA.Any any, com.gallerel.management.IT_ManagementService.ACLEntry[] s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static com.gallerel.management.IT_ManagementService.ACLEntry[] extract (org.omg.CORBA.Any any)
    {
        // Unlike ACLEntryHelper, this uses equivalent, which looks through aliases, so an Any
        // typed as the bare sequence of ACLEntry is also accepted.
        if (!any.type ().equivalent (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");

        return read (any.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
        //create typedef typecodes
        org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.management.IT_ManagementService.ACLEntryHelper.type(); 
        // A bound of 0 makes the sequence unbounded.
        org.omg.CORBA.TypeCode _tc_td_0 = _orb ().create_sequence_tc (0,_tc_td_seq_1);
        _type = _orb ().create_alias_tc (com.gallerel.management.IT_ManagementService.ACLHelper.id (),"ACL",_tc_td_0);
        }
        return _type;
    } // type

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:IT_ManagementService/ACL:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.ACLEntry[] read (org.omg.CORBA.portable.InputStream istream)
    {
        // The count is read as a ulong into a Java int, and the array is sized from it before any
        // entry is read; for example, a count of 2 gives a two-slot array filled by two
        // ACLEntryHelper.read calls.
        int _l_seq0 = istream.read_ulong ();
        com.gallerel.management.IT_ManagementService.ACLEntry value[] = new com.gallerel.management.IT_ManagementService.ACLEntry[_l_seq0];
        try
        {
            type ().content_type ();
            for (int _i_seq0 = 0;_i_seq0 < _l_seq0;_i_seq0++)
                value[_i_seq0] = com.gallerel.management.IT_ManagementService.ACLEntryHelper.read (istream);
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind x)
        {
            // impossible;
        }
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, com.gallerel.management.IT_ManagementService.ACLEntry[] s)
    {
        // The count is written first to match read; a null array fails here at s.length.
        _out.write_ulong (s.length);
        for (int _i_seq0 = 0;_i_seq0 < s.length;_i_seq0++)
            com.gallerel.management.IT_ManagementService.ACLEntryHelper.write (_out, s[_i_seq0]);
    }

}
