/*
 * Server-side skeleton for ProxyPushSupplier. Each request arrives at _invoke, which looks up the
 * operation name in one static map from names to static skeleton methods and calls the method it
 * finds by reflection. The static initializer fills that map once, using the registration method
 * of each base interface's skeleton and _ProxyPushSupplier_init_hash, which adds this interface's
 * three operations. Each skeleton method reads the arguments, calls the servant's abstract
 * operation and writes a normal or an exception reply. Concrete servants either subclass this
 * class directly or use the tie class, which supplies the abstract operations.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.PushSupplierOperations;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;

/**ProxyPushSupplierPOA.java
 *
 * This class implements the operations that admit consumer connections
 * to the ProxyPushSupplier object.
 */

public abstract class ProxyPushSupplierPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler,
    		   ProxyPushSupplierOperations,
               ProxySupplierOperations,
               PushSupplierOperations
{
	/**
	 * Left to the subclass; the tie class answers both from its delegate.
	 */
	public abstract ConsumerAdmin MyAdmin();

	public abstract ProxyType MyType();
    
	/**
	 * Registers this interface's three operations in the given dispatch map, keyed by IDL
	 * operation name and mapped to the matching static method of this class. Every such method
	 * takes the same three parameters (request stream, response handler, servant), so one
	 * parameter array serves all three lookups; the Class objects are loaded on first use and
	 * cached in static fields.
	 */
	public static void _ProxyPushSupplier_init_hash( java.util.HashMap _hash )
	{
    	Class _parameters[] = { ((inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
        						((responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
                                ((proxyPushSupplierOperationsClass != null) ? proxyPushSupplierOperationsClass : (proxyPushSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierOperations"))) };
        
		try
		{
			_hash.put( "connect_any_push_consumer", ((proxyPushSupplierPOAClass != null) ? proxyPushSupplierPOAClass : (proxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierPOA"))).getDeclaredMethod( "_connect_any_push_consumer_static", _parameters ) );
        }
        catch ( NoSuchMethodException e )
        {
        	// getDeclaredMethod only finds methods declared in this class, so a missing or renamed
        	// skeleton method becomes a BAD_OPERATION when the map is filled.
        	throw( new BAD_OPERATION( ) );
        }
        
		try
		{
			_hash.put( "suspend_connection", ((proxyPushSupplierPOAClass != null) ? proxyPushSupplierPOAClass : (proxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierPOA"))).getDeclaredMethod( "_suspend_connection_static", _parameters ) );
        }
        catch ( NoSuchMethodException e )
        {
        	throw( new BAD_OPERATION( ) );
        }
        
		try
		{
			_hash.put( "resume_connection", ((proxyPushSupplierPOAClass != null) ? proxyPushSupplierPOAClass : (proxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierPOA"))).getDeclaredMethod( "_resume_connection_static", _parameters ) );
        }
        catch ( NoSuchMethodException e )
        {
        	throw( new BAD_OPERATION( ) );
        }
        
        return;
    }
    
	/**
	 * Reports the repository ids this servant supports: this interface's own id first, then the
	 * ids of the base interfaces whose operations the static initializer also registers.
	 */
	public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId )
    {
    	String[] __ids =
        				{
                    	"IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0",
                    	"IDL:omg.org/CosNotification/QoSAdmin:1.0",
                    	"IDL:omg.org/CosNotifyComm/PushSupplier:1.0",
                        "IDL:omg.org/CosEventComm/PushSupplier:1.0",
                        "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
                    	"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
                    	"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
                		};
    	return( __ids );
    }
    
	/**
	 * Skeleton for connect_any_push_consumer: reads the consumer reference from the request,
	 * passes it to the servant and answers with an empty normal reply. AlreadyConnected and
	 * TypeError are written into an exception reply through their helpers; any other exception
	 * propagates out to _invoke.
	 */
	public static OutputStream _connect_any_push_consumer_static( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler, ProxyPushSupplierOperations _self )
	{
    	org.omg.CORBA.portable.OutputStream _os = null;
        
        try
        {
			org.omg.CosEventComm.PushConsumer push_consumer = org.omg.CosEventComm.PushConsumerHelper.read( _is );
        	
			_self.connect_any_push_consumer( push_consumer );
			
            _os = handler.createReply();
        }
        catch ( AlreadyConnected _exception0 )
        {
        	_os = handler.createExceptionReply();
            AlreadyConnectedHelper.write( _os, _exception0 );
        }
        catch ( TypeError _exception0 )
        {
        	_os = handler.createExceptionReply();
            TypeErrorHelper.write( _os, _exception0 );
        }
        
        return( _os );
    }
    
	/**
	 * Dispatches one request by operation name and raises BAD_OPERATION for an unknown name. The
	 * method found is static, so the servant travels as the third argument and the target given to
	 * Method.invoke is not used; the stream returned is the reply built by the skeleton method.
	 */
	public OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler )
    {
		Object _params[] = new Object[] { input, handler, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method) _ProxyPushSupplier_hashtable.get( opName );
        
        if (_meth == null)
        {
        	throw( new org.omg.CORBA.BAD_OPERATION() );
        }
        
		java.lang.Object return_value = null;
        
        try
        {
        	return_value = _meth.invoke( this, _params );
        }
        catch ( java.lang.reflect.InvocationTargetException ite )
        {
        	// Unwraps the exception thrown inside the skeleton method, such as a CORBA system
        	// exception from the servant, and rethrows it so the ORB sees it instead of the
        	// reflection wrapper.
        	throw( (java.lang.RuntimeException) ite.getTargetException() ); 
        }
        catch ( java.lang.IllegalAccessException e )
        {
        	throw( new org.omg.CORBA.BAD_OPERATION() );
        }
        
        return( (OutputStream) return_value );
    }
    
	/**
	 * Skeleton for resume_connection: reads no arguments, turns NotConnected and
	 * ConnectionAlreadyActive into exception replies and answers success with an empty reply.
	 */
	public static OutputStream _resume_connection_static( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler, ProxyPushSupplierOperations _self )
	{
    	org.omg.CORBA.portable.OutputStream _os = null;
        
        try
        {
			_self.resume_connection();
			
            _os = handler.createReply();
        }
        catch ( NotConnected _exception0 )
        {
        	_os = handler.createExceptionReply();
            NotConnectedHelper.write( _os, _exception0 );
        }
        catch ( ConnectionAlreadyActive _exception0 )
        {
        	_os = handler.createExceptionReply();
            ConnectionAlreadyActiveHelper.write( _os, _exception0 );
        }
        
        return( _os );
    }
    
    /**
     * Same shape as the resume skeleton, with ConnectionAlreadyInactive as the second declared
     * exception.
     */
    public static OutputStream _suspend_connection_static( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler, ProxyPushSupplierOperations _self )
	{
    	org.omg.CORBA.portable.OutputStream _os = null;
        
        try
        {
			_self.suspend_connection();
			
            _os = handler.createReply();
        }
        catch ( NotConnected _exception0 )
        {
        	_os = handler.createExceptionReply();
            NotConnectedHelper.write( _os, _exception0 );
        }
        catch( ConnectionAlreadyInactive _exception0 )
        {
        	_os = handler.createExceptionReply();
            ConnectionAlreadyInactiveHelper.write( _os, _exception0 );
        }
        
        return( _os );
    }
    
	/**
	 * Returns a typed reference to this servant; narrow yields the object itself when it already
	 * implements the interface, and otherwise a stub over the reference.
	 */
	public ProxyPushSupplier _this()
	{
    	return( ProxyPushSupplierHelper.narrow( _this_object() ) );
    }
    
	public ProxyPushSupplier _this( org.omg.CORBA.ORB orb )
	{
    	return( ProxyPushSupplierHelper.narrow( _this_object( orb ) ) );
    }
    
	/**
	 * Operations of this interface and its bases, each left to the concrete servant; the skeleton
	 * methods reach them through their Operations parameter.
	 */
	public abstract int add_filter( Filter new_filter );

	public abstract void connect_any_push_consumer( PushConsumer push_consumer ) throws AlreadyConnected, TypeError;

	public abstract void disconnect_push_supplier();

	public abstract int[] get_all_filters();

	public abstract Filter get_filter( int filter ) throws FilterNotFound;

	public abstract Property[] get_qos();

	public abstract MappingFilter lifetime_filter();

	public abstract void lifetime_filter( MappingFilter _val );

	public abstract EventType[] obtain_offered_types( ObtainInfoMode mode );

	public abstract MappingFilter priority_filter();

	public abstract void priority_filter( MappingFilter _val );

	public abstract void remove_all_filters();

	public abstract void remove_filter( int filter ) throws FilterNotFound;

	public abstract void resume_connection() throws NotConnected, ConnectionAlreadyActive;

	public abstract void set_qos( Property[] qos ) throws UnsupportedQoS;

	public abstract void subscription_change( EventType[] added, EventType[] removed ) throws InvalidEventType;

	public abstract void suspend_connection() throws NotConnected, ConnectionAlreadyInactive;

	public abstract void validate_event_qos( Property[] required_qos, NamedPropertyRangeSeqHolder available_qos ) throws UnsupportedQoS;

	public abstract void validate_qos( Property[] required_qos, NamedPropertyRangeSeqHolder available_qos ) throws UnsupportedQoS;
    
    /**
     * Shared by every servant of this class: maps each IDL operation name, inherited ones
     * included, to its static skeleton method. _invoke reads it and the static initializer fills
     * it.
     */
    private static java.util.HashMap _ProxyPushSupplier_hashtable;
    /**
     * Class objects cached by _ProxyPushSupplier_init_hash; each one is looked up by name only
     * while it is still null.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class proxyPushSupplierOperationsClass;
    static Class proxyPushSupplierPOAClass;
    
    /**
     * Fills the dispatch map in a fixed order. HashMap.put replaces an existing key, so an
     * operation name registered by a later call overrides the same name from an earlier one. An
     * Exception here is printed and class loading continues; an Error such as NoClassDefFoundError
     * from classForName is not caught.
     */
    static
    {
    	try
        {
            _ProxyPushSupplier_hashtable = new java.util.HashMap();
            
		    org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash( _ProxyPushSupplier_hashtable );
            org.omg.CosNotifyComm.PushSupplierPOA._PushSupplier_init_hash( _ProxyPushSupplier_hashtable );
            org.omg.CosEventComm.PushSupplierPOA._PushSupplier_init_hash( _ProxyPushSupplier_hashtable);
            org.omg.CosNotifyComm.NotifySubscribePOA._NotifySubscribe_init_hash( _ProxyPushSupplier_hashtable );
            ProxySupplierPOA._ProxySupplier_init_hash( _ProxyPushSupplier_hashtable );
            _ProxyPushSupplier_init_hash( _ProxyPushSupplier_hashtable );
            org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash( _ProxyPushSupplier_hashtable );
        }
        catch( Exception excep ) 
		{
        	excep.printStackTrace( );
        }
    }

   	/**
     * classForName( String className )
     *
     * @param className [IN]
     *   The class name.
     *
     * @return
     *	 The Class object with the class name.
     */
	static Class classForName( String className )
	{
		// A missing class becomes a NoClassDefFoundError carrying the original message, so callers
		// need not handle the checked exception.
		try { return( Class.forName( className ) ); } catch( ClassNotFoundException e ) { throw( new NoClassDefFoundError( e.getMessage() ) ); }
    }
} // class ProxyPushSupplierPOA
