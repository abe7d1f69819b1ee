/*
 * Runs iMedic-style diagnostics from the console: the constructor parses the options, and run then
 * does one of three things. With -v it prints version information. With -t and no ID it lists the
 * known products, and with an unknown ID it prints an error and the same list. With a valid ID,
 * diagnose loads tests from the configured jars, first old-style AbstractTestClass classes and
 * then bridges built from XML suite definitions, runs them in list order with a direct-dependency
 * check, prints each result and can save an XML log. The test list and two hashtables are shared
 * state: diagnose resets them, loadNewTests fills them, and findDirectDependencies reads them.
 */
package com.gallerel.imedic.command;

import com.gallerel.imedic.engine.DiagnosticLoggerFactory;
import com.gallerel.imedic.engine.DiagnosticTestLogger;
import com.gallerel.imedic.engine.DiagnosticTestRunner;
import com.gallerel.imedic.engine.EngineControlUnit;
import com.gallerel.imedic.engine.GUIDiagnosticLogger;
import com.gallerel.imedic.engine.definition.BuiltinTestDefinition;
import com.gallerel.imedic.engine.definition.DiagnosticDependency;
import com.gallerel.imedic.engine.definition.KnownProduct;
import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.engine.definition.TestGroup;
import com.gallerel.imedic.engine.definition.TestSuite;
import com.gallerel.imedic.framework.DiagnosticTest;
import com.gallerel.imedic.gui.Frame;
import com.gallerel.imedic.gui.OptionPane;
import com.gallerel.imedic.gui.util.ClassUtils;
import com.gallerel.imedic.gui.util.XMLParserUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JTextArea;

import org.w3c.dom.Element;

public class CmdDiag
{
    /**
     * Read from the shared resource bundle when the object is built, and used only as the first
     * part of the -v version line.
     */
    private final String PRODUCT_NAME = Main.RESOURCE.getString("const.title");

    private boolean m_isDisplayVersion = false;
    /**
     * Stays null unless -f is given; when it is null, diagnose skips writing the XML log.
     */
    private java.io.File m_logFile = null;
    /**
     * Set by any -t, even one with no ID after it; m_testSuiteID then stays null, which makes run
     * list the suites instead of diagnosing.
     */
    private boolean m_hasTestSuite = false;
    private String m_testSuiteID = null;

    /**
     * Tests in run order, with old-style classes first and XML-defined bridges after them, so a
     * dependency has a result only if it sits earlier in this list.
     */
    private Vector m_testList = new Vector();
    /**
     * Maps each bridge built by loadNewTests to its TestDefinitionDecorator; tests absent from it,
     * which includes all old-style classes, get no dependency check.
     */
    private Hashtable m_bridgeTestMapping = new Hashtable();
    /**
     * Maps a bridge's toString() name to the bridge, and DiagnosticDependency names are resolved
     * against this key; a later bridge with the same name replaces an earlier one.
     */
    private Hashtable m_nameBridgeMapping = new Hashtable();

    public CmdDiag(String[] args)
    {
        parseArguments(args);
    }

    /**
     * -v wins over -t whatever their order. Returns false only when neither -v nor -t was given,
     * which Main turns into usage output and exit code 1; an unknown suite ID still returns true.
     */
    public boolean run()
    {
        boolean result = true;

        if (m_isDisplayVersion)
        {
            displayVersion();
        }
        else if (m_hasTestSuite)
        {
            if (m_testSuiteID == null)
            {
                listTestSuites();
            }
            else
            {
                // IDs are matched against EngineControlUnit's known product list; on a miss the
                // error is followed by the list of valid IDs.
                if (!isValidTestSuite(m_testSuiteID))
                {
                    System.out.println(Main.RESOURCE.getString("cmd.testsuite.error.1") + ": "
                                       + m_testSuiteID + "\n");
                    listTestSuites();
                }
                else
                {
                    diagnose(m_testSuiteID, m_logFile);
                }
            }
        }
        else
        {
            System.out.println(Main.RESOURCE.getString("cmd.testsuite.error.2"));
            System.out.println();

            result = false;
        }

        return result;
    }

