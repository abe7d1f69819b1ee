/*
 * Marshals the one-field NextId struct: write and read move its id as an unsigned long, insert and
 * extract wrap it in an Any, and both Any methods depend on the struct TypeCode that type builds.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Helper class for : NextId
 *
 *
 */
public class NextIdHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, NextId that)
  {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
  }
  public static NextId extract(org.omg.CORBA.Any a)
  {
    // Rejects an Any holding any other TypeCode before anything is read, so no bytes are misread
    // as a NextId.
    if (!a.type().equal(type())) 
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream();
    return read(in);
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[ 1 ];
       org.omg.CORBA.TypeCode tcOfMember; 
       tcOfMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
       members[0] = new org.omg.CORBA.StructMember("id", tcOfMember, null);
        _type = _orb().create_struct_tc(NextIdHelper.id(),"NextId",members);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }
  public static String id()
  {
    return "IDL:iona.com/IT_Trading/NextId:1.0";
  }
  public static NextId read(org.omg.CORBA.portable.InputStream _in)
  {
    NextId _result = new NextId();
    // The unsigned long lands in a Java int, so a wire value of 4294967295 reads back as -1.
    _result.id = _in.read_ulong();
    return _result;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _out, NextId _s)
  {
    _out.write_ulong(_s.id);
  }
}
