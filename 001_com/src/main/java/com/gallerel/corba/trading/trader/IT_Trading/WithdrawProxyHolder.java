/*
 * Carries a WithdrawProxy through a CORBA out or inout parameter, and routes each stream and
 * TypeCode call through WithdrawProxyHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WithdrawProxyHolder
  implements
	  Streamable {
  public WithdrawProxy value;

  public WithdrawProxyHolder() {
  }

  public WithdrawProxyHolder(
    WithdrawProxy  value
  ) {
    this.value = value;
  }

  public void _read(
    InputStream _stream
  ) {
    // Replaces value with a newly decoded WithdrawProxy, and the previously held object is not
    // modified.
    value = WithdrawProxyHelper.read(_stream);
  }

  public TypeCode _type() {
    return WithdrawProxyHelper.type();
  }

  public void _write(
    OutputStream _stream
  ) {
    WithdrawProxyHelper.write(_stream,value);
  }
}
