/*
 * Converts MaskType, a struct holding one string, to and from CDR streams and Anys. Its TypeCode
 * is built on the first call to type() and cached. read and write marshal the name field directly
 * as a CDR string. insert sets that TypeCode and extract checks it around those calls.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Helper class for : MaskType
 *  
 */
public class MaskTypeHelper
{

    private static org.omg.CORBA.TypeCode _type;
/**
 * Insert MaskType into an Any
 * 
 */
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_Trading.MaskType value)
    {
        // The TypeCode is set before any marshalling, so this call builds and caches it if type()
        // has not run yet.
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
            write(_stream, value);
    }
/**
 * Extract MaskType from an Any
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.MaskType extract(org.omg.CORBA.Any any)
    {
        // The Any must carry a TypeCode equal to this one, otherwise BAD_TYPECODE is thrown and
        // nothing is read.
        if  (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }
/**
 * Return the TypeCode for MaskType 
 * 
 */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.StructMember _s33[] = null;
            _s33 = new org.omg.CORBA.StructMember[1];
                org.omg.CORBA.TypeCode _tc_name34_0;
                    // The unbounded string TypeCode matches the read_string and write_string calls
                    // used for the name field.
                    _tc_name34_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                    _s33[0] = new org.omg.CORBA.StructMember(
                        "name",
                        _tc_name34_0,
                        null);
            _type = _orb().create_struct_tc(
                id(), "MaskType", _s33);
            }
        return _type;
    }
/**
 * initialize and return the orb instance 
 * 
 */
    public static org.omg.CORBA.ORB _orb()
    {
        // Every call goes through ORB.init(), and the no-argument form returns the same singleton
        // ORB each time.
        return org.omg.CORBA.ORB.init();
    }
/**
 * Return the repository ID for MaskType
 * 
 */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_Trading/MaskType:1.0";
    }
/**
 * Read  MaskType from a marshalled stream
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.MaskType read(org.omg.CORBA.portable.InputStream _stream)
    {
        com.gallerel.corba.trading.trader.IT_Trading.MaskType value = new com.gallerel.corba.trading.trader.IT_Trading.MaskType();
        value.name = _stream.read_string();
        return value;
    }
/**
 * Write MaskType into a marshalled stream
 * 
 */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_Trading.MaskType value)
    {
        // Only name is written, so each MaskType takes exactly one CDR string in the stream.
        _stream.write_string(value.name);
    }
}
