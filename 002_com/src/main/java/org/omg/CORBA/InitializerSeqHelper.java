/*
 * Marshals arrays of Initializer as a CORBA sequence: a ulong count followed by each element
 * through InitializerHelper. type() wraps an unbounded sequence TypeCode in a named alias and
 * caches it.
 */
package org.omg.CORBA;

/**
 * Helper class for : InitializerSeq
 *
 */
public class InitializerSeqHelper
{

  public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.Initializer[] value)
  {
    any.type(type());
    write(any.create_output_stream(), value);
  }

  public static org.omg.CORBA.Initializer[] extract(org.omg.CORBA.Any any)
  {
    // equivalent is used here rather than InitializerHelper's equal, so this check works against
    // the alias TypeCode.
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    else
      return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
	org.omg.CORBA.TypeCode _tmpType = org.omg.CORBA.InitializerHelper.type();
	// A bound of 0 makes the sequence unbounded.
	_tmpType = _orb().create_sequence_tc(0, _tmpType);
	_type = _orb().create_alias_tc(id(), "InitializerSeq", _tmpType);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/InitializerSeq:1.0";
  }

  public static org.omg.CORBA.Initializer[] read(org.omg.CORBA.portable.InputStream _in)
  {
    org.omg.CORBA.Initializer[] _value;
    int _len0;
    _len0 = _in.read_ulong();
    // The ulong lands in a Java int, so a count above 2147483647 reads as negative. For example,
    // 0x80000000 becomes -2147483648 and is rejected with MARSHAL.
    if (_len0 < 0)
      throw new org.omg.CORBA.MARSHAL("Invalid sequence length " + _len0);
    java.util.ArrayList _items = new java.util.ArrayList();
    try
      {
	org.omg.CORBA.TypeCode _oldType = type();
	_oldType.content_type();
	for (int i=0; i<_len0; i++)
	  {
	    _items.add(org.omg.CORBA.InitializerHelper.read(_in));
	  }
      }
    catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
      {
      }
    // A count of 0 gives an empty array, not null.
    _value = (org.omg.CORBA.Initializer[]) _items.toArray(new org.omg.CORBA.Initializer[_items.size()]);
    return _value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CORBA.Initializer[] _value)
  {
    // The count is written first, so read knows how many elements follow.
    _out.write_ulong(_value.length);
    for (int i=0; i<_value.length; i++)
      {
	org.omg.CORBA.InitializerHelper.write(_out, _value[i]);
      }
  }

}
