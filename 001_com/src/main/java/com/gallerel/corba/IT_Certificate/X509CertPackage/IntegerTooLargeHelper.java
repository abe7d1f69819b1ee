/*
 * Marshals the IntegerTooLarge exception, which carries no fields, and moves it through Any
 * values. Its TypeCode is an exception TypeCode with an empty member list, built on first use and
 * cached in _type. The encoded form is only the repository id string: write emits id(), and read
 * consumes that string and returns a new exception.
 */
package com.gallerel.corba.IT_Certificate.X509CertPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;

public class IntegerTooLargeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, IntegerTooLarge that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static IntegerTooLarge extract (org.omg.CORBA.Any a)
  {
    // equal needs an exact TypeCode match, repository id and name included; anything else raises
    // BAD_TYPECODE before the stream is read.
    if (!a.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // An empty member list matches the encoding, in which nothing follows the id.
      final StructMember[] _members = new StructMember [0];
      _type = _orb().create_exception_tc(IntegerTooLargeHelper.id(),"IntegerTooLarge",_members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_Certificate/X509Cert/IntegerTooLarge:1.0";
  }

  public static IntegerTooLarge read (org.omg.CORBA.portable.InputStream istream)
  {
    IntegerTooLarge value;
    // Skip the exception repository id
    istream.read_string ();
    value = new IntegerTooLarge ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IntegerTooLarge value)
  {
    ostream.write_string (id());
  }

}
