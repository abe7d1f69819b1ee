/*
 * Converts a Binding struct to and from CDR streams and Any values, and describes it with a
 * TypeCode; the struct is a string name followed by a CFRObject payload. insert stamps the Any
 * with type() and then writes through write. extract checks the Any's TypeCode before reading back
 * through read. The field order in write must match the order read consumes, and both follow the
 * member order declared in type().
 */
package com.gallerel.corba.IT_CFR;

public class BindingHelper
{
  /**
   * Built on the first type() call and reused by every later call.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_CFR.Binding that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static com.gallerel.corba.IT_CFR.Binding extract (org.omg.CORBA.Any a)
  {
    // Uses strict equal, unlike the sequence and alias helpers, which use equivalent; an Any whose
    // TypeCode differs only by aliasing is rejected here.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members =
          new org.omg.CORBA.StructMember [2];
        org.omg.CORBA.TypeCode _tcOf_members0 = null;
        _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        _members[0] = new org.omg.CORBA.StructMember (
        "name",
        _tcOf_members0,
        null);
        org.omg.CORBA.TypeCode _tcOf_members1 = null;
        // The data member's TypeCode comes from CFRObjectHelper, so building this struct TypeCode
        // also fills that helper's cache.
        _tcOf_members1 = com.gallerel.corba.IT_CFR.CFRObjectHelper.type ();
        _members[1] = new org.omg.CORBA.StructMember (
        "data",
        _tcOf_members1,
        null);
          _type 
            = _orb().create_struct_tc(id(), "Binding", _members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/Binding:1.0";
  }

  public static com.gallerel.corba.IT_CFR.Binding read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_CFR.Binding value = new com.gallerel.corba.IT_CFR.Binding ();
    // Name is read before data; reversing the order would misread every Binding on the wire.
    value.name = istream.read_string();
    value.data = com.gallerel.corba.IT_CFR.CFRObjectHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_CFR.Binding value)
  {
    ostream.write_string(value.name);
    com.gallerel.corba.IT_CFR.CFRObjectHelper.write (ostream, value.data);
  }

}
