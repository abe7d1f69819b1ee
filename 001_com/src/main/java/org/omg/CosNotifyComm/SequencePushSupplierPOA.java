/*
 * Server-side skeleton base for SequencePushSupplier. A concrete servant subclass supplies the
 * abstract operations, and the ORB passes each incoming request to _invoke. _invoke looks up the
 * operation name in a static table of reflected Method objects and calls the matching static
 * skeleton with the request stream, the reply handler and the servant itself. The table is filled
 * once when the class initialises: NotifySubscribe entries go in first, then this interface's own
 * entry, with the Class objects for the lookup loaded lazily into static fields.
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
 *	Generated from IDL interface "SequencePushSupplier"
 *	
*/

public abstract class SequencePushSupplierPOA 	extends Servant
	implements InvokeHandler, SequencePushSupplierOperations, NotifySubscribeOperations
{

        /**
         * Maps operation name to a static skeleton Method. It is shared by every instance and
         * written only while the class initialises, so _invoke only reads it.
         */
        private static HashMap _SequencePushSupplier_hashtable = new HashMap();


        static
        {
   	 // A failure while filling the table is printed and not rethrown, so the class still loads,
   	 // and an operation left out of the table is answered later by _invoke with BAD_OPERATION.
   	 try{
       	  
          // Base-interface entries are added before this interface's own; a later put under the
          // same name would replace an earlier one.
          NotifySubscribePOA._NotifySubscribe_init_hash(_SequencePushSupplier_hashtable);
          _SequencePushSupplier_init_hash(_SequencePushSupplier_hashtable);
          }
          	 catch (Exception excep){
            excep.printStackTrace();
          }

// self initializing static block
        }

        // Registers the static skeleton methods of this interface in the given table
        public static void _SequencePushSupplier_init_hash(HashMap _hash)
        {
                // getDeclaredMethod needs the exact declared parameter types (InputStream,
                // ResponseHandler, operations interface). Each Class is loaded on first use and
                // cached in the static fields declared at the end of the class.
                Class dvc[] = {inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")),
                      responseHandlerClass!=null?responseHandlerClass:(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")),
                      sequencePushSupplierOperationsClass!=null?sequencePushSupplierOperationsClass:(sequencePushSupplierOperationsClass=loadClass("org.omg.CosNotifyComm.SequencePushSupplierOperations"))};

                try {
                        _hash.put ("disconnect_sequence_push_supplier", 
                      (sequencePushSupplierPOAClass!=null?sequencePushSupplierPOAClass:(sequencePushSupplierPOAClass=loadClass("org.omg.CosNotifyComm.SequencePushSupplierPOA"))).getDeclaredMethod
                          ("_disconnect_sequence_push_supplier_static", dvc));
                } catch (NoSuchMethodException e) {
                        // A missing skeleton method is reported as a CORBA system exception rather
                        // than a reflection exception.
                        throw new BAD_OPERATION();
                }
        }

  /**
   * Repository ids for this servant, most derived first; the poa and objectId arguments are not
   * used.
   */
  public String [] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId)
  {
    String[] __ids = {
      "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0"
      ,"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
      };
    return __ids;
  }

 /**
  * The disconnect operation has no arguments, so nothing is read from _input: the servant is
  * called, then the handler creates a normal reply with no body.
  */
 public static OutputStream _disconnect_sequence_push_supplier_static
     (org.omg.CORBA.portable.InputStream _input,
      ResponseHandler                    handler,
      SequencePushSupplierOperations     _obj)
 {
    org.omg.CORBA.portable.OutputStream _output = null;
    _obj.disconnect_sequence_push_supplier();
    _output = (OutputStream) handler.createReply();
    return _output;
 }

 // Dispatches a request to the static skeleton method registered for the operation
        public OutputStream _invoke(String opName,
                                    org.omg.CORBA.portable.InputStream input,
                                    ResponseHandler handler) {
                // The servant is the third argument so the static skeleton can call back into the
                // subclass's implementation through the operations interface.
                Object[]               _params = { input, handler, this };
                Method _meth = (Method) _SequencePushSupplier_hashtable.get(opName);

                // Names with no registered skeleton are rejected before any reflection takes
                // place.
                if (_meth == null)
                        throw new BAD_OPERATION();

                Object return_value = null;

                // The receiver passed to invoke is ignored because every registered skeleton is
                // static.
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
  public SequencePushSupplier
  _this() 
  {
    // _this_object obtains this servant's reference from the POA machinery, and narrow turns it
    // into the typed interface.
    return SequencePushSupplierHelper.narrow(_this_object());
  }

  public SequencePushSupplier
  _this(org.omg.CORBA.ORB orb) 
  {
    return SequencePushSupplierHelper.narrow(_this_object(orb));
  }

static Class inputStreamClass;
static Class responseHandlerClass;
static Class sequencePushSupplierOperationsClass;
static Class sequencePushSupplierPOAClass;

/**
 * Turns the checked ClassNotFoundException into an unchecked error so this can be called inside
 * the field-caching expressions in init_hash.
 */
static Class loadClass(String className) {
    try {
	return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
}

  /**
   * Implemented by the concrete servant; the disconnect skeleton calls it.
   */
  public abstract void disconnect_sequence_push_supplier();

  /**
   * This class registers no skeleton for this operation, so its dispatch relies on the entries
   * copied in from NotifySubscribePOA.
   */
  public abstract void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType;
} // class SequencePushSupplierPOA
