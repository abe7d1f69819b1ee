/*
 * Contract for a listening endpoint that returns each accepted connection as an EndPoint and can
 * be closed.
 */
package com.gallerel.sequelink.net;

import java.io.OutputStream;

public interface ServerEndPoint {
	
	public abstract EndPoint
		accept() throws NetworkException;
	
	public abstract void
		close() throws NetworkException;
	
	public abstract boolean
		isClosed(); 
	
	public void 
		setDebugStream(OutputStream aOutputStream) throws NetworkException;
}
