/*
 * Converts the one-field WithdrawOffer struct to and from CORBA wire form: write and read move its
 * id as a string through a portable stream, insert and extract wrap those calls around an Any, and
 * type lazily builds the struct TypeCode that insert sets and extract checks against.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawOfferHelper {
  /**
   * Set on the first type() call, and the same TypeCode is returned each time afterwards.
   */
  private static TypeCode _type;

  public WithdrawOfferHelper() {
  }

  public static ORB _orb() { return ORB.init(); }

  public static com.gallerel.corba.trading.trader.IT_Trading.WithdrawOffer extract(
    Any any
  ) {
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  /**
   * Repository ID embedded by type() in the struct TypeCode, which extract's equality check then
   * compares.
   */
  public static String id() { return "IDL:iona.com/IT_Trading/WithdrawOffer:1.0"; }

  public static void insert(
    Any any,
    com.gallerel.corba.trading.trader.IT_Trading.WithdrawOffer value
  ) {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.trading.trader.IT_Trading.WithdrawOffer read(
    InputStream _stream
  ) {
    com.gallerel.corba.trading.trader.IT_Trading.WithdrawOffer _value
      = new com.gallerel.corba.trading.trader.IT_Trading.WithdrawOffer();
    _value.id = _stream.read_string();
    return _value;
  }

  public static TypeCode type() {
    if (_type == null) {
      StructMember _s[] = new StructMember[1];
      TypeCode     _tc_id_0 = _orb().get_primitive_tc(TCKind.tk_string);
      // The id member is declared as a string kind, matching the read_string and write_string
      // calls below.
      _s[0] = new StructMember("id", _tc_id_0, null);
      _type =
        _orb().create_struct_tc(id(), "WithdrawOffer", _s);
    }
    return _type;
  }

  public static void write(
    OutputStream _stream,
    com.gallerel.corba.trading.trader.IT_Trading.WithdrawOffer value
  ) {
    // The value must be non-null, because its id field is read here before anything is written.
    _stream.write_string(value.id);
  }
}
