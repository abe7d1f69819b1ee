/*
 * Converts arrays of AuditEventType to and from CORBA streams and Any values under an unbounded
 * sequence TypeCode aliased as AuditEventTypeList. The wire form is a ulong element count followed
 * by each element as encoded by AuditEventTypeHelper, and read mirrors write step for step.
 */
package org.omg.Security;

public class AuditEventTypeListHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.AuditEventType[] that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.AuditEventType[] extract (final org.omg.CORBA.Any a)
    {
        // equivalent looks through aliases and ignores names, so an Any carrying the unaliased
        // sequence type is accepted too.
        if (!a.type ().equivalent (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // Bound 0 makes the sequence unbounded; the TypeCode is cached in _type after the
            // first call.
            int $_length = 0;
            org.omg.CORBA.TypeCode $_content = org.omg.Security.AuditEventTypeHelper.type ();
            // Creating the unbound sequence TypeCode
            org.omg.CORBA.TypeCode _tmp = _orb ().create_sequence_tc ($_length,$_content);
            // Creating an alias to the unbound sequence TypeCode
            _type = _orb ().create_alias_tc (id (),"AuditEventTypeList",_tmp);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/AuditEventTypeList:1.0";
    }
    
    public static org.omg.Security.AuditEventType[] read (final org.omg.CORBA.portable.InputStream $in)
    {
        // The ulong count is held in a signed int, so counts above Integer.MAX_VALUE become
        // negative and the allocation throws NegativeArraySizeException; zero gives an empty
        // array.
        int $s = $in.read_ulong ();
        org.omg.Security.AuditEventType[] $result = new org.omg.Security.AuditEventType[$s];
        try
        {
            // content_type is defined for alias TypeCodes, so with the TypeCode built by type()
            // the BadKind handler is not entered.
            type ().content_type ();
            // Fill the sequence
            for (int $i = 0; $i < $s; $i++)
                $result[$i] = org.omg.Security.AuditEventTypeHelper.read ($in);
        } catch (final org.omg.CORBA.TypeCodePackage.BadKind $ex)
        {
            //Should never happen
        }
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.AuditEventType[] $s)
    {
        // write size
        $out.write_ulong ($s.length);
        // write the sequence
        for (int i = 0; i < $s.length; i++)
        {
            org.omg.Security.AuditEventTypeHelper.write ($out,$s[i]);
        }
    }
    
}
