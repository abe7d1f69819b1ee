/*
 * Mutable box that lets an AttributeService be passed as an out or inout parameter, with all
 * stream and TypeCode work delegated to AttributeServiceHelper.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttributeServiceHolder implements Streamable {
     public AttributeService value;

     public AttributeServiceHolder() {}
     public AttributeServiceHolder(AttributeService initial) { value = initial; }
     /**
      * Replaces value with a newly read struct rather than filling in the existing one.
      */
     public void _read(InputStream i) { value = AttributeServiceHelper.read(i); }
     public void _write(OutputStream o) { AttributeServiceHelper.write(o,value); }
     public TypeCode _type() { return AttributeServiceHelper.type(); }
}
