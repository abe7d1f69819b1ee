/*
 * Converts JMSEx values to and from the CORBA wire format and Any containers. type builds and
 * caches a struct TypeCode under the repository ID from id(), with a 32-bit id member and a string
 * text member. insert stamps that TypeCode on an Any and then writes the fields, while extract
 * checks it before reading them back. read and write handle the fields in the same order, id then
 * text, so they must stay in step with each other and with the struct TypeCode.
 */
package com.gallerel.messaging.IT_JMS;

public class JMSExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any a, com.gallerel.messaging.IT_JMS.JMSEx that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.messaging.IT_JMS.JMSEx extract (org.omg.CORBA.Any a)
    {
        // The check uses equal, which needs an exact TypeCode match, so an Any not stamped with
        // this struct type is rejected before its stream is read.
        if (!a.type ().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());

    }
    public static org.omg.CORBA.TypeCode type ()
    {
        // The TypeCode is built on the first call and the cached one is returned afterwards.
        if (_type == null) {
            int tmpLength = 2;
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[tmpLength];
            {
                org.omg.CORBA.TypeCode tc1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                org.omg.CORBA.StructMember members1 = new org.omg.CORBA.StructMember("id", tc1, null);
                members [0] = members1;
            }
            {
                org.omg.CORBA.TypeCode tc1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                org.omg.CORBA.StructMember members1 = new org.omg.CORBA.StructMember("text", tc1, null);
                members [1] = members1;
            }
            _type = _orb().create_struct_tc (com.gallerel.messaging.IT_JMS.JMSExHelper.id(), "JMSEx", members);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); };
    public static String id () { return "IDL:iona.com/IT_JMS/JMSEx:1.0"; };
    public static com.gallerel.messaging.IT_JMS.JMSEx read (org.omg.CORBA.portable.InputStream _in_stream)
    {
        com.gallerel.messaging.IT_JMS.JMSEx _that = new com.gallerel.messaging.IT_JMS.JMSEx();
        _that.id = _in_stream.read_long ();
        _that.text = _in_stream.read_string ();
        return _that;
    }


    public static void write (org.omg.CORBA.portable.OutputStream _out_stream, com.gallerel.messaging.IT_JMS.JMSEx _that)
    {
        _out_stream.write_long (_that.id);
        _out_stream.write_string (_that.text);
    }


}
