/*
 * Carries a batch as a message count and one byte array; MessagesHelper marshals the fields in
 * that order.
 */
package com.gallerel.messaging.IT_JMS;

public final class Messages
    implements org.omg.CORBA.portable.IDLEntity
{
    public int numMsgs;
    public byte[] data;

    //  Constructors
    public Messages()
    {
    }

    public Messages(int numMsgs, byte[] data)
    {
        this.numMsgs = numMsgs;
        this.data = data;
    }
}
