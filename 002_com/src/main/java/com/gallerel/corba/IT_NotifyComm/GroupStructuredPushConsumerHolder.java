/*
 * Mutable Streamable container for a GroupStructuredPushConsumer reference; reading, writing and
 * the type code are all delegated to GroupStructuredPushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyComm;

/**
 * com/gallerel/corba/IT_NotifyComm/GroupStructuredPushConsumerHolder.java
 */
// Generated from IDL interface "GroupStructuredPushConsumer"

public final class GroupStructuredPushConsumerHolder
    implements org.omg.CORBA.portable.Streamable
{
    //  instance variable
    public com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer value;

    //  constructors
    public GroupStructuredPushConsumerHolder()
    {
    }

    public GroupStructuredPushConsumerHolder(final com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer __arg)
    {
	value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
		// Replaces any current value with the reference read from the stream.
		value = com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
		// Writes the current value, which is still null if neither the constructor nor _read set
		// it.
		com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerHelper.type();
    }

}
