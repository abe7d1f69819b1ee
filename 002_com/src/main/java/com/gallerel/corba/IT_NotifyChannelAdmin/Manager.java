/*
 * Joins ManagerOperations with the messaging admin Manager interface into one type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface Manager
    extends ManagerOperations, com.gallerel.corba.IT_MessagingAdmin.Manager {
}
