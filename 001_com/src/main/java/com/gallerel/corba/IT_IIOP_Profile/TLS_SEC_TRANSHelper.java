/*
 * Converts a struct of two association option values and a transport address list between its Java
 * object, CDR streams and Any values. type() builds the struct TypeCode once and caches it in the
 * static field. insert tags an Any with that TypeCode and then streams the value through write,
 * while extract checks the tag before streaming back through read. read and write visit the three
 * members in one fixed order and hand each member to its own helper, so the two methods must
 * change together.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

// Java implementation class for IDL struct "TLS_SEC_TRANS"

public class TLS_SEC_TRANSHelper
{
    private static TypeCode _type = null;

public TLS_SEC_TRANSHelper()
{
}

public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS value)
{
    any.type(type());
    write(any.create_output_stream(), value);
}


public static com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS extract(
        org.omg.CORBA.Any any)
{
    // equal demands an identical TypeCode, including repository id and member names, so an Any
    // tagged with any other TypeCode is rejected with BAD_TYPECODE before a byte is read.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
}


public static TypeCode type()
{
    // The member order set below must match the order used by read and write, because
    // create_struct_tc records it as the layout of the struct.
    if (_type == null)
    {
        StructMember[] _member = new StructMember[3];
        TypeCode _tcof_member = null;

        _tcof_member = com.gallerel.corba.IT_IIOP_Profile.AssociationOptionsHelper.type();
        _member[0] = new StructMember("target_supports", _tcof_member, null);
        _tcof_member = com.gallerel.corba.IT_IIOP_Profile.AssociationOptionsHelper.type();
        _member[1] = new StructMember("target_requires", _tcof_member, null);
        _tcof_member = com.gallerel.corba.IT_IIOP_Profile.TransportAddressListHelper.type();
        _member[2] = new StructMember("addresses", _tcof_member, null);
        _type = _orb().create_struct_tc(id(), "TLS_SEC_TRANS", _member);
    }
    return _type;
}


public static org.omg.CORBA.ORB _orb()
{
    return org.omg.CORBA.ORB.init();
}


public static String id()
{
    return "IDL:iona.com/IT_IIOP_Profile/TLS_SEC_TRANS:1.0";
}


public static com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS read(
        org.omg.CORBA.portable.InputStream _in)
{
    com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS result =
        new com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS();

    result.target_supports = com.gallerel.corba.IT_IIOP_Profile.AssociationOptionsHelper.read(_in);
    result.target_requires = com.gallerel.corba.IT_IIOP_Profile.AssociationOptionsHelper.read(_in);
    result.addresses = com.gallerel.corba.IT_IIOP_Profile.TransportAddressListHelper.read(_in);
    return result;

}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS _s)
{
    com.gallerel.corba.IT_IIOP_Profile.AssociationOptionsHelper.write(_out, _s.target_supports);
    com.gallerel.corba.IT_IIOP_Profile.AssociationOptionsHelper.write(_out, _s.target_requires);
    com.gallerel.corba.IT_IIOP_Profile.TransportAddressListHelper.write(_out, _s.addresses);
}


}
