/*
 * Server-side base for MessageIterator objects: a subclass supplies getMessages and close, and
 * each incoming request reaches _invoke. _invoke finds the operation name in a static table of
 * reflective Method objects, filled once by the static initializer, and calls the static handler
 * with the input stream, response handler and this servant. Each handler unmarshals arguments,
 * calls the servant and returns either a normal reply or, for a JMSException, an exception reply.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class MessageIteratorPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, MessageIteratorOperations
{
    /**
     * Maps operation name to static handler Method; written only by the static block and shared by
     * every instance.
     */
    static private java.util.HashMap _MessageIterator_hashtable = null;     
    /**
     * These Class fields start null and are filled on first use by _MessageIterator_init_hash.
     */
    static Class inputStreamClass  = null;     
    static Class responseHandlerClass   = null;    
    static Class operationsClass   = null;     
    static Class servantClass = null;    
    static
    {
        try
        {
            _MessageIterator_hashtable = new java.util.HashMap();
            _MessageIterator_init_hash(_MessageIterator_hashtable);
        }
        catch (Exception e)
        {
            // A failure while filling the table is only printed; operations missing from it are
            // later refused by _invoke with BAD_OPERATION.
            e.printStackTrace();
        }

    }
    public MessageIterator _this()
    {
        return MessageIteratorHelper.narrow(_this_object());
    }

    public MessageIterator _this(org.omg.CORBA.ORB orb)
    {
        return MessageIteratorHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        // The order must match each handler's parameter list: InputStream, ResponseHandler,
        // operations object.
        Object params[] = {_in, rh, this};
        java.lang.Object method_object = _MessageIterator_hashtable.get(opName);
        if (method_object == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Method method =(Method) method_object;
        java.lang.Object _out = null;
        try{
            // Handlers are static, so the receiver is null and the servant is passed as the third
            // argument.
            _out = method.invoke(null,params);
        }catch(InvocationTargetException e){
            // The handler's own exception is rethrown without its reflection wrapper.
            throw (RuntimeException)e.getTargetException();
        }catch(IllegalAccessException e){
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return ((org.omg.CORBA.portable.OutputStream) (_out));
    }
    public static org.omg.CORBA.portable.OutputStream 
         	_getMessages_static(
                       org.omg.CORBA.portable.InputStream _in,
		       org.omg.CORBA.portable.ResponseHandler rh,
		       MessageIteratorOperations obj)
    {
        org.omg.CORBA.portable.OutputStream _out = null;
    	com.gallerel.messaging.IT_JMS.Messages _arg_result = null;
    	int _arg_arg0 = 0;
    	int _arg_arg1 = 0;
    	// payload params
        _arg_arg0 = _in.read_long();
        _arg_arg1 = _in.read_long();
	try{
            _arg_result = obj.getMessages(_arg_arg0,  _arg_arg1);
            // The reply is created only after getMessages returns, so a JMSException can still
            // turn it into an exception reply.
            _out = rh.createReply();
            com.gallerel.messaging.IT_JMS.MessagesHelper.write(_out, _arg_result);
	}catch(javax.jms.JMSException e){
	    _out = rh.createExceptionReply();
	    javax.jms.JMSExceptionHelper.write(_out, e);
	}
    
    	return _out;
    }
        
    public static org.omg.CORBA.portable.OutputStream 
         	_close_static(
                       org.omg.CORBA.portable.InputStream _in,
		       org.omg.CORBA.portable.ResponseHandler rh,
		       MessageIteratorOperations obj)
    {
        org.omg.CORBA.portable.OutputStream _out = null;
	try{
            // close takes no arguments, so nothing is read from the input stream.
            obj.close();
            _out = rh.createReply();
	}catch(javax.jms.JMSException e){
	    _out = rh.createExceptionReply();
	    javax.jms.JMSExceptionHelper.write(_out, e);
	}
    
    	return _out;
    }
    
    /**
     * Only this interface's id is listed, matching the two entries the static block registers.
     */
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[] {
                "IDL:iona.com/IT_JMS/MessageIterator:1.0"
        };
    }

    public abstract void close() throws javax.jms.JMSException;

    public abstract com.gallerel.messaging.IT_JMS.Messages getMessages(int size, int start) throws javax.jms.JMSException;

    public static void _MessageIterator_init_hash(java.util.HashMap methodHashtable)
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
                      classForName("com.gallerel.messaging.IT_JMS.MessageIteratorOperations")) : 
                      operationsClass;
        Class    servant        = servantClass == null ? 
            (servantClass = classForName("com.gallerel.messaging.IT_JMS.MessageIteratorPOA")) : 
                      servantClass;
        try
        {
            // If a handler's name or signature changes, this lookup raises BAD_OPERATION during
            // class initialization, which the static block catches and prints.
            methodHashtable.put("getMessages", servant.getDeclaredMethod("_getMessages_static", cparms));
        }
        catch (NoSuchMethodException ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            methodHashtable.put("close", servant.getDeclaredMethod("_close_static", cparms));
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
            // A missing class becomes NoClassDefFoundError, an Error that the static block's catch
            // of Exception does not stop.
            return   java.lang.Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