    private void diagnose(String testSuiteID, java.io.File logFile)
    {
        System.out.println(Main.RESOURCE.getString("cmd.load.test") + ": " + testSuiteID);

        // The containers are recreated on every call so that bridges and name entries from an
        // earlier call cannot reach the dependency lookups.
        m_testList = new Vector();
        m_bridgeTestMapping = new Hashtable();
        m_nameBridgeMapping = new Hashtable();

        // Old tests are loaded first, so they always run before XML-defined tests.
        loadOldTests(testSuiteID, m_testList);
        loadNewTests(testSuiteID, m_testList);

        System.out.println("" + m_testList.size() + " "
                           + Main.RESOURCE.getString("cmd.test.loaded") + "\n");
        
        System.out.println(Main.RESOURCE.getString("cmd.running.diag") + "\n");
        
        AbstractTestClass test;
        Object testObj; 
        
        for (int i=0; i<m_testList.size(); ++i)
        {
            testObj =  m_testList.elementAt(i);
            // Elements that are not AbstractTestClass are skipped with no console output.
            if(!(testObj instanceof AbstractTestClass))
              continue;
            
            test = (AbstractTestClass)testObj;
            
        
            System.out.println(Main.RESOURCE.getString("cmd.run.text")
                               + " '" + test.toString() + "'");
            
            try
            {
                // When a direct dependency has already failed, dependenciesOK marks this test
                // failed and runTest is not called, but the test's status and output are still
                // printed below.
                if (dependenciesOK(test))
                {
                    test.runTest();
                }
            }
            catch(Throwable t)
            {
                // Status FAIL.
                test.setStatus(2);
                // Catching Throwable means errors from the test, such as linkage errors, are also
                // recorded as a failure, and the loop goes on to the next test.
                test.appendOutput(Main.RESOURCE.getString("ep.runtestexception")
                                    + ": " + t + "\n\n");
            }
            
            System.out.println(" - " + Main.RESOURCE.getString("ep.teststatus")
                               + ": " + test.getStatusString() + "\n");
            System.out.println(test.getOutput() + "\n");

            // The log section is printed only when the test holds a text area.
            if (test.getTextArea() != null)
            {
                System.out.println(Main.RESOURCE.getString("ep.testlog") + ": ");
                System.out.println(test.getTextArea().getText() + "\n");
            }
            
            System.out.println("#####\n");
        }

        if (logFile != null)
        {
            System.out.println(Main.RESOURCE.getString("cmd.saving") + ": " + logFile);

            // The XML is built after every test has run, so the statuses and outputs in the log
            // match the console.
            String xmlString = Frame.formTestLog(m_testList, testSuiteID);

            try
            {
                FileOutputStream fos = new FileOutputStream(logFile);

                // getBytes uses the platform default encoding. Any exception while writing is
                // swallowed and the done message is still printed.
                fos.write(xmlString.getBytes());

                fos.close();
            }
            catch(Exception ex)
            {
                // Do nothing
            }

            System.out.println(Main.RESOURCE.getString("cmd.done"));
        }
    }

