/*
 * Marshals MessageBroker object references and converts generic CORBA objects to that type. type
 * caches an interface TypeCode under the repository ID from id(). write sends the reference with
 * write_Object, while read reads a generic object and passes it through narrow, so each reference
 * read here comes back typed or null. insert and extract wrap write and read for Any containers.
 */
package com.gallerel.messaging.IT_JMS;

public class MessageBrokerHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any a, com.gallerel.messaging.IT_JMS.MessageBroker that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static com.gallerel.messaging.IT_JMS.MessageBroker extract (org.omg.CORBA.Any a)
    {
        if (!a.type ().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());

    }
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(com.gallerel.messaging.IT_JMS.MessageBrokerHelper.id(), "MessageBroker");
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); };
    public static String id () { return "IDL:iona.com/IT_JMS/MessageBroker:1.0"; };
    public static com.gallerel.messaging.IT_JMS.MessageBroker read (org.omg.CORBA.portable.InputStream _in_stream)
    {
        com.gallerel.messaging.IT_JMS.MessageBroker _that;
        _that = narrow (_in_stream.read_Object ());
        return _that;
    }


    public static void write (org.omg.CORBA.portable.OutputStream _out_stream, com.gallerel.messaging.IT_JMS.MessageBroker _that)
    {
        _out_stream.write_Object ( _that);
    }


    /**
     * A null argument returns null, and an object already implementing MessageBroker is cast
     * directly. One that answers _is_a for this repository ID gets a new _MessageBrokerStub
     * sharing its delegate, and anything else raises BAD_PARAM.
     */
    public static com.gallerel.messaging.IT_JMS.MessageBroker narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        else if (obj instanceof com.gallerel.messaging.IT_JMS.MessageBroker)
            return (com.gallerel.messaging.IT_JMS.MessageBroker)obj;
        else if (obj._is_a (com.gallerel.messaging.IT_JMS.MessageBrokerHelper.id ()))
        {
            com.gallerel.messaging.IT_JMS._MessageBrokerStub stub = new com.gallerel.messaging.IT_JMS._MessageBrokerStub();
            // This cast needs obj to extend ObjectImpl; sharing the delegate makes the stub reach
            // the same target as obj.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
        throw new org.omg.CORBA.BAD_PARAM();
    }


}
