package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Marshals BridgeNameAlreadyExists as its repository id alone, because the exception has no
 * fields.
 */
public class BridgeNameAlreadyExistsHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, BridgeNameAlreadyExists val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static BridgeNameAlreadyExists extract(org.omg.CORBA.Any any)
    {
        // Strict equal, unlike the alias helpers, so only this exact exception typecode extracts.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // No members, so the exception typecode holds only id and name.
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];

            _type = _orb().create_exception_tc(id(), "BridgeNameAlreadyExists", members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_MessagingBridge/BridgeNameAlreadyExists:1.0";
    }

    public static BridgeNameAlreadyExists read(org.omg.CORBA.portable.InputStream stream)
    {
        BridgeNameAlreadyExists result;
        // Only the repository id is on the wire; it is consumed and ignored.
        stream.read_string();

        // A fresh instance is built, so any reason text from the sender is not restored.
        result = new BridgeNameAlreadyExists();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, BridgeNameAlreadyExists value)
    {
        // Only the id is written, matching read, which consumes a single string.
        stream.write_string(id());

    }

}
