package com.gallerel.system;

import com.gallerel.util.UnGuardedHashtable;

import java.util.Hashtable;

/**
 * This support object hides the setting and assigning of variables from the getting of those variables.
 */
public class ThreadLocalStorage { 

	/**
	 * Support to return the threads storage by a thread object.
	 */
    protected static Hashtable _table = new Hashtable();


  	protected UnGuardedHashtable _properties;


	/**
	 * The object registers itself under the current thread with its runtime class name. instance()
	 * only looks up ThreadLocalStorage's own name, so a subclass registered this way is not
	 * returned by it.
	 */
	protected ThreadLocalStorage()
	{
		_properties = new UnGuardedHashtable();

		Thread t = Thread.currentThread();
	 	Hashtable h = (Hashtable)_table.get(t);
		if( h == null )
		{
			// Per-thread tables are removed only by the cleanup in instance(Thread), so threads
			// otherwise stay referenced from _table.
			_table.put( t, h = new Hashtable() );
		}
		h.put( getClass().getName(), this );
	}


	/**
	 * get an instance of ThreadLocalStorage based on the currently running thread.
	 */
	public static ThreadLocalStorage instance() throws InstantiationException
	{
		Thread t = Thread.currentThread();

		return instance( t );
	}


	/**
	 * get an instance of ThreadLocalStorage based on any thread.
	 */
	public static ThreadLocalStorage instance( Thread t ) throws InstantiationException
	{
	 	Hashtable h = (Hashtable)_table.get(t);
		ThreadLocalStorage o = null;

		String className = "com.gallerel.system.ThreadLocalStorage";

		if( h != null )
		{
			o = (ThreadLocalStorage)h.get( className );
		}
		// Construction always registers the new object under the calling thread. When the target
		// is another thread, the caller's previous entry is restored, or removed along with an
		// emptied table, and the object is then stored under the target thread.
		if( o == null )
		{
			Thread c = Thread.currentThread();
			Hashtable ch = (Hashtable)_table.get( c );
			Object prev = ( ch == null ) ? null : ch.get( className );
			try
			{
				o = (ThreadLocalStorage)Class.forName( className ).newInstance();
			}
			catch( Exception e )
			{
				throw new InstantiationException( e.toString() );
			}
			if( t != c )
			{
				ch = (Hashtable)_table.get( c );
				if( prev != null )
				{
					ch.put( className, prev );
				}
				else
				{
					ch.remove( className );
					if( ch.isEmpty() )
					{
						_table.remove( c );
					}
				}
				if( h == null )
				{
					_table.put( t, h = new Hashtable() );
				}
				h.put( className, o );
			}
		}
		return o;
	}


	/**
	 * put a thread instance variable into thread local storage.
	 * <p><code>
	 * ThreadLocalStorage tls = ThreadLocalStorage.instance();
	 * tls.put("theTaskId", new String(taskId));
	 * </code></p>
	 */
   	public void put(Object key, Object value)
   	{
		_properties.put(key, value );
    }


	public Object get(Object key)
	{
	    return _properties.get(key);
    }

}
