package org.omg.CosTypedEventChannelAdmin;

/**
     *Defines the event channel interface
     */
public interface TypedEventChannelOperations 
{
  /**
   * TypedEventChannelPOA dispatches each of these operations by its IDL name.
   */
  TypedConsumerAdmin for_consumers ();
  TypedSupplierAdmin for_suppliers ();
  void destroy ();
} // interface TypedEventChannelOperations
