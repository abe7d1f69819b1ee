/*
 * CORBA object reporting a standard flag and yielding a Profile from object-key and type-id bytes.
 */
package com.gallerel.corba.IT_IOR;

public interface ProfileEndpoint extends org.omg.CORBA.Object
{
    public abstract boolean standard();
    public abstract Profile get_profile(byte[] objectKeyData, byte[] typeIdData);
}
