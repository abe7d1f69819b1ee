/*
 * Marshals the POANotRegistered exception: write puts the repository id string and then the name
 * through FullyQualifiedNameHelper, and read consumes the id and rebuilds the exception from the
 * name. insert and extract route the same encoding through an Any, and the exception type code,
 * with its single name member, is built on first call and cached in a static field.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class POANotRegisteredHelper
{

  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, POANotRegistered s)
  {
    any.type (type ());
    write (any.create_output_stream (), s);
  }

  public static POANotRegistered extract (
      org.omg.CORBA.Any any)
  {
    // Uses equal, which is stricter than equivalent, so an alias on either side leads to
    // BAD_TYPECODE.
    if (!any.type ().equal (type ()))
    {
      throw (new BAD_TYPECODE ("Error inserting/extracting value from typecode."));
    }
    else
    {
      return read (any.create_input_stream ());
    }
  }

  public static TypeCode type ()
  {
    if (_type == null)
    {
      final StructMember[] _members0 = new StructMember[1];
      TypeCode _tcOf_members0 = null;
      _tcOf_members0 = FullyQualifiedNameHelper.type ();
      _members0[0] = new StructMember ("name", 
                                       _tcOf_members0, 
                                       null);
      _type = _orb ().create_exception_tc ("IDL:iona.com/IT_POAIMRAdmin/POANotRegistered:1.0", 
                                           "POANotRegistered", 
                                           _members0);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POANotRegistered:1.0";
  }

  public static POANotRegistered read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    // The reason text is not on the wire, so the rebuilt exception's message holds only the id.
    final POANotRegistered _ex = new POANotRegistered ();
    _ex.name = FullyQualifiedNameHelper.read (in);
    return _ex;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, 
                            POANotRegistered s)
  {
    out.write_string (id ());
    FullyQualifiedNameHelper.write (out, s.name);
  }

}
