/*
 * Mutable box that carries an AttributeServiceProtocolClient through out or inout parameters,
 * delegating stream reads, writes and its TypeCode to AttributeServiceProtocolClientHelper.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttributeServiceProtocolClientHolder implements Streamable {
     public AttributeServiceProtocolClient value;

     public AttributeServiceProtocolClientHolder() {}
     public AttributeServiceProtocolClientHolder(AttributeServiceProtocolClient initial) { value = initial; }
     /**
      * Assigns a freshly read struct to value, discarding any earlier object rather than updating
      * it.
      */
     public void _read(InputStream i) { value = AttributeServiceProtocolClientHelper.read(i); }
     public void _write(OutputStream o) { AttributeServiceProtocolClientHelper.write(o,value); }
     public TypeCode _type() { return AttributeServiceProtocolClientHelper.type(); }
}
