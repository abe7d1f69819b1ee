/*
 * Converts UnknownPropertyName between its stream form, Any values and an exception TypeCode.
 * write puts the repository id and then the property name, and read takes them back in that order.
 * type() declares that one member. insert and extract wrap write and read with a TypeCode
 * assignment or a check.
 */
package org.omg.CosTrading.RegisterPackage;

public class UnknownPropertyNameHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Cached exception TypeCode, created on the first type() call and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CosTrading.RegisterPackage.UnknownPropertyName extract(org.omg.CORBA.Any any)
  {
    // Only an Any whose TypeCode equals this one is accepted; any other raises BAD_TYPECODE.
    if ( ! any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  } // extract

  public static java.lang.String id()
  {
    return "IDL:omg.org/CosTrading/Register/UnknownPropertyName:1.0";
  } // id

  public static void insert(org.omg.CORBA.Any any,
                            org.omg.CosTrading.RegisterPackage.UnknownPropertyName value)
  {
    // The Any's TypeCode is set before its stream is filled.
    any.type(type());
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
    write(_out, value);
  } // insert

  public static org.omg.CosTrading.RegisterPackage.UnknownPropertyName read(org.omg.CORBA.portable.InputStream _in)
  {
    // The repository id is consumed and discarded, not validated.
    _in.read_string();
    org.omg.CosTrading.RegisterPackage.UnknownPropertyName value = new org.omg.CosTrading.RegisterPackage.UnknownPropertyName();
    value.name = org.omg.CosTrading.PropertyNameHelper.read(_in);
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // The one member matches the single field written after the id.
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _tc_name_0 = org.omg.CosTrading.PropertyNameHelper.type();
      _s[0] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
      _type = _orb().create_exception_tc(id(), "UnknownPropertyName", _s);
    }
    return _type;
  } // type

  public static void write(org.omg.CORBA.portable.OutputStream _out,
                           org.omg.CosTrading.RegisterPackage.UnknownPropertyName value)
  {
    _out.write_string(id());
    org.omg.CosTrading.PropertyNameHelper.write(_out, value.name);
  } // write
} // class UnknownPropertyNameHelper
