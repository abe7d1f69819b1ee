package com.gallerel.corba.IT_Codec;

/**
 * Object reference type of the IDL interface CodecFactory2.
 */
public interface CodecFactory2 extends CodecFactory2Operations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
