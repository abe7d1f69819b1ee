package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Maps the CouldNotAdvertiseLease exception to and from CORBA Anys and streams; its single member
 * is the LeaseAdvertisementError reason.
 */
public class CouldNotAdvertiseLeaseHelper
{
    private static TypeCode _type = null;

    /**
     * Insert CouldNotAdvertiseLease into an any
     * @param a an Any
     * @param that CouldNotAdvertiseLease value
     */
    public static void insert(org.omg.CORBA.Any a, CouldNotAdvertiseLease that)
    {
        // The type code is set before writing so the Any describes the value it is about to hold.
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a CouldNotAdvertiseLease from an any
     * @param a an Any
     * @return the extracted CouldNotAdvertiseLease value
     */
    public static CouldNotAdvertiseLease extract(org.omg.CORBA.Any a)
    {
        // Uses equal, not equivalent, so an Any typed with an alias or another repository id is
        // refused with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the CouldNotAdvertiseLease TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        // The type code is built lazily and cached; two threads may both build it, which only
        // repeats the work.
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[1];
            // The member type code comes from LeaseAdvertisementErrorHelper, so both must describe
            // the same enum.
            org.omg.CORBA.TypeCode _tcOf_members0 = LeaseAdvertisementErrorHelper.type();
            _members0[0] = new org.omg.CORBA.StructMember(
                    "reason", _tcOf_members0, null);
            _type = _orb().create_exception_tc(
                    CouldNotAdvertiseLeaseHelper.id(), "CouldNotAdvertiseLease", _members0);
        }
        return _type;
    }

    /**
     * Each call returns the ORB from ORB.init() with no arguments, not an application ORB.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/CouldNotAdvertiseLease:1.0";
    }

    /**
     * Read CouldNotAdvertiseLease from a marshalled stream
     * @param istream the input stream
     * @return the read CouldNotAdvertiseLease value
     */
    public static CouldNotAdvertiseLease read(org.omg.CORBA.portable.InputStream istream)
    {
        // The repository id written by write must be consumed first, or the reason would be read
        // from the id's bytes.
        CouldNotAdvertiseLease new_one = new CouldNotAdvertiseLease();

        // read and discard exception id  string
        istream.read_string();

        // Values outside the enum come back as IT_ENUM_MAX rather than failing.
        new_one.reason = LeaseAdvertisementErrorHelper.read(istream);
        return new_one;
    }
    /**
     * Write CouldNotAdvertiseLease into a marshalled stream
     * @param ostream the output stream
     * @param value CouldNotAdvertiseLease value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, CouldNotAdvertiseLease value)
    {
        // write exception id string
        ostream.write_string(id());

        // The reason is written after the id string, in the same order read expects; a null reason
        // fails here.
        LeaseAdvertisementErrorHelper.write(ostream, value.reason);
    }
}
