/*
 * Marshals JProperty values for CORBA. type builds and caches a struct TypeCode whose name and
 * value members are both wide strings, and read and write move those two fields in that order with
 * read_wstring and write_wstring. insert stamps the TypeCode onto an Any before writing, and
 * extract checks it with equal before reading. JPropertiesHelper reuses type, read and write for
 * each sequence element, so a change here also changes the JProperties wire layout.
 */
package com.gallerel.messaging.IT_JMS;

public class JPropertyHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any a, com.gallerel.messaging.IT_JMS.JProperty that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.messaging.IT_JMS.JProperty extract (org.omg.CORBA.Any a)
    {
        if (!a.type ().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());

    }
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null) {
            int tmpLength = 2;
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[tmpLength];
            {
                // tk_wstring matches the read_wstring and write_wstring calls below, so changing
                // one without the others breaks decoding.
                org.omg.CORBA.TypeCode tc1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring);
                org.omg.CORBA.StructMember members1 = new org.omg.CORBA.StructMember("name", tc1, null);
                members [0] = members1;
            }
            {
                org.omg.CORBA.TypeCode tc1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring);
                org.omg.CORBA.StructMember members1 = new org.omg.CORBA.StructMember("value", tc1, null);
                members [1] = members1;
            }
            _type = _orb().create_struct_tc (com.gallerel.messaging.IT_JMS.JPropertyHelper.id(), "JProperty", members);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); };
    public static String id () { return "IDL:iona.com/IT_JMS/JProperty:1.0"; };
    /**
     * Builds a fresh JProperty and fills name first and then value, mirroring the order in write.
     */
    public static com.gallerel.messaging.IT_JMS.JProperty read (org.omg.CORBA.portable.InputStream _in_stream)
    {
        com.gallerel.messaging.IT_JMS.JProperty _that = new com.gallerel.messaging.IT_JMS.JProperty();
        _that.name = _in_stream.read_wstring ();
        _that.value = _in_stream.read_wstring ();
        return _that;
    }


    public static void write (org.omg.CORBA.portable.OutputStream _out_stream, com.gallerel.messaging.IT_JMS.JProperty _that)
    {
        _out_stream.write_wstring (_that.name);
        _out_stream.write_wstring (_that.value);
    }


}
