package org.omg.CosTypedEventChannelAdmin;

/*
 *	IDL Interface.
 */

public interface TypedConsumerAdmin
  extends
  TypedConsumerAdminOperations,
org.omg.CosEventChannelAdmin.ConsumerAdmin
{
}
