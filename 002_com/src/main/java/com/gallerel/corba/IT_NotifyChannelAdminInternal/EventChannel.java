/*
 * Combines the internal channel operations with the public event channel interface type.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

public interface EventChannel
	extends
		com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelOperations,
		com.gallerel.corba.IT_NotifyChannelAdmin.EventChannel
{
}
