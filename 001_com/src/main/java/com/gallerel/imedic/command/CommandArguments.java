/*
 * Collects command-line arguments as wrapper objects that each render a quoted form: a plain value
 * becomes "value", a property becomes -Dkey="value", and a file becomes its absolute path in
 * quotes. The arguments keep their insertion order and are handed out through iterator().
 */
package com.gallerel.imedic.command;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

public class CommandArguments
{
    private Vector arguments = new Vector();
    
	public void addArgument(String value)
	{
		arguments.add(new Argument(value));
	}
    
	public void addPropertyArgument(String key, String value)
	{
		arguments.add(new PropertyArgument(key, value));
	}
    
	public void addFileArgument(File file)
	{
		arguments.add(new FileArgument(file));
	}
    
	public Iterator iterator()
	{
		return arguments.iterator();
	}
    
	private class Argument
	{
	    protected String value;
    	
	    public Argument(String value)
	    {
	        this.value = value;
	    }    
    	
	    public String getArgument()
	    {
	        return "\"" + value + "\"";
	    }
	}
	
	private class PropertyArgument extends Argument
	{
	    private String key;
    	
	    public PropertyArgument(String key, String value)
	    {
	        super(value);
    		
	        this.key = key;
	    }
    	
	    public String getArgument()
	    {
	        // Example: key a and value b give -Da="b".
	        return "-D" + key + "=" + super.getArgument();
	    }
	}
    
	private class FileArgument extends Argument
	{
	    public FileArgument(File file)
	    {
	        // The absolute path is fixed when the argument is added, so a later change of working
	        // directory does not affect it.
	        super(file.getAbsolutePath());
	    }    	
	}
}
