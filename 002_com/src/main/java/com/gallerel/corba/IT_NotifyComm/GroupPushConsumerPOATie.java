/*
 * Servant that forwards all three GroupPushConsumer operations to a separate
 * GroupPushConsumerOperations object instead of being subclassed. Calls arrive through the
 * inherited _invoke and table handlers, land on the methods here, and are passed straight to the
 * delegate. The delegate can be swapped at runtime, and a POA supplied at construction takes
 * precedence over the default.
 */
package com.gallerel.corba.IT_NotifyComm;

public class GroupPushConsumerPOATie 
    extends GroupPushConsumerPOA
{
   /* constructors */
   public GroupPushConsumerPOATie(GroupPushConsumerOperations delegate) 
   {
      _delegate = delegate;
   } // GroupPushConsumerPOATie()

   public GroupPushConsumerPOATie(
      GroupPushConsumerOperations delegate, 
      org.omg.PortableServer.POA poa) 
   {
      _delegate = delegate;
      _poa = poa;
   } // GroupPushConsumerPOATie()

   /* methods */
   public GroupPushConsumerOperations _delegate() 
   {
      return _delegate;
   } // _delegate()

   public void _delegate(GroupPushConsumerOperations delegate) 
   {
      _delegate = delegate;
   } // _delegate()

   public org.omg.PortableServer.POA _default_POA() 
   {
      // Only a POA given to the two-argument constructor overrides the base class default.
      if(_poa != null) {
         return _poa;
      }
      else {
              return super._default_POA();
           }
   } // _default_POA()

   public void offer_change(
      org.omg.CosNotification.EventType[] added, 
      org.omg.CosNotification.EventType[] removed)
   {
      // The inherited operation also goes to the delegate, which implements it through
      // GroupPushConsumerOperations.
      _delegate.offer_change(added,removed);
   } // offer_change()

   public void push(org.omg.CORBA.Any data)
   {
      // Passes the Any unchanged; the delegate must be set before requests arrive.
      _delegate.push(data);
   } // push()

   public void disconnect_push_consumer()
   {
      _delegate.disconnect_push_consumer();
   } // disconnect_push_consumer()

   private GroupPushConsumerOperations _delegate;
   private org.omg.PortableServer.POA _poa;
} // End class GroupPushConsumerPOATie
