/*
 * Converts Locator object references to and from CORBA Any values and portable streams, and
 * narrows plain object references to Locator. insert and extract go through write and read, which
 * marshal the reference with write_Object and read_Object, and read narrows what it reads. type()
 * builds the interface TypeCode from id() on first use and caches it in the static field.
 */
package com.gallerel.corba.IT_Location;

public class LocatorHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Location.Locator that)
  {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static com.gallerel.corba.IT_Location.Locator extract (org.omg.CORBA.Any a)
  {
    // An Any holding any other TypeCode is rejected before its stream is read.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream();
    return read(in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "Locator");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_Location/Locator:1.0";
  }

  public static com.gallerel.corba.IT_Location.Locator read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Location.Locator value)
  {
    ostream.write_Object(value);
  }

  public static com.gallerel.corba.IT_Location.Locator narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_Location.Locator)
      return (com.gallerel.corba.IT_Location.Locator)obj;
    else if (obj._is_a(id())) {
      // The object supports the Locator repository id but is not a Locator instance, so a new stub
      // is given the original reference's delegate.
      com.gallerel.corba.IT_Location._LocatorStub stb = new com.gallerel.corba.IT_Location._LocatorStub();
      stb._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stb;
    }

    // Reached only for non-null references whose _is_a check fails.
    throw new org.omg.CORBA.BAD_PARAM();
  }

}
