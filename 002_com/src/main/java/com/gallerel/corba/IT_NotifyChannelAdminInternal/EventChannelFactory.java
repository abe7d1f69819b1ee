/*
 * Combines the internal factory operations with the public channel factory interface type.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

public interface EventChannelFactory
	extends
		com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelFactoryOperations,
		com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactory
{
}
