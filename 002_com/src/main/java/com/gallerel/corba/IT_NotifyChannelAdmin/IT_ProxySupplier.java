/*
 * Joins IT_ProxySupplierOperations with the base CORBA Object type into one remote interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public interface IT_ProxySupplier
     extends IT_ProxySupplierOperations, org.omg.CORBA.Object, IDLEntity{
}
