/*
 * Client-side proxy for a consumer that receives events in batches. It sends each of its three
 * operations to a remote object through the ORB, or to a servant in the same process. Every method
 * runs the same loop. A non-local reference is marshalled and sent one-way, and the attempt is
 * repeated if the ORB raises RemarshalException. A local reference is resolved through
 * _servant_preinvoke and called directly, with _servant_postinvoke afterwards.
 */
package com.gallerel.corba.IT_NotifyComm;

public class _GroupSequencePushConsumerStub extends org.omg.CORBA.portable.ObjectImpl
        implements GroupSequencePushConsumer, GroupNotifyPublish {

  /**
   * Type check passed to _servant_preinvoke; a collocated servant that does not implement these
   * operations yields null.
   */
  public static final Class _opsClass =
      GroupSequencePushConsumerOperations.class;
  /**
   * Returned as is by _ids(), with this stub's own interface ID first, followed by the second
   * interface it implements.
   */
  public static final String _interfaces[] =
      {
       "IDL:iona.com/IT_NotifyComm/GroupSequencePushConsumer:1.0",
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
          // Opening the request with no reply expected makes offer_change one-way, so a successful
          // send returns without reading a result.
          org.omg.CORBA.portable.OutputStream _output = _request("offer_change",false);
          // Written in declaration order, added and then removed, which is the order the receiving
          // side unmarshals them.
          org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
          org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
          _input = _invoke(_output);
          return;
      } catch(org.omg.CORBA.portable.RemarshalException re){
      } catch(org.omg.CORBA.portable.ApplicationException ae){
          // No user exceptions are declared here, so an unexpected one is turned into a CORBA
          // UNKNOWN whose message ends with the exception's repository ID.
          String _exception_id = ae.getId();
          throw new org.omg.CORBA.UNKNOWN(
              "Unexpected User Exception;"
              +_exception_id);
              
      } finally {
          // Releases the reply stream on every exit path, including a return, a remarshal and a
          // thrown UNKNOWN.
          _releaseReply(_input);
      }
      continue;
    }
    // When this returns null, control loops back to the top and locality is checked again before
    // anything is retried.
    _so =
        _servant_preinvoke("offer_change",_opsClass);
    if(_so!=null)
        break;
    }
    GroupSequencePushConsumerOperations _self =
        (GroupSequencePushConsumerOperations)_so.servant;
    try {
        _self.offer_change(added,removed);
    } finally {
        // Kept in finally so the ORB always sees the end of the local call, even if the servant
        // throws.
        _servant_postinvoke(_so);
    }
}

  /* divert to delegate*/
  public void push_structured_events(org.omg.CosNotification.StructuredEvent[] notifications){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          org.omg.CORBA.portable.OutputStream _output = _request("push_structured_events",false);
          // The whole array is marshalled as a single sequence, so an empty batch still sends a
          // request with a zero-length sequence.
          org.omg.CosNotification.EventBatchHelper.write(_output, notifications);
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
      // Only a RemarshalException gets here; the loop then builds a new request rather than
      // reusing the old stream.
      continue;
    }
    _so =
        _servant_preinvoke("push_structured_events",_opsClass);
    if(_so!=null)
        break;
    }
    GroupSequencePushConsumerOperations _self =
        (GroupSequencePushConsumerOperations)_so.servant;
    try {
        _self.push_structured_events(notifications);
    } finally {
        _servant_postinvoke(_so);
    }
}

  /* divert to delegate*/
  public void disconnect_sequence_push_consumer(){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          // No parameters follow the operation name, so nothing is written before sending.
          org.omg.CORBA.portable.OutputStream _output = _request("disconnect_sequence_push_consumer",false);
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
        _servant_preinvoke("disconnect_sequence_push_consumer",_opsClass);
    if(_so!=null)
        break;
    }
    GroupSequencePushConsumerOperations _self =
        (GroupSequencePushConsumerOperations)_so.servant;
    try {
        _self.disconnect_sequence_push_consumer();
    } finally {
        _servant_postinvoke(_so);
    }
}

  /* overrides ObjectImpl */

  public String[] _ids() {
    return _interfaces;
  }
}
