/*
 * Converts arrays of AttributeType to and from CORBA streams and Any values under an unbounded
 * sequence TypeCode aliased as AttributeTypeList. Each element is handled by AttributeTypeHelper,
 * so the wire form is a ulong count followed by that many two-field AttributeType encodings.
 */
package org.omg.Security;

public class AttributeTypeListHelper
{
    public static void insert (final org.omg.CORBA.Any a,final org.omg.Security.AttributeType[] that)
    {
        a.type (type ());
        write (a.create_output_stream (),that);
    }
    public static org.omg.Security.AttributeType[] extract (final org.omg.CORBA.Any a)
    {
        // Unlike the struct helpers, this check uses equivalent, which looks through aliases and
        // ignores names, so a bare sequence of AttributeType also extracts.
        if (!a.type ().equivalent (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }
    
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // Bound 0 means unbounded; the element TypeCode comes from AttributeTypeHelper, so
            // building this one also builds that one once.
            int $_length = 0;
            org.omg.CORBA.TypeCode $_content = org.omg.Security.AttributeTypeHelper.type ();
            // Creating the unbound sequence TypeCode
            org.omg.CORBA.TypeCode _tmp = _orb ().create_sequence_tc ($_length,$_content);
            // Creating an alias to the unbound sequence TypeCode
            _type = _orb ().create_alias_tc (id (),"AttributeTypeList",_tmp);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }
    
    public static java.lang.String id ()
    {
        return "IDL:omg.org/Security/AttributeTypeList:1.0";
    }
    
    public static org.omg.Security.AttributeType[] read (final org.omg.CORBA.portable.InputStream $in)
    {
        // A count above Integer.MAX_VALUE arrives negative in the int and the array allocation
        // throws NegativeArraySizeException; a zero count returns an empty array without reading
        // further.
        int $s = $in.read_ulong ();
        org.omg.Security.AttributeType[] $result = new org.omg.Security.AttributeType[$s];
        try
        {
            // On an alias TypeCode content_type is a valid call, so the BadKind handler is not
            // reached with the TypeCode from type().
            type ().content_type ();
            // Fill the sequence
            for (int $i = 0; $i < $s; $i++)
                $result[$i] = org.omg.Security.AttributeTypeHelper.read ($in);
        } catch (final org.omg.CORBA.TypeCodePackage.BadKind $ex)
        {
            //Should never happen
        }
        return $result;
    }
    
    public static void write (final org.omg.CORBA.portable.OutputStream $out,final org.omg.Security.AttributeType[] $s)
    {
        // write size
        $out.write_ulong ($s.length);
        // write the sequence
        for (int i = 0; i < $s.length; i++)
        {
            org.omg.Security.AttributeTypeHelper.write ($out,$s[i]);
        }
    }
    
}
