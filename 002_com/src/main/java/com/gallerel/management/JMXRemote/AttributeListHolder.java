/*
 * Carries an AttributeType array as an out or inout parameter, reading and writing it through
 * AttributeListHelper. Because write takes the array length, value must be non-null before _write
 * is called.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * List of requested attributes wrapped in an AttributeType structure.
 */
public final class AttributeListHolder implements Streamable {

  public AttributeType[] value;

  public AttributeListHolder() {
  }

  public AttributeListHolder(AttributeType[] initial) {
    value = initial;
  }

  public void _read(InputStream i) {
    value = AttributeListHelper.read(i);
  }

  public void _write(OutputStream o) {
    AttributeListHelper.write(o, value);
  }

  public TypeCode _type() {
    return AttributeListHelper.type();
  }
}
