/*
 * Marshals the one-member Incarnation struct to and from CDR streams and Anys, and builds its
 * TypeCode. read and write handle the single inc field through IncarnationNumberHelper. insert
 * sets the TypeCode and extract checks it around those calls. The TypeCode is built on first use
 * and then cached.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Helper class for : Incarnation
 *  
 */
public class IncarnationHelper
{

    /**
     * The cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type;
/**
 * Insert Incarnation into an Any
 * 
 */
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_Trading.Incarnation value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
            write(_stream, value);
    }
/**
 * Extract Incarnation from an Any
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.Incarnation extract(org.omg.CORBA.Any any)
    {
        // TypeCodes are compared with equal, not by identity. A mismatch throws BAD_TYPECODE
        // before anything is read.
        if  (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }
/**
 * Return the TypeCode for Incarnation 
 * 
 */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // The member list must name the fields in the same order that read and write use, here
            // just inc.
            org.omg.CORBA.StructMember _s39[] = null;
            _s39 = new org.omg.CORBA.StructMember[1];
                org.omg.CORBA.TypeCode _tc_inc40_0;
                    _tc_inc40_0 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.type();
                    _s39[0] = new org.omg.CORBA.StructMember(
                        "inc",
                        _tc_inc40_0,
                        null);
            _type = _orb().create_struct_tc(
                id(), "Incarnation", _s39);
            }
        return _type;
    }
/**
 * initialize and return the orb instance 
 * 
 */
    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init returns the singleton ORB, used here only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();
    }
/**
 * Return the repository ID for Incarnation
 * 
 */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_Trading/Incarnation:1.0";
    }
/**
 * Read  Incarnation from a marshalled stream
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.Incarnation read(org.omg.CORBA.portable.InputStream _stream)
    {
        // A new struct is made on each call, so nothing is shared with earlier reads.
        com.gallerel.corba.trading.trader.IT_Trading.Incarnation value = new com.gallerel.corba.trading.trader.IT_Trading.Incarnation();
        value.inc = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(_stream);
        return value;
    }
/**
 * Write Incarnation into a marshalled stream
 * 
 */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_Trading.Incarnation value)
    {
        // A null value throws NullPointerException when its inc field is accessed.
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.write(_stream, value.inc);
    }
}
