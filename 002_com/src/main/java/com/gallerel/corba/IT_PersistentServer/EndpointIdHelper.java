/*
 * Handles EndpointId, an alias for an octet sequence that maps to byte[]. read and write defer
 * directly to OctetSeqHelper. type() wraps the octet-sequence typecode in an alias typecode, which
 * it caches in _type.
 */
package com.gallerel.corba.IT_PersistentServer;


public class EndpointIdHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, byte[] val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static byte[] extract(org.omg.CORBA.Any any)
  {
    // equivalent ignores aliases, so an Any typed as a plain octet sequence without this alias is
    // accepted too.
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
      org.omg.CORBA.TypeCode _ot = org.omg.CORBA.OctetSeqHelper.type();
      _type = _orb().create_alias_tc(id(), "EndpointId", _ot);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_PersistentServer/EndpointId:1.0";
  }

  public static byte[] read(org.omg.CORBA.portable.InputStream instream)
  {
    byte[] value = null;
    value = org.omg.CORBA.OctetSeqHelper.read(instream);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream outstream, byte[] value)
  {
    org.omg.CORBA.OctetSeqHelper.write(outstream, value);
  }
}
