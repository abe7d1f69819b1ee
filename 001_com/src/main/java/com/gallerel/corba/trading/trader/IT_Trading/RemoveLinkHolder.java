/*
 * Carries a RemoveLink through a CORBA out or inout parameter, and hands each stream and TypeCode
 * call to RemoveLinkHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RemoveLinkHolder
  implements
	  Streamable {
  public RemoveLink value;

  public RemoveLinkHolder() {
  }

  public RemoveLinkHolder(
    RemoveLink    value
  ) {
    this.value = value;
  }

  public void _read(
    InputStream _stream
  ) {
    // Replaces value with a new RemoveLink built from the stream and does not touch the object
    // held before.
    value = RemoveLinkHelper.read(_stream);
  }

  public TypeCode _type() {
    return RemoveLinkHelper.type();
  }

  public void _write(
    OutputStream _stream
  ) {
    RemoveLinkHelper.write(_stream,value);
  }
}
