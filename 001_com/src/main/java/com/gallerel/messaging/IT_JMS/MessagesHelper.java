/*
 * Marshals the Messages struct as a CORBA long for numMsgs followed by data encoded by dataHelper,
 * and moves it in and out of CORBA Any values. type() builds a struct TypeCode whose two members
 * follow that same order and caches it in a static field. read and write must keep the field order
 * the TypeCode declares, or data marshalled through an Any would not match its type.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class MessagesHelper
{
    private static TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, Messages that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    public static com.gallerel.messaging.IT_JMS.Messages extract(org.omg.CORBA.Any a)
    {
        // equal is strict, so an Any holding any other TypeCode raises BAD_TYPECODE without
        // reading its stream.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
           {
              // Member order here must match the field order used by read and write: numMsgs
              // first, then data.
              StructMember _sm[] = new StructMember[2];
              TypeCode _t = null;
              _t = _orb().get_primitive_tc(TCKind.tk_long);
              _sm[0] = new StructMember("numMsgs", _t, null);
              // The data member's TypeCode comes from dataHelper, the same helper that encodes the
              // field's bytes.
              _t = com.gallerel.messaging.IT_JMS.MessagesPackage.dataHelper.type();
              _sm[1] = new StructMember("data", _t, null);
              _type = _orb().create_struct_tc(id(), "Messages", _sm); 
           }
    	}
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    public static String id() {
        return "IDL:iona.com/IT_JMS/Messages:1.0";
    }
    public static com.gallerel.messaging.IT_JMS.Messages read(org.omg.CORBA.portable.InputStream _in) {
        // Starts from the empty constructor and fills the fields in wire order.
        com.gallerel.messaging.IT_JMS.Messages result = new com.gallerel.messaging.IT_JMS.Messages();
        result.numMsgs = _in.read_long();
        result.data = com.gallerel.messaging.IT_JMS.MessagesPackage.dataHelper.read(_in);
       return result;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.messaging.IT_JMS.Messages s) {
        // numMsgs is written as a 32-bit CORBA long; its value is not checked against the contents
        // of data.
        _out.write_long(s.numMsgs);
        com.gallerel.messaging.IT_JMS.MessagesPackage.dataHelper.write(_out, s.data);
    }
}
