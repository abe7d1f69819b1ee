/*
 * Marshals JProperty arrays as a CORBA sequence aliased under the name JProperties. type wraps
 * JPropertyHelper's struct TypeCode in an unbounded sequence and then in an alias. write sends the
 * element count as an unsigned long followed by each element through JPropertyHelper, and read
 * reverses that. insert and extract move such arrays through Any containers.
 */
package com.gallerel.messaging.IT_JMS;

public class JPropertiesHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any a, com.gallerel.messaging.IT_JMS.JProperty[] that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.messaging.IT_JMS.JProperty[] extract (org.omg.CORBA.Any a)
    {
        // equivalent is used here rather than equal, so differences in alias layers of the Any's
        // TypeCode are tolerated.
        if (!a.type ().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());

    }
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode tc0;
            tc0 = com.gallerel.messaging.IT_JMS.JPropertyHelper.type();
            // A bound of 0 makes the sequence unbounded.
            tc0 = _orb().create_sequence_tc(0, tc0);
            _type = _orb().create_alias_tc(com.gallerel.messaging.IT_JMS.JPropertiesHelper.id(), "JProperties", tc0);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); };
    public static String id () { return "IDL:iona.com/IT_JMS/JProperties:1.0"; };
    public static com.gallerel.messaging.IT_JMS.JProperty[] read (org.omg.CORBA.portable.InputStream _in_stream)
    {
        com.gallerel.messaging.IT_JMS.JProperty[] _that;
        int _l0 = _in_stream.read_ulong();
        // An unsigned count above Integer.MAX_VALUE arrives as a negative int and is rejected here
        // with MARSHAL.
        if (_l0 < 0) throw new org.omg.CORBA.MARSHAL("Sequence length out of range: " + _l0);
        // Initial capacity is capped at 1024, so a declared length of 1000000 still reserves only
        // 1024 slots, and the list grows as elements actually arrive.
        java.util.ArrayList _elements = new java.util.ArrayList(Math.min(_l0, 1024));
        // Read element values
        try {
            type ().content_type ();
            for (int i0 = 0; i0 < _l0; i0++) {
                 _elements.add (com.gallerel.messaging.IT_JMS.JPropertyHelper.read (_in_stream));
            };
        } catch (org.omg.CORBA.TypeCodePackage.BadKind e) { }
        _that = (com.gallerel.messaging.IT_JMS.JProperty[]) _elements.toArray (new com.gallerel.messaging.IT_JMS.JProperty[_elements.size ()]);
        return _that;
    }


    public static void write (org.omg.CORBA.portable.OutputStream _out_stream, com.gallerel.messaging.IT_JMS.JProperty[] _that)
    {
        _out_stream.write_ulong(_that.length);
        for (int i0 = 0; i0 < _that.length; i0++) {
           com.gallerel.messaging.IT_JMS.JPropertyHelper.write (_out_stream, _that[i0]);
        }
    }


}