    /**
     * Check if the direct dependencies of the test are OK.
     * 
     * @param testObj The diagnosis object.
     * @return<code>true</code> if dependencies are OK, <code>false</code>
     * otherwise.
     */
    private boolean dependenciesOK(AbstractTestClass testObj)
    {
        boolean ok = true;
        AbstractTestClass testBridge;

        // Only direct dependencies are checked, but a failure still spreads along a chain: a test
        // blocked here gets status 2, so a later test that depends on it also fails this check.
        Vector dependencies = findDirectDependencies(testObj);

        // Output is cleared only when dependencies exist, so a prerequisite message replaces
        // earlier output instead of being appended to it.
        if (dependencies.size() > 0)
        {
            testObj.setOutput("");
            testObj.setTextAreaContent("");
        }

        for (int i=0; i<dependencies.size(); ++i)
        {
            testBridge = (AbstractTestClass)(dependencies.elementAt(i));

            // Status FAIL.
            if (testBridge.getStatus() == 2)
            {
                String message = Main.RESOURCE.getString("ep.prerequisite.message.1") + " '" + 
                                 testBridge.toString() + "' " +
                                 Main.RESOURCE.getString("ep.prerequisite.message.2") + "\n";

                testObj.appendOutput(message);
                testObj.appendTextAreaContent(message);

                ok = false;

                // Set status FAIL.
                testObj.setStatus(2);

                // Stops at the first failed dependency, so only one prerequisite message is
                // recorded.
                break;
            }
        }

        return ok;
    }

    /**
     * Find the direct dependencies of the specified diagnosis in a vector of
     * test objects.
     *
     * @param testObj Diagnosis to seek.
     * @return The matched diagnoses.
     */
    private Vector findDirectDependencies(Object testObj)
    {
        Vector result = new Vector();

        // Locate diagnosis from hashtable.
        TestDefinitionDecorator test = (TestDefinitionDecorator)m_bridgeTestMapping.get(testObj);

        // Not found.
        if (test == null)
        {
            return result;
        }

        // getDependencyReferences must return a Vector of DiagnosticDependency for these casts to
        // hold.
        Vector dependsOnList = (Vector)(test.getDependencyReferences());
        DiagnosticDependency dependency;
        Object dependObj;

        for (int i=0; i<dependsOnList.size(); ++i)
        {
            dependency = (DiagnosticDependency)(dependsOnList.elementAt(i));

            // Get the corresponding test object.
            dependObj = m_nameBridgeMapping.get(dependency.getDiagnosticName());

            // Not found.
            if (dependObj == null)
            {
                // An unresolved name is reported and ignored, so it does not stop the test from
                // running.
                System.out.println(Main.RESOURCE.getString("ep.dependency.notfound")
                                      + ": " + dependency.getDiagnosticName());
            }
            else
            // Found. But not in the resulting vector yet.
            {
                // contains compares with equals, so several references to the same name give one
                // entry.
                if (!result.contains(dependObj))
                {
                    result.addElement(dependObj);
                }
            }
        }

        return result;
    }    
    
