/*
 * Server-side skeleton for the SequenceProxyPushSupplier CORBA interface that turns an incoming
 * request, named by its operation string, into a call on the servant. A static block fills a
 * shared operation-name-to-Method table from several base-interface skeletons and from this class.
 * `_invoke` looks up that table and reflectively calls one of the static `_..._static` handlers,
 * passing the request stream, the response handler and the servant itself. Each handler unmarshals
 * its arguments, calls the matching operation, and writes either a normal reply or a
 * user-exception reply.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CosNotification.QoSAdminPOA;
import org.omg.CosNotifyComm.NotifySubscribePOA;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.SequencePushSupplierOperations;
import org.omg.CosNotifyComm.SequencePushSupplierPOA;
import org.omg.CosNotifyFilter.FilterAdminPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
*	Generated from IDL interface "SequenceProxyPushSupplier"
*	<pre>
*	Models IDL interface SequenceProxyPushSupplier.
*	</pre>
**/
public abstract class SequenceProxyPushSupplierPOA
	extends Servant
	implements InvokeHandler, SequenceProxyPushSupplierOperations, ProxySupplierOperations, SequencePushSupplierOperations
{
	/**
	 * Shared by every instance. It is filled once during class initialisation and only read
	 * afterwards by `_invoke`.
	 */
	private static java.util.HashMap _SequenceProxyPushSupplier_hashtable;


	/**
	* Fills the operation table with the operations of this interface and its base interfaces
	**/
	static 
	{
	try {
		        _SequenceProxyPushSupplier_hashtable = new java.util.HashMap();

			// HashMap.put replaces existing keys, so if two of these calls register the same
			// operation name, the later call's Method is the one used.
			ProxySupplierPOA._ProxySupplier_init_hash(_SequenceProxyPushSupplier_hashtable);
			_SequenceProxyPushSupplier_init_hash(_SequenceProxyPushSupplier_hashtable);
        		                    QoSAdminPOA._QoSAdmin_init_hash(_SequenceProxyPushSupplier_hashtable);
		        		                    NotifySubscribePOA._NotifySubscribe_init_hash(_SequenceProxyPushSupplier_hashtable);
		        		                    FilterAdminPOA._FilterAdmin_init_hash(_SequenceProxyPushSupplier_hashtable);
		        		                    SequencePushSupplierPOA._SequencePushSupplier_init_hash(_SequenceProxyPushSupplier_hashtable);

        }
        catch (Exception excep) {
            // Any Exception is only printed, and class initialisation carries on. Operations
            // registered before the failure remain reachable; the rest miss in the table and
            // `_invoke` answers them with BAD_OPERATION.
            excep.printStackTrace();
	}
	}

	/**
	* Returns a reference to this servant
	**/
	public SequenceProxyPushSupplier _this() {
		return SequenceProxyPushSupplierHelper.narrow(_this_object());
	}
	
	/**
	* Returns a reference to this servant
	* @param orb Parameter passed to _this_object
	**/
	public SequenceProxyPushSupplier _this(org.omg.CORBA.ORB orb) {
		return SequenceProxyPushSupplierHelper.narrow(_this_object(orb));
	}

	/**
	* Calls the correct method 
        * @param opName operation name
        * @param input an <code>InputStream</code> value
        * @param handler the response handler
        * @return an <code>OutputStream</code> value
	**/
	public org.omg.CORBA.portable.OutputStream _invoke(	
		String opName,
		org.omg.CORBA.portable.InputStream input,
		org.omg.CORBA.portable.ResponseHandler handler) 
	{
		org.omg.CORBA.portable.OutputStream return_value = null;
                // The order here must match the parameter types built in
                // `_SequenceProxyPushSupplier_init_hash` (InputStream, ResponseHandler, operations
                // interface), or the reflective call fails.
                java.lang.Object[] params = new java.lang.Object[] {input, handler, this};


		java.lang.reflect.Method method = (java.lang.reflect.Method)_SequenceProxyPushSupplier_hashtable.get(opName);
		if (method == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		
		try {
			// The registered methods are static, so the receiver passed here is ignored by
			// reflection; the servant reaches the handler as the third argument instead.
			return_value =
                            (org.omg.CORBA.portable.OutputStream)
                                method.invoke(this, params);
		}
		catch(java.lang.reflect.InvocationTargetException ite) {
			// CORBA system exceptions extend RuntimeException, so they pass through unchanged and
			// the ORB can report them to the caller.
			if (ite.getTargetException() instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) ite.getTargetException();
			}
			else {
				// Checked exceptions cannot be rethrown from here, so their stack trace text
				// becomes the message of an unchecked RuntimeException.
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new java.lang.RuntimeException(sw.toString());
			}
		}
		catch(java.lang.IllegalAccessException iae) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		
		return return_value;
	}

	/**
	* Calls and processes the _connect_sequence_push_consumer method
	**/
	public static org.omg.CORBA.portable.OutputStream _connect_sequence_push_consumer_static(
		org.omg.CORBA.portable.InputStream input,
		org.omg.CORBA.portable.ResponseHandler handler,
		SequenceProxyPushSupplierOperations obj)
	{
		org.omg.CORBA.portable.OutputStream output = null;
	
		try {
			// Arguments must be read from the request stream before the call, in the order the
			// operation declares them.
			SequencePushConsumer push_consumer = SequencePushConsumerHelper.read(input);
			
			// Only the two declared user exceptions below become exception replies. Any other
			// exception propagates to `_invoke`.
			obj.connect_sequence_push_consumer(push_consumer);
			
			output = handler.createReply();
			
		} catch (org.omg.CosEventChannelAdmin.AlreadyConnected ex) {
			// The exception reply must be created first; the Helper then marshals the exception's
			// contents into that stream.
			output = handler.createExceptionReply();
			org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(output, ex);
		
		} catch (org.omg.CosEventChannelAdmin.TypeError ex) {
			output = handler.createExceptionReply();
			org.omg.CosEventChannelAdmin.TypeErrorHelper.write(output, ex);
		
		
		
		}
		return output;
		
	}
	

	/**
	* Calls and processes the _suspend_connection method
	**/
	public static org.omg.CORBA.portable.OutputStream _suspend_connection_static(
		org.omg.CORBA.portable.InputStream input,
		org.omg.CORBA.portable.ResponseHandler handler,
		SequenceProxyPushSupplierOperations obj)
	{
		org.omg.CORBA.portable.OutputStream output = null;
	
		try {
			
			// Takes no arguments, so nothing is read from `input` before the call.
			obj.suspend_connection();
			
			output = handler.createReply();
			
		} catch (NotConnected ex) {
			output = handler.createExceptionReply();
			NotConnectedHelper.write(output, ex);
			
		} catch (ConnectionAlreadyInactive ex) {
			output = handler.createExceptionReply();
			ConnectionAlreadyInactiveHelper.write(output, ex);
			

		}
		return output;
		
	}
	

	/**
	* Calls and processes the _resume_connection method
	**/
	public static org.omg.CORBA.portable.OutputStream _resume_connection_static(
		org.omg.CORBA.portable.InputStream input,
		org.omg.CORBA.portable.ResponseHandler handler,
		SequenceProxyPushSupplierOperations obj)
	{
		org.omg.CORBA.portable.OutputStream output = null;
	
		try {
			
			// This mirrors `_suspend_connection_static`, except that the second user exception
			// reported is ConnectionAlreadyActive.
			obj.resume_connection();
			
			output = handler.createReply();
			
		} catch (NotConnected ex) {
			output = handler.createExceptionReply();
			NotConnectedHelper.write(output, ex);
			

		} catch (ConnectionAlreadyActive ex) {
			output = handler.createExceptionReply();
			ConnectionAlreadyActiveHelper.write(output, ex);

		}
		return output;

	}


	/**
	* Returns the repository ids that this object supports
	* @param poa Parameter passed to _all_interfaces
	* @param objectId Parameter passed to _all_interfaces
	**/
	public String[] _all_interfaces(
		POA poa, 
		byte[] objectId) 
	{
		// The most derived interface comes first, followed by the five base interfaces whose
		// operations the static block also registers.
		String[] ids = { 
				 "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0",
				 "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
				 "IDL:omg.org/CosNotification/QoSAdmin:1.0",
				 "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
				 "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
				 "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0"
			 };
		return ids;
	}
	

	/**
	* Initialize the hashtable that keeps a listing of all the methods supported by this object
	* @param hash hashtable object
	**/
	public static void _SequenceProxyPushSupplier_init_hash(java.util.HashMap hash) {
		// Each Class object is looked up once and then cached in a static field, so repeated calls
		// reuse it.
		java.lang.Class[] params = {
                (classInputStream == null
                ? (classInputStream = loadClass("org.omg.CORBA.portable.InputStream"))
                : classInputStream),
                (classResponseHandler == null
                ? (classResponseHandler = loadClass("org.omg.CORBA.portable.ResponseHandler"))
                : classResponseHandler),
                (classSequenceProxyPushSupplierOperations == null
                ? (classSequenceProxyPushSupplierOperations = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations"))
                : classSequenceProxyPushSupplierOperations) };

		try {
			// Methods are looked up on this class by exact name and parameter types. A renamed or
			// re-signatured handler makes getDeclaredMethod throw, which surfaces as BAD_OPERATION
			// during class initialisation.
			hash.put("connect_sequence_push_consumer", 
					(classSequenceProxyPushSupplierPOA == null
                    ? (classSequenceProxyPushSupplierPOA = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA"))
                    : classSequenceProxyPushSupplierPOA).getDeclaredMethod("_connect_sequence_push_consumer_static", params
                ));
		} catch(java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
				 		

		try {
			hash.put("suspend_connection", 
					(classSequenceProxyPushSupplierPOA == null
                    ? (classSequenceProxyPushSupplierPOA = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA"))
                    : classSequenceProxyPushSupplierPOA).getDeclaredMethod("_suspend_connection_static", params
                ));
		} catch(java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
				 		

		try {
			hash.put("resume_connection", 
					(classSequenceProxyPushSupplierPOA == null
                    ? (classSequenceProxyPushSupplierPOA = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA"))
                    : classSequenceProxyPushSupplierPOA).getDeclaredMethod("_resume_connection_static", params
                ));
		} catch(java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
				 		

	}

    /**
     * These declarations have no initialisers, so the values assigned to them while the earlier
     * static block runs are not reset when initialisation reaches these lines.
     */
    static Class classInputStream;
    static Class classResponseHandler;
    static Class classSequenceProxyPushSupplierOperations;
    static Class classSequenceProxyPushSupplierPOA;


    /**
     * ClassNotFoundException is turned into NoClassDefFoundError. That is an Error, not an
     * Exception, so the static block's catch does not absorb it and class initialisation fails.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

		
}
