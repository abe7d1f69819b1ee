/*
 * Carries a RemoveType through a CORBA out or inout parameter, and passes each stream and TypeCode
 * call to RemoveTypeHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RemoveTypeHolder
  implements
	  Streamable {
  public RemoveType value;

  public RemoveTypeHolder() {
  }

  public RemoveTypeHolder(
    RemoveType     value
  ) {
    this.value = value;
  }

  public void _read(
    InputStream _stream
  ) {
    // Swaps in a new RemoveType decoded from the stream rather than filling the existing value.
    value = RemoveTypeHelper.read(_stream);
  }

  public TypeCode _type() {
    return RemoveTypeHelper.type();
  }

  public void _write(
    OutputStream _stream
  ) {
    RemoveTypeHelper.write(_stream,value);
  }
}
