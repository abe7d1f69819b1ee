/*
 * Marshals X509CertChainAuthData structs to and from CDR streams and CORBA Any values, and builds
 * the matching struct TypeCode. The TypeCode, read and write all follow one member order:
 * password, private_key, cert_chain. The key is delegated to DERDataHelper and the chain to
 * X509CertChainHelper. insert sets the Any's type before writing, and extract compares TypeCodes
 * with equal before reading.
 */
package com.gallerel.corba.IT_TLS_API;

import com.gallerel.corba.IT_Certificate.DERDataHelper;

public class X509CertChainAuthDataHelper
{

  public static void insert(org.omg.CORBA.Any a, X509CertChainAuthData that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

  public static X509CertChainAuthData extract(final org.omg.CORBA.Any a)
    {
        // Uses strict equal, so an Any typed with a TypeCode that is only equivalent is rejected
        // with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is built on the first call and kept in _type. Members are placed by index,
        // and that order must match the order read and write use on the stream; otherwise Any
        // values typed by this TypeCode would be decoded against the wrong layout.
        if (_type == null)
        {
            int _memberCount = 3;
            org.omg.CORBA.StructMember[] _members = null;
            _members = new org.omg.CORBA.StructMember[_memberCount];

            org.omg.CORBA.TypeCode _tcOf_member_password = null;
            _tcOf_member_password = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members[0] = new org.omg.CORBA.StructMember ("password",
                                                         _tcOf_member_password,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_private_key = null;
            _tcOf_member_private_key = DERDataHelper.type();
            _members[1] = new org.omg.CORBA.StructMember ("private_key",
                                                         _tcOf_member_private_key,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_cert_chain = null;
            _tcOf_member_cert_chain = com.gallerel.corba.IT_Certificate.X509CertChainHelper.type();
            _members[2] = new org.omg.CORBA.StructMember ("cert_chain",
                                                         _tcOf_member_cert_chain,
                                                          null);
            _type = _orb().create_struct_tc(X509CertChainAuthDataHelper.id(),"X509CertChainAuthData",_members);
        }
        return _type;
    }

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  public static String id()
    {
      return "IDL:iona.com/IT_TLS_API/X509CertChainAuthData:1.0";
    }

  public static X509CertChainAuthData read(org.omg.CORBA.portable.InputStream _in)
    {
        // Starts from an empty struct and fills each field from the stream in the TypeCode's
        // member order.
        X509CertChainAuthData _result = new X509CertChainAuthData();
        _result.password = _in.read_string();
        _result.private_key = DERDataHelper.read(_in);
        _result.cert_chain = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read(_in);
        return _result;
    }


  public static void write(org.omg.CORBA.portable.OutputStream out, final X509CertChainAuthData value)
    {
        // Writes the three members in the order read consumes them, so reordering either method on
        // its own breaks round trips.
        out.write_string(value.password);
        DERDataHelper.write(out, value.private_key);
        com.gallerel.corba.IT_Certificate.X509CertChainHelper.write(out, value.cert_chain);
    }

}
