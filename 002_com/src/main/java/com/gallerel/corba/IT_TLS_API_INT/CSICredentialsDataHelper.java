/*
 * Marshals CSICredentialsData structs to and from CDR streams and Any values, and builds the
 * struct TypeCode that describes them. Three places must agree on one member order: the
 * StructMember array in type(), the reads in read and the writes in write. That order is
 * initialized, sso_handler_factory, sso_handler, sso_token, username, password,
 * own_creds_client_domain. The two object-reference members are delegated to
 * CorbaSSOHandlerFactoryHelper and CorbaSSOHandlerHelper, while the boolean and the four strings
 * use primitive stream calls. insert sets the Any's type before writing, and extract rejects a
 * TypeCode that is not equal before reading.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class CSICredentialsDataHelper
{

  public static void insert(org.omg.CORBA.Any a, CSICredentialsData that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

  public static CSICredentialsData extract(final org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is assembled on the first call and cached in _type. The two reference
        // members borrow their helpers' TypeCodes, so those helpers are called during this build.
        if (_type == null)
        {
            // There are seven slots, one per struct field, and the indexes 0 to 6 below fix the
            // member order that read and write must follow.
            int _memberCount = 7;
            org.omg.CORBA.StructMember[] _members = null;
            _members = new org.omg.CORBA.StructMember[_memberCount];

            org.omg.CORBA.TypeCode _tcOf_member_initialized = null;
            _tcOf_member_initialized = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
            _members[0] = new org.omg.CORBA.StructMember ("initialized",
                                                         _tcOf_member_initialized,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_sso_handler_factory = null;
            _tcOf_member_sso_handler_factory = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.type();
            _members[1] = new org.omg.CORBA.StructMember ("sso_handler_factory",
                                                         _tcOf_member_sso_handler_factory,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_sso_handler = null;
            _tcOf_member_sso_handler = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.type();
            _members[2] = new org.omg.CORBA.StructMember ("sso_handler",
                                                         _tcOf_member_sso_handler,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_sso_token = null;
            _tcOf_member_sso_token = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members[3] = new org.omg.CORBA.StructMember ("sso_token",
                                                         _tcOf_member_sso_token,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_username = null;
            _tcOf_member_username = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members[4] = new org.omg.CORBA.StructMember ("username",
                                                         _tcOf_member_username,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_password = null;
            _tcOf_member_password = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members[5] = new org.omg.CORBA.StructMember ("password",
                                                         _tcOf_member_password,
                                                          null);
            org.omg.CORBA.TypeCode _tcOf_member_own_creds_client_domain = null;
            _tcOf_member_own_creds_client_domain = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members[6] = new org.omg.CORBA.StructMember ("own_creds_client_domain",
                                                         _tcOf_member_own_creds_client_domain,
                                                          null);
            // Only this line publishes the result to _type, after all seven members have been
            // filled.
            _type = _orb().create_struct_tc(CSICredentialsDataHelper.id(),"CSICredentialsData",_members);
        }
        return _type;
    }

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  public static String id()
    {
      return "IDL:iona.com/IT_TLS_API_INT/CSICredentialsData:1.0";
    }

  public static CSICredentialsData read(org.omg.CORBA.portable.InputStream _in)
    {
        // Starts from an all-default struct and overwrites every field, so no default survives a
        // successful read. If a helper or stream call throws partway through, the partly filled
        // struct is dropped along with the exception.
        CSICredentialsData _result = new CSICredentialsData();
        _result.initialized = _in.read_boolean();
        _result.sso_handler_factory = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.read(_in);
        _result.sso_handler = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.read(_in);
        _result.sso_token = _in.read_string();
        _result.username = _in.read_string();
        _result.password = _in.read_string();
        _result.own_creds_client_domain = _in.read_string();
        return _result;
    }

  public static void write(org.omg.CORBA.portable.OutputStream out, final CSICredentialsData value)
    {
        // Mirrors read exactly: the boolean first, then the two references, then the four strings.
        // Swapping any two lines here or in read makes a round trip put values in the wrong
        // fields, for example swapping username and password.
        out.write_boolean(value.initialized);
        com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.write(out, value.sso_handler_factory);
        com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.write(out, value.sso_handler);
        out.write_string(value.sso_token);
        out.write_string(value.username);
        out.write_string(value.password);
        out.write_string(value.own_creds_client_domain);
    }

}
