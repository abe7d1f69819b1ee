package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Helper class for : AddProxyInfo
 */ 
public class AddProxyInfoHelper
{
    /**
     * Insert AddProxyInfo into an any
     * @param a an any
     * @param t AddProxyInfo value
     */
    public static void insert(org.omg.CORBA.Any a, AddProxyInfo t)
    {
        // The type is set before writing, so the any stays consistent.
        a.type(type());
        write(a.create_output_stream(), t);
    }

    /**
     * Extract AddProxyInfo from an any
     * @param a an any
     * @return the extracted AddProxyInfo value
     */
    public static AddProxyInfo extract(final org.omg.CORBA.Any a)
    {
        // Exact equal is required, not mere equivalence.
        if(!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Cached lazily without synchronization.
     */
    private static org.omg.CORBA.TypeCode _type;

    /**
     * Return the AddProxyInfo TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The member order must mirror read and write: timestamp, replica_id, id, info.
        if (_type == null)
            _type = _orb().create_struct_tc(id(), "AddProxyInfo", new org.omg.CORBA.StructMember[] {
                       new org.omg.CORBA.StructMember( "timestamp", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong) , null),
                       new org.omg.CORBA.StructMember( "replica_id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long) , null),
                       new org.omg.CORBA.StructMember( "id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null),
                       new org.omg.CORBA.StructMember( "info", org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.type() , null),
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
     * Return the AddProxyInfo repository ID
     * @return the repository ID
     */
    public static String id()
    {
        // Peers match the struct by this fixed ID.
        return "IDL:iona.com/IT_TraderReplication/AddProxyInfo:1.0";
    }

    /**
     * Read AddProxyInfo from a marshalled stream
     * @param istream the input stream
     * @return the read AddProxyInfo value
     */
    public static AddProxyInfo read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The fields are read in write order, with info last.
        AddProxyInfo new_one = new AddProxyInfo();

        new_one.timestamp = istream.read_longlong();
        new_one.replica_id = istream.read_long();
        new_one.id = istream.read_string();
        new_one.info = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.read(istream);

        return new_one;
    }

    /**
     * Write AddProxyInfo into a marshalled stream
     * @param ostream the output stream
     * @param value AddProxyInfo value
     */
    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final AddProxyInfo value)
    {
        // A null id or info makes writing fail after the earlier fields have already been written.
        ostream.write_longlong(value.timestamp);
        ostream.write_long(value.replica_id);
        ostream.write_string(value.id);
        org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.write(ostream,value.info);
    }

}
