/*
 * Wraps an AttributeIterator reference so it can be passed as an out or inout parameter. _read,
 * _write and _type all delegate to AttributeIteratorHelper, so the holder marshals exactly like a
 * bare reference.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for an AttributeIterator reference.
 */
public final class AttributeIteratorHolder implements Streamable {

  public AttributeIterator value;

  public AttributeIteratorHolder() {
  }

  public AttributeIteratorHolder(AttributeIterator initial) {
    value = initial;
  }

  public void _read(InputStream i) {
    value = AttributeIteratorHelper.read(i);
  }

  public void _write(OutputStream o) {
    AttributeIteratorHelper.write(o, value);
  }

  public TypeCode _type() {
    return AttributeIteratorHelper.type();
  }
}
