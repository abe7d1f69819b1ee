/*
 * Remote Manager reference type: ManagerOperations methods plus CORBA object and IDL-entity
 * behavior.
 */
package com.gallerel.corba.IT_MessagingAdmin;

import org.omg.CORBA.portable.IDLEntity;

public interface Manager extends ManagerOperations, org.omg.CORBA.Object, IDLEntity
{
}
