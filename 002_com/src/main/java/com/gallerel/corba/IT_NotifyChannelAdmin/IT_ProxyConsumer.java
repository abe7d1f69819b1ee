/*
 * Joins IT_ProxyConsumerOperations with the base CORBA Object type into one remote interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public interface IT_ProxyConsumer
    extends IT_ProxyConsumerOperations, org.omg.CORBA.Object, IDLEntity{
}
