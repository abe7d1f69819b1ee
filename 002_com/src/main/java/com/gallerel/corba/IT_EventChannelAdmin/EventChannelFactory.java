/*
 * Object type that joins EventChannelFactoryOperations with the Manager interface.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;

public interface EventChannelFactory
    extends EventChannelFactoryOperations, Manager
{
}
