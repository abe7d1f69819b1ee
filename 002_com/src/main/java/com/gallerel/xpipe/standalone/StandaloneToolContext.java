/*
 * StandaloneToolContext exposes a StandaloneToolContainer to a Tool through the ToolContext
 * interface by forwarding each call to that container. The no-argument stream and document methods
 * use the stream ids "stdin" and "stdout". Sending documents is not supported and throws.
 */
package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolContext;
import com.gallerel.xutil.toolspec.ToolException;

import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

public class StandaloneToolContext implements ToolContext
{
	private StandaloneToolContainer container;

	public StandaloneToolContext(StandaloneToolContainer cont)
	{
		container = cont;
	}

	public InputStream getInputStream(String id) throws ToolException
	{
		return container.getInputStream(id);
	}

	public InputStream getInputStream() throws ToolException
	{
		// Each call takes the next pipe from the "stdin" pipe manager, and the container throws
		// ToolException if "stdin" is undeclared or has no manager.
		return container.getInputStream("stdin");
	}

	public Document getInputDocument(String id) throws ToolException
	{
		return container.getInputDocument(id);
	}

	public Document getInputDocument() throws ToolException
	{
		// Parse failures surface as ToolException.
		return container.getInputDocument("stdin");
	}

	public OutputStream getOutputStream(String id) throws ToolException
	{
		return container.getOutputStream(id);
	}

	public OutputStream getOutputStream() throws ToolException
	{
		// With no pipe manager found or built for "stdout", this writes to System.out through a
		// stream whose close does nothing.
		return container.getOutputStream("stdout");
	}

	public void sendDocument(String id, Document doc)
	{
		throw new UnsupportedOperationException();
	}

	public void sendDocument(Document doc)
	{
		throw new UnsupportedOperationException();
	}

	public void executePipeline()
	{
		container.executePipeline();
	}

	public String getParameter(String name) throws ToolException
	{
		return container.getParameter(name);
	}

	public String[] getParameters(String name) throws ToolException
	{
		return container.getParameters(name);
	}

	public boolean hasParameter(String name) throws ToolException
	{
		// A toolspec default counts as a value here.
		return container.hasParameter(name);
	}

	public void setUserObject(String key, Object o)
	{
		container.setUserObject(key, o);
	}

	/**
	 * Returns the UserObject stored under the given key in the userObjects Map
	 * of this tool's container.
	 */
	public Object getUserObject(String key)
	{
		// Returns null for an unknown key; the map exists only after newUserObjects, which run
		// calls before each performFunction.
		return container.getUserObject(key);
	}
}
