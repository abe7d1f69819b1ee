package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Streams AuthConstraint as a struct whose single member is the role_names sequence.
 */
public class AuthConstraintHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
  * Inserts <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code> into an Any
  * @param a an Any
  * @param that the value <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code> value
  */
  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletPolicy.AuthConstraint that)
  {
    // The TypeCode is set first: setting it clears the Any, so the stream is taken after it.
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  /**
  * Extracts <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code> from an Any
  * @param a an Any
  * @return the extracted value <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code>
  */
  public static com.gallerel.servlet.IT_ServletPolicy.AuthConstraint extract (org.omg.CORBA.Any a)
  {
    // Only an Any whose TypeCode is equal to this one is read. Otherwise BAD_TYPECODE is raised.
    if ( !a.type().equal( type() ) )
    {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
  * Returns the <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code> TypeCode
  * @return a typecode for <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code>
  */
  public static org.omg.CORBA.TypeCode type ()
  {
    // The struct TypeCode is built once on first use and then reused from _type.
    if (_type == null)
    {
      // One StructMember per struct field, in declaration order. The wire layout follows this
      // order.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = com.gallerel.servlet.IT_ServletPolicy.AuthConstraintPackage.role_namesHelper.type ();
      _members0[0] = new org.omg.CORBA.StructMember (
        "role_names",
        _tcOf_members0,
        null);
      // The struct TypeCode joins the repository id, the name and the members. A peer must use the
      // same id for equal() to match.
      _type = _orb().create_struct_tc (com.gallerel.servlet.IT_ServletPolicy.AuthConstraintHelper.id (), "AuthConstraint", _members0);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
  * Returns the repository <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code> Id
  * @return a Id for <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code>
  */
  public static String id()
  {
    return _id;
  }
  private static final String _id = "IDL:IT_ServletPolicy/AuthConstraint:1.0";

  /**
  * Converts IDL to java type
  * @param is an org.omg.CORBA.portable.InputStream value
  * @return <code>com.gallerel.servlet.IT_ServletPolicy.AuthConstraint</code> value
  */
  public static com.gallerel.servlet.IT_ServletPolicy.AuthConstraint read(org.omg.CORBA.portable.InputStream is)
  {
    com.gallerel.servlet.IT_ServletPolicy.AuthConstraint s = new com.gallerel.servlet.IT_ServletPolicy.AuthConstraint ();
    // The only field is read straight from the stream. Any further field would have to keep this
    // order.
    s.role_names = com.gallerel.servlet.IT_ServletPolicy.AuthConstraintPackage.role_namesHelper.read(is);
    return s;
  }

  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.servlet.IT_ServletPolicy.AuthConstraint s)
  {
    // Write mirrors read. A null struct raises NullPointerException here.
    com.gallerel.servlet.IT_ServletPolicy.AuthConstraintPackage.role_namesHelper.write(os, s.role_names);
  }

}
