package com.gallerel.imedic.engine;

import com.gallerel.imedic.exception.MedicConfigurationError;
import com.gallerel.imedic.framework.DiagnosticLogger;

import java.lang.reflect.Constructor;

/**
 * A factory for the <code>DiagnosticLogger</code> instance.
 * This class is for Medic internal use and it is hidden 
 * from the test developers. 
 * 
 */
public class DiagnosticLoggerFactory {
	
	/**
	 * Get and instantiate an implementation of <code>DiagnosticLogger</code>
	 * to be assigned to a test instance. 
	 * @param runner the runner associated with the created <code>DiagnosticLogger</code>
	 * @return the logger object
	 */
	public static DiagnosticLogger getLoggerInstance(DiagnosticTestRunner runner){
		try{
			Class[] inputType = new Class[1];
			// The DiagnosticTestRunner class is looked up once and cached.
			inputType[0] = (diagnosticTestRunnerClass == null )? (diagnosticTestRunnerClass = classForName("com.gallerel.imedic.engine.DiagnosticTestRunner")) : diagnosticTestRunnerClass;
	        // The logger class must have a public constructor that takes a DiagnosticTestRunner. A
	        // null logger class ends up in the Throwable catch.
	        Constructor ctor = getLoggerClass().getConstructor(inputType);
	        Object[] inputArg = new Object[1];
	        inputArg[0]=runner;
	        DiagnosticLogger logger = (DiagnosticLogger)ctor.newInstance(inputArg);
	        return logger;
	    }catch (Throwable t) {
	        // Every failure, including an unset logger class, is rethrown as a configuration
	        // error.
	        throw new MedicConfigurationError("Cannot create a logger instance for: "
	        		+ (loggerClass == null ? null : loggerClass.getName()), t);
	    }		
	}
	
	/**
	 * Sets the default logger class. Used by the <code>GUI</code>
	 * to set the <code>GUIDiagnosticLogger</code> for each of the
	 * <code>DiagnosticTestRunner</code>. 
	 * @param name the default logger class name
	 */
	public static void setLoggerClass(String name) {
		try {
			Class loggerClass = Class.forName(name);
			setLoggerClass(loggerClass);
		} catch (ClassNotFoundException e) {
			throw new MedicConfigurationError("Cannot load logger class: " + name);
			
		}
	}
	
	public synchronized static void setLoggerClass(Class clazz){
	    loggerClass = clazz;
	}
	
	private synchronized static Class getLoggerClass(){
		return loggerClass;
	}
	
	static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into an Error, so callers do not need to declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
	private static Class loggerClass;
	static Class diagnosticTestRunnerClass;
}
