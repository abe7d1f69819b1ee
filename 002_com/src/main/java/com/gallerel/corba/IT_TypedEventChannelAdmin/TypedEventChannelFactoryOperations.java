package com.gallerel.corba.IT_TypedEventChannelAdmin;

import com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound;
import com.gallerel.corba.IT_MessagingAdmin.ManagerOperations;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;

/**
 * Channel names and integer ids both identify a channel; the holder arguments carry the other key
 * back to the caller.
 */
public interface TypedEventChannelFactoryOperations extends ManagerOperations {
	
	/*
	 * Factory for typed channels.
	 */
	TypedEventChannel create_typed_channel(String channel_name, IntHolder channel_id) throws ChannelAlreadyExists;
	/*
	 * Find an existing typed channel by name.
	 */
	TypedEventChannel find_typed_channel(String channel_name, IntHolder channel_id) throws ChannelNotFound;
	/*
	 * Find an existing typed channel by id.
	 */
	TypedEventChannel find_typed_channel_by_id(int channel_id, StringHolder channel_name) throws ChannelNotFound;
	/*
	 * List all typed channels.
	 */
	TypedEventChannelInfo[] list_typed_channels();
}
