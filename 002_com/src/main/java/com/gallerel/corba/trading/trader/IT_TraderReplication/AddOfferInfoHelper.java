package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Helper class for : AddOfferInfo
 */ 
public class AddOfferInfoHelper
{
    /**
     * Insert AddOfferInfo into an any
     * @param a an any
     * @param t AddOfferInfo value
     */
    public static void insert(org.omg.CORBA.Any a, AddOfferInfo t)
    {
        // The type is set before writing so the any's TypeCode matches its contents.
        a.type(type());
        write(a.create_output_stream(), t);
    }

    /**
     * Extract AddOfferInfo from an any
     * @param a an any
     * @return the extracted AddOfferInfo value
     */
    public static AddOfferInfo extract(final org.omg.CORBA.Any a)
    {
        // Exact equal is required, so alias-wrapped TypeCodes are rejected.
        if(!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Cached lazily without synchronization, so concurrent first calls may each build one.
     */
    private static org.omg.CORBA.TypeCode _type;

    /**
     * Return the AddOfferInfo TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Member order here must match read and write: info, timestamp, replica_id, id.
        if (_type == null)
            _type = _orb().create_struct_tc(id(), "AddOfferInfo", new org.omg.CORBA.StructMember[] {
                       new org.omg.CORBA.StructMember( "info", org.omg.CosTrading.RegisterPackage.OfferInfoHelper.type() , null),
                       new org.omg.CORBA.StructMember( "timestamp", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong) , null),
                       new org.omg.CORBA.StructMember( "replica_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long) , null),
                       new org.omg.CORBA.StructMember( "id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null),
                        });
        return _type;
    }

    /**
     * Return the current ORB
     * @return an ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB, used only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Return the AddOfferInfo repository ID
     * @return the repository ID
     */
    public static String id()
    {
        // This fixed ID is what peers use to match the struct.
        return "IDL:iona.com/IT_TraderReplication/AddOfferInfo:1.0";
    }

    /**
     * Read AddOfferInfo from a marshalled stream
     * @param istream the input stream
     * @return the read AddOfferInfo value
     */
    public static AddOfferInfo read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The fields are read in the same order in which write emits them.
        AddOfferInfo new_one = new AddOfferInfo();

        new_one.info = org.omg.CosTrading.RegisterPackage.OfferInfoHelper.read(istream);
        new_one.timestamp = istream.read_longlong();
        new_one.replica_id = istream.read_long();
        new_one.id = istream.read_string();

        return new_one;
    }

    /**
     * Write AddOfferInfo into a marshalled stream
     * @param ostream the output stream
     * @param value AddOfferInfo value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final AddOfferInfo value)
    {
        // A null info or id makes writing fail partway through the stream.
        org.omg.CosTrading.RegisterPackage.OfferInfoHelper.write(ostream,value.info);
        ostream.write_longlong(value.timestamp);
        ostream.write_long(value.replica_id);
        ostream.write_string(value.id);
    }

}
