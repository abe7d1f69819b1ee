/*
 * Supplies the CORBA plumbing for the Settings interface: type() builds an interface TypeCode from
 * the repository id in id(), insert and extract carry a value in an Any through write and read,
 * and narrow turns a generic reference into a Settings by a local instanceof test with no remote
 * call.
 */
package com.gallerel.corba.IT_ATLI2;

public class SettingsHelper
{
  private static org.omg.CORBA.TypeCode _type;

  static public void insert(org.omg.CORBA.Any a, Settings t)
  {
    a.type(type());
    write(a.create_output_stream(), t);
  }

  static public Settings extract(org.omg.CORBA.Any a)
  {
    // A mismatched TypeCode fails with BAD_TYPECODE before the input stream is opened.
    if(!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  static public org.omg.CORBA.TypeCode type()
  {
    // Built on the first call and cached in _type, so later calls return that same TypeCode.
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
      _type = orb.create_interface_tc(id(), "Settings");
    }
    return _type;
  }

  static public org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  static public String id()
  {
    return "IDL:iona.com/IT_ATLI2/Settings:1.0";
  }

  static public Settings read(org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  static public void write(org.omg.CORBA.portable.OutputStream ostream, Settings value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  static public Settings narrow(org.omg.CORBA.Object value) throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through; a reference that is not a Settings raises BAD_PARAM.
    if (value == null)
      return null;
    else if (value instanceof Settings)
      return (Settings) value;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

}
