package com.gallerel.imedic.engine;

import com.gallerel.imedic.engine.definition.BuiltInTestList;
import com.gallerel.imedic.engine.definition.KnownProductList;
import com.gallerel.imedic.util.ResourceHelper;
import com.gallerel.imedic.xml.XmlDocument;
import com.gallerel.imedic.xml.XmlDocumentException;
import com.gallerel.imedic.xml.XmlErrorHandler;
import com.gallerel.imedic.xml.XmlParser;
import com.gallerel.imedic.xml.XmlSchemaLocationListBuilder;
import com.gallerel.imedic.xml.XmlValidationException;

import java.net.URL;

/**
 * Maintains 
 * <ul>
 * <li> location of a set of schema files used for Xml parsing, 
 * <li> location of other resource files, including the built-in tests
 * definition and the list of known products, 
 * <li> a set of factory methods for getting instance of a document or an object
 * representing a resource file.
 * </ul> 
 * It is used by the testing engine features.
 * 
 */
public class EngineControlUnit {
	
	/**
	 * Returns a schema location list builder for the engine
	 * @return a schema location list builder for the engine
	 */
	public static XmlSchemaLocationListBuilder getSchemaLocationListBuilder(){
		XmlSchemaLocationListBuilder schemaWrapper = new XmlSchemaLocationListBuilder();
		// Maps each namespace to a schema resource. A document is validated against the schema
		// defined for its namespace.
		schemaWrapper.defineSchemaLocation(
				"http://www.gallerel.com/support/Medic/DiagnosticSuite",
				"com/gallerel/imedic/engine/DiagnosticSuite.xsd");
		schemaWrapper.defineSchemaLocation(
				"http://www.gallerel.com/support/Medic/BuiltinTestList",
				"com/gallerel/imedic/engine/builtin-tests.xsd");
		schemaWrapper.defineSchemaLocation(
				"http://www.gallerel.com/support/Medic/KnownProductList",
				"com/gallerel/imedic/engine/ProductList.xsd");
		return schemaWrapper;
	}
	
	/**
	 * Returns the builtinTestList object.
	 * @return the shared built-in test list
	 */
	public static synchronized BuiltInTestList getBuiltInTestList(){
		// Built lazily, once, and shared by all callers. The method is synchronized, so only one
		// instance is ever created.
		if(builtInTestList == null)
			builtInTestList = new BuiltInTestList("com/gallerel/imedic/engine/builtin-tests.xml");
		return builtInTestList;
	}
	
	/**
	 * Returns the known product list object.
	 * @return the shared known product list
	 */
	public static synchronized KnownProductList getKnownProductList(){
		if(knownProductList == null)
			knownProductList = new KnownProductList();
		return knownProductList;
	}
	
	/**
	 * Returns an instance of the Xml parser that validates xml document
	 * based on the scheme files specified by the <code>XmlSchemaLocationListBuilder</code>
	 * @return Xml parser 
	 * @see getSchemaLocationListBuilder */
	private static synchronized XmlParser getParser(){
		// One validating parser is shared by all callers. Because getParser is synchronized,
		// getting the parser is serialized, but calls to parse on it are not.
		if(parser == null){
			parser = new XmlParser();
			parser.turnOnValidation();
			String schemaLocationList = getSchemaLocationListBuilder().getSchemaLocationList();
	        parser.setExternalSchemaLocationProperty(schemaLocationList);
		}
		return parser;
	}
	/**
	 * Gets an instance of the XML document from the named resource
	 */
	public static XmlDocument getDocumentInstance(String resource, String namespace) throws XmlDocumentException{
		URL url = ResourceHelper.getResourceAsUrl(resource);
		return getDocumentInstance(url, namespace);
	}
	
	public static XmlDocument getDocumentInstance(URL url, String namespace) throws XmlDocumentException{
		XmlErrorHandler handler = new XmlErrorHandler();
		try{
			XmlDocument document = getParser().parse(url, handler);
			// Warnings are rejected as strictly as errors.
			if(handler.getErrorCount() > 0 || handler.getWarningCount() > 0)
				throw new XmlDocumentException("Error parsing " + url.toString() +"\n" + handler.toString());
		    
			String documentNamespace = document.getRootElement().getNamespaceURI();
		    // A null namespace argument throws NullPointerException here.
		    if (!namespace.equals(documentNamespace))
		    	throw new XmlDocumentException("Expected root element of document " + url.toString()
		    			+ "\n  to be in namespace " + namespace);
		    return document;
		}catch(XmlValidationException e){
			// The cause is not chained. Only the handler's text records what went wrong.
			throw new XmlDocumentException("Fatal error while parsing " + url.toString() +"\n" + handler.toString());
		}
	}
	
	private static BuiltInTestList builtInTestList = null;
	private static KnownProductList knownProductList = null;
	private static XmlParser parser = null;
}
