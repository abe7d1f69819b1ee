package com.gallerel.jdbc.slbase;

public class BaseClassUtility {

    protected static BaseConnection getConnection(BaseDriver baseDriver) {
	return getConnection( getRootName(baseDriver) );
    }

    /**
     * The class name is built as com.gallerel.jdbc.<lowercase name>.<name>Connection. For the name
     * Standalone this gives com.gallerel.jdbc.standalone.StandaloneConnection.
     */
    protected static BaseConnection getConnection(String drivername) {

	BaseConnection baseConnection = null;
	Class myClass = null;
	String className = 
	    ( new StringBuffer("com.gallerel.jdbc.")
		.append(drivername.toLowerCase()).append(".")
		.append(drivername).append("Connection")
		.toString() 
		);
	// Any failure to load or instantiate the class yields null, so callers must handle a null
	// connection. A class that is not a BaseConnection throws ClassCastException instead.
	try {	
	    myClass = Class.forName(className);
	    baseConnection = (BaseConnection)myClass.newInstance();
	} catch (java.lang.ClassNotFoundException e) {
// ignored, null is returned
	} catch (java.lang.InstantiationException e) {
    	} catch (java.lang.IllegalAccessException e) {
    	} 
	return baseConnection;
    }

    protected static String getRootName(BaseConnection baseConnection) {
	return getRootName(baseConnection.toString(),"Connection");
    }

    protected static String getRootName(BaseDriver baseDriver) {
	return getRootName(baseDriver.toString(),"Driver");
    }

    public static String getRootName(String s,String ending) {

	/* this function expects a fully qualified class name such as
	 * a.b.standalone.StandaloneDriver.
	 * It returns the part between the last . and the given ending,
	 * so with the ending Driver the result is Standalone.
	 */
	int first_dot = 0;
	int last_dot = 0;
	String returnValue;

	// Walks every dot, leaving last_dot at the index of the final one.
	for(;;) {
	    last_dot = first_dot;
	    first_dot = s.indexOf(".",last_dot+1);
	    if ( first_dot == -1 ) {
		break;
	    }
	}
	first_dot = last_dot + 1 ;
	// The ending is searched for after the last dot. If it is absent, indexOf returns -1 and
	// substring throws.
	last_dot = s.indexOf(ending,first_dot);
	
	returnValue = s.substring(first_dot,last_dot);
	return returnValue;
    }

    /**
     * Loads the parser from com.gallerel.jdbc.<lowercase option>.<option>URLParser.
     */
    public static BaseURLParser getURLParser(String typeOfOption) {
	BaseURLParser baseURLParser = null;
	Class myClass = null;

	try {
		myClass = Class.forName(
		    (new StringBuffer("com.gallerel.jdbc.").
		    append(typeOfOption.toLowerCase()).append(".").
		    append(typeOfOption).append("URLParser").
		    toString() 
		    ));
		    baseURLParser = (BaseURLParser)myClass.newInstance();
		} catch (java.lang.ClassNotFoundException e) {
		    // A missing class falls back to the generic parser. Instantiation or access failures
		    // return null instead.
		    baseURLParser = new BaseURLParserConnectDrivers();
		} catch (java.lang.InstantiationException e) {
		} catch (java.lang.IllegalAccessException e) {
    	} 

	return baseURLParser;
    }
}
