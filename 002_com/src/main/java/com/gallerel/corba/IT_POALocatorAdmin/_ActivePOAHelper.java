/*
 * Converts _ActivePOA object references to and from CORBA streams and Any values. narrow turns a
 * generic reference into a typed one, either by a local type check or by an _is_a query followed
 * by wrapping in a stub.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;

/**
 * Helper class for : ActivePOA
 */

public class _ActivePOAHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  
  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_POALocatorAdmin._ActivePOA that)
  {
	any.type(type());
	write(any.create_output_stream(), that);
  }

  public static com.gallerel.corba.IT_POALocatorAdmin._ActivePOA extract(org.omg.CORBA.Any any)
  {
	  TypeCode type = any.type();
	  // extract throws BAD_TYPECODE before reading anything if the Any's TypeCode differs from
	  // this interface's.
	  boolean equal = type.equal(type());
    if (!equal)
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  
  public static org.omg.CORBA.TypeCode type()
  {
    // The TypeCode is created on first use and cached in _type, so later calls return the same
    // object.
    if (_type == null)
    {
      _type = _orb().create_interface_tc(id(), "ActivePOA");
    }
    return _type;
  }  

  // Standard helper functions.
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init();
  }
  
  public static String id()
  {
    return "IDL:iona.com/IT_POALocatorAdmin/ActivePOA:1.0";
  }
  
  public static com.gallerel.corba.IT_POALocatorAdmin._ActivePOA read(org.omg.CORBA.portable.InputStream in)
  {
    return(narrow(in.read_Object()));
  }
  
  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_POALocatorAdmin._ActivePOA that)
  {
    out.write_Object(that);
  }
           
  public static com.gallerel.corba.IT_POALocatorAdmin._ActivePOA narrow(org.omg.CORBA.Object orb)
    throws org.omg.CORBA.BAD_PARAM
  {
    if (orb == null)
        return null;
    if (orb instanceof com.gallerel.corba.IT_POALocatorAdmin._ActivePOA)
        return (com.gallerel.corba.IT_POALocatorAdmin._ActivePOA) orb;
    // An object that is not already an _ActivePOA is asked, possibly remotely, whether it supports
    // this repository id. If it does, a new stub takes over the original reference's delegate.
    if (orb._is_a(id()))
        {
        __ActivePOAStub stub = new __ActivePOAStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) orb)._get_delegate());
        return stub;
        }

    // Null passes through as null, and any reference that fails both checks is rejected with
    // BAD_PARAM.
    throw new org.omg.CORBA.BAD_PARAM();
  }
                         
}
