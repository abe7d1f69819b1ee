/*
 * Marshals the Initializer struct, its members sequence followed by its name, to and from CORBA
 * streams and Any values. type() builds the struct TypeCode once and caches it for insert and
 * extract.
 */
package org.omg.CORBA;

/**
 * Helper class for : Initializer
 *
 */
public class InitializerHelper
{

  public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.Initializer value)
  {
    any.type(type());
    write(any.create_output_stream(), value);
  }

  public static org.omg.CORBA.Initializer extract(org.omg.CORBA.Any any)
  {
    // A type that does not match exactly is rejected with BAD_TYPECODE before any read.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    else
      return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
    // The TypeCode is built on the first call and reused afterwards.
    if (_type == null)
      {
	// Member order in the TypeCode must match the order used by read and write.
	org.omg.CORBA.StructMember[] struct = new org.omg.CORBA.StructMember[2];
	struct[0] = new org.omg.CORBA.StructMember(
	    "members",
	    org.omg.CORBA.StructMemberSeqHelper.type(),
	    null);
	struct[1] = new org.omg.CORBA.StructMember(
	    "name",
	    org.omg.CORBA.IdentifierHelper.type(),
	    null);
	_type = _orb().create_struct_tc(id(), "Initializer", struct);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/Initializer:1.0";
  }

  public static org.omg.CORBA.Initializer read(org.omg.CORBA.portable.InputStream _in)
  {
    org.omg.CORBA.Initializer _value = new org.omg.CORBA.Initializer();
    // Fields must be read in the same order write emits them, members first and then name.
    _value.members = org.omg.CORBA.StructMemberSeqHelper.read(_in);
    _value.name = org.omg.CORBA.IdentifierHelper.read(_in);
    return _value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CORBA.Initializer _value)
  {
    org.omg.CORBA.StructMemberSeqHelper.write(_out, _value.members);
    org.omg.CORBA.IdentifierHelper.write(_out, _value.name);
  }

}
