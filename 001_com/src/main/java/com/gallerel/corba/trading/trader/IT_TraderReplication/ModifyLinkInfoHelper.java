package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.ORB;

public class ModifyLinkInfoHelper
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

    public ModifyLinkInfoHelper()
    {
    }

    /**
     * This method extracts a org.omg.CORBA.Any and returns a de-marshalled representation
     * @return an ModifyLinkInfo
     * @param any A CORBA Any containing the TypeCode describing the IDL type and the encoded data that comprises the value marshalled in the Any
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo extract(final org.omg.CORBA.Any any)
    {
        // Uses equal(), so an equivalent but differently named TypeCode is rejected.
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
        return "IDL:iona.com/IT_TraderReplication/ModifyLinkInfo:1.0";
    }

    /**
     * This method inserts a ModifyLinkInfo into an ORB Any.
     * @param any The destination Any to receive the ModifyLinkInfo object
     * @param value A ModifyLinkInfo to be stored in the ORB Any
     */
    public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
                write(_stream, value);
    }

    /**
     * This method provides the de-marshalling processes.
     * @param _stream The stream to read from.
     * @return a <code>ModifyLinkInfo</code> value
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo read(org.omg.CORBA.portable.InputStream _stream)
    {
                com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo value = new com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo();
        // Fields are read in declaration order; this must match write() and the member order in
        // type(), or the later fields decode wrongly.
        value.timestamp = _stream.read_longlong();
        // The name is read as a plain string member with no length limit.
        value.name = _stream.read_string();
        value.pass_on_follow = org.omg.CosTrading.FollowOptionHelper.read(_stream);
        value.limiting_follow = org.omg.CosTrading.FollowOptionHelper.read(_stream);
                return value;
    }

    /**
     * This method returns the Typecode describing the IDL struct ModifyLinkInfo.
     * @return a <code>TypeCode</code> value providing a description of the IDL struct ModifyLinkInfo
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Holds the new struct TypeCode until it is stored in the cached field.
        org.omg.CORBA.TypeCode _tc_0;

        if (_type == null)
        {
                        // To create a TypeCode representation of the ModifyLinkInfo structure.
            org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[4];
            org.omg.CORBA.TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
            // The member list must be in the same order as read() and write(). Members get a null
            // type definition reference.
            _s[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp_0, null);
            org.omg.CORBA.TypeCode _tc_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _s[1] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
            org.omg.CORBA.TypeCode _tc_pass_on_follow_0 = org.omg.CosTrading.FollowOptionHelper.type();
            _s[2] = new org.omg.CORBA.StructMember("pass_on_follow", _tc_pass_on_follow_0, null);
            org.omg.CORBA.TypeCode _tc_limiting_follow_0 = org.omg.CosTrading.FollowOptionHelper.type();
            _s[3] = new org.omg.CORBA.StructMember("limiting_follow", _tc_limiting_follow_0, null);


                        // Builds the struct TypeCode under this helper's repository id.
                        _tc_0 =_orb().create_struct_tc(
                                com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.id(),
                                "ModifyLinkInfo",
                                _s);

                        _type = _tc_0;
        }

        return _type;
    }

    /**
     * This method provides the marshalling processes.
     * @param _stream The stream to write to.
     * @param value The ModifyLinkInfo value being inserted into the stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo value)
    {
                // A null value or a null name fails while writing.
                _stream.write_longlong(value.timestamp);
        _stream.write_string(value.name);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, value.pass_on_follow);
        org.omg.CosTrading.FollowOptionHelper.write(_stream, value.limiting_follow);
            }

}
