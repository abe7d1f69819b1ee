/*
 * Converts RegisterNotSupported between its stream form, Any values and an exception TypeCode.
 * write emits the repository id followed by the name sequence, and read consumes them in that
 * order. type() describes the same single member. insert and extract wrap write and read with a
 * TypeCode assignment or an equality check.
 */
package org.omg.CosTrading.RegisterPackage;

public class RegisterNotSupportedHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Cached exception TypeCode, built once by the first type() call.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CosTrading.RegisterPackage.RegisterNotSupported extract(org.omg.CORBA.Any any)
  {
    // A mismatched TypeCode raises BAD_TYPECODE, and no bytes are read.
    if ( ! any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  } // extract

  public static java.lang.String id()
  {
    return "IDL:omg.org/CosTrading/Register/RegisterNotSupported:1.0";
  } // id

  public static void insert(org.omg.CORBA.Any any,
                            org.omg.CosTrading.RegisterPackage.RegisterNotSupported value)
  {
    // The TypeCode is assigned first so the Any matches the data written next.
    any.type(type());
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
    write(_out, value);
  } // insert

  public static org.omg.CosTrading.RegisterPackage.RegisterNotSupported read(org.omg.CORBA.portable.InputStream _in)
  {
    // Skips the repository id; it is read but not checked against id().
    _in.read_string();
    org.omg.CosTrading.RegisterPackage.RegisterNotSupported value = new org.omg.CosTrading.RegisterPackage.RegisterNotSupported();
    value.name = org.omg.CosTrading.TraderNameHelper.read(_in);
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // The single member matches the one field written after the id.
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _tc_name_0 = org.omg.CosTrading.TraderNameHelper.type();
      _s[0] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
      _type = _orb().create_exception_tc(id(), "RegisterNotSupported", _s);
    }
    return _type;
  } // type

  public static void write(org.omg.CORBA.portable.OutputStream _out,
                           org.omg.CosTrading.RegisterPackage.RegisterNotSupported value)
  {
    _out.write_string(id());
    org.omg.CosTrading.TraderNameHelper.write(_out, value.name);
  } // write
} // class RegisterNotSupportedHelper
