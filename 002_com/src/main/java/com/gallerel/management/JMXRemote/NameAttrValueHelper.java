/*
 * Marshals a two-member struct, a string name followed by a value encoded by AttributeTypeHelper,
 * to and from CORBA streams and Any containers. The struct TypeCode is built on the first call to
 * type() and then cached in _type. insert and extract stamp or check that TypeCode, then hand off
 * to write and read. Those two must keep the same member order, name then value, or a reader would
 * misparse the other side's bytes.
 */
package com.gallerel.management.JMXRemote;

public class NameAttrValueHelper
{
  /**
   * Cached struct TypeCode, null until type() first runs and then reused by insert, extract and
   * the holder's _type.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.NameAttrValue that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.management.JMXRemote.NameAttrValue extract (org.omg.CORBA.Any a)
  {
    // TypeCode.equal compares every parameter, aliases included, so only an Any carrying exactly
    // this struct TypeCode is accepted; anything else raises BAD_TYPECODE before the stream is
    // touched.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
      // Member order here must match read and write: name first, then value.
      org.omg.CORBA.TypeCode _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember (
        "name",
        _tcOf_members0,
        null);
      _tcOf_members0 = com.gallerel.management.JMXRemote.AttributeTypeHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember (
        "value",
        _tcOf_members0,
        null);
      // The struct is identified by the repository id from id(), and its second member's TypeCode
      // comes from AttributeTypeHelper.
      _type = _orb().create_struct_tc (com.gallerel.management.JMXRemote.NameAttrValueHelper.id (), "NameAttrValue", _members0);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/NameAttrValue:1.0";
  }

  public static com.gallerel.management.JMXRemote.NameAttrValue read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.management.JMXRemote.NameAttrValue value = new com.gallerel.management.JMXRemote.NameAttrValue ();
    value.name = istream.read_string ();
    value.value = com.gallerel.management.JMXRemote.AttributeTypeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.management.JMXRemote.NameAttrValue value)
  {
    ostream.write_string (value.name);
    com.gallerel.management.JMXRemote.AttributeTypeHelper.write (ostream, value.value);
  }

}
