/*
 * Lazily builds one dynamic proxy that implements StateManagerState, with every call routed to an
 * ErrorInvocationHandler, and hands out that proxy through getInstance. The proxy class and its
 * constructor are found by reflection. Class objects are looked up once and cached in static
 * fields, and any reflective failure becomes a JDOFatalInternalException.
 */
package com.gallerel.jdo.sm.state;

import com.gallerel.jdo.sm.StateManagerState;
import com.gallerel.jdo.util.ErrorInvocationHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.jdo.JDOFatalInternalException;

public class ERRORSingleton
{
	static ERRORSingleton instance;
	StateManagerState error;

	private ERRORSingleton()
	{
		try
		{
			// Builds the proxy class in this class's class loader; the interface lookup fills
			// stateManagerStateClass on first use and reuses it afterwards.
			Class smiClass = Proxy.getProxyClass(getClass().getClassLoader(), new Class[] { stateManagerStateClass == null ? (stateManagerStateClass = classForName("com.gallerel.jdo.sm.StateManagerState")) : stateManagerStateClass});
			Constructor constructor = smiClass.getConstructor( new Class[] { invocationHandlerClass == null ? (invocationHandlerClass = classForName("java.lang.reflect.InvocationHandler")) : invocationHandlerClass });
			error = (StateManagerState)constructor.newInstance( new Object[] { new ErrorInvocationHandler() });
		}
		catch (NoSuchMethodException ex)
		{
			// Each reflective failure is wrapped with the StateManagerState class name as the
			// message and the original exception as its only nested cause.
			throw new JDOFatalInternalException((stateManagerStateClass == null ? (stateManagerStateClass = classForName("com.gallerel.jdo.sm.StateManagerState")) : stateManagerStateClass).getName(), new Exception[] { ex });
		}
		catch (InstantiationException ex)
		{
			throw new JDOFatalInternalException((stateManagerStateClass == null ? (stateManagerStateClass = classForName("com.gallerel.jdo.sm.StateManagerState")) : stateManagerStateClass).getName(), new Exception[] { ex });
		}
		catch (IllegalAccessException ex)
		{
			throw new JDOFatalInternalException((stateManagerStateClass == null ? (stateManagerStateClass = classForName("com.gallerel.jdo.sm.StateManagerState")) : stateManagerStateClass).getName(), new Exception[] { ex });
		}
		catch (InvocationTargetException ex)
		{
			throw new JDOFatalInternalException((stateManagerStateClass == null ? (stateManagerStateClass = classForName("com.gallerel.jdo.sm.StateManagerState")) : stateManagerStateClass).getName(), new Exception[] { ex });
		}
	}

	/**
	 * Synchronized so concurrent first calls construct only one proxy; later calls return that
	 * same proxy.
	 */
	public static synchronized StateManagerState getInstance()
	{
		if (instance == null)
		{
			instance = new ERRORSingleton();
		}

		return instance.error;
	}

	static Class stateManagerStateClass;
	static Class invocationHandlerClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the lookups above need no
	 * checked exception handling.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
