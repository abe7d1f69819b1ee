/*
 * Adds supplier-admin and consumer-admin creation variants to the public channel operations. Each
 * takes a filter-group operator, an int holder and an existing admin.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

public interface EventChannelOperations
    extends com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelOperations {

    /**
     * intHolder carries an int back to the caller through intHolder.value, as with any CORBA
     * IntHolder.
     */
    org.omg.CosNotifyChannelAdmin.SupplierAdmin 
    new_for_suppliers_delegate(
        org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator op,
        org.omg.CORBA.IntHolder intHolder,
        org.omg.CosNotifyChannelAdmin.SupplierAdmin sa);

    org.omg.CosNotifyChannelAdmin.ConsumerAdmin 
    new_for_consumers_delegate(
        org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator op,
        org.omg.CORBA.IntHolder intHolder,
        org.omg.CosNotifyChannelAdmin.ConsumerAdmin ca);
        
}
