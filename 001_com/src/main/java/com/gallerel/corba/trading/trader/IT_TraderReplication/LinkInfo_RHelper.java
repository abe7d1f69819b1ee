/*
 * Converts LinkInfo_R values to and from CORBA streams and Any values, and describes them with a
 * TypeCode. read and write handle the two fields in a fixed order: timestamp as a long long, then
 * link_info through LinkInfoHelper. insert and extract wrap those calls around an Any's own
 * streams. insert first sets the TypeCode, and extract first checks it. type() builds that
 * TypeCode once and caches it in _tc. Every method is static, so the cached TypeCode is the only
 * shared state.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class LinkInfo_RHelper
{
    /**
     * Struct TypeCode built on the first type() call and returned on each later call.
     */
    private static org.omg.CORBA.TypeCode           _tc;


    /**
     * Return the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R</code> instance stored in the Any.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R extract(final org.omg.CORBA.Any a){
        // The Any's TypeCode must equal this struct's TypeCode, member for member, before its
        // contents are read as a LinkInfo_R.
        if (!a.type().equal(type()))
            {
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            }
        return read(a.create_input_stream());
    }


    /**
     * Return a <code>org.omg.CORBA.TypeCode</code> describing the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R</code>.
     */
    public static org.omg.CORBA.TypeCode type(){
        if (_tc == null)
            {
                org.omg.CORBA.StructMember[]    _s;
                org.omg.CORBA.TypeCode          _tc_timestamp_0, _tc_link_info_0;
                // Two members, in the same order that read and write use on the wire: the
                // timestamp first, then link_info.
                _s = new org.omg.CORBA.StructMember[2];
                _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
                _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
                _tc_link_info_0 = org.omg.CosTrading.LinkPackage.LinkInfoHelper.type();
                _s[1] = new org.omg.CORBA.StructMember("link_info", _tc_link_info_0, null);
                _tc = _orb().create_struct_tc(id(), "LinkInfo_R", _s);
            }
        return _tc;
    }


    /**
     * Return the repository id associated with <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R</code>.
     */
    public static String id(){
        return "IDL:iona.com/IT_TraderReplication/LinkInfo_R:1.0";
    }


    /**
     * Return an orb instance in a portable-specific manner.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init() ;
    }


    /**
     * Insert the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R</code> instance into the Any.
     */
    public static void insert(final org.omg.CORBA.Any a,final com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R that){
        // The TypeCode is set before the value is written, so a later extract on this Any passes
        // the equality check.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
    }


    /**
     * Read the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R</code> value from the input stream.
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R read(final org.omg.CORBA.portable.InputStream in){
        com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R result = new com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R();
        // Fields are read in the order write emits them; reading link_info first would misalign
        // every byte that follows.
        result.timestamp = (long)in.read_longlong();
        result.link_info = org.omg.CosTrading.LinkPackage.LinkInfoHelper.read(in);
        return result;
    }


    /**
     * Write the <code>com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R</code> value to the output stream.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream out,final com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R value){
        out.write_longlong((long)value.timestamp);
        org.omg.CosTrading.LinkPackage.LinkInfoHelper.write(out,value.link_info);
    }

}
