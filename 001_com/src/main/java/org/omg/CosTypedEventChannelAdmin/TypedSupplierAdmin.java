package org.omg.CosTypedEventChannelAdmin;

/**
*	Generated from IDL interface "TypedSupplierAdmin"
*/

public abstract interface TypedSupplierAdmin extends TypedSupplierAdminOperations, org.omg.CosEventChannelAdmin.SupplierAdmin
{
}
