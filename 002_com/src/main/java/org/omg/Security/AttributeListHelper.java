/*
 * Converts arrays of SecAttribute to and from CORBA streams and Any values, using an unbounded
 * sequence TypeCode aliased as AttributeList. The wire form is a ulong count followed by that many
 * SecAttributeHelper encodings, so read consumes exactly what write produced.
 */
package org.omg.Security;

public class AttributeListHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.SecAttribute[] that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.SecAttribute[] extract (final org.omg.CORBA.Any a)
    {
        // equivalent ignores alias and member names, so an Any typed as the bare sequence of
        // SecAttribute is also accepted.
        if (!a.type ().equivalent (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            int $_length = 0;
            // A bound of 0 in create_sequence_tc marks the sequence unbounded; the TypeCode is
            // built on the first call and returned from _type afterwards.
            org.omg.CORBA.TypeCode $_content = org.omg.Security.SecAttributeHelper.type ();
            // Creating the unbound sequence TypeCode
            org.omg.CORBA.TypeCode _tmp = _orb ().create_sequence_tc ($_length,$_content);
            // Creating an alias to the unbound sequence TypeCode
            _type = _orb ().create_alias_tc (id (),"AttributeList",_tmp);
        }
        return _type;
    }
    
    /**
     * ORB.init() with no arguments returns the singleton ORB, which serves here only to build
     * TypeCodes.
     */
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/AttributeList:1.0";
    }
    
    public static org.omg.Security.SecAttribute[] read (final org.omg.CORBA.portable.InputStream $in)
    {
        // The ulong count lands in a Java int, so a count above Integer.MAX_VALUE turns negative
        // and the allocation throws NegativeArraySizeException; a count of 0 yields an empty
        // array.
        int $s = $in.read_ulong ();
        org.omg.Security.SecAttribute[] $result = new org.omg.Security.SecAttribute[$s];
        try
        {
            // content_type is valid on an alias TypeCode, so the BadKind handler is not reached
            // with the TypeCode that type() builds.
            type ().content_type ();
            // Fill the sequence
            for (int $i = 0; $i < $s; $i++)
                $result[$i] = org.omg.Security.SecAttributeHelper.read ($in);
        } catch (final org.omg.CORBA.TypeCodePackage.BadKind $ex)
        {
            //Should never happen
        }
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.SecAttribute[] $s)
    {
        // write size
        $out.write_ulong ($s.length);
        // write the sequence
        for (int i = 0; i < $s.length; i++)
        {
            org.omg.Security.SecAttributeHelper.write ($out,$s[i]);
        }
    }
    
}
