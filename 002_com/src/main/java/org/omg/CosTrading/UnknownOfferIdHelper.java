/*
 * Moves an exception value that carries one offer id between Java objects, CORBA Any values and
 * CORBA streams. type() builds an exception TypeCode on its first call and caches it; that
 * TypeCode has a single member "id" whose TypeCode comes from OfferIdHelper. insert and extract
 * use the TypeCode to tag or check an Any. read and write handle the stream form: the repository
 * id string first, then the id field.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public class UnknownOfferIdHelper
{
  /**
   * Stays null until the first type() call fills it; later calls reuse the same TypeCode.
   */
  private static TypeCode _type;

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.UnknownOfferId that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTrading.UnknownOfferId extract (org.omg.CORBA.Any any)
  {
    // An Any holding any other type is rejected before the stream is read.
    if ( !any.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = org.omg.CosTrading.OfferIdHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember (
                                        "id",
                                        _tcOf_members0,
                                        null);
      // The repository id from id() is what write() puts first on the stream.
      _type = _orb().create_exception_tc(org.omg.CosTrading.UnknownOfferIdHelper.id (), "UnknownOfferId", _members);
    }
    return _type;
  }


  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/CosTrading/UnknownOfferId:1.0";
  }

  public static org.omg.CosTrading.UnknownOfferId read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosTrading.UnknownOfferId value = new org.omg.CosTrading.UnknownOfferId ();
    // read and discard the repository ID
    istream.read_string ();
    // Fields must be read in the same order write() emits them, or the stream goes out of step.
    value.id = org.omg.CosTrading.OfferIdHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, UnknownOfferId value)
  {
    // write the repository ID
    ostream.write_string (id ());
        org.omg.CosTrading.OfferIdHelper.write (ostream, value.id);
  }

}
