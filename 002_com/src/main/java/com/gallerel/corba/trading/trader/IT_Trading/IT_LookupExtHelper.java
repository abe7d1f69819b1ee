package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Helper class for : IT_LookupExt 
 *  
 * @see org.omg.CosTrading.Lookup
 */
public class IT_LookupExtHelper
{

    /**
     * Built once on first call to type() and then shared by every caller. The check-then-set is
     * not synchronized, so two threads may each build one, which is harmless because the results
     * compare equal.
     */
    private static org.omg.CORBA.TypeCode _type;
/**
 * Insert IT_LookupExt into an Any
 * 
 */
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
            write(_stream, value);
    }
/**
 * Extract IT_LookupExt from an Any
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt extract(org.omg.CORBA.Any any)
    {
        // Any whose TypeCode differs from this interface's is rejected before any bytes are read,
        // so a mismatched Any never reaches narrow().
        if  (!any.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }
/**
 * Return the TypeCode for IT_LookupExt 
 * 
 */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Interface TypeCodes carry only the repository id and name, with no member list.
            _type = _orb().create_interface_tc(id(), "IT_LookupExt");
            }
        return _type;
    }
/**
 * initialize and return the orb instance 
 * 
 */
    public static org.omg.CORBA.ORB _orb()
    {
        // Each call asks ORB.init() with no arguments, so the TypeCode is built by the singleton
        // ORB rather than an application ORB.
        return org.omg.CORBA.ORB.init();
    }
/**
 * Return the repository ID for IT_LookupExt
 * 
 */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_Trading/IT_LookupExt:1.0";
    }
/**
 * Read  IT_LookupExt from a marshalled stream
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt read(org.omg.CORBA.portable.InputStream _stream)
    {
        // The reference read from the stream must pass narrow(), so a reference to some other
        // interface raises BAD_PARAM here.
        return narrow(_stream.read_Object());
    }
/**
 * Write IT_LookupExt into a marshalled stream
 * 
 */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt value)
    {
        _stream.write_Object((org.omg.CORBA.Object)value);
    }
/**
 * Narrow CORBA::Object to IT_LookupExt
 * 
 */
    public static com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null rather than failing.
        if (_obj == null)
            return null;
        else if (_obj instanceof com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt)
            return (com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExt)_obj;
        else if (_obj._is_a(id()))
        {
            // A remote reference that claims the id is wrapped in a fresh stub sharing the
            // original delegate, so both objects reach the same target.
            _IT_LookupExtStub _stub = new  _IT_LookupExtStub();
            _stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _stub;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
