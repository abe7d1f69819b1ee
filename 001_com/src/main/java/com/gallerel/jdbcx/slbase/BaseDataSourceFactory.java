package com.gallerel.jdbcx.slbase;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Turns the JNDI Reference of a BaseDataSource back into the data source: the standard
 * properties here, the driver's own in implLoadProperties.
 */
public class BaseDataSourceFactory implements ObjectFactory
{
	public Object getObjectInstance(Object obj, Name name, Context ctx, Hashtable env) throws Exception
	{
		// Returning null tells JNDI this factory does not handle the object, so other factories
		// may be tried.
		if (!(obj instanceof Reference))
			return null;
		Reference ref = (Reference) obj;
		Class c = Class.forName(ref.getClassName());
		// A Reference naming any other class yields null, and that class is never instantiated.
		if (!BaseDataSource.class.isAssignableFrom(c))
			return null;
		// Needs an accessible no-argument constructor; otherwise the reflective exception
		// propagates to the JNDI caller.
		BaseDataSource ds = (BaseDataSource) c.newInstance();
		ds.description = get(ref, "description");
		ds.dataSourceName = get(ref, "dataSourceName");
		ds.serverName = get(ref, "serverName");
		String port = get(ref, "portNumber");
		if (port != null)
			ds.portNumber = Integer.parseInt(port);
		ds.databaseName = get(ref, "databaseName");
		ds.user = get(ref, "user");
		ds.password = get(ref, "password");
		String timeout = get(ref, "loginTimeout");
		if (timeout != null)
			ds.loginTimeout = Integer.parseInt(timeout);
		ds.spyAttributes = get(ref, "spyAttributes");
		// Runs last, so a subclass sees the standard properties already set and may override them.
		implLoadProperties(ref, ds);
		return ds;
	}

	private static String get(Reference ref, String name)
	{
		RefAddr a = ref.get(name);
		return a == null ? null : (String) a.getContent();
	}

	/**
	 * Loads the driver's own properties; none here.
	 */
	protected void implLoadProperties(Reference ref, BaseDataSource ds)
	{
	}
}
