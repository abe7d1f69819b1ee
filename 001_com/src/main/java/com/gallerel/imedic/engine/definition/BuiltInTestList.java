/*
 * Loads a table from test name to class name out of an XML resource when constructed, and answers
 * lookups against it. The root element is bound to an inner visitor, whose setTest is called for
 * each test element and fills the shared map; a load failure becomes a configuration error.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.engine.EngineControlUnit;
import com.gallerel.imedic.exception.MedicConfigurationError;
import com.gallerel.imedic.xml.XmlDocumentException;
import com.gallerel.imedic.xml.XmlElement;

import java.util.HashMap;
import java.util.Map;

/**
 *  Maintains a list of read in compiled tests.
 */
public class BuiltInTestList {
	
	private Map items = new HashMap();
    
    public BuiltInTestList( String resource ) {
        try {
            EngineControlUnit.getDocumentInstance(
            resource, "http://www.gallerel.com/support/Medic/BuiltinTestList"  ).
                getRootElement().bind( new BuiltinTestDocumentTestElement() );
        } catch ( XmlDocumentException e ) {
            throw new MedicConfigurationError( "Cannot load internal test list.", e );
        }
    }
    
    // visitor method
    // binder calls it
    public class BuiltinTestDocumentTestElement {
        /**
         * A repeated test name replaces the class stored for the earlier one.
         */
        public void setTest( XmlElement node ) {
			String testName = node.getAttribute("name");
			String className = node.getAttribute("class");
			items.put( testName, className );
        }
    }    
    
	/**
	 * An unknown name fails at once with a configuration error instead of returning null.
	 */
	public String lookup( String testName ) {
		String result = (String) items.get( testName );
		if ( result == null )
			throw new MedicConfigurationError( "Unknown internal test: \"" + testName + "\"" );
		return result;
	}
}
