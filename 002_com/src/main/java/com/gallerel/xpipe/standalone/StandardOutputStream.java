package com.gallerel.xpipe.standalone;

import java.io.FilterOutputStream;

/**
 * Used by getOutputStream when a stream has no pipe manager.
 */
public class StandardOutputStream extends FilterOutputStream
{	 	 
    public StandardOutputStream()
    {
		 super(System.out);
	}

	public void close()
	{
		// closing is a no-op so that System.out stays open
	}
}
