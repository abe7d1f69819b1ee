/*
 * Declares the factory's channel lookup, listing and creation calls, adding them to the
 * ManagerOperations it extends.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import com.gallerel.corba.IT_MessagingAdmin.ManagerOperations;

public interface EventChannelFactoryOperations
    extends ManagerOperations
{
    //  instance methods
    org.omg.CosEventChannelAdmin.EventChannel find_channel(String name,
                                                           org.omg.CORBA.IntHolder id)
        throws ChannelNotFound;

    /**
     * find_channel takes a name and fills an IntHolder, while this method takes an int and fills a
     * StringHolder; both declare ChannelNotFound.
     */
    org.omg.CosEventChannelAdmin.EventChannel find_channel_by_id(int id,
                                                                 org.omg.CORBA.StringHolder name)
        throws ChannelNotFound;

    EventChannelInfo[] list_channels();
    
    org.omg.CosEventChannelAdmin.EventChannel create_channel(String name,
                                                             org.omg.CORBA.IntHolder id)
        throws ChannelAlreadyExists;
}
