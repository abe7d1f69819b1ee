/*
 * Wraps an object key byte array as a Streamable. Reading, writing and the reported TypeCode are
 * all delegated to object_keyHelper, so the wire format is a length-prefixed octet sequence.
 */
package org.omg.GIOP.LocateRequestHeaderPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class object_keyHolder implements Streamable {
  public byte[] value;

  public object_keyHolder() {
  }

  public object_keyHolder(byte[] value) {
    this.value = value;
  }

  public void _read(InputStream istream) {
    // The field is replaced with a newly read array, not filled in place.
    value = object_keyHelper.read(istream);
  }

  public void _write(OutputStream ostream) {
    object_keyHelper.write(ostream, value);
  }

  public TypeCode _type() {
    return object_keyHelper.type();
  }

}
