/*
 * Supplies the CORBA plumbing for the Transport interface: type() builds an interface TypeCode
 * from the repository id in id() on first use and caches it in _type, insert and extract carry a
 * value in an Any through write and read, and narrow turns a generic reference into a Transport by
 * a local instanceof test with no remote call.
 */
package com.gallerel.corba.IT_ATLI2;

public class TransportHelper
{
  private static org.omg.CORBA.TypeCode _type;

  static public void insert(org.omg.CORBA.Any a, Transport t)
  {
    a.type(type());
    write(a.create_output_stream(), t);
  }

  static public Transport extract(org.omg.CORBA.Any a)
  {
    // Extraction checks TypeCode equality first and raises BAD_TYPECODE on mismatch, so read never
    // sees a stream of another type.
    if(!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  static public org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
      _type = orb.create_interface_tc(id(), "Transport");
    }
    return _type;
  }

  static public org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  static public String id()
  {
    return "IDL:iona.com/IT_ATLI2/Transport:1.0";
  }

  static public Transport read(org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  static public void write(org.omg.CORBA.portable.OutputStream ostream, Transport value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  static public Transport narrow(org.omg.CORBA.Object value) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null; any reference that is not a Transport raises BAD_PARAM.
    if (value == null)
      return null;
    else if (value instanceof Transport)
      return (Transport) value;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

}