    private void loadNewTests(String testSuiteID, Vector testList)
    {
        // Uses the same jar list as loadOldTests, with each entry treated as a file-system path.
        Vector testJars = OptionPane.getMinimumJars();
		URL[] jarURLs = new URL[testJars.size()];
        
        for (int i=0; i<testJars.size(); ++i)
        {
            try
            {
				String jarFile = (String)testJars.elementAt(i);

                // If a path cannot form a URL, its slot stays null and the failure is only
                // printed.
                jarURLs[i] = new URL("file",
                                 null,
                                 -1,
                                 jarFile);
            }
            catch(Exception mue)
            {
                mue.printStackTrace();
            }
        }

		// Create class loader with the list of JARs.
		URLClassLoader classLoader = new URLClassLoader(jarURLs);

        // These are resource names of XML files inside the jars; each one is looked up through the
        // new loader and parsed as a TestSuite.
        String[] allXMLs = ClassUtils.listXMLsFromJars(testJars);
                
        for (int i=0; i<allXMLs.length; ++i)
        {
            try
            {
				URL url = classLoader.findResource(allXMLs[i]);
                
                TestSuite suite = TestSuite.getSortedInstance(url);
            
                // A suite with no product applies to every suite ID, and a suite with a product is
                // kept only when its ID matches; for example, with -t X a suite for product Y is
                // skipped.
                if(suite.getProduct() != null
                   && !suite.getProduct().getId().equals(testSuiteID))
                {
                    continue;
                }
            
                Iterator iterator = suite.iterator();
            
                TestGroup group = null;
            
                // next() rather than hasNext() drives both loops; an empty suite throws here,
                // which leaves group null so the while loop never starts.
                try
                {
                    group = (TestGroup)iterator.next();
                }
                catch(Exception ex2)
                { 
                    // Do nothing
                }
            
                while(group != null)
                {
                    AbstractTestClass testBridge;
                
                    Iterator testIterator = group.iterator();
                
                    try
                    {           
                        // This loop ends only through the NoSuchElementException thrown when the
                        // group has no more definitions. Any other exception, such as a failed
                        // cast, goes to the outer catch and abandons the rest of this XML file.
                        while(true)
                        {
                            final TestDefinitionDecorator test = (TestDefinitionDecorator)testIterator.next();
                    
                            testBridge = null;
                        
                            // External definitions load their class through the jar class loader,
                            // while built-in ones go through createBuiltInTestBridge; a null
                            // bridge means the definition is dropped without a message.
                            if(test.isExternal())
                            {
                                testBridge = createExternalTestBridge(test, classLoader);
                            }
                            else
                            {
                                testBridge = createBuiltInTestBridge(test);
                            }  
                        
                            if(testBridge != null)
                            {
                                testList.addElement(testBridge);
                            
                                // Both maps must be filled here so the dependency check can find
                                // this test's references and other tests can name it as a
                                // prerequisite.
                                m_bridgeTestMapping.put(testBridge, test);
                            
                                m_nameBridgeMapping.put(testBridge.toString(), testBridge);
                            }
                        }  
                    }
                    catch(NoSuchElementException noElem)
                    {
                        // Moves on to the next group; if none remains, group stays null and the
                        // outer while ends.
                        group = null;
                    
                        try
                        {
                            group = (TestGroup)iterator.next();
                        }
                        catch(Exception ex3)
                        { 
                            // Do nothing.
                        }
                    } 
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace(); 
            }
        }
    }
    
    private AbstractTestClass createExternalTestBridge(final TestDefinitionDecorator test, 
                                                       URLClassLoader classLoader)
    {
        AbstractTestClass result = null;
        
        try
        {
            // Loads and initializes the class through the jar class loader; newInstance needs an
            // accessible no-argument constructor.
            Class testClass = Class.forName(test.getClassName(), true, classLoader);
            
            Object testObj = testClass.newInstance();
            
            // New tests.
            if(testObj instanceof DiagnosticTest)
            {
                final DiagnosticTest diag = (DiagnosticTest) testObj;
                    
                boolean checkTextArea = false;
                    
                // The JTextArea property must be "true" in any letter case; any other value, or no
                // value, selects the plain logger.
                String requireJTextArea = test.getProperties().getProperty("JTextArea");
                    
                if(requireJTextArea != null 
                   && requireJTextArea.equalsIgnoreCase("true"))
                {
                    checkTextArea = true;
                }
                    
                final boolean addTextArea = checkTextArea;  
                    
                if(addTextArea)
                {
                    // The logger class goes to the factory through a static call that all tests
                    // share, and it is set right before this test's runner is built. Each Class is
                    // resolved once and cached in the static fields below.
                    DiagnosticLoggerFactory.setLoggerClass(guiDiagnosticLoggerClass != null ? guiDiagnosticLoggerClass : (guiDiagnosticLoggerClass = classForName("com.gallerel.imedic.engine.GUIDiagnosticLogger"))); 
                }
                else
                {
                    DiagnosticLoggerFactory.setLoggerClass(diagnosticTestLoggerClass != null ? diagnosticTestLoggerClass : (diagnosticTestLoggerClass = classForName("com.gallerel.imedic.engine.DiagnosticTestLogger"))); 
                }
                    
                final DiagnosticTestRunner runner = new DiagnosticTestRunner(test);
                    
                diag.setDiagnosticRunner(runner);
                    
                // The bridge adapts the DiagnosticTest to the AbstractTestClass interface used by
                // diagnose, the dependency check and the log.
                AbstractTestClass testBridge = new AbstractTestClass()
                {
                    public String getDesc()
                    {
                        return test.getDescription();
                    }
                        
                    public void setTextArea(JTextArea textArea)
                    {
                        super.setTextArea(textArea);
                    }
                        
                    @Override
                    public String toString()
                    {
                        // The definition name is the key under which loadNewTests registers this
                        // bridge in m_nameBridgeMapping.
                        return test.getName();
                    }
                        
                    @Override
                    public int runTest()
                    {
                        // Attaches whichever text area the bridge holds at run time and clears it,
                        // so that text from an earlier run does not remain.
                        if(addTextArea)
                        {
                            ((GUIDiagnosticLogger)runner.getLogger()).setTextArea(getTextArea());
                            
                            if(getTextArea() != null)
                            {
                                getTextArea().setText("");
                            }
                        }
                            
                        try
                        {
                            diag.run();
                        }
                        catch(Throwable t)
                        {
                            // An exception from the test is reported through diag.fail instead of
                            // propagating out of runTest.
                            diag.fail(Main.RESOURCE.getString("ep.runtestexception") + ": " + t);
                        }
                            
                        // The status comes from the name of the last method the logger recorded,
                        // not from a return value. For example, if the recorded name is "warn" the
                        // status is 1, because only that final name counts.
                        String lastMethodCalled = ((DiagnosticTestLogger)runner.getLogger()).method;
                            
                        // Status: 2 = fail, 1 = warning, 0 = pass.
                        if(lastMethodCalled.equals("fail"))
                        {
                            setStatus(2);
                        }
                        else if(lastMethodCalled.equals("warn"))
                        {
                            setStatus(1);
                        }
                        else
                        {
                            setStatus(0);
                        }
                            
                        // The logger's message becomes the output that diagnose prints and that
                        // the log stores.
                        setOutput(((DiagnosticTestLogger)runner.getLogger()).message);
                        return getStatus();
                    }
                };
                    
                if(addTextArea)
                {
                    testBridge.setRequireTextArea(true);
                }
                
                result = testBridge;
            }
        }
        catch(Exception ex)
        {
            // Do nothing.
        }
        
        // Any Exception during loading or setup yields null, as does a class that is not a
        // DiagnosticTest, and the caller then leaves the definition out.
        return result;
    }
    
    private AbstractTestClass createBuiltInTestBridge(final TestDefinitionDecorator test)
    {
        AbstractTestClass result = null;
        
        try
        {   
            // The cast requires the decorated definition to be a BuiltinTestDefinition; otherwise
            // the ClassCastException is printed and null is returned.
            String classname = ((BuiltinTestDefinition)test.getDefinition()).getClassName();
            
            if(classname != null)
            {
                // Class.forName without a loader uses CmdDiag's own class loader, not the jar
                // loader built in loadNewTests, so built-in test classes must already be on the
                // application class path.
                Class builtinTestClass = Class.forName(classname);
                    
                Class[] params = new Class[] 
                {
                    Class.forName("com.gallerel.imedic.engine.definition.TestDefinitionDecorator")
                };
                
                // The class needs a public constructor that takes exactly one
                // TestDefinitionDecorator, and this definition is passed to it.
                Constructor constructor = builtinTestClass.getConstructor(params);
                
                TestDefinitionDecorator[] paramValues = new TestDefinitionDecorator[]
                {
                    test
                };
    
                Object testobj = constructor.newInstance(paramValues);
                
                // Objects that are not AbstractTestClass are discarded, so null is returned.
                if(testobj instanceof AbstractTestClass)
                {
                    result = (AbstractTestClass)testobj;
                }
            }
        }    
        catch(Exception ex)
        { 
            ex.printStackTrace();
        }
        
        return result;
    }
    
    private void loadOldTests(String testSuiteID, Vector testList)
    {
        // Old-style tests are found by scanning every class name in the jars rather than by
        // reading XML.
        Vector testJars = OptionPane.getMinimumJars();
        
        String[] allClasses =
            ClassUtils.listClassesFromJars(testJars);

        for (int i=0; i<allClasses.length; ++i)
        {
            // Names ending in .AbstractTestClass and names without "customtest" are skipped before
            // any loading; for example com.x.customtest.Foo is tried and com.x.util.Bar is not.
            if (allClasses[i].endsWith(".AbstractTestClass")
                || isProgramClass(allClasses[i]))
            {
                continue;
            }

            // The catches also cover ClassFormatError and NoClassDefFoundError, so a class that
            // cannot be defined or linked is skipped and the scan goes on.
            try
            {
                // Loaded through CmdDiag's own class loader, so these classes must be reachable
                // from it, and each one needs a no-argument constructor.
                Class c = Class.forName(allClasses[i]);

                Object obj = c.newInstance();

                if (obj instanceof AbstractTestClass)
                {
                    AbstractTestClass test = (AbstractTestClass)obj;

                    // A null product ID means the test applies to every suite.
                    if ((test.getProductID() == null) ||
                        (test.getProductID().equals(testSuiteID)))
                    {
                        // These tests go into neither mapping, so they get no dependency check and
                        // cannot be named as a dependency.
                        testList.add(test);
                    }
                }
            }
            catch(Exception ex)
            {
                // Do nothing.
            }
            catch(ClassFormatError cfe)
            {
                // Do nothing.
            }
            catch(NoClassDefFoundError ncfe)
            {
                // Do nothing.
            }
        }    
    }

    private boolean isProgramClass(String classname)
    {
        boolean result = false;

        // Any name without "customtest" counts as program code; for example
        // com.gallerel.imedic.lib.customtest.X returns false.
        if (classname.indexOf("customtest") < 0)
        {
            result = true;
        }

        return result;
    }

    /**
     * Cache for the GUIDiagnosticLogger class, filled on the first external test that asks for a
     * text area.
     */
    static Class guiDiagnosticLoggerClass;

	/**
	 * Cache for the DiagnosticTestLogger class, filled on the first external test that does not
	 * ask for one.
	 */
	static Class diagnosticTestLoggerClass;
	
	private String getCurrentJar()
    {
        String currentJar = null;

        try
        {
            // Looks up this class as a resource on the system class path; only a URL that points
            // inside a jar is used.
            Enumeration locations =
                ClassLoader.getSystemResources("com/gallerel/imedic/command/CmdDiag.class");

            while (locations.hasMoreElements())
            {
                URL url = (URL)locations.nextElement();

                String urlString = url.toString();

                if (urlString.startsWith("jar:file"))
                {
                    if (urlString.indexOf(".jar") >= 0)
                    {
                        // Get the parent jar.
                        String parentName = new File(url.getFile()).getParentFile()
                                                    .getParentFile()
                                                    .getParentFile()
                                                    .getParentFile()
                                                    .getParent();

                        // Example: for
                        // jar:file:/opt/app.jar!/com/gallerel/imedic/command/CmdDiag.class,
                        // getFile gives
                        // file:/opt/app.jar!/com/gallerel/imedic/command/CmdDiag.class. The four
                        // getParentFile calls strip CmdDiag.class, command, imedic and gallerel,
                        // and getParent strips com, which leaves file:/opt/app.jar!. This step and
                        // the next then turn that into /opt/app.jar.
                        if (parentName.startsWith("file:"))
                        {
                            parentName = parentName.substring(5);
                        }

                        // Trim the suffix '!'.
                        if (parentName.endsWith("!"))
                        {
                            parentName = parentName.substring(0, parentName.length() - 1);
                        }

                        currentJar = new File(parentName).toString();

                        break;
                    }
                }
            }
        }
        catch(Exception ex)
        {
            // Do nothing.
        }

        // Null when the class is not loaded from a jar or when any step throws.
        return currentJar;
    }

    private boolean isValidTestSuite(String testsuiteID)
    {
        boolean result = false;

        // A linear search by exact, case-sensitive ID.
        Iterator iterator = EngineControlUnit.getKnownProductList().iterator();

        KnownProduct product;

        while(iterator.hasNext())
        {
            product = (KnownProduct)iterator.next();

            if (product.getId().equals(testsuiteID))
            {
                result = true;

                break;
            }
        }

        return result;
    }

    private void listTestSuites()
    {
        System.out.println(Main.RESOURCE.getString("cmd.testsuite.list"));

        System.out.print("\n\t" + Main.RESOURCE.getString("cmd.testsuite.id"));
        System.out.println("\t" + Main.RESOURCE.getString("cmd.testsuite.name"));
        System.out.println("\t----------------------------------\n");

        // Prints each product's ID in brackets with its name indented beneath, in the list's own
        // order.
        Iterator iterator = EngineControlUnit.getKnownProductList().iterator();

        KnownProduct product;

        while (iterator.hasNext())
        {
            product = (KnownProduct)iterator.next();

            System.out.println("\t[" + product.getId() + "]\n\t\t" +
                               product.getName());
            System.out.println();
        }
    }

    private void displayVersion()
    {
        // getCurrentVersion may return null, in which case the concatenation prints the word null.
        System.out.println(PRODUCT_NAME + " - " + getCurrentVersion());
        System.out.println(System.getProperty("java.vm.name") + " - "
                           + System.getProperty("java.vm.vendor") + " - "
                           + System.getProperty("java.vm.version"));

        System.out.println("class path: " + System.getProperty("java.class.path"));
    }

    private void parseArguments(String[] args)
    {
        // Nothing is validated here; Main.main calls checkArguments first, which rejects a -f with
        // no value after it, so args[i + 1] exists on that path. A repeated -f replaces the file,
        // and a later -t with an ID replaces the ID.
        for (int i=0; i<args.length; ++i)
        {
            if (args[i].equals("-v"))
            {
                m_isDisplayVersion = true;
            }
            else if (args[i].equals("-f"))
            {
                m_logFile = new java.io.File(args[i + 1]);
            }
            else if (args[i].equals("-t"))
            {
                m_hasTestSuite = true;

                // The ID is optional: a -t followed by nothing or by another option leaves
                // m_testSuiteID null. For example, -t -f out.xml lists the suites and writes no
                // log, because no diagnosis runs.
                if (i < args.length - 1)
                {
                    if (!args[i + 1].startsWith("-"))
                    {
                        m_testSuiteID = args[i + 1];
                    }
                }
            }
        }
    }

    private String getCurrentVersion()
    {
        // Get the path for the history XML file.
        URL localHistoryURL = ClassLoader.getSystemResource("resources/history.xml");

        if (localHistoryURL == null)
        {
            return null;
        }
        
        // The first release element in document order is taken as the latest.
        Vector releases = XMLParserUtils.getElementsByTag(localHistoryURL, "release");
        if (releases.size() == 0)
        {
           return null;
        }
        
        Element lastestRelease = (Element)releases.firstElement();
        
        try
        {
            // A release with no version element makes firstElement throw on the empty Vector, and
            // that is turned into null.
            String version = ((String)XMLParserUtils.getValuesByTag(lastestRelease, "version")
                                    .firstElement()).trim();    
            return version;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
    *
    * Loads a class by name. Throws a NoClassDefFoundError if the class
    * is not found.
    *
    */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so the catch (Exception) blocks in
            // createExternalTestBridge and loadNewTests do not catch it, and it propagates out of
            // the test loading.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
