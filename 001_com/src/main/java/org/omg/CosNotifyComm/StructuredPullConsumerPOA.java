/*
 * Server-side skeleton base for StructuredPullConsumer. A servant subclass implements the abstract
 * operations, and the ORB delivers requests to _invoke. _invoke finds the operation's static
 * skeleton in a shared name-to-Method table and calls it reflectively with the input stream, the
 * reply handler and the servant. The table is filled once during class initialisation:
 * NotifyPublish entries first, then this interface's disconnect entry, using Class objects cached
 * lazily in static fields.
 */
package org.omg.CosNotifyComm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.PortableServer.Servant;

/**
 *	Generated from IDL interface "StructuredPullConsumer"
 *	
*/

public abstract class StructuredPullConsumerPOA 	extends Servant
	implements InvokeHandler, StructuredPullConsumerOperations, NotifyPublishOperations
{

        /**
         * Maps operation name to a static skeleton Method. It is populated only by the static
         * block and then only read by _invoke.
         */
        private static HashMap _StructuredPullConsumer_hashtable = new HashMap();


        static
        {
   	 // Exceptions raised while registering are printed and absorbed, so class loading succeeds and
   	 // an unregistered operation later fails in _invoke with BAD_OPERATION.
   	 try{
       	  
          // Inherited NotifyPublish entries go in before this interface's own; a put under an
          // existing name would overwrite it.
          NotifyPublishPOA._NotifyPublish_init_hash(_StructuredPullConsumer_hashtable);
          _StructuredPullConsumer_init_hash(_StructuredPullConsumer_hashtable);
          }
          	 catch (Exception excep){
            excep.printStackTrace();
          }

// self initializing static block
        }

        // Registers the static skeleton methods of this interface in the given table
        public static void _StructuredPullConsumer_init_hash(HashMap _hash)
        {
                // The array must list the skeleton's exact parameter types for getDeclaredMethod
                // to match. Each Class is fetched once and kept in a static field.
                Class dvc[] = {inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")),
                      responseHandlerClass!=null?responseHandlerClass:(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")),
                      structuredPullConsumerOperationsClass!=null?structuredPullConsumerOperationsClass:(structuredPullConsumerOperationsClass=loadClass("org.omg.CosNotifyComm.StructuredPullConsumerOperations"))};

                try {
                        _hash.put ("disconnect_structured_pull_consumer", 
                      (structuredPullConsumerPOAClass!=null?structuredPullConsumerPOAClass:(structuredPullConsumerPOAClass=loadClass("org.omg.CosNotifyComm.StructuredPullConsumerPOA"))).getDeclaredMethod
                          ("_disconnect_structured_pull_consumer_static", dvc));
                } catch (NoSuchMethodException e) {
                        // The reflection failure is turned into a CORBA system exception.
                        throw new BAD_OPERATION();
                }
        }

  /**
   * Repository ids this servant answers to, most derived first; neither argument is consulted.
   */
  public String [] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId)
  {
    String[] __ids = {
      "IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0"
      ,"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
      };
    return __ids;
  }

 /**
  * The disconnect operation takes no arguments, so _input is left unread: the servant's method
  * runs, then an empty normal reply is created.
  */
 public static OutputStream _disconnect_structured_pull_consumer_static
     (org.omg.CORBA.portable.InputStream _input,
      ResponseHandler                    handler,
      StructuredPullConsumerOperations     _obj )
 {
    org.omg.CORBA.portable.OutputStream _output = null;
    _obj.disconnect_structured_pull_consumer();
    _output = (OutputStream) handler.createReply();
    return _output;
 }

 // Dispatches a request to the static skeleton method registered for the operation
        public OutputStream _invoke(String opName,
                                    org.omg.CORBA.portable.InputStream input,
                                    ResponseHandler handler) {
                // Passing the servant as the third argument lets the static skeleton reach the
                // subclass's implementation.
                Object[]               _params = { input, handler, this };
                Method _meth = (Method) _StructuredPullConsumer_hashtable.get(opName);

                // Operations that are not in the table, including any whose registration failed,
                // are rejected here.
                if (_meth == null)
                        throw new BAD_OPERATION();

                Object return_value = null;

                // invoke ignores the receiver argument because the registered methods are static.
                try {
                        // Invoke the static skeleton method
                        return_value = _meth.invoke(this,_params);
                }
                catch (InvocationTargetException ite) {
                        // if the method itself generated an exception, then an InvocationTarget
                        // exception will be thrown, which we should not handle
                        throw (RuntimeException)(ite.getTargetException());
                }
                catch(IllegalAccessException e) {
                        throw new BAD_OPERATION();
                }

                return (org.omg.CORBA.portable.OutputStream) return_value;
        }

  // ------------------------------------------------------
  // Shortcut for _this() so that server code can use an 
  // object reference directly without narrowing 
  public StructuredPullConsumer
  _this() 
  {
    // Gets this servant's reference via _this_object and narrows it to StructuredPullConsumer.
    return StructuredPullConsumerHelper.narrow(_this_object());
  }

  public StructuredPullConsumer
  _this(org.omg.CORBA.ORB orb) 
  {
    return StructuredPullConsumerHelper.narrow(_this_object(orb));
  }

static Class inputStreamClass;
static Class responseHandlerClass;
static Class structuredPullConsumerOperationsClass;
static Class structuredPullConsumerPOAClass;

/**
 * Rethrows the checked ClassNotFoundException as an unchecked NoClassDefFoundError so it can sit
 * inside the caching expressions.
 */
static Class loadClass(String className) {
    try {
	return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
}

  /**
   * Implemented by the servant subclass; the static disconnect skeleton calls it.
   */
  public abstract void disconnect_structured_pull_consumer();

  /**
   * No skeleton for this operation is registered by this class itself, so its dispatch depends on
   * the NotifyPublishPOA entries.
   */
  public abstract void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType;
} // class StructuredPullConsumerPOA
