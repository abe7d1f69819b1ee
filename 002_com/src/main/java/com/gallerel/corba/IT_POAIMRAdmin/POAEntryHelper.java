/*
 * Marshals POAEntry structs as two fields in fixed order: the name sequence, then the POA
 * reference. The struct TypeCode is composed from the two field helpers once and then cached in
 * the shared static field.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAEntryHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, POAEntry that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static POAEntry extract (org.omg.CORBA.Any a)
  {
    // equal() demands an exact TypeCode match for this struct.
    if ( !a.type().equal( type() ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Member order here must match the order read and write use on the stream, fqpn first and
      // ref second.
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _ptc = null;
      _ptc = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember ("fqpn", _ptc, null);
      _ptc = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.type ();
      _members[1] = new org.omg.CORBA.StructMember ("ref", _ptc, null);
      _type = _orb().create_struct_tc (id (), "POAEntry", _members);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
return org.omg.CORBA.ORB.init();
  }

  public static String id() {
return "IDL:iona.com/IT_POAIMRAdmin/POAEntry:1.0";
  }
  public static POAEntry read (org.omg.CORBA.portable.InputStream in)
  {
    POAEntry s = new POAEntry();
    // Reading must follow the written order; swapping these two lines would misread the reference
    // as part of the name.
    s.fqpn = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (in);
    s.ref = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read (in);
    return s;
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, POAEntry that)
  {
    // A null fqpn or null entry causes a NullPointerException in the name helper; a null ref is
    // passed to write_Object.
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (out, that.fqpn);
    com.gallerel.corba.IT_POAIMRAdmin.POAHelper.write (out, that.ref);
  }
}
