/*
 * Converts MaskTypeInfo values to and from CORBA streams and Any values, and supplies the matching
 * struct TypeCode. The struct has two members, a long long timestamp and a string name, and read,
 * write and type() all keep that order. The TypeCode is built once from the ORB that ORB.init()
 * returns and cached in _tc for every later call.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class MaskTypeInfoHelper
{
    private static org.omg.CORBA.TypeCode           _tc;


    /**
     * Return the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo</code> instance stored in the Any.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo extract(final org.omg.CORBA.Any a){
        // Extraction is refused with BAD_TYPECODE unless the Any carries an equal TypeCode, as
        // insert sets.
        if (!a.type().equal(type()))
            {
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            }
        return read(a.create_input_stream());
    }


    /**
     * Return a <code>org.omg.CORBA.TypeCode</code> describing the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo</code>.
     */
    public static org.omg.CORBA.TypeCode type(){
        if (_tc == null)
            {
                org.omg.CORBA.StructMember[]    _s;
                org.omg.CORBA.TypeCode          _tc_timestamp_0, _tc_name_0;
                _s = new org.omg.CORBA.StructMember[2];
                // timestamp uses the primitive long long TypeCode, matching the 64-bit
                // read_longlong and write_longlong calls below.
                _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
                _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
                _tc_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                _s[1] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
                // The struct TypeCode carries the repository id from id() and the name
                // MaskTypeInfo; equal() in extract compares these as well as the members.
                _tc = _orb().create_struct_tc(id(), "MaskTypeInfo", _s);
            }
        return _tc;
    }


    /**
     * Return the repository id associated with <code>com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo</code>.
     */
    public static String id(){
        return "IDL:iona.com/IT_TraderReplication/MaskTypeInfo:1.0";
    }


    /**
     * Return an orb instance in a portable-specific manner.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which is enough to build
        // TypeCodes.
        return org.omg.CORBA.ORB.init() ;
    }


    /**
     * Insert the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo</code> instance into the Any.
     */
    public static void insert(final org.omg.CORBA.Any a,final com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo that){
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
    }


    /**
     * Read the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo</code> value from the input stream.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo read(final org.omg.CORBA.portable.InputStream in){
        com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo result = new com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo();
        // Fields are read in the order write emits them, timestamp then name; swapping either side
        // would misread both fields.
        result.timestamp = (long)in.read_longlong();
        result.name = in.read_string();
        return result;
    }


    /**
     * Write the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo</code> value to the output stream.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream out,final com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo value){
        out.write_longlong((long)value.timestamp);
        out.write_string(value.name);
    }

}
