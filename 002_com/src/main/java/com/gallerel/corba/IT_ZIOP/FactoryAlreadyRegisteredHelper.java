/*
 * Marshals the memberless FactoryAlreadyRegistered exception, whose wire form is only its
 * repository ID string. write emits that ID, read consumes it and builds a fresh exception, and
 * the exception TypeCode is created once and cached.
 */
package com.gallerel.corba.IT_ZIOP;

public class FactoryAlreadyRegisteredHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered extract (org.omg.CORBA.Any a)
  {
    // equal requires an exact match with this exception TypeCode.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.BAD_TYPECODE
      ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream
      in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
      if (_type == null)
      {
          // An empty member array gives an exception TypeCode with no fields, matching a body that
          // is only the ID.
          org.omg.CORBA.StructMember[] memberTypes = {};
          _type = _orb ().create_exception_tc(id (), "FactoryAlreadyRegistered", memberTypes);
      }
      return _type;
  }
 
  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_ZIOP/FactoryAlreadyRegistered:1.0";
  }

  public static com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered read (org.omg.CORBA.portable.InputStream in)
  {
    // Skip the repository id that precedes the exception body.
    in.read_string ();
    // The reason text is never marshalled, so the rebuilt exception's message is the bare
    // repository ID.
    com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered  _ex = new com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered();
    return _ex;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered value)
  {
    out.write_string (id());
  }

}
