/*
 * Marshals a BindingList, an unbounded sequence of Binding structs, as a length-prefixed Java
 * array and hands each element to BindingHelper. type() wraps BindingHelper's struct TypeCode in a
 * sequence and names that sequence with an alias. extract accepts any Any whose TypeCode is
 * equivalent, so alias names are not compared.
 */
package com.gallerel.corba.IT_CFR;

public class BindingListHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_CFR.Binding[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static com.gallerel.corba.IT_CFR.Binding[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
          org.omg.CORBA.TypeCode _tcOf_members0 = com.gallerel.corba.IT_CFR.BindingHelper.type ();
          // A bound of 0 marks the sequence as unbounded.
          org.omg.CORBA.TypeCode _seqType0 
            = _orb().create_sequence_tc(0, _tcOf_members0);
        _type = _orb().create_alias_tc(id(), "BindingList", _seqType0);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/BindingList:1.0";
  }

  public static com.gallerel.corba.IT_CFR.Binding[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_CFR.Binding value[] = null;
    // The element count comes first on the wire as an unsigned long; a count of 0 yields an empty
    // array, not null.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_CFR.Binding[_len0];
    try {
      // If this content_type call raises BadKind, the loop is skipped and the array comes back
      // with every element null.
      type().content_type();
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = com.gallerel.corba.IT_CFR.BindingHelper.read (istream);
    } catch(org.omg.CORBA.TypeCodePackage.BadKind badkind) {};
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_CFR.Binding[] value)
  {
    // Writes value.length before the elements, matching the order read expects.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_CFR.BindingHelper.write (ostream, value[_i0]);
  }

}
