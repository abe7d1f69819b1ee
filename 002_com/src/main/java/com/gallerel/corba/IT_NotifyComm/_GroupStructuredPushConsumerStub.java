/*
 * Client-side proxy for a consumer that receives one structured event per call, sending each of
 * its three operations either remotely or to a servant in the same process. A loop in each method
 * picks the path. Remote calls are marshalled into a one-way request and rebuilt from scratch
 * after a RemarshalException. Local calls fetch the servant with _servant_preinvoke, invoke it
 * directly and then release it with _servant_postinvoke. The static fields supply the servant type
 * check and the repository IDs that _ids() returns.
 */
package com.gallerel.corba.IT_NotifyComm;

public class _GroupStructuredPushConsumerStub extends org.omg.CORBA.portable.ObjectImpl
        implements GroupStructuredPushConsumer, GroupNotifyPublish {

  /**
   * Tells _servant_preinvoke which interface a collocated servant must implement; a servant of any
   * other type is not handed back.
   */
  public static final Class _opsClass =
      GroupStructuredPushConsumerOperations.class;
  /**
   * Repository IDs for _ids(); the first names this stub's own interface and the second the extra
   * interface the stub implements.
   */
  public static final String _interfaces[] =
      {
       "IDL:iona.com/IT_NotifyComm/GroupStructuredPushConsumer:1.0",
       "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"
      };

  /* divert to delegate*/
  public void offer_change(org.omg.CosNotification.EventType[] added,
 org.omg.CosNotification.EventType[] removed){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          // With responseExpected set to false, the request is one-way and no reply data is read
          // once it has been sent.
          org.omg.CORBA.portable.OutputStream _output = _request("offer_change",false);
          org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
          org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
          // When this returns, the call has succeeded; the finally block still runs to release
          // whatever stream _invoke produced.
          _input = _invoke(_output);
          return;
      } catch(org.omg.CORBA.portable.RemarshalException re){
      } catch(org.omg.CORBA.portable.ApplicationException ae){
          // A user exception is unexpected for this operation, so its ID is passed on inside a
          // CORBA UNKNOWN instead of being rethrown as a typed exception.
          String _exception_id = ae.getId();
          throw new org.omg.CORBA.UNKNOWN(
              "Unexpected User Exception;"
              +_exception_id);
              
      } finally {
          _releaseReply(_input);
      }
      continue;
    }
    // A non-null result pins the local servant until _servant_postinvoke; a null result sends the
    // loop back to test _is_local() again.
    _so =
        _servant_preinvoke("offer_change",_opsClass);
    if(_so!=null)
        break;
    }
    GroupStructuredPushConsumerOperations _self =
        (GroupStructuredPushConsumerOperations)_so.servant;
    try {
        _self.offer_change(added,removed);
    } finally {
        _servant_postinvoke(_so);
    }
}

  /* divert to delegate*/
  public void push_structured_event(org.omg.CosNotification.StructuredEvent notification){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          org.omg.CORBA.portable.OutputStream _output = _request("push_structured_event",false);
          // A single event is written with its own helper, unlike the batch form used for
          // sequences of events.
          org.omg.CosNotification.StructuredEventHelper.write(_output, notification);
          _input = _invoke(_output);
          return;
      } catch(org.omg.CORBA.portable.RemarshalException re){
      } catch(org.omg.CORBA.portable.ApplicationException ae){
          String _exception_id = ae.getId();
          throw new org.omg.CORBA.UNKNOWN(
              "Unexpected User Exception;"
              +_exception_id);
              
      } finally {
          // Always called, with _input still null if sending failed or was remarshalled before
          // _invoke returned.
          _releaseReply(_input);
      }
      // Only reachable after a RemarshalException, so the next pass starts again from the
      // _is_local() check.
      continue;
    }
    _so =
        _servant_preinvoke("push_structured_event",_opsClass);
    if(_so!=null)
        break;
    }
    GroupStructuredPushConsumerOperations _self =
        (GroupStructuredPushConsumerOperations)_so.servant;
    try {
        _self.push_structured_event(notification);
    } finally {
        // Pairs the successful preinvoke above, so the servant is released even when
        // push_structured_event throws.
        _servant_postinvoke(_so);
    }
}

  /* divert to delegate*/
  public void disconnect_structured_push_consumer(){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          // This operation has no arguments, so the request is sent as soon as it is created.
          org.omg.CORBA.portable.OutputStream _output = _request("disconnect_structured_push_consumer",false);
          _input = _invoke(_output);
          return;
      } catch(org.omg.CORBA.portable.RemarshalException re){
      } catch(org.omg.CORBA.portable.ApplicationException ae){
          String _exception_id = ae.getId();
          throw new org.omg.CORBA.UNKNOWN(
              "Unexpected User Exception;"
              +_exception_id);
              
      } finally {
          _releaseReply(_input);
      }
      continue;
    }
    _so =
        _servant_preinvoke("disconnect_structured_push_consumer",_opsClass);
    if(_so!=null)
        break;
    }
    GroupStructuredPushConsumerOperations _self =
        (GroupStructuredPushConsumerOperations)_so.servant;
    try {
        _self.disconnect_structured_push_consumer();
    } finally {
        _servant_postinvoke(_so);
    }
}

  /* overrides ObjectImpl */

  public String[] _ids() {
    return _interfaces;
  }
}
