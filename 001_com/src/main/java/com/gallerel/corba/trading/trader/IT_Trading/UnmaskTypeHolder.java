/*
 * Carries an UnmaskType through a CORBA out or inout parameter, and delegates each stream and
 * TypeCode call to UnmaskTypeHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UnmaskTypeHolder
  implements
	  Streamable {
  public UnmaskType value;

  public UnmaskTypeHolder() {
  }

  public UnmaskTypeHolder(
    UnmaskType     value
  ) {
    this.value = value;
  }

  public void _read(
    InputStream _stream
  ) {
    value = UnmaskTypeHelper.read(_stream);
  }

  public TypeCode _type() {
    return UnmaskTypeHelper.type();
  }

  public void _write(
    OutputStream _stream
  ) {
    // A null value reaches UnmaskTypeHelper.write, which reads its name field and so throws
    // NullPointerException.
    UnmaskTypeHelper.write(_stream,value);
  }
}
