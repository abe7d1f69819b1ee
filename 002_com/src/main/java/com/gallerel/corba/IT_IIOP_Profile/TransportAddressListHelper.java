/*
 * Marshals a TransportAddress[] as the aliased, unbounded sequence TransportAddressList. On the
 * wire it is a ulong count followed by each element in order through TransportAddressHelper.
 * type() caches an alias TypeCode that wraps a sequence of the TransportAddress struct TypeCode.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class TransportAddressListHelper
{
  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, TransportAddress[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static TransportAddress[] extract (org.omg.CORBA.Any a)
  {
    // equivalent looks through alias wrappers, so an Any typed as the bare sequence of
    // TransportAddress is also accepted.
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      TypeCode _elementType = TransportAddressHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      TypeCode _sequenceType = _orb ().create_sequence_tc (0,_elementType);
      _type = _orb ().create_alias_tc (TransportAddressListHelper.id(),"TransportAddressList",_sequenceType);
	  }
    return _type;
  }

  public static ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IIOP_Profile/TransportAddressList:1.0";
  }

  public static TransportAddress[] read (org.omg.CORBA.portable.InputStream istream)
  {
    TransportAddress value[] = null;
    // The count read here sizes the array exactly, so a count of 0 yields a zero-length array
    // rather than null.
    int _len0 = istream.read_ulong ();
    value = new TransportAddress [_len0];
		try {
			org.omg.CORBA.TypeCode _type = type();
      TypeCode _memberType = _type.content_type();
      for (int _o0 = 0;_o0 < value.length; ++_o0) {
				value[_o0] = TransportAddressHelper.read (istream);
      }
		} catch (BadKind ex) {
			// should not happen
		}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, TransportAddress[] value)
  {
    // A null array throws NullPointerException here; pass an empty array when there are no
    // addresses.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0) {
      TransportAddressHelper.write (ostream, value[_i0]);
    }
  }

}
