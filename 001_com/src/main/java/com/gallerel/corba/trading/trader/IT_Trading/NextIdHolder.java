/*
 * Carries a NextId through a CORBA out or inout parameter, and hands each stream and TypeCode call
 * to NextIdHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NextIdHolder
  implements
	  Streamable {
  public NextId value;

  public NextIdHolder() {
  }

  public NextIdHolder(
    NextId        value
  ) {
    this.value = value;
  }

  public void _read(
    InputStream _stream
  ) {
    // Replaces value with a freshly read instance rather than updating the one already held.
    value = NextIdHelper.read(_stream);
  }

  public TypeCode _type() {
    return NextIdHelper.type();
  }

  public void _write(
    OutputStream _stream
  ) {
    NextIdHelper.write(_stream,value);
  }
}
