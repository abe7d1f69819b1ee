/*
 * Supplies CORBA plumbing for SystemError, which the Java side carries as a plain
 * java.lang.Exception: type() builds a native TypeCode from id() on first use and caches it, and
 * insert and extract route through write and read; unlike the interface helpers here it offers no
 * narrow.
 */
package com.gallerel.corba.IT_ATLI2;

public class SystemErrorHelper
{
  private static org.omg.CORBA.TypeCode _type;

  static public void insert(org.omg.CORBA.Any a, java.lang.Exception t)
  {
    a.type(type());
    write(a.create_output_stream(), t);
  }

  static public java.lang.Exception extract(org.omg.CORBA.Any a)
  {
    // An Any whose TypeCode differs is rejected with BAD_TYPECODE first.
    if(!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  static public org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
      _type = orb.create_native_tc(id(), "SystemError");
    }
    return _type;
  }

  static public org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  static public String id()
  {
    return "IDL:iona.com/IT_ATLI2/SystemError:1.0";
  }

  static public java.lang.Exception read(org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  static public void write(org.omg.CORBA.portable.OutputStream ostream, java.lang.Exception value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

}
