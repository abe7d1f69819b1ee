/*
 * Marshals GSSUP_SSOAuthData as a CORBA struct. write puts the factory reference and then the
 * handler reference, and read takes them back in that same order into a new instance. insert and
 * extract wrap these two around an Any. The struct TypeCode is built on first use from the
 * TypeCodes of the two member helpers.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class GSSUP_SSOAuthDataHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public GSSUP_SSOAuthDataHelper () 
  {
  } // ctor

  public static void insert(org.omg.CORBA.Any any, GSSUP_SSOAuthData val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static GSSUP_SSOAuthData extract(org.omg.CORBA.Any any)
  {
    // An exact TypeCode match is required, so an Any holding any other type is rejected with
    // BAD_TYPECODE.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null) {
        // Member order here must match the field order used by read and write, since both describe
        // the same layout.
        org.omg.CORBA.StructMember []_members = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tc0 = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.type ();
          _members[0] = new org.omg.CORBA.StructMember (
              "sso_handler_factory",
              _tc0,
              null
              );
          _tc0 = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.type ();
          _members[1] = new org.omg.CORBA.StructMember (
              "sso_handler",
              _tc0,
              null
              );
           _type = _orb().create_struct_tc( id(), "GSSUP_SSOAuthData", _members );
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_CORBA_SSO/GSSUP_SSOAuthData:1.0";
  }

  public static GSSUP_SSOAuthData read(org.omg.CORBA.portable.InputStream istream)
  {
    GSSUP_SSOAuthData new_one = new GSSUP_SSOAuthData ();
    new_one.sso_handler_factory = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.read (istream);
    new_one.sso_handler = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.read (istream);

    return new_one;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, GSSUP_SSOAuthData value)
  {
    // A null value is not accepted: reading its fields throws NullPointerException.
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.write (ostream, value.sso_handler_factory);
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.write (ostream, value.sso_handler);
  }

  } // class GSSUP_SSOAuthDataHelper
