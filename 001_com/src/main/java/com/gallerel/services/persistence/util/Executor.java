package com.gallerel.services.persistence.util;

import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** 
 * This class acquires a db connection and uses it to execute methods of operations
 *	Typical usage
 *	Executor ex = new Executor(executeObject, "method", parameterObject);
 *	ex.run();
 */
public class Executor
{
	private Object object;			// object
	private Object paramObject;			// object
	private Class clazz;			// Class
	private Class paramClazz;			// parameter class
	private Method method;			// method
	private Class[] paramClass = new Class[1];
	
	// if you have connection, you can use it
	public DatabaseConnectionPool pool = null;
	public Connection con = null;
	public PreparedStatement stm = null;
	public ResultSet rs = null;

    public Executor(Object object, String method, Object paramObject) throws Exception
    {
		init(null, object, method, paramObject);    
    }

    public Executor(Connection con, Object object, String method, Object paramObject) throws Exception
    {
		init(con, object, method, paramObject);    
    }

	private void init(Connection con, Object object, String method, Object paramObject) throws Exception
	{
		try
		{
			this.con = con;
			this.object = object;
			clazz = object.getClass();
			this.paramObject = paramObject;
			// The target method must be public and take exactly one parameter of this executor's
			// runtime class; getMethod does not match a supertype parameter such as Object.
			paramClass[0] = this.getClass();
			this.method = clazz.getMethod(method, paramClass);
		}
		catch (Exception e)
		{
			// Lookup failures are only printed; method stays null and run then fails.
			e.printStackTrace();	
		}
	}

    public void run() throws Exception
    {
    	try
    	{
    		// A connection given by the caller is left open; only one taken from the pool is
    		// freed.
    		if (null == con)
    		{
		        pool = DatabaseConnectionPoolFactory.getInstance();
        		con = pool.getConnection();
        	}
        	
        	// invoke the target method with this executor
        	method.invoke(object, this);

    	}
    	catch (Exception e) 
    	{
		    // Exceptions thrown by the target method arrive here wrapped in
		    // InvocationTargetException.
		    throw e;	
    	}
        finally
        {
        	if (null != pool)
        	{
	            pool.safeFree(rs, stm, con);
	            con = null;
	            pool = null;
        	}
    	    else
    	    {
        		// Without a pool only rs and stm, which the target may set, are closed.
        		if (null != rs) rs.close();
		        if (null != stm) stm.close();
			}
        	// Cleared after every run; a con given by the caller is not.
        	rs = null;
        	stm = null;
        }
    }
	public Object getParameters()
	{
		return paramObject;
	}

}
