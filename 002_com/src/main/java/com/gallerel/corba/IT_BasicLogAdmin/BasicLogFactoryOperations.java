/*
 * Adds to the standard log factory operations a manager accessor returning an IT_MessagingAdmin
 * Manager.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

public interface BasicLogFactoryOperations extends org.omg.DsLogAdmin.BasicLogFactoryOperations {
	com.gallerel.corba.IT_MessagingAdmin.Manager manager();
}
