/*
 * Converts ServiceTypeRepository object references to and from CORBA Any values and marshalling
 * streams, and narrows generic object references to the typed interface. insert and extract go
 * through write and read, which pass the reference as a plain object; read narrows what it gets
 * back. type() builds the interface TypeCode on first use and keeps it in a static field.
 */
package org.omg.CosTradingRepos;

public class ServiceTypeRepositoryHelper
{

  public static void insert (org.omg.CORBA.Any a, ServiceTypeRepository that)
  {
    // The Any's type code is set before writing, so a later extract can compare it with type().
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static ServiceTypeRepository extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      _type = _orb().create_interface_tc (id(), "ServiceTypeRepository");
    return _type;
  }

  public static org.omg.CORBA.ORB _orb () {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository:1.0";
  }

  public static ServiceTypeRepository read (org.omg.CORBA.portable.InputStream istream)
  {
    return ServiceTypeRepositoryHelper.narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ServiceTypeRepository value)
  {
    ostream.write_Object (value);
  }

  public static ServiceTypeRepository narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    if (obj instanceof ServiceTypeRepository)
      return (ServiceTypeRepository)obj;
    if (obj._is_a (id ()))
    {
      // An object that reports the repository id but is not the Java interface is wrapped in a new
      // stub that shares its delegate, so calls on the stub reach the same remote object.
      _ServiceTypeRepositoryStub stub =
	new _ServiceTypeRepositoryStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }
}
