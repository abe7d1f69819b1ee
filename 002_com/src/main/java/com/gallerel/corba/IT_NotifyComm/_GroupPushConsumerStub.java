/*
 * Client-side proxy for a push consumer that forwards three operations either across the ORB to a
 * remote object or directly to a servant in the same process. Each method loops. When the
 * reference is not local, it marshals the arguments into a request stream and sends it, starting
 * over after a RemarshalException. When it is local, it asks the ORB for the servant, casts it to
 * the operations interface and calls it in place. The two static fields are shared by every call:
 * one checks the servant's type, the other answers _ids().
 */
package com.gallerel.corba.IT_NotifyComm;

public class _GroupPushConsumerStub extends org.omg.CORBA.portable.ObjectImpl
        implements GroupPushConsumer, GroupNotifyPublish {

  /**
   * Handed to _servant_preinvoke as the expected servant type, so a collocated servant is only
   * returned when it implements these operations.
   */
  public static final Class _opsClass =
      GroupPushConsumerOperations.class;
  /**
   * Repository IDs returned by _ids(), listing this object's own interface first and then the
   * second interface the stub also implements.
   */
  public static final String _interfaces[] =
      {
       "IDL:iona.com/IT_NotifyComm/GroupPushConsumer:1.0",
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
          // The false argument asks the ORB for no reply, so this request is sent one-way.
          org.omg.CORBA.portable.OutputStream _output = _request("offer_change",false);
          // The two sequences go out in parameter order, added before removed, and the receiver
          // must read them in that same order.
          org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
          org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
          _input = _invoke(_output);
          return;
      } catch(org.omg.CORBA.portable.RemarshalException re){
      } catch(org.omg.CORBA.portable.ApplicationException ae){
          // The operation declares no user exceptions, so any that arrives is reported as a CORBA
          // UNKNOWN that carries its repository ID.
          String _exception_id = ae.getId();
          throw new org.omg.CORBA.UNKNOWN(
              "Unexpected User Exception;"
              +_exception_id);
              
      } finally {
          // Runs on success, on remarshal and on error alike; _input is still null whenever
          // _invoke did not return.
          _releaseReply(_input);
      }
      // Reached only after a RemarshalException, which restarts marshalling from a fresh request
      // stream.
      continue;
    }
    // A null result means no usable local servant, so the loop runs again and checks _is_local()
    // once more.
    _so =
        _servant_preinvoke("offer_change",_opsClass);
    if(_so!=null)
        break;
    }
    GroupPushConsumerOperations _self =
        (GroupPushConsumerOperations)_so.servant;
    try {
        _self.offer_change(added,removed);
    } finally {
        // Every non-null preinvoke is matched by exactly one postinvoke, even when the servant
        // throws.
        _servant_postinvoke(_so);
    }
}

  /* divert to delegate*/
  public void push(org.omg.CORBA.Any data){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          org.omg.CORBA.portable.OutputStream _output = _request("push",false);
          // An Any carries its own type code, so any event payload can be written without a
          // type-specific helper.
          _output.write_any(data);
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
        _servant_preinvoke("push",_opsClass);
    if(_so!=null)
        break;
    }
    GroupPushConsumerOperations _self =
        (GroupPushConsumerOperations)_so.servant;
    try {
        _self.push(data);
    } finally {
        _servant_postinvoke(_so);
    }
}

  /* divert to delegate*/
  public void disconnect_push_consumer(){
    org.omg.CORBA.portable.ServantObject _so;
    // retry after a remarshal or until the local servant is available
    while(true){
    if(!_is_local()){
      org.omg.CORBA.portable.InputStream _input = null; 
      try {
          // The request carries only the operation name, because this operation takes no
          // arguments.
          org.omg.CORBA.portable.OutputStream _output = _request("disconnect_push_consumer",false);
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
        _servant_preinvoke("disconnect_push_consumer",_opsClass);
    if(_so!=null)
        break;
    }
    GroupPushConsumerOperations _self =
        (GroupPushConsumerOperations)_so.servant;
    try {
        _self.disconnect_push_consumer();
    } finally {
        _servant_postinvoke(_so);
    }
}

  /* overrides ObjectImpl */

  public String[] _ids() {
    return _interfaces;
  }
}
