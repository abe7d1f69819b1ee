/*
 * Client-side proxy for EventReceiver that sends each receive call either as a remote request or,
 * when the target servant is in the same process, as a direct call on it. The loop in receive
 * repeats until one of those paths returns a result or throws.
 */
package com.gallerel.corba.IT_MessagingInternal;

public class _EventReceiverStub extends org.omg.CORBA.portable.ObjectImpl implements EventReceiver
{

  static Class eventReceiverOperationsClass;
  public final static Class _opsClass = 
    (eventReceiverOperationsClass == null
     ?(eventReceiverOperationsClass = classForName("com.gallerel.corba.IT_MessagingInternal.EventReceiverOperations"))
     :eventReceiverOperationsClass);

  public boolean receive(org.omg.CORBA.Any event )
  {
    // The loop retries after a RemarshalException or when _servant_preinvoke yields null.
    for (;;) {
      if (! _is_local ()){
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = _request ("receive", true);
          _output.write_any (event);
          _input = _invoke (_output);
          boolean _result = _input.read_boolean ();
          return _result ;

        } catch( org.omg.CORBA.portable.RemarshalException _exception) {
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // receive declares no user exceptions, so any application exception reply is
                    // reported as UNKNOWN carrying its repository id.
                    String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
        finally {
          // Runs on every exit of the remote path, including retries, returning the reply stream
          // to the ORB.
          _releaseReply (_input);
        }
      } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("receive", _opsClass);
        if (_so == null) continue;
        EventReceiverOperations _self = (EventReceiverOperations) _so.servant;
        try {
          return _self.receive (event);
        } finally {
          _servant_postinvoke (_so);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  public final static String[] _interfaces = {
    "IDL:iona.com/IT_MessagingInternal/EventReceiver:1.0"
  };
 
  public String[] _ids () { 
    return _interfaces;
  }

  static Class classForName(String className) {

    try{
      return Class.forName(className);
    }catch(ClassNotFoundException e){
      // this should never happen because all the classes are defined
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
