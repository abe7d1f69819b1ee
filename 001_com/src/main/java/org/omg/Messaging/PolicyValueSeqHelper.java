/*
 * Marshals a PolicyValueSeq, an alias of an unbounded sequence of PolicyValue structs, as a Java
 * array. type() caches the alias TypeCode. write sends a ulong count and then each element through
 * PolicyValueHelper, and read rebuilds the array in order. insert and extract pass an Any through
 * them.
 */
package org.omg.Messaging;


//  
// * This is a sequence of local-structure PolicyValue <br> 
// 
public class PolicyValueSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, org.omg.Messaging.PolicyValue[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static org.omg.Messaging.PolicyValue[] extract (org.omg.CORBA.Any a)
  {
    // equivalent looks through the alias, so an Any typed as the bare sequence of PolicyValue also
    // passes.
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _tcOf_PolicyValueSeq = org.omg.Messaging.PolicyValueHelper.type ();
      _tcOf_PolicyValueSeq = _orb ().create_sequence_tc (0, _tcOf_PolicyValueSeq);
      _type = _orb ().create_alias_tc (org.omg.Messaging.PolicyValueSeqHelper.id (), "PolicyValueSeq", _tcOf_PolicyValueSeq);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/Messaging/PolicyValueSeq:1.0";
  }

  public static org.omg.Messaging.PolicyValue[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.Messaging.PolicyValue value[] = null;
    int _len0 = istream.read_ulong ();
    value = new org.omg.Messaging.PolicyValue[_len0];
    try
    {
      // content_type is valid on an alias TypeCode, so no BadKind arises and the loop reads all
      // _len0 elements.
      type ().content_type ();

      for (int _o1 = 0; _o1 < _len0; ++_o1)
        value[_o1] = org.omg.Messaging.PolicyValueHelper.read (istream);

    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
    }
    return value;

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.Messaging.PolicyValue[] value)
  {
    // Two elements produce the ulong 2 followed by two ptype and pvalue pairs.
    ostream.write_ulong (value.length);

    for (int _i0 = 0; _i0 < value.length; ++_i0)
      org.omg.Messaging.PolicyValueHelper.write (ostream, value[_i0]);

  }

}
