/*
 * Servant that forwards offer_change to a separate GroupNotifyPublishOperations object, so the
 * skeleton need not be subclassed. Requests flow from the inherited _invoke through the static
 * handler to this class's offer_change and then to the delegate. The delegate can be replaced at
 * runtime, and a POA given at construction overrides the default one.
 */
package com.gallerel.corba.IT_NotifyComm;

public class GroupNotifyPublishPOATie 
    extends GroupNotifyPublishPOA
{
   /* constructors */
   public GroupNotifyPublishPOATie(GroupNotifyPublishOperations delegate) 
   {
      _delegate = delegate;
   } // GroupNotifyPublishPOATie()

   public GroupNotifyPublishPOATie(
      GroupNotifyPublishOperations delegate, 
      org.omg.PortableServer.POA poa) 
   {
      _delegate = delegate;
      _poa = poa;
   } // GroupNotifyPublishPOATie()

   /* methods */
   public GroupNotifyPublishOperations _delegate() 
   {
      return _delegate;
   } // _delegate()

   public void _delegate(GroupNotifyPublishOperations delegate) 
   {
      _delegate = delegate;
   } // _delegate()

   public org.omg.PortableServer.POA _default_POA() 
   {
      // Without a POA from the constructor, this falls back to the base class default.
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
      // A delegate must be set before any request arrives.
      _delegate.offer_change(added,removed);
   } // offer_change()

   private GroupNotifyPublishOperations _delegate;
   private org.omg.PortableServer.POA _poa;
} // End class GroupNotifyPublishPOATie
