package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Marshals BridgeNameNotFound as its repository id alone, because the exception has no fields.
 */
public class BridgeNameNotFoundHelper
{
    public static void insert(org.omg.CORBA.Any any, BridgeNameNotFound value)
    {
        any.type(type());
        // Only the repository ID is written; this exception has no members, so nothing else goes
        // on the stream.
        write(any.create_output_stream(), value);
    }

    public static BridgeNameNotFound extract(org.omg.CORBA.Any any)
    {
        // Uses strict equal(), so an Any carrying an alias or a differently named but equivalent
        // type is rejected.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Lazily built and cached; not synchronized, so concurrent first calls may each build a
        // TypeCode and the last one wins.
        if(_type == null)
        {
            // Empty member list: the exception carries no fields beyond its repository ID.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "BridgeNameNotFound", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Returns a constant, so the id is available before any typecode is built, and type() relies
     * on it.
     */
    public static String id()
    {
        return _id;
    }

    public static BridgeNameNotFound read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // The ID read above is dropped unchecked, so any exception ID on the stream yields a
        // BridgeNameNotFound.
        return new BridgeNameNotFound();
    }

    /**
     * Only the id goes on the stream, whatever instance is passed; read consumes exactly this one
     * string.
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, BridgeNameNotFound _s)
    {
        // write the repository ID
        out.write_string(id());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * Must stay identical to the id the remote side uses, or exception ids will not match when
     * replies are mapped.
     */
    private final static String _id = "IDL:iona.com/IT_MessagingBridge/BridgeNameNotFound:1.0";

}
