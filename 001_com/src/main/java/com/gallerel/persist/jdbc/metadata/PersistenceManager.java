package com.gallerel.persist.jdbc.metadata;

import com.gallerel.persist.jdbc.IConstants;
import com.gallerel.persist.jdbc.ICursor;
import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.NoRowsFoundJdbcException;
import com.gallerel.persist.jdbc.PersistenceJdbcException;
import com.gallerel.persist.jdbc.TooManyRowsFoundJdbcException;

import java.sql.ResultSet;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * Keeps the registered persistence maps and builds objects
 * from result sets using them.
 *
 */
public class PersistenceManager
{
	/**
	 * This static map is keyed by mapped Class and shared across the JVM with no synchronization.
	 * At most one map is allowed per class.
	 */
	private static HashMap _mapList = new HashMap();	
	
	
	/**
	 * Returns the map registered for the given class.
	 */
	public static PersistenceMap getPersistenceMap(
		Class pClass)
	
		throws JdbcException
	{
		PersistenceMap map = (PersistenceMap)_mapList.get(pClass);
		
		// A missing mapping is reported with code 7, and the cause's message names the class.
		if(map==null)
			throw new PersistenceJdbcException(IConstants.NO_MAP,
				new IllegalArgumentException("No map for '" +pClass.getName()+ "'"));
		
		return map;
	}
	
	
	/**
	 * Add the specified map to the list.
	 */
	public static void addPersistenceMap(
		PersistenceMap map)
	
		throws JdbcException
	{
		Class c = map.getPClass();
		
		// Registering the same class twice is rejected with code 8, not replaced. There is no way
		// to remove an entry.
		if(_mapList.containsKey(c))
			throw new PersistenceJdbcException(IConstants.ALREADY_MAPPED,
					new IllegalArgumentException("'" +c.getName()+"' already mapped."));
		else	
			_mapList.put(c, map);
	}

	
	/**
	 * This always returns null.
	 */
	private Document makeDOMDocument(String xml_string)
	{
		Document doc = null;
		
		return doc;
	}

	
	/**
	 * Builds a single object from the result set; exactly one
	 * row is expected.
	 */
	public static Object getObject(
		Class mapClass,
		ResultSet rs)
	
		throws JdbcException
	{		
		Object obj = null;
		
		PersistenceMap map = getPersistenceMap(mapClass);
		
		// The result set must hold exactly one row. Zero rows and two or more rows both raise code
		// 3, as different exception types.
		try
		{
			// Move to the first row
			if(rs.next())
			{
				// Get the object
				obj = map.makeObject(rs);
				
				// We should now be on the only row
				if(rs.next())
				{
					// Whoops. Another row?
					throw new TooManyRowsFoundJdbcException(IConstants.RESULT_SET_ERROR, null);
				}
			}
			else
			{
				throw new NoRowsFoundJdbcException(IConstants.RESULT_SET_ERROR, null);
			}
		}
		catch(JdbcException je)
		{
			// The no-rows and too-many-rows exceptions pass through here without being wrapped as
			// PersistenceJdbcException.
			throw je;
		}
		catch(Throwable t)
		{
			throw new PersistenceJdbcException(IConstants.RESULT_SET_ERROR, t);	
		}
		
		return obj;
	}
	
	
	
	/**
	 * Meant to return a cursor over several rows; currently
	 * always returns null.
	 */
	public static ICursor findObject(
		PersistenceMap map,
		ResultSet rs)
	
		throws JdbcException
	{
		ICursor curs = null;
		
			
		return curs;
	}
}
