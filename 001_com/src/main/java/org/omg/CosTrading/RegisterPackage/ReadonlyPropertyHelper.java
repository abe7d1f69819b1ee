/*
 * Converts ReadonlyProperty between its stream form, Any values and an exception TypeCode. write
 * emits the repository id, then type, then name, and read consumes them in that same order, so the
 * two must change together. The member list built in type() mirrors that layout. insert and
 * extract wrap write and read, adding a TypeCode assignment or check.
 */
package org.omg.CosTrading.RegisterPackage;

public class ReadonlyPropertyHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Cached exception TypeCode, null until the first type() call builds it; later calls reuse it.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CosTrading.RegisterPackage.ReadonlyProperty extract(org.omg.CORBA.Any any)
  {
    // The Any must carry exactly this exception's TypeCode, otherwise BAD_TYPECODE is thrown
    // before anything is read.
    if ( ! any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  } // extract

  public static java.lang.String id()
  {
    return "IDL:omg.org/CosTrading/Register/ReadonlyProperty:1.0";
  } // id

  public static void insert(org.omg.CORBA.Any any,
                            org.omg.CosTrading.RegisterPackage.ReadonlyProperty value)
  {
    // The TypeCode is set before writing so the Any describes the bytes that follow.
    any.type(type());
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
    write(_out, value);
  } // insert

  public static org.omg.CosTrading.RegisterPackage.ReadonlyProperty read(org.omg.CORBA.portable.InputStream _in)
  {
    // Reads and discards the leading repository id without comparing it to id().
    _in.read_string();
    org.omg.CosTrading.RegisterPackage.ReadonlyProperty value = new org.omg.CosTrading.RegisterPackage.ReadonlyProperty();
    value.type = org.omg.CosTrading.ServiceTypeNameHelper.read(_in);
    value.name = org.omg.CosTrading.PropertyNameHelper.read(_in);
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // Two members in the same order as the fields in write and read: type, then name.
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _tc_type_0 = org.omg.CosTrading.ServiceTypeNameHelper.type();
      _s[0] = new org.omg.CORBA.StructMember("type", _tc_type_0, null);
      org.omg.CORBA.TypeCode _tc_name_0 = org.omg.CosTrading.PropertyNameHelper.type();
      _s[1] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
      _type = _orb().create_exception_tc(id(), "ReadonlyProperty", _s);
    }
    return _type;
  } // type

  public static void write(org.omg.CORBA.portable.OutputStream _out,
                           org.omg.CosTrading.RegisterPackage.ReadonlyProperty value)
  {
    _out.write_string(id());
    org.omg.CosTrading.ServiceTypeNameHelper.write(_out, value.type);
    org.omg.CosTrading.PropertyNameHelper.write(_out, value.name);
  } // write
} // class ReadonlyPropertyHelper
