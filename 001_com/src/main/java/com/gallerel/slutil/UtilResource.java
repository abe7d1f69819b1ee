package com.gallerel.slutil;

import java.io.IOException;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

/**
 *	Resource loaded relative to a locator class.
 */ 
public class UtilResource
	{

	private Class		locatorClass;
	private String		resourceName;
	private InputStream	_in;
	
	/**
	 *	Constructor: resource named resourceName, looked up through classToLocate	<BR>
	 */
	//--------------------------------------------------	
	public UtilResource( Class classToLocate, String resourceName )
	//--------------------------------------------------	
		{
		this.locatorClass = classToLocate;
		this.resourceName = resourceName;
		}
		
 	/**	
	 *	Specific properties for this resource.			<BR>
	 *
	*/
	//---------------------------------------------------------
	public Properties getAsProperties() throws IOException, java.security.PrivilegedActionException
	//---------------------------------------------------------
		{
		InputStream i = null;
				
		try
			{
			i = this.getAsStream();
			
			if( i == null )
				{
				// A missing resource is reported as IOException instead of a null Properties.
				throw new IOException();
				}

			// create the properties object
			Properties p = new Properties();
			p.load( i );
			return p;
			}
		finally
			{
			try
				{
				if( i != null )
					{
					i.close();
					}
				}
			catch( IOException e ) {}	// absorb close exceptions
			}
		}

	/**	
	 *	Opens the resource as a stream, or returns null if not found.	<BR>
	 *											<BR>
	 *	@return InputStream
	 */
	//----------------------------------------------
	public synchronized InputStream getAsStream()
		throws PrivilegedActionException
	//----------------------------------------------
		{
		// Runs the lookup with this class's own permissions, so callers without resource access
		// can still load it.
		AccessController.doPrivileged( 
			new PrivilegedExceptionAction()
				{
				public Object run()
					{
					// Result is passed back through the field, which is why getAsStream is
					// synchronized.
					_in = locatorClass.getResourceAsStream( resourceName );
					return null;
				}
			} );

		return _in;
		}
	}
