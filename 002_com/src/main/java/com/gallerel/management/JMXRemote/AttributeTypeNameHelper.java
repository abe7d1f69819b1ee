/*
 * Marshals AttributeTypeName as a CORBA enum: on the wire it is the int code sent as an unsigned
 * long, and its TypeCode lists the eighteen member names in code order. type() builds that
 * TypeCode once and caches it, while insert and extract wrap read and write for Any values.
 */
package com.gallerel.management.JMXRemote;

public class AttributeTypeNameHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.AttributeTypeName that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static com.gallerel.management.JMXRemote.AttributeTypeName extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // The array index is the enum ordinal, so members[i] must name the constant whose code is i;
      // reordering the entries would relabel every code.
      String[] members = new String[18];
      members[0] = "t_short";
      members[1] = "t_long";
      members[2] = "t_longlong";
      members[3] = "t_float";
      members[4] = "t_double";
      members[5] = "t_octet";
      members[6] = "t_boolean";
      members[7] = "t_char";
      members[8] = "t_string";
      members[9] = "t_ref";
      members[10] = "t_map";
      members[11] = "t_list";
      members[12] = "t_set";
      members[13] = "t_enumerated";
      members[14] = "t_XMLvalue";
      members[15] = "t_void";
      members[16] = "t_nil";
      members[17] = "t_unknownattributetype";
      _type = _orb().create_enum_tc(id(),"AttributeTypeName",members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/AttributeTypeName:1.0";
  }

  public static com.gallerel.management.JMXRemote.AttributeTypeName read(org.omg.CORBA.portable.InputStream in)
  {
      // read_ulong yields a Java int, so a code above 17, or one past Integer.MAX_VALUE that
      // arrives negative, becomes IT_ENUM_MAX.
      return com.gallerel.management.JMXRemote.AttributeTypeName.from_int(in.read_ulong());
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.management.JMXRemote.AttributeTypeName s)
  {
    // IT_ENUM_MAX is written as 2147483647, which from_int maps back to IT_ENUM_MAX.
    out.write_ulong(s.value());
  }
}
