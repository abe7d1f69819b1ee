/*
 * A JNDI object factory that turns a Reference to IT_XADataSource into an IT_XADataSource wrapping
 * a delegate XADataSource looked up by name. getObjectInstance returns null for references to any
 * other class and reads four string attributes. Then, holding the lock on the static map, it
 * reuses the instance cached under the delegate name, or builds, configures and caches a new one.
 * A cached instance is returned even when the description, user or password differ.
 */
package com.gallerel.datasource;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;
import javax.sql.XADataSource;

public class IT_XADataSourceFactory implements ObjectFactory
{
    /**
     * Keyed by delegate JNDI name and shared by every factory instance in the class loader.
     */
    static final Map dataSources = new HashMap();
    static Class itXADataSourceClass;
    
    public Object getObjectInstance(Object object, Name name, Context context, Hashtable hashtable) throws Exception {
	Reference r = (Reference) object;

	if (!(r.getClassName().equals((itXADataSourceClass == null ? (itXADataSourceClass = loadClass("com.gallerel.datasource.IT_XADataSource")) : itXADataSourceClass).getName())))
	    return null;
	
	String description = (String) r.get("description").getContent();
	String delegateDataSourceName = (String) r.get("delegateDataSourceName").getContent();
	String user = (String) r.get("user").getContent();
	String password = (String) r.get("password").getContent();
	
	// The read and the store both happen under the lock, so only one instance is built per name.
	IT_XADataSource ds;
	
	synchronized (dataSources) {
	    ds = (IT_XADataSource) dataSources.get(delegateDataSourceName);
	    if (ds == null) {
		ds = new IT_XADataSource();

		if (context == null) {
		    context = new InitialContext(hashtable);
		}

		ds.setDescription(description);
		ds.setUser(user);
		ds.setPassword(password);
		// If this lookup throws, nothing is stored, so a later call for the same name tries again.
		ds.setXADataSource((XADataSource) context.lookup(delegateDataSourceName), delegateDataSourceName);

		dataSources.put(delegateDataSourceName, ds);
	    }
	}
	
	return ds;
    }
    
    static Class loadClass(String className)
    {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
