package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.ORB;

/**
 * Helper for the ModifyOfferInfo struct: timestamp, replica_id, id and props.
 */
public class ModifyOfferInfoHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /**
     * This method returns the singleton ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
                    org.omg.CORBA.ORB _orb = (org.omg.CORBA.ORB)ORB.init();

            return _orb;
    }

    public ModifyOfferInfoHelper()
    {
    }

    /**
     * This method extracts a org.omg.CORBA.Any and returns a de-marshalled representation
     * @return an ModifyOfferInfo
     * @param any A CORBA Any containing the TypeCode describing the IDL type and the encoded data that comprises the value marshalled in the Any
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo extract(final org.omg.CORBA.Any any)
    {
        // Requires an equal TypeCode; an equivalent one with different names is rejected.
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }

        return read(any.create_input_stream());
    }

    /**
     * This method returns a string formatted in the form of a CORBA RepositoryId.
     * @return a <code>String</code> value
     */
    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/ModifyOfferInfo:1.0";
    }

    /**
     * This method inserts a ModifyOfferInfo into an ORB Any.
     * @param any The destination Any to receive the ModifyOfferInfo object
     * @param value A ModifyOfferInfo to be stored in the ORB Any
     */
    public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
                write(_stream, value);
    }

    /**
     * This method provides the de-marshalling processes.
     * @param _stream The stream to read from.
     * @return a <code>ModifyOfferInfo</code> value
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo read(org.omg.CORBA.portable.InputStream _stream)
    {
                com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value = new com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo();
        // The read order timestamp, replica_id, id, props must match write() and the member order
        // in type().
        value.timestamp = _stream.read_longlong();
        // replica_id is a 32-bit signed IDL long.
        value.replica_id = _stream.read_long();
        value.id = _stream.read_string();
        value.props = org.omg.CosTrading.PropertySeqHelper.read(_stream);
                return value;
    }

    /**
     * This method returns the Typecode describing the IDL struct ModifyOfferInfo.
     * @return a <code>TypeCode</code> value providing a description of the IDL struct ModifyOfferInfo
     */
    public static org.omg.CORBA.TypeCode type()
    {
        org.omg.CORBA.TypeCode _tc_0;

        if (_type == null)
        {
                        // To create a TypeCode representation of the ModifyOfferInfo structure.
            org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[4];
            org.omg.CORBA.TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
            org.omg.CORBA.TypeCode _tc_replica_id_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            _s[1] = new org.omg.CORBA.StructMember("replica_id", _tc_replica_id_0, null);
            org.omg.CORBA.TypeCode _tc_id_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _s[2] = new org.omg.CORBA.StructMember("id", _tc_id_0, null);
            // Reuses the CosTrading PropertySeq TypeCode, so the property layout follows that
            // module's definition.
            org.omg.CORBA.TypeCode _tc_props_0 = org.omg.CosTrading.PropertySeqHelper.type();
            _s[3] = new org.omg.CORBA.StructMember("props", _tc_props_0, null);

                        // Builds the struct TypeCode under this helper's repository id.
                        _tc_0 =_orb().create_struct_tc(
                                com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.id(),
                                "ModifyOfferInfo",
                                _s);

                        _type = _tc_0;
        }

        return _type;
    }

    /**
     * This method provides the marshalling processes.
     * @param _stream The stream to write to.
     * @param value The ModifyOfferInfo value being inserted into the stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value)
    {
                // A null value, id or props fails while writing.
                _stream.write_longlong(value.timestamp);
        _stream.write_long(value.replica_id);
        _stream.write_string(value.id);
        org.omg.CosTrading.PropertySeqHelper.write(_stream, value.props);
            }

}
