/*
 * Converts ServiceTypeRepository object references to and from CORBA streams and Any values, and
 * narrows plain CORBA objects to that interface. insert and extract pair the interface TypeCode
 * from type() with write and read, which pass the reference through write_Object and read_Object.
 * read sends every incoming reference through narrow, so callers receive a typed reference or
 * null. The TypeCode is built from id() on first use and kept in a static field shared by all
 * callers.
 */
package org.omg.CosTradingRepos;

public class ServiceTypeRepositoryHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static org.omg.CosTradingRepos.ServiceTypeRepository extract (org.omg.CORBA.Any any)
  {
    // extract refuses an Any whose TypeCode is not equal to this interface's TypeCode, and it does
    // so before any bytes are read from the Any.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());

  } // extract

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepository that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  } // insert

  public static org.omg.CosTradingRepos.ServiceTypeRepository narrow(org.omg.CORBA.Object obj)
  throws org.omg.CORBA.BAD_PARAM
  {
    if (obj != null && obj instanceof org.omg.CosTradingRepos.ServiceTypeRepository)
      return (org.omg.CosTradingRepos.ServiceTypeRepository)obj;
    else if ( obj == null )
      return null;
    else
    {
      // A reference that is neither null nor already a local instance is checked with _is_a
      // against this repository id. If it passes, its delegate is moved into a new stub, so calls
      // use the same underlying connection. If it fails, BAD_PARAM is raised.
      if ( obj._is_a (id ()) )
      {
        org.omg.CosTradingRepos._ServiceTypeRepositoryStub stub = new org.omg.CosTradingRepos._ServiceTypeRepositoryStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return (org.omg.CosTradingRepos.ServiceTypeRepository) stub;
      }
      throw new org.omg.CORBA.BAD_PARAM ();
    } 
  } // narrow

  public static org.omg.CosTradingRepos.ServiceTypeRepository read (org.omg.CORBA.portable.InputStream in)
  {
    return narrow (in.read_Object ());
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // The TypeCode is created only while _type is still null, so later calls return the same
        // instance.
        _type = _orb ().create_interface_tc (id (), "ServiceTypeRepository");
      } // if
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream out, org.omg.CosTradingRepos.ServiceTypeRepository value)
  {
    out.write_Object (value);
  } // write

} // class ServiceTypeRepositoryHelper
