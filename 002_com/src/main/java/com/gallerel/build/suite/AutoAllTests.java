/*
 * Builds a JUnit suite from the test class names TestHelper finds under the directories given by
 * the system properties test.classes.base and test.classes.dir. When launched from main, it runs
 * that suite through the text runner. Each class is loaded without initialization through this
 * class's own class loader and wrapped in its own TestSuite.
 */
package com.gallerel.build.suite;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Automatically collects and executes all the JUnit test classes found below the test classes directory.
 */
public class AutoAllTests extends TestCase {

public AutoAllTests (String name) {
    super(name);
    }

public static Test suite() throws ClassNotFoundException {

    String testsDir = System.getProperty("test.classes.dir");
    String baseDir = System.getProperty("test.classes.base");

    // When only one property is set, it serves as both the class-name root and the scan start; for
    // example, test.classes.dir=/t alone makes both /t.
    if(testsDir==null) {
	testsDir=baseDir;
    }
    else if(baseDir==null) {
	baseDir=testsDir;
    }


    File root = new File(baseDir);
    File scan = new File(testsDir);

    List list = TestHelper.findTestClasses(root, scan);

    TestSuite suite = new TestSuite();

    for(Iterator it=list.iterator(); it.hasNext(); ) {
	String cname = (String)it.next();
	// The class object is cached lazily in autoAllTestsClass, and false defers static initializers
	// until the tests run.
	Class cls = Class.forName(cname, false,
				  (autoAllTestsClass==null?(autoAllTestsClass=classForName("com.gallerel.build.suite.AutoAllTests")):autoAllTestsClass).getClassLoader());
	suite.addTest(new TestSuite(cls));
    }
    return suite;
}


public static void main(String[] args) throws Exception {

	try {
    TestRunner.main(new String[] { (autoAllTestsClass==null?(autoAllTestsClass=classForName("com.gallerel.build.suite.AutoAllTests")):autoAllTestsClass).getName() });
	 }
	catch(Exception ex) {
	    ex.printStackTrace();
	    throw ex;
	}
}        
	static Class autoAllTestsClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
