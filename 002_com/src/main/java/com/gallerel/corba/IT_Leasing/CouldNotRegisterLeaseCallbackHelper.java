package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Marshals CouldNotRegisterLeaseCallback, which carries no members; only its repository id goes on
 * the wire.
 */
public class CouldNotRegisterLeaseCallbackHelper
{
    private static TypeCode _type = null;

    /**
     * Insert CouldNotRegisterLeaseCallback into an any
     * @param a an Any
     * @param that CouldNotRegisterLeaseCallback value
     */
    public static void insert(org.omg.CORBA.Any a, CouldNotRegisterLeaseCallback that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a CouldNotRegisterLeaseCallback from an any
     * @param a an Any
     * @return the extracted CouldNotRegisterLeaseCallback value
     */
    public static CouldNotRegisterLeaseCallback extract(org.omg.CORBA.Any a)
    {
        // Uses exact equality, so an Any whose type code differs in any way is rejected with
        // BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the CouldNotRegisterLeaseCallback TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            // An empty member array, because this exception has no fields.
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(
                    CouldNotRegisterLeaseCallbackHelper.id(), "CouldNotRegisterLeaseCallback", _members0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/CouldNotRegisterLeaseCallback:1.0";
    }

    /**
     * Read CouldNotRegisterLeaseCallback from a marshalled stream
     * @param istream the input stream
     * @return the read CouldNotRegisterLeaseCallback value
     */
    public static CouldNotRegisterLeaseCallback read(org.omg.CORBA.portable.InputStream istream)
    {
        // The message given at construction is not sent, so a read exception only carries the id
        // as its message.
        CouldNotRegisterLeaseCallback new_one = new CouldNotRegisterLeaseCallback();

        // read and discard exception id  string
        istream.read_string();

        // The id string was read and discarded, so the stream is left at the next value.
        return new_one;
    }
    /**
     * Write CouldNotRegisterLeaseCallback into a marshalled stream
     * @param ostream the output stream
     * @param value CouldNotRegisterLeaseCallback value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, CouldNotRegisterLeaseCallback value)
    {
        // write exception id string
        ostream.write_string(id());
    }
}
