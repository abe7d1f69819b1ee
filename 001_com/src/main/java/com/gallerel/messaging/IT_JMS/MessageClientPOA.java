/*
 * Server-side base for MessageClient objects: a subclass supplies the abstract operations, and
 * each incoming request reaches _invoke. _invoke looks the operation name up in a static table of
 * reflective Method objects and calls the matching static handler with the input stream, response
 * handler and this servant. The static initializer fills that table once with heartbeat entries,
 * this interface's own entries and client receive-box entries. Each handler unmarshals its
 * arguments, calls the servant and returns either a normal reply or an exception reply.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class MessageClientPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, MessageClientOperations, ClientReceiveBoxOperations,HeartBeatOperations
{
    /**
     * Maps operation name to static handler Method and is shared by every instance; only the
     * static block writes it, and _invoke only reads it.
     */
    static private java.util.HashMap _MessageClient_hashtable = null;     
    /**
     * These four Class fields start null and are filled on first use by _MessageClient_init_hash,
     * so later lookups skip Class.forName.
     */
    static Class inputStreamClass  = null;     
    static Class responseHandlerClass   = null;    
    static Class operationsClass   = null;     
    static Class servantClass = null;    
    static
    {
        try
        {
            _MessageClient_hashtable = new java.util.HashMap();
            // HashMap.put replaces earlier entries, so if two interfaces ever shared an operation
            // name, the entry put last (receive box) would win.
            HeartBeatPOA._HeartBeat_init_hash(_MessageClient_hashtable);
            _MessageClient_init_hash(_MessageClient_hashtable);
            ClientReceiveBoxPOA._ClientReceiveBox_init_hash(_MessageClient_hashtable);
        }
        catch (Exception e)
        {
            // Exceptions while building the table are only printed, so class loading goes on; an
            // operation whose entry is missing then fails in _invoke with BAD_OPERATION.
            e.printStackTrace();
        }

    }
    public MessageClient _this()
    {
        return MessageClientHelper.narrow(_this_object());
    }

    public MessageClient _this(org.omg.CORBA.ORB orb)
    {
        return MessageClientHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        // The array order must match every handler's parameter list: InputStream, ResponseHandler,
        // then the operations object.
        Object params[] = {_in, rh, this};
        java.lang.Object method_object = _MessageClient_hashtable.get(opName);
        if (method_object == null) {
            // An operation name absent from the table is answered with BAD_OPERATION.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Method method =(Method) method_object;
        java.lang.Object _out = null;
        try{
            // The receiver is null because every handler in the table is static; the servant
            // travels as the third argument instead.
            _out = method.invoke(null,params);
        }catch(InvocationTargetException e){
            // The handler's own exception is rethrown unwrapped, so CORBA system exceptions reach
            // the ORB as the exceptions they are.
            throw (RuntimeException)e.getTargetException();
        }catch(IllegalAccessException e){
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return ((org.omg.CORBA.portable.OutputStream) (_out));
    }
    public static org.omg.CORBA.portable.OutputStream 
         	_getClientId_static(
                       org.omg.CORBA.portable.InputStream _in,
		       org.omg.CORBA.portable.ResponseHandler rh,
		       MessageClientOperations obj)
    {
        org.omg.CORBA.portable.OutputStream _out = null;
    	java.lang.String _arg_result = null;
	try{
            // The servant runs before createReply, so a JMSException can still switch the reply to
            // an exception reply.
            _arg_result = obj.getClientId();
            _out = rh.createReply();
            // The client id goes on the wire as a wide string.
            _out.write_wstring(_arg_result);
	}catch(javax.jms.JMSException e){
	    _out = rh.createExceptionReply();
	    javax.jms.JMSExceptionHelper.write(_out, e);
	}
    
    	return _out;
    }
        
    public static org.omg.CORBA.portable.OutputStream 
         	_onException_static(
                       org.omg.CORBA.portable.InputStream _in,
		       org.omg.CORBA.portable.ResponseHandler rh,
		       MessageClientOperations obj)
    {
        org.omg.CORBA.portable.OutputStream _out = null;
    	JMSEx _arg_e = null;
    	// payload params
        _arg_e = JMSExHelper.read(_in);
        obj.onException(_arg_e);
        _out = rh.createReply();
    
    	return _out;
    }
    
    /**
     * Lists the same three interfaces whose handlers the static block puts in the table, this one
     * first.
     */
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[] {
                "IDL:iona.com/IT_JMS/MessageClient:1.0", 
                "IDL:iona.com/IT_JMS/HeartBeat:1.0", 
                "IDL:iona.com/IT_JMS/ClientReceiveBox:1.0"

        };
    }

    public abstract void onException(JMSEx arg0);

    public abstract java.lang.String getClientId() throws javax.jms.JMSException;

    public abstract void receiveMessage(byte[] msg, long msgId) throws javax.jms.JMSException;

    public abstract void receiveEnvelope(com.gallerel.messaging.IT_JMS.EnvelopMember[] msgEnv) throws javax.jms.JMSException;

    public abstract boolean isAlive();

    public static void _MessageClient_init_hash(java.util.HashMap methodHashtable)
    {
        // Parameter types for getDeclaredMethod, matching the signature every handler must have.
        Class cparms[] = new Class[3];
        cparms[0] = inputStreamClass == null ? 
                  (inputStreamClass = 
                      classForName("org.omg.CORBA.portable.InputStream")) : 
                      inputStreamClass;
        cparms[1] = responseHandlerClass == null ? 
                  (responseHandlerClass = 
                      classForName("org.omg.CORBA.portable.ResponseHandler")) : 
                      responseHandlerClass;
        cparms[2] = operationsClass == null ? 
                  (operationsClass = 
                      classForName("com.gallerel.messaging.IT_JMS.MessageClientOperations")) : 
                      operationsClass;
        Class    servant        = servantClass == null ? 
            (servantClass = classForName("com.gallerel.messaging.IT_JMS.MessageClientPOA")) : 
                      servantClass;
        try
        {
            // If a handler is renamed or its signature changes, the lookup fails and raises
            // BAD_OPERATION during class initialization, which the static block catches and
            // prints.
            methodHashtable.put("getClientId", servant.getDeclaredMethod("_getClientId_static", cparms));
        }
        catch (NoSuchMethodException ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            methodHashtable.put("onException", servant.getDeclaredMethod("_onException_static", cparms));
        }
        catch (NoSuchMethodException ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    //  Loads the class for the given name.
    static Class classForName(String name)
    {
        try
        {
            // ClassNotFoundException becomes NoClassDefFoundError, an Error, so the static block's
            // catch of Exception does not stop it and class initialization fails.
            return   java.lang.Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
