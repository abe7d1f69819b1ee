/*
 * Server-side base for TypedSupplierAdmin servants. The static initializer maps each IDL operation
 * name to a static skeleton method found by reflection: first this interface's two typed
 * operations, then the inherited SupplierAdmin ones. _invoke looks the name up and calls the
 * skeleton with the request stream, the response handler and this servant as the operations
 * object. Each skeleton reads a string key, calls the servant's abstract operation and writes
 * either a normal reply or the declared user exception.
 */
package org.omg.CosTypedEventChannelAdmin;

public abstract class TypedSupplierAdminPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, TypedSupplierAdminOperations, org.omg.CosEventChannelAdmin.SupplierAdminOperations
{

	// Hashtable contained all the interface's method
	private static java.util.HashMap _TypedSupplierAdmin_hashtable = new java.util.HashMap ();
	static
	{
		// Exceptions are printed and swallowed. If the class's own init method throws, the
		// inherited init method is never reached and those operations stay absent from the table.
		try {
			// Class itself
			TypedSupplierAdminPOA._TypedSupplierAdmin_init_hash(TypedSupplierAdminPOA._TypedSupplierAdmin_hashtable);
			// Inherited interfaces
			org.omg.CosEventChannelAdmin.SupplierAdminPOA._SupplierAdmin_init_hash(TypedSupplierAdminPOA._TypedSupplierAdmin_hashtable);
		} catch ( Exception excep ) {
			excep.printStackTrace();
		}
	}

	public static void _TypedSupplierAdmin_init_hash(java.util.HashMap _hash)
	{
		// The parameter types each skeleton must declare, in exactly this order, for
		// getDeclaredMethod to find it. Each Class object is loaded once and cached in its static
		// field.
		final Class [] params = new Class [] {
			( inputStreamClass != null ? inputStreamClass : (inputStreamClass = TypedSupplierAdminPOA.loadClass( "org.omg.CORBA.portable.InputStream") ) ),
			( responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = TypedSupplierAdminPOA.loadClass( "org.omg.CORBA.portable.ResponseHandler") ) ),
			( typedSupplierAdminOperationsClass != null ? typedSupplierAdminOperationsClass : (typedSupplierAdminOperationsClass = TypedSupplierAdminPOA.loadClass( "org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminOperations") ) )
		};
		try {
			final String _operation = "obtain_typed_push_consumer";
			final Class _clazz = (typedSupplierAdminPOAClass != null ? typedSupplierAdminPOAClass : (typedSupplierAdminPOAClass = TypedSupplierAdminPOA.loadClass( "org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminPOA") ) );

			// The skeleton name is derived from the operation name: obtain_typed_push_consumer
			// maps to _obtain_typed_push_consumer_static. Renaming one side without the other
			// makes this lookup fail.
			_hash.put( _operation, _clazz.getDeclaredMethod( "_" + _operation + "_static" , params ) );
		} catch ( java.lang.NoSuchMethodException e ) {
			// A missing skeleton becomes BAD_OPERATION, which ends this method before any later
			// registration runs.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			final String _operation = "obtain_typed_pull_consumer";
			final Class _clazz = (typedSupplierAdminPOAClass != null ? typedSupplierAdminPOAClass : (typedSupplierAdminPOAClass = TypedSupplierAdminPOA.loadClass( "org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminPOA") ) );

			_hash.put( _operation, _clazz.getDeclaredMethod( "_" + _operation + "_static" , params ) );
		} catch ( java.lang.NoSuchMethodException e ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	// Methods
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Repository ids this servant answers to, most specific first.
		final String __ids[] = { 
			"IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0",
			"IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0"
		};
		return __ids;
	}

	public org.omg.CORBA.portable.OutputStream _invoke (final String opName, final org.omg.CORBA.portable.InputStream input, final org.omg.CORBA.portable.ResponseHandler handler)
	{
		final Object _params[] = new Object[]{input,handler,this};
		final java.lang.reflect.Method _meth = (java.lang.reflect.Method)TypedSupplierAdminPOA._TypedSupplierAdmin_hashtable.get(opName);

		// An unknown operation name is answered with BAD_OPERATION.
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		Object return_value = null;

		try {
			// The skeletons registered above are static, so the receiver argument does not matter.
			// The servant reaches them as the third element of _params. Target exceptions are
			// unwrapped and rethrown.
			return_value = _meth.invoke(this, _params);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			// catch internal exceptions
			throw (RuntimeException)ite.getTargetException();
		} catch (IllegalAccessException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		};

		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * Reads the uses_interface key and asks the servant for a pull consumer, which it writes as a
	 * ProxyPullConsumer. NoSuchImplementation becomes an exception reply; any other exception
	 * propagates out through _invoke.
	 */
	public static org.omg.CORBA.portable.OutputStream _obtain_typed_pull_consumer_static( final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, final TypedSupplierAdminOperations _obj )
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			final String uses_interface = KeyHelper.read(_input);
			final org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = _obj.obtain_typed_pull_consumer(uses_interface);
			// The reply is created only after the servant returns, so a failing operation never
			// leaves a half-written normal reply.
			_output = handler.createReply();
			org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.write(_output, _result);
		} catch ( org.omg.CosTypedEventChannelAdmin.NoSuchImplementation _exception ) {
			_output = handler.createExceptionReply();
			org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.write(_output, _exception);
		}

		return _output;
		
	}

	/**
	 * Same pattern for push: the supported_interface key goes in, and a TypedProxyPushConsumer
	 * reference comes out. InterfaceNotSupported is the one exception turned into an exception
	 * reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _obtain_typed_push_consumer_static( final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler, final TypedSupplierAdminOperations _obj )
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			final String supported_interface = KeyHelper.read(_input);
			final TypedProxyPushConsumer _result = _obj.obtain_typed_push_consumer(supported_interface);
			_output = handler.createReply();
			TypedProxyPushConsumerHelper.write(_output, _result);
		} catch ( org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported _exception ) {
			_output = handler.createExceptionReply();
			org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.write(_output, _exception);
		}

		return _output;
		
	}

	public TypedSupplierAdmin _this()
	{
		// The servant's reference is narrowed through the helper, so a mismatch throws BAD_PARAM.
		return TypedSupplierAdminHelper.narrow(super._this_object());
	}

	public TypedSupplierAdmin _this(final org.omg.CORBA.ORB orb)
	{
		return TypedSupplierAdminHelper.narrow(super._this_object(orb));
	}

	// Static variables
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
	static java.lang.Class typedSupplierAdminOperationsClass;
	static java.lang.Class typedSupplierAdminPOAClass;

	/**
	 * A class that cannot be found becomes NoClassDefFoundError. That is an Error, so the static
	 * initializer's catch does not hold it back.
	 */
	static java.lang.Class loadClass ( final String className )
	{
		try {
			return java.lang.Class.forName( className );
		} catch ( ClassNotFoundException cnfe ) {
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}

	/**
	 * The plain SupplierAdmin operations are declared here, but this class's own init method
	 * registers only the two typed ones.
	 */
	public abstract org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_pull_consumer();

	public abstract org.omg.CosEventChannelAdmin.ProxyPushConsumer obtain_push_consumer();

	public abstract org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_typed_pull_consumer(String uses_interface) throws NoSuchImplementation;

	public abstract TypedProxyPushConsumer obtain_typed_push_consumer(String supported_interface) throws InterfaceNotSupported;
} // class TypedSupplierAdminPOA
