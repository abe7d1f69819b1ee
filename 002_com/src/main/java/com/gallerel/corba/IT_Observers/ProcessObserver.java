/*
 * Joins the ProcessObserverOperations methods with CORBA object and IDL entity typing.
 */
package com.gallerel.corba.IT_Observers;

public interface ProcessObserver
    extends ProcessObserverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
