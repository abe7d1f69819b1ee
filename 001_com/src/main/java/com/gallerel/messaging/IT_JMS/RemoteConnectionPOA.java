/*
 * Server-side base for remote connection objects: the ORB hands each incoming request to _invoke,
 * which looks up the operation name in one shared map and reflectively calls a static dispatcher.
 * The map is filled once, at class load, with this interface's table and those of the six
 * interfaces served alongside it. Each dispatcher reads any arguments from the request stream,
 * calls the matching abstract method on the servant, and writes either a normal reply or a reply
 * carrying the JMSException. Subclasses supply the behaviour by implementing the abstract
 * operations.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class RemoteConnectionPOA extends Servant 
						  implements InvokeHandler, 
						  		     RemoteConnectionOperations, 
						  		     DestinationFactoryOperations, 
							  		 TxServerSessionOperations, 
							  		 ServerSendBoxOperations, 
							  		 ServerReceiveBoxOperations, 
							  		 HeartBeatOperations
{
	// Maps operation names to the static dispatch methods of all supported interfaces
	private static HashMap _RemoteConnection_hashtable = new HashMap();

	/**
	 * Each init_hash call adds one interface's operation names to the shared map; a later call
	 * that used a name already present would replace the earlier entry. A registration failure is
	 * caught and printed here, and the calls after it in this block are skipped.
	 */
	static
	{
		try
		{
			ServerSessionPOA._ServerSession_init_hash(_RemoteConnection_hashtable);
			DestinationFactoryPOA._DestinationFactory_init_hash(_RemoteConnection_hashtable);
			HeartBeatPOA._HeartBeat_init_hash(_RemoteConnection_hashtable);
			_RemoteConnection_init_hash(_RemoteConnection_hashtable);
			TxServerSessionPOA._TxServerSession_init_hash(_RemoteConnection_hashtable);
			ServerReceiveBoxPOA._ServerReceiveBox_init_hash(_RemoteConnection_hashtable);
			ServerSendBoxPOA._ServerSendBox_init_hash(_RemoteConnection_hashtable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * _this_object obtains the servant's object reference, and narrowing turns it into the typed
	 * RemoteConnection reference.
	 */
	public RemoteConnection _this()
	{
		return RemoteConnectionHelper.narrow(_this_object());
	}

	/**
	 * Same as _this, but names the ORB used to obtain the reference.
	 */
	public RemoteConnection _this(ORB orb)
	{
		return RemoteConnectionHelper.narrow(_this_object(orb));
	}

	/**
	 * Called by the ORB for every request, with s as the operation name. The arguments are packed
	 * to match the dispatcher signature: request stream, response handler, then this servant as
	 * the operations target.
	 */
	public OutputStream _invoke(String s, InputStream inputStream, ResponseHandler responseHandler)
	{
		Object args[] = new Object[3];
		args[0] = inputStream;
		args[1] = responseHandler;
		args[2] = this;

		Method method = (Method) _RemoteConnection_hashtable.get(s);
		// A name with no registered dispatcher is answered with BAD_OPERATION.
		if (method == null)
		throw new BAD_OPERATION();
		OutputStream output = null;
		try
		{
			// The receiver passed to invoke is ignored because every registered dispatcher is
			// static; the servant reaches the dispatcher as args[2].
			output = (OutputStream) method.invoke(this, args);
		}
		catch (InvocationTargetException invocationtargetexception)
		{
			// Unwraps the dispatcher's own exception so it propagates as itself rather than
			// wrapped in InvocationTargetException.
			throw (RuntimeException) invocationtargetexception.getTargetException();
		}
		catch (IllegalAccessException illegalaccessexception)
		{
			throw new BAD_OPERATION();
		}
		return output;
	}

	/**
	 * Takes no arguments, so the input stream is not read. createReply is called only after
	 * initialize returns, so a failure never leaves a half-started normal reply. A JMSException
	 * instead becomes an exception reply carrying that error.
	 */
	public static OutputStream _initialize_static(InputStream in, ResponseHandler handler, 
			RemoteConnectionOperations obj)
	{
		OutputStream out = null;
		try
		{
			obj.initialize();
			out = handler.createReply();
		}
		catch (JMSException e)
		{
			out = handler.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Same reply pattern as _initialize_static, applied to start.
	 */
	public static OutputStream _start_static(InputStream in, ResponseHandler handler, RemoteConnectionOperations obj)
	{
		OutputStream out = null;
		try
		{
			obj.start();
			out = handler.createReply();
		}
		catch (JMSException e)
		{
			out = handler.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Same reply pattern as _initialize_static, applied to stop.
	 */
	public static OutputStream _stop_static(InputStream in, ResponseHandler handler, RemoteConnectionOperations obj)
	{
		OutputStream out = null;
		try
		{
			obj.stop();
			out = handler.createReply();
		}
		catch (JMSException e)
		{
			out = handler.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Same reply pattern as _initialize_static, applied to close; here the handler parameter is
	 * named out and the stream is named output.
	 */
	public static OutputStream _close_static(InputStream in, ResponseHandler out, RemoteConnectionOperations obj)
	{
		OutputStream output = null;
		try
		{
			obj.close();
			output = out.createReply();
		}
		catch (JMSException e)
		{
			output = out.createExceptionReply();
			JMSExceptionHelper.write(output, e);
		}
		return output;
	}

	/**
	 * The timeout is fetched before the reply is created and is then written after the reply
	 * header as a CORBA long, a signed 32-bit value matching Java int.
	 */
	public static OutputStream _get_timeout_static(InputStream in, ResponseHandler handler, 
			RemoteConnectionOperations obj)
	{
		OutputStream out = null;
		try
		{
			int nRet = obj.get_timeout();
			out = handler.createReply();
			out.write_long(nRet);
		}
		catch (JMSException e)
		{
			out = handler.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Reads the timeout argument from the request before calling the servant, then puts the
	 * servant's boolean result in the reply. A JMSException thrown by the servant still yields an
	 * exception reply.
	 */
	public static OutputStream _set_timeout_static(InputStream in, ResponseHandler handler, 
			RemoteConnectionOperations object)
	{
		OutputStream out = null;
		try
		{
			int nTimeout = in.read_long();
			boolean ok = object.set_timeout(nTimeout);
			out = handler.createReply();
			out.write_boolean(ok);
		}
		catch (JMSException e)
		{
			out = handler.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Repository ids this servant reports supporting; the seven entries correspond one for one to
	 * the interfaces whose operation tables the static block loads.
	 */
	public String[] _all_interfaces(POA poa, byte objectId[])
	{
		return new String[]
				{
						"IDL:iona.com/IT_JMS/RemoteConnection:1.0", 
						"IDL:iona.com/IT_JMS/ServerSession:1.0", 
						"IDL:iona.com/IT_JMS/DestinationFactory:1.0", 
						"IDL:iona.com/IT_JMS/HeartBeat:1.0", 
						"IDL:iona.com/IT_JMS/TxServerSession:1.0", 
						"IDL:iona.com/IT_JMS/ServerReceiveBox:1.0", 
						"IDL:iona.com/IT_JMS/ServerSendBox:1.0"
				};
	}

	/**
	 * Registers this interface's six operations, each keyed by its request name and pointing at
	 * its static dispatcher. It takes the map as a parameter, in the same way this class fills its
	 * own map from the other servants' tables.
	 */
	public static void _RemoteConnection_init_hash(HashMap _ht) 
	{		
		try {
			
			// The parameter types must match the dispatcher signature exactly, or
			// getDeclaredMethod throws NoSuchMethodException.
			_ht.put("initialize", RemoteConnectionPOA.class.getDeclaredMethod("_initialize_static",
										new Class[]{InputStream.class, ResponseHandler.class, RemoteConnectionOperations.class}));

		} catch(NoSuchMethodException e) {
			// Throwing here stops this method, leaving the operations after it unregistered; the
			// static block catches the exception.
			throw new BAD_OPERATION();
		}
		
		try {
			
			_ht.put("start", RemoteConnectionPOA.class.getDeclaredMethod("_start_static",
										new Class[]{InputStream.class, ResponseHandler.class, RemoteConnectionOperations.class}));

		} catch(NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
		
		try {
			
			_ht.put("stop", RemoteConnectionPOA.class.getDeclaredMethod("_stop_static",
										new Class[]{InputStream.class, ResponseHandler.class, RemoteConnectionOperations.class}));

		} catch(NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
		
		try {
			
			_ht.put("close", RemoteConnectionPOA.class.getDeclaredMethod("_close_static",
										new Class[]{InputStream.class, ResponseHandler.class, RemoteConnectionOperations.class}));

		} catch(NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
		
		try {
			
			_ht.put("get_timeout", RemoteConnectionPOA.class.getDeclaredMethod("_get_timeout_static",
										new Class[]{InputStream.class, ResponseHandler.class, RemoteConnectionOperations.class}));

		} catch(NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
		
		try {
			
			_ht.put("set_timeout", RemoteConnectionPOA.class.getDeclaredMethod("_set_timeout_static",
										new Class[]{InputStream.class, ResponseHandler.class, RemoteConnectionOperations.class}));

		} catch(NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}
	
	
	

	/**
	 * Operations that servant subclasses implement. The dispatchers above reach them through their
	 * RemoteConnectionOperations parameter.
	 */
	public abstract boolean set_timeout(int i) throws JMSException;

	public abstract int get_timeout() throws JMSException;

	public abstract void close() throws JMSException;

	public abstract void stop() throws JMSException;

	public abstract void start() throws JMSException;

	public abstract void initialize() throws JMSException;

	/**
	 * Operations from the inherited interfaces. Their dispatchers come from the other servants'
	 * tables and accept this servant because it implements every inherited operations interface.
	 */
	public abstract void deleteTempDestination(String s) throws JMSException;

	public abstract String createTempDestination() throws JMSException;

	public abstract void deleteDestination(String s) throws JMSException;

	public abstract byte[] createDestination(String s, JProperty aAttrs[]) throws JMSException;

	public abstract String[] getQueues() throws JMSException;

	public abstract String[] getTopics() throws JMSException;

	public abstract void setDestinationProps(String s, JProperty aAttrs[]) throws JMSException;

	public abstract JProperty[] getDestinationProps(String s) throws JMSException;

	public abstract long getDestinationNum(String s) throws JMSException;

	public abstract void xa_end(otid_t xid, SessionAckData seq[]) throws JMSException;

	public abstract otid_t[] xa_recover() throws JMSException;

	public abstract void xa_forget(otid_t xid) throws JMSException;

	public abstract void xa_rollback(otid_t xid) throws JMSException;

	public abstract void xa_commit(otid_t xid) throws JMSException;

	public abstract void one_phase(otid_t xid, Messages lMessages, SessionAckData aAckData[]) throws JMSException;

	public abstract void xa_prepare(otid_t xid, Messages lMessages, boolean on_flush) throws JMSException;

	public abstract void commit(Messages lMessages,	SessionAckData aAckData[]) throws JMSException;

	public abstract void startConsumer(long nConsumer) throws JMSException;

	public abstract void unsubscribe(String name) throws JMSException;

	public abstract MessageIterator getIterator(String subInverse, String selector) throws JMSException;

	public abstract void setConsumerMode(long proxy, Mode md) throws JMSException;

	public abstract void deregisterConsumer(long nConsumer) throws JMSException;

	public abstract long registerConsumer(String destination, String mdbAdapterName, String selector,
			boolean noLocal, boolean persistent, long prefetch) throws JMSException;

	public abstract void bulkSend(Messages lMessages) throws JMSException;

	public abstract void send(byte[] bytes) throws JMSException;

	public abstract void bulkAcknowledgeSession(SessionAckData aAckData[]) throws JMSException;

	public abstract void bulkAcknowledge(long nConsumer, long li[]) throws JMSException;

	public abstract void acknowledge(long nConsumer, long nMsgId) throws JMSException;

	/**
	 * iResultCode is an out parameter: the implementation sets its value for the caller alongside
	 * the returned messages.
	 */
	public abstract Messages bulkReceive(long nConsumer, int nMaxMessages,
			int nMaxTotalBytes, long nRecvTimeout, IntHolder iResultCode) throws JMSException;

	public abstract byte[] receive(long nConsumer, long nRecvTimeout) throws JMSException;

	/**
	 * The only operation in this list declared without JMSException.
	 */
	public abstract boolean isAlive();
}
