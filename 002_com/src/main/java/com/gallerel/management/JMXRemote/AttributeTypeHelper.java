/*
 * Marshals the AttributeType union to and from CORBA streams and Any values, and builds the
 * union's TypeCode. Every value travels as an AttributeTypeName discriminator, written through
 * AttributeTypeNameHelper, followed by the one member that discriminator selects. write and read
 * walk the same eighteen cases in step, so whatever one side emits the other side consumes. insert
 * and extract wrap those stream routines for Any values and check the Any's TypeCode against
 * type(), which is built on first use and cached in a static field. Composite members such as Ref,
 * Map, List and Set delegate both their TypeCodes and their encodings to their own helpers.
 */
package com.gallerel.management.JMXRemote;

public class AttributeTypeHelper
{
  /**
   * Cached union TypeCode; null until the first call to type(), which fills it, and later calls
   * return that same object.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  /**
   * Tags the Any with the union TypeCode first and then marshals the value into an output stream
   * created from that Any, so the type is set before the data.
   */
  public static void insert(org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.AttributeType that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  /**
   * Throws BAD_TYPECODE before anything is read if the Any's TypeCode is not equal to this
   * union's; otherwise it decodes the Any's contents with read.
   */
  public static com.gallerel.management.JMXRemote.AttributeType extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Builds the union TypeCode on first use. Each of the eighteen blocks below makes one
   * UnionMember from a member name, a label Any carrying the AttributeTypeName constant that
   * selects that member, and the member's own TypeCode. Array slot i is filled from the constant
   * whose code is i, so slot 0 pairs with t_short and slot 9 with t_ref.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.UnionMember[] members = new org.omg.CORBA.UnionMember[18];
      // a_short
      {
        // The label Any is tagged with the AttributeTypeName TypeCode and carries t_short, so the
        // union TypeCode records that discriminator code 0 selects a_short.
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_short);
        // Despite its name, disc here holds the member's own TypeCode, a primitive short, not the
        // discriminator's; the discriminator TypeCode is fetched only after every member is built.
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
        String name = "a_short";
        org.omg.CORBA.TypeCode type = disc;
        // The last argument is left null, so the member's type is described by its TypeCode alone.
        members[0] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_long
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_long);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
        String name = "a_long";
        org.omg.CORBA.TypeCode type = disc;
        members[1] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_longlong
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_longlong);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
        String name = "a_longlong";
        org.omg.CORBA.TypeCode type = disc;
        members[2] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_float
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_float);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
        String name = "a_float";
        org.omg.CORBA.TypeCode type = disc;
        members[3] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_double
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_double);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
        String name = "a_double";
        org.omg.CORBA.TypeCode type = disc;
        members[4] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_octet
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_octet);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
        String name = "a_octet";
        org.omg.CORBA.TypeCode type = disc;
        members[5] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_boolean
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_boolean);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
        String name = "a_boolean";
        org.omg.CORBA.TypeCode type = disc;
        members[6] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_char
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_char);
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_char);
        String name = "a_char";
        org.omg.CORBA.TypeCode type = disc;
        members[7] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_string
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_string);
        // The primitive tk_string TypeCode makes this member an unbounded string.
        org.omg.CORBA.TypeCode disc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        String name = "a_string";
        org.omg.CORBA.TypeCode type = disc;
        members[8] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_ref
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_ref);
        // From this branch on, member TypeCodes come from other helpers' type() methods, so those
        // helpers must be able to build their TypeCodes before this union's can be built.
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.RefHelper.type();
        String name = "a_ref";
        org.omg.CORBA.TypeCode type = disc;
        members[9] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_map
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_map);
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.MapHelper.type();
        String name = "a_map";
        org.omg.CORBA.TypeCode type = disc;
        members[10] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_list
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_list);
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.ListHelper.type();
        String name = "a_list";
        org.omg.CORBA.TypeCode type = disc;
        members[11] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_set
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_set);
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.SetHelper.type();
        String name = "a_set";
        org.omg.CORBA.TypeCode type = disc;
        members[12] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_enumerated
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_enumerated);
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.EnumeratedHelper.type();
        String name = "a_enumerated";
        org.omg.CORBA.TypeCode type = disc;
        members[13] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_XMLvalue
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_XMLvalue);
        // The XML member is typed by XMLstringHelper's TypeCode, while read and write handle its
        // value as a Java String.
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.XMLstringHelper.type();
        String name = "a_XMLvalue";
        org.omg.CORBA.TypeCode type = disc;
        members[14] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_void
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_void);
        // The void, nil and unknown branches each carry a short payload, typed by their own
        // helper's TypeCode rather than a bare tk_short.
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.VoidAttributeTypeHelper.type();
        String name = "a_void";
        org.omg.CORBA.TypeCode type = disc;
        members[15] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_nil
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_nil);
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.NilAttributeTypeHelper.type();
        String name = "a_nil";
        org.omg.CORBA.TypeCode type = disc;
        members[16] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // a_unknownattributetype
      {
        org.omg.CORBA.Any discAny = _orb().create_any();
        com.gallerel.management.JMXRemote.AttributeTypeNameHelper.insert(discAny, com.gallerel.management.JMXRemote.AttributeTypeName.t_unknownattributetype);
        org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.UnknownAttributeTypeHelper.type();
        String name = "a_unknownattributetype";
        org.omg.CORBA.TypeCode type = disc;
        members[17] = new org.omg.CORBA.UnionMember(name,discAny,type,null);
      }
      // The discriminator TypeCode is the AttributeTypeName enum; every label above is inserted
      // through the same AttributeTypeNameHelper, so all labels share this discriminator type.
      org.omg.CORBA.TypeCode disc = com.gallerel.management.JMXRemote.AttributeTypeNameHelper.type();
      // Caches the finished union under the repository id from id(), so later calls skip the whole
      // build.
      _type = _orb().create_union_tc(id(),"AttributeType",disc,members);
    }
    return _type;
  }

  /**
   * ORB.init() without arguments returns the singleton ORB, used here only as a factory for Any
   * values and TypeCodes.
   */
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Repository id built into the union TypeCode; extract compares TypeCodes with equal, so
   * changing this id changes which Any values it accepts.
   */
  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/AttributeType:1.0";
  }

  /**
   * Decodes one union value: the discriminator comes first as an unsigned long mapped through
   * AttributeTypeName.from_int, then exactly one member chosen by its code, stored together with
   * that discriminator. For example, a stream holding 1 then 42 yields discriminator t_long with
   * a_long set to 42.
   */
  public static com.gallerel.management.JMXRemote.AttributeType read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.management.JMXRemote.AttributeType result = new com.gallerel.management.JMXRemote.AttributeType();
    com.gallerel.management.JMXRemote.AttributeTypeName disc;
    disc = com.gallerel.management.JMXRemote.AttributeTypeNameHelper.read(in);
    // A code outside 0 to 17 comes back from from_int as IT_ENUM_MAX, matches no case, and the
    // result is returned as the no-argument constructor left it, with no member read from the
    // stream.
    switch (disc.value())
    {
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_short:
    {
      short tmp;
      tmp = in.read_short();
      // The setters also take the discriminator, so the result records which branch was read.
      result.a_short(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_long:
    {
      int tmp;
      // IDL long is 32 bits and maps to a Java int; longlong in the next case maps to a Java long.
      tmp = in.read_long();
      result.a_long(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_longlong:
    {
      long tmp;
      tmp = in.read_longlong();
      result.a_longlong(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_float:
    {
      float tmp;
      tmp = in.read_float();
      result.a_float(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_double:
    {
      double tmp;
      tmp = in.read_double();
      result.a_double(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_octet:
    {
      byte tmp;
      // IDL octet maps to a signed Java byte, so octets above 127 appear as negative values.
      tmp = in.read_octet();
      result.a_octet(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_boolean:
    {
      boolean tmp;
      tmp = in.read_boolean();
      result.a_boolean(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_char:
    {
      char tmp;
      tmp = in.read_char();
      result.a_char(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_string:
    {
      String tmp;
      tmp = in.read_string();
      result.a_string(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_ref:
    {
      com.gallerel.management.JMXRemote.Ref tmp;
      // Composite branches hand the stream to the member's helper, which reads that member's own
      // encoding from the same stream.
      tmp = com.gallerel.management.JMXRemote.RefHelper.read(in);
      result.a_ref(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_map:
    {
      com.gallerel.management.JMXRemote.Map tmp;
      tmp = com.gallerel.management.JMXRemote.MapHelper.read(in);
      result.a_map(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_list:
    {
      com.gallerel.management.JMXRemote.List tmp;
      tmp = com.gallerel.management.JMXRemote.ListHelper.read(in);
      result.a_list(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_set:
    {
      com.gallerel.management.JMXRemote.Set tmp;
      tmp = com.gallerel.management.JMXRemote.SetHelper.read(in);
      result.a_set(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_enumerated:
    {
      com.gallerel.management.JMXRemote.Enumerated tmp;
      tmp = com.gallerel.management.JMXRemote.EnumeratedHelper.read(in);
      result.a_enumerated(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_XMLvalue:
    {
      String tmp;
      tmp = com.gallerel.management.JMXRemote.XMLstringHelper.read(in);
      result.a_XMLvalue(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_void:
    {
      short tmp;
      // The void, nil and unknown branches still carry a short on the wire, read through their
      // helpers, so the reader consumes it even though the branch names suggest no data.
      tmp = com.gallerel.management.JMXRemote.VoidAttributeTypeHelper.read(in);
      result.a_void(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_nil:
    {
      short tmp;
      tmp = com.gallerel.management.JMXRemote.NilAttributeTypeHelper.read(in);
      result.a_nil(tmp, disc);
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_unknownattributetype:
    {
      short tmp;
      tmp = com.gallerel.management.JMXRemote.UnknownAttributeTypeHelper.read(in);
      result.a_unknownattributetype(tmp, disc);
      break;
    }
    }
    return result;
  }

  /**
   * Encodes the discriminator first and then only the member it selects, mirroring read case for
   * case; reordering either side would break the other. s must not be null, because
   * s.discriminator() is called unconditionally. A discriminator such as IT_ENUM_MAX matches no
   * case, so only its code, 2147483647, is written.
   */
  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.management.JMXRemote.AttributeType s)
  {
    com.gallerel.management.JMXRemote.AttributeTypeNameHelper.write(out, s.discriminator());
    // Switching on the discriminator just written guarantees that the member accessor called below
    // matches what a reader will expect after that discriminator.
    switch (s.discriminator().value())
    {
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_short:
    {
      // Primitive branches write directly to the stream using the method that matches the IDL
      // type.
      out.write_short(s.a_short());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_long:
    {
      out.write_long(s.a_long());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_longlong:
    {
      out.write_longlong(s.a_longlong());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_float:
    {
      out.write_float(s.a_float());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_double:
    {
      out.write_double(s.a_double());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_octet:
    {
      out.write_octet(s.a_octet());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_boolean:
    {
      out.write_boolean(s.a_boolean());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_char:
    {
      out.write_char(s.a_char());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_string:
    {
      out.write_string(s.a_string());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_ref:
    {
      // Composite branches delegate to the member's helper, so the helper that defines the
      // member's TypeCode also defines its encoding.
      com.gallerel.management.JMXRemote.RefHelper.write(out,s.a_ref());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_map:
    {
      com.gallerel.management.JMXRemote.MapHelper.write(out,s.a_map());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_list:
    {
      com.gallerel.management.JMXRemote.ListHelper.write(out,s.a_list());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_set:
    {
      com.gallerel.management.JMXRemote.SetHelper.write(out,s.a_set());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_enumerated:
    {
      com.gallerel.management.JMXRemote.EnumeratedHelper.write(out,s.a_enumerated());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_XMLvalue:
    {
      com.gallerel.management.JMXRemote.XMLstringHelper.write(out,s.a_XMLvalue());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_void:
    {
      // The void, nil and unknown branches also write a short through their helpers, matching what
      // read consumes.
      com.gallerel.management.JMXRemote.VoidAttributeTypeHelper.write(out,s.a_void());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_nil:
    {
      com.gallerel.management.JMXRemote.NilAttributeTypeHelper.write(out,s.a_nil());
      break;
    }
    case com.gallerel.management.JMXRemote.AttributeTypeName._t_unknownattributetype:
    {
      com.gallerel.management.JMXRemote.UnknownAttributeTypeHelper.write(out,s.a_unknownattributetype());
      break;
    }
    }
  }

}
