package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.engine.EngineControlUnit;
import com.gallerel.imedic.exception.MedicRuntimeError;

/**
 * Presentation of a built-in compiled test.
 * Note: built-in tests are all local.
 */
public class BuiltinTestDefinition extends SimpleTestDefinition {
	
	private String builtinTestName = null;
	
	public void setBuiltinTestName( String name ) {
		builtinTestName = name;
		// Looks the class up at once, so an unknown name fails here and leaves builtinTestName set
		// but className unchanged.
		super.setClassName( EngineControlUnit.getBuiltInTestList().lookup(name) );
	}
	
	public String getBuiltinTestName() {
		// Fails when setBuiltinTestName was never called.
		if ( builtinTestName == null )
			throw new MedicRuntimeError( "No builtin name defined" );
		return builtinTestName;
	}
	// built-in tests are all local
	public boolean isExternal() { return false; }
}
