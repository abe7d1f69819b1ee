package com.gallerel.corba.IT_Codec;

/**
 * Local interface CodecFactory2; callers use it only as a type.
 */
public interface CodecFactory2 extends org.omg.CORBA.Object
{
}
