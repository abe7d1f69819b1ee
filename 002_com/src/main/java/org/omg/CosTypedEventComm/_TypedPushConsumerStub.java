/*
 * Client-side proxy for a typed push consumer that also answers to the plain push consumer
 * interface. Each of its three operations runs the same loop. For a remote target it marshals a
 * request, invokes it and returns, rebuilding the request from scratch after a RemarshalException.
 * For a co-located target it obtains the servant through _servant_preinvoke, calls it directly and
 * pairs that with _servant_postinvoke. User exceptions arrive as ApplicationException and are
 * mapped back by repository id, with any undeclared id turned into UNKNOWN.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushConsumer;

//
// IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0
//
public class _TypedPushConsumerStub extends ObjectImpl implements TypedPushConsumer, PushConsumer {
  public void push (final Any data)
      throws Disconnected {
      // Set only on the co-located path, and the loop is left through break only once it is
      // non-null, so the code after the loop can dereference it.
      ServantObject so;
      for (;;) {
          if (!_is_local()) {
              OutputStream    output = null;
              InputStream    input = null;
              try {
                  // The true flag asks for a reply, so _invoke returns the reply stream or raises
                  // the remote exception.
                  output = _request("push", true);
                  output.write_any(data);
                  input = _invoke(output);
                  return;
              }
              catch( RemarshalException e) {
              }
              catch( ApplicationException e ) {
                  // The repository id picks the decoder; Disconnected is the only user exception
                  // push declares.
                  String id = e.getId();
                  if( id.equals( DisconnectedHelper.id())) {
                      // Decodes the exception body from the exception's own stream and rethrows it
                      // as the typed Disconnected.
                      throw DisconnectedHelper.read( e.getInputStream());
                  }
                  throw new UNKNOWN( "Unexpected User Exception;" + id );
              }
              finally {
                  // Runs on every exit, including when the request failed before _invoke, so input
                  // may still be null here.
                  _releaseReply( input );
              }
              continue; // remote call is retried after a remarshal
          }
          // Passing the operations class means a local servant is only handed out if it implements
          // TypedPushConsumerOperations.
          so = _servant_preinvoke( "push", _opsClass );
          // With no servant handed out, control returns to the top of the loop, where locality is
          // checked again and the remote path may be taken.
          if ( so == null ) {
              continue; // local
          }
          break; // local
      }
      TypedPushConsumerOperations self = (TypedPushConsumerOperations) so.servant;
      try { 
            self.push( data );
      }
      finally {
          // Runs even when the servant throws, so each successful preinvoke is matched.
          _servant_postinvoke( so );
      }
  }

  public void disconnect_push_consumer () {
      ServantObject so;
      for (;;) {
          if (!_is_local()) {
              OutputStream    output = null;
              InputStream    input = null;
              try {
                  output = _request("disconnect_push_consumer", true);
                  input = _invoke(output);
                  return;
              }
              catch( RemarshalException e) {
              }
              catch( ApplicationException e ) {
                  String id = e.getId();
                  // disconnect_push_consumer declares no user exceptions, so any application
                  // exception becomes UNKNOWN with its id appended.
                  throw new UNKNOWN( "Unexpected User Exception;" + id );
              }
              finally {
                  _releaseReply( input );
              }
              continue; // remote call is retried after a remarshal
          }
          so = _servant_preinvoke( "disconnect_push_consumer", _opsClass );
          if ( so == null ) {
              continue; // local
          }
          break; // local
      }
      TypedPushConsumerOperations self = (TypedPushConsumerOperations) so.servant;
      try { 
            self.disconnect_push_consumer();
      }
      finally {
          _servant_postinvoke( so );
      }
  }

  public org.omg.CORBA.Object get_typed_consumer () {
      ServantObject so;
      for (;;) {
          if (!_is_local()) {
              OutputStream    output = null;
              InputStream    input = null;
              try {
                  output = _request("get_typed_consumer", true);
                  input = _invoke(output);
                  // The reference is read while the reply is still held, before the finally block
                  // releases it.
                  org.omg.CORBA.Object $result = input.read_Object();
                  return $result;
              }
              catch( RemarshalException e) {
              }
              catch( ApplicationException e ) {
                  String id = e.getId();
                  throw new UNKNOWN( "Unexpected User Exception;" + id );
              }
              finally {
                  _releaseReply( input );
              }
              continue; // remote call is retried after a remarshal
          }
          so = _servant_preinvoke( "get_typed_consumer", _opsClass );
          if ( so == null ) {
              continue; // local
          }
          break; // local
      }
      TypedPushConsumerOperations self = (TypedPushConsumerOperations) so.servant;
      try { 
          return self.get_typed_consumer();
      }
      finally {
          _servant_postinvoke( so );
      }
  }

  /**
   * Static fields initialise in textual order and the later-declared cache field has no
   * initializer, so it is still null here; the lookup therefore runs once at class initialisation
   * and fills both fields.
   */
  public static final Class _opsClass = _TypedPushConsumerStub.typedPushConsumerOperationsClass == null 
                            ? (typedPushConsumerOperationsClass = _TypedPushConsumerStub.classForName("org.omg.CosTypedEventComm.TypedPushConsumerOperations"))
                            : _TypedPushConsumerStub.typedPushConsumerOperationsClass;
  static Class typedPushConsumerOperationsClass;
  
  // ---------- framework code ----------

  public String[] _ids () { return _interfaces; }
  
  /**
   * Holds the repository ids of both Java interfaces the class implements, the typed consumer
   * first.
   */
  public static final String[] _interfaces = {
      "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0", 
      "IDL:omg.org/CosEventComm/PushConsumer:1.0"
  };

  /**
   * Turns a missing class into an Error, so the lookup can run inside a static field initializer,
   * which cannot throw checked exceptions.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
