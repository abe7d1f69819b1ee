package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Marshals LeaseAdvertisementError as a ulong code; the member order here must match the codes 0
 * to 3.
 */
public class LeaseAdvertisementErrorHelper
{
    private static TypeCode _type = null;

    /**
     * Insert LeaseAdvertisementError into an any
     * @param a an Any
     * @param that LeaseAdvertisementError value
     */
    public static void insert(org.omg.CORBA.Any a, LeaseAdvertisementError that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a LeaseAdvertisementError from an any
     * @param a an Any
     * @return the extracted LeaseAdvertisementError value
     */
    public static LeaseAdvertisementError extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the LeaseAdvertisementError TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            // The array index of each name is its wire code and must line up with the constants in
            // LeaseAdvertisementError.
            String[] _members0 = new String[4];
            _members0[0] = "NAMING_SERVICE_UNREACHABLE";
            _members0[1] = "LEASE_ALREADY_ADVERTISED";
            _members0[2] = "LEASE_ALREADY_BOUND_IN_NS";
            _members0[3] = "UNKNOWN_ERROR";
            _type = _orb().create_enum_tc(
                    LeaseAdvertisementErrorHelper.id(), "LeaseAdvertisementError", _members0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/LeaseAdvertisementError:1.0";
    }

    /**
     * Read LeaseAdvertisementError from a marshalled stream
     * @param istream the input stream
     * @return the read LeaseAdvertisementError value
     */
    public static LeaseAdvertisementError read(org.omg.CORBA.portable.InputStream istream)
    {
        // Unknown or negative codes become IT_ENUM_MAX rather than raising an error.
        return LeaseAdvertisementError.from_int(istream.read_ulong());
    }
    /**
     * Write LeaseAdvertisementError into a marshalled stream
     * @param ostream the output stream
     * @param value LeaseAdvertisementError value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, LeaseAdvertisementError value)
    {
        // A null value throws NullPointerException here.
        ostream.write_ulong(value.value());
    }
}
