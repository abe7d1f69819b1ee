/*
 * Carries a WithdrawOffer through a CORBA out or inout parameter, and routes each stream and
 * TypeCode call through WithdrawOfferHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WithdrawOfferHolder
  implements
	  Streamable {
  public WithdrawOffer value;

  public WithdrawOfferHolder() {
  }

  public WithdrawOfferHolder(
    WithdrawOffer  value
  ) {
    this.value = value;
  }

  public void _read(
    InputStream _stream
  ) {
    // Replaces value with a newly decoded WithdrawOffer, and the previously held object is left
    // unchanged.
    value = WithdrawOfferHelper.read(_stream);
  }

  public TypeCode _type() {
    return WithdrawOfferHelper.type();
  }

  public void _write(
    OutputStream _stream
  ) {
    WithdrawOfferHelper.write(_stream,value);
  }
}
