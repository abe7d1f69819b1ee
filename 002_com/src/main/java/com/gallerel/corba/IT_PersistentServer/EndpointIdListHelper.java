/*
 * Encodes a list of endpoint ids as a ulong count followed by that many octet sequences, each
 * handled by EndpointIdHelper. The typecode is an alias over an unbounded sequence of the
 * EndpointId alias, built on first use and cached. extract accepts any equivalent typecode.
 */
package com.gallerel.corba.IT_PersistentServer;


public class EndpointIdListHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, byte[][] val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static byte[][] extract(org.omg.CORBA.Any any)
  {
    if(!any.type().equivalent(type()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    else
    {
      return read(any.create_input_stream());
    }
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if(_type == null)
    {
      org.omg.CORBA.TypeCode _sqtype = com.gallerel.corba.IT_PersistentServer.EndpointIdHelper.type();
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode _ot = _orb().create_sequence_tc(0, _sqtype);
      _type = _orb().create_alias_tc(id(), "EndpointIdList", _ot);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return  org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/EndpointIdList:1.0";
  }

  public static byte[][] read(org.omg.CORBA.portable.InputStream istream)
  {
    byte[][] value;

    int _len0 = istream.read_ulong();

    // read_ulong returns a signed int, so counts above 2147483647 come back negative. For example,
    // 2147483648 reads as -2147483648 and is rejected with MARSHAL.
    if(_len0 < 0)
    {
      throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + _len0);
    }

    java.util.ArrayList _elems = new java.util.ArrayList();

    try
    {
      // on an alias typecode this throws BadKind, leaving the elements unread
      type().content_type();

      for(int _o1 = 0;_o1 < _len0; _o1++)
      {
        _elems.add(com.gallerel.corba.IT_PersistentServer.EndpointIdHelper.read(istream));
      }
      }
      catch(org.omg.CORBA.TypeCodePackage.BadKind _ex0)
      {
      }

    // If BadKind is caught, the loop never runs and an empty array is returned.
    value = (byte[][])_elems.toArray(new byte[_elems.size()][]);

    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[][] value)
  {
    // value must be non-null. Each element is written as its own length-prefixed octet sequence.
    ostream.write_ulong(value.length);
    for(int _i0 = 0;_i0 < value.length; ++_i0)
    {
      com.gallerel.corba.IT_PersistentServer.EndpointIdHelper.write(ostream, value[_i0]);
    }
  }
}
