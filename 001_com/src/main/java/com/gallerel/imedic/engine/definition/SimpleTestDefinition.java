package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.exception.MedicRuntimeError;

/**
 * The Simple Test Definition class, 
 * the Parent of The AntTestDefinition and BuildInTestDefinition classes.
 */
public class SimpleTestDefinition extends TestNode {
	
	private String className = null;
	
	/**
	 * Set the class name for the test 
	 * @param name The class name for the test 
	 */
	public void setClassName( String name ) {
		className = name;
	}
	
	/**
	 * Return the class name for the test 
	 * @return The class name of the test
	 */
	public String getClassName() {
		// Fails when no class name was ever set.
		if ( className == null ) throw new MedicRuntimeError();
		return className;
	}
	
	/**
	 * It is always an external test
	 * @return <tt>true</tt>.
	 */
	public boolean isExternal() { return true; } 
	
	
}
