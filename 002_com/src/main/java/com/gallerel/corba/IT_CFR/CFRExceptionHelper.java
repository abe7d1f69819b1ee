/*
 * Marshals CFRException to and from streams and Any values. Unlike struct marshalling, write puts
 * the repository ID string on the wire before the reason field. read consumes and discards that
 * string before reading the reason, so the two methods must be used as a pair. type() builds an
 * exception TypeCode with one reason member, whose TypeCode comes from ErrorTypeHelper.
 */
package com.gallerel.corba.IT_CFR;

public class CFRExceptionHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_CFR.CFRException that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static com.gallerel.corba.IT_CFR.CFRException extract (org.omg.CORBA.Any a)
  {
    // Uses strict equal, as BindingHelper does, rather than equivalent.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members =
          new org.omg.CORBA.StructMember [1];
        org.omg.CORBA.TypeCode _tcOf_members0 = null;
        _tcOf_members0 = com.gallerel.corba.IT_CFR.ErrorTypeHelper.type ();
        _members[0] = new org.omg.CORBA.StructMember (
        "reason",
        _tcOf_members0,
        null);
          _type 
            = _orb().create_exception_tc(id(), "CFRException", _members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/CFRException:1.0";
  }

  public static com.gallerel.corba.IT_CFR.CFRException read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and discard the repository ID
    istream.read_string ();
    // The no-argument constructor is used, so the rebuilt exception's message is just the
    // repository ID; detail text given to the sender's constructor is not written and does not
    // arrive.
    com.gallerel.corba.IT_CFR.CFRException value = new com.gallerel.corba.IT_CFR.CFRException ();
    value.reason = com.gallerel.corba.IT_CFR.ErrorTypeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_CFR.CFRException value)
  {
    // write the repository ID
    ostream.write_string (id ());
    com.gallerel.corba.IT_CFR.ErrorTypeHelper.write (ostream, value.reason);
  }

}
