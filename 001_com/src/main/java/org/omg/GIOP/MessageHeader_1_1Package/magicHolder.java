/*
 * Wraps the four-char magic array as a Streamable, delegating reading, writing and the TypeCode to
 * magicHelper.
 */
package org.omg.GIOP.MessageHeader_1_1Package;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class magicHolder implements Streamable {
  public char[] value;

  public magicHolder() {
  }

  public magicHolder(char[] value) {
    this.value = value;
  }

  public void _read(InputStream istream) {
    // Replaces the field with a new four-element array.
    value = magicHelper.read(istream);
  }

  public void _write(OutputStream ostream) {
    magicHelper.write(ostream, value);
  }

  public TypeCode _type() {
    return magicHelper.type();
  }

}
