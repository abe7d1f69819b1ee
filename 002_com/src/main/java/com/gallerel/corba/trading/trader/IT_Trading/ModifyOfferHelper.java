/*
 * Marshals ModifyOffer, a string id followed by a sequence of Property values, to and from CDR
 * streams and Anys. type() builds and caches a two-member struct TypeCode whose second member
 * reuses the PropertySeq TypeCode. read and write handle id directly and pass the array to
 * PropertySeqHelper. insert sets the TypeCode and extract checks it around those calls.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Helper class for : ModifyOffer
 *  
 */
public class ModifyOfferHelper
{

    private static org.omg.CORBA.TypeCode _type;
/**
 * Insert ModifyOffer into an Any
 * 
 */
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_Trading.ModifyOffer value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
            write(_stream, value);
    }
/**
 * Extract ModifyOffer from an Any
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.ModifyOffer extract(org.omg.CORBA.Any any)
    {
        // The Any's TypeCode must equal this struct TypeCode, otherwise BAD_TYPECODE is thrown and
        // nothing is read.
        if  (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }
/**
 * Return the TypeCode for ModifyOffer 
 * 
 */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built only on the first call. Later calls return the cached TypeCode without touching
        // the ORB.
        if (_type == null) {
            org.omg.CORBA.StructMember _s46[] = null;
            _s46 = new org.omg.CORBA.StructMember[2];
                org.omg.CORBA.TypeCode _tc_id47_0;
                    _tc_id47_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                    _s46[0] = new org.omg.CORBA.StructMember(
                        "id",
                        _tc_id47_0,
                        null);
                org.omg.CORBA.TypeCode _tc_props48_0;
                    // props uses the property sequence's TypeCode, which matches the
                    // PropertySeqHelper calls in read and write.
                    _tc_props48_0 = org.omg.CosTrading.PropertySeqHelper.type();
                    _s46[1] = new org.omg.CORBA.StructMember(
                        "props",
                        _tc_props48_0,
                        null);
            _type = _orb().create_struct_tc(
                id(), "ModifyOffer", _s46);
            }
        return _type;
    }
/**
 * initialize and return the orb instance 
 * 
 */
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
/**
 * Return the repository ID for ModifyOffer
 * 
 */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_Trading/ModifyOffer:1.0";
    }
/**
 * Read  ModifyOffer from a marshalled stream
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.ModifyOffer read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Fields are filled in member order, id first and then props, each call building a new
        // struct.
        com.gallerel.corba.trading.trader.IT_Trading.ModifyOffer value = new com.gallerel.corba.trading.trader.IT_Trading.ModifyOffer();
        value.id = _stream.read_string();
        value.props = org.omg.CosTrading.PropertySeqHelper.read(_stream);
        return value;
    }
/**
 * Write ModifyOffer into a marshalled stream
 * 
 */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_Trading.ModifyOffer value)
    {
        // id must come before props so that read takes them in the same order. The props array
        // goes to PropertySeqHelper as it is.
        _stream.write_string(value.id);
        org.omg.CosTrading.PropertySeqHelper.write(_stream, value.props);
    }
}
