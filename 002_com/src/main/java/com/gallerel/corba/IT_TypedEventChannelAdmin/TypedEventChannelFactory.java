/*
 * Joins the typed channel factory operations with the Manager remote object type.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;

public interface TypedEventChannelFactory extends TypedEventChannelFactoryOperations,Manager {
}
