/*
 * Server-side base for TypedProxyPushConsumer servants. _invoke looks up a request's operation
 * name in a shared static table of reflected methods and calls the match with the request stream,
 * the response handler and this servant. The static initializer fills the table once: first the
 * three inherited interfaces' init methods, then this class's own. A later put replaces an earlier
 * one, so that order decides which entry wins for a shared name. Subclasses supply the four
 * abstract operations.
 */
package org.omg.CosTypedEventChannelAdmin;

public abstract class TypedProxyPushConsumerPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, TypedProxyPushConsumerOperations, org.omg.CosEventChannelAdmin.ProxyPushConsumerOperations, org.omg.CosTypedEventComm.TypedPushConsumerOperations
{

	// Hashtable contained all the interface's method
	private static java.util.HashMap _TypedProxyPushConsumer_hashtable = new java.util.HashMap ();
	static
	{
		// Exceptions from the init methods are only printed, which can leave the table partly
		// filled. A NoClassDefFoundError from loadClass is an Error, so it escapes this catch and
		// fails class initialization.
		try {
			// Inherited interfaces
			org.omg.CosTypedEventComm.TypedPushConsumerPOA._TypedPushConsumer_init_hash(TypedProxyPushConsumerPOA._TypedProxyPushConsumer_hashtable);
			org.omg.CosEventChannelAdmin.ProxyPushConsumerPOA._ProxyPushConsumer_init_hash(TypedProxyPushConsumerPOA._TypedProxyPushConsumer_hashtable);
			org.omg.CosEventComm.PushConsumerPOA._PushConsumer_init_hash(TypedProxyPushConsumerPOA._TypedProxyPushConsumer_hashtable);
			// Class itself
			TypedProxyPushConsumerPOA._TypedProxyPushConsumer_init_hash(TypedProxyPushConsumerPOA._TypedProxyPushConsumer_hashtable);
		} catch ( Exception excep ) {
			excep.printStackTrace();
		}
	}

	/**
	 * Resolves and caches the three parameter types a skeleton method must take, but puts nothing
	 * into _hash. Dispatch for this class therefore rests on the entries the inherited init
	 * methods add.
	 */
	public static void _TypedProxyPushConsumer_init_hash(java.util.HashMap _hash)
	{
		final Class [] params = new Class [] {
			( inputStreamClass != null ? inputStreamClass : (inputStreamClass = TypedProxyPushConsumerPOA.loadClass( "org.omg.CORBA.portable.InputStream") ) ),
			( responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = TypedProxyPushConsumerPOA.loadClass( "org.omg.CORBA.portable.ResponseHandler") ) ),
			( typedProxyPushConsumerOperationsClass != null ? typedProxyPushConsumerOperationsClass : (typedProxyPushConsumerOperationsClass = TypedProxyPushConsumerPOA.loadClass( "org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerOperations") ) )
		};

	}

	// Methods
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Repository ids of this interface and of each interface it inherits, most specific first.
		// A new array is built on every call.
		final String __ids[] = { 
			"IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPushConsumer:1.0",
			"IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0",
			"IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0",
			"IDL:omg.org/CosEventComm/PushConsumer:1.0"
		};
		return __ids;
	}

	public org.omg.CORBA.portable.OutputStream _invoke (final String opName, final org.omg.CORBA.portable.InputStream input, final org.omg.CORBA.portable.ResponseHandler handler)
	{
		final Object _params[] = new Object[]{input,handler,this};
		final java.lang.reflect.Method _meth = (java.lang.reflect.Method)TypedProxyPushConsumerPOA._TypedProxyPushConsumer_hashtable.get(opName);

		// An operation name with no table entry is reported to the client as BAD_OPERATION.
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		Object return_value = null;

		// Target exceptions are unwrapped and rethrown so the ORB sees the original runtime
		// exception. Access failures become BAD_OPERATION.
		try {
			return_value = _meth.invoke(this, _params);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			// catch internal exceptions
			throw (RuntimeException)ite.getTargetException();
		} catch (IllegalAccessException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		};

		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	public TypedProxyPushConsumer _this()
	{
		// Narrows the servant's reference through the helper, so a reference of another type
		// throws BAD_PARAM.
		return TypedProxyPushConsumerHelper.narrow(super._this_object());
	}

	public TypedProxyPushConsumer _this(final org.omg.CORBA.ORB orb)
	{
		return TypedProxyPushConsumerHelper.narrow(super._this_object(orb));
	}

	// Static variables
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
	static java.lang.Class typedProxyPushConsumerOperationsClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, so a failed lookup stops the caller instead
	 * of returning null.
	 */
	static java.lang.Class loadClass ( final String className )
	{
		try {
			return java.lang.Class.forName( className );
		} catch ( ClassNotFoundException cnfe ) {
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}

	public abstract void connect_push_supplier(org.omg.CosEventComm.PushSupplier supplier) throws org.omg.CosEventChannelAdmin.AlreadyConnected;

	public abstract void disconnect_push_consumer();

	public abstract org.omg.CORBA.Object get_typed_consumer();

	public abstract void push(org.omg.CORBA.Any data) throws org.omg.CosEventComm.Disconnected;
} // class TypedProxyPushConsumerPOA
