package com.gallerel.imedic.lib.customtest;

import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.basictest.TestEnv;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * This is the base class from which all individual test classes should be
 * derived.
 */
public abstract class AbstractTestClass
{
    //
    // Public variables/constants ---------------------------------------------
    //

    /**
     * Test passed
     */
    public final static int PASSED = 0;

    /**
     * Test passed with warnings
     */
    public final static int WARNING = 1;

    /**
     * Test failed
     */
    public final static int FAILED = 2;

    /**
     * Test is currently running
     */
    public final static int IN_PROGRESS = 4;

    /**
     * Test status unknown (i.e. not run yet)
     */
    public final static int UNKNOWN = 3;

    //
    // Constructor/Destructor -------------------------------------------------
    //

    // Inherits default constructor from java.lang.Object
 
    //
    // Overridden methods from java.lang.Object -------------------------------
    //

    public abstract String toString();

    //
    // Test execution methods -------------------------------------------------
    //

    // runTest() is not implemented in the base class
    public abstract int runTest();

    // cleanup() may be optionally implemented in the derived class if the
    // test cleanup function performs more than just destroying all processes.
    public void cleanup()
    {
    } // cleanup()

    //
    // Public methods ---------------------------------------------------------
    //

    // getDesc() is not implemented in the base class
    public abstract String getDesc();

    /**
     * Attempts to find and load a class into memory.
     * @param classname is the name of the class to find.
     * @return true if the indicated class was found and loaded.
     */
    public boolean isClassValid( String classname )
    {
	// Status is only ever lowered to FAILED here. A class that loads leaves m_status unchanged, so
	// earlier failures are kept.
	boolean result = true;
	try
	{
	    // Class.forName also runs the class's static initializers. A failure there is reported
	    // like a missing class only if it surfaces as an Exception; Errors such as
	    // NoClassDefFoundError pass through.
	    Class.forName( classname );
	}
	catch( Exception ex )
	{
	    result = false;
	    // A failed check marks the whole test FAILED, not just this call.
	    m_status = FAILED;
	    appendTextAreaContent( "\nException caught while checking " +
		"for the existence of class '" + classname + "': \n" + ex );
	    // Appended with no separator, so several failed checks run together in the output string.
	    m_outputString += "Failed detecting class '" + classname + "': " +
		ex;
	    flushTextArea();
	}
        
	return result;
    }

    /**
     * Checks to see that an environment directory is valid.
     * @param env is the environment directory to check.
     * @return false if the environment directory does not exist
     * or exists but is invalid.
     */
    public boolean isEnvironmentDirValid( String env )
    {
	// Only a FAILED result from TestEnv counts as invalid. WARNING and other results return true
	// and leave m_status alone.
	boolean result = true;

	// Create test object
	AbstractTestClass test = new TestEnv( env );
	// Run the test
	int testResult = test.runTest();
	// Output the test results
	if( testResult == FAILED )
	{
	    result = false;
	    // Copies FAILED into this test's status; the sub-test's own object is discarded
	    // afterwards.
	    m_status = testResult;

	    appendTextAreaContent( "\n" + env + " = " + test.getOutput() );
	    // No space is inserted between env and "test failed", so it reads e.g. "JAVA_HOMEtest
	    // failed.".
	    appendOutput( env + "test failed. See Test Log below for " +
		"further details." );
	}

	return result;
    }

    /**
     * Runs a process and registers it with the internal process list.
     * @param cmd is the system command to execute.
     * @return the Process object referencing the specified process.
     */
    public Process runProcess( String cmd )
    {
	// Stays null if exec throws; callers get null back and m_status is FAILED.
	Process process = null;

	// Be sure to have version of a java process that contains classpath
	if( cmd.startsWith( "java" ) )
	{
	    // Save the original command in case there is a problem
	    String origCmd = cmd;

	    // Example: "java -version" with java.home "/opt/jre" becomes "/opt/jre/bin/java -version",
	    // plus a -cp argument when none was given.
	    Properties prop = System.getProperties();

	    // Check if an exe is needed on this platform
	    boolean isWindows = false;
	    String os = prop.getProperty( "os.name" );
	    // The Windows flag controls both quoting of the executable and classpath, and whether
	    // ".exe" is added for the existence check.
	    if( os.startsWith( "Windows" ) )
	    {
		isWindows = true;
	    }

	    // Add in the path to the java executable
	    cmd = prop.getProperty( "java.home" ) + "/bin/" + cmd;

	    // Split the command into the java executable and its arguments
	    int javaIndex = cmd.indexOf( "java" );
	    // A command with no arguments has no space; the whole string is then the executable and
	    // remains is empty.
	    int spaceIndex = cmd.indexOf( (int)' ', javaIndex );
	    if( spaceIndex == -1 )
	    {
		spaceIndex = cmd.length();
	    }
	    String javaCmd = cmd.substring( 0, spaceIndex );
	    // remains keeps its leading space, so it can be appended directly after the executable.
	    String remains = cmd.substring( spaceIndex, cmd.length() );

	    // Does the command contain a classpath already
	    if( (cmd.indexOf( "-cp" ) < 0) &&
		(cmd.indexOf( "-classpath" ) < 0) &&
		(spaceIndex > -1) )
	    {
		// Get the local classpath and append it to the command
		String classpath = prop.getProperty( "java.class.path" );
		if( isWindows )
		{
		    // Quotes guard paths with spaces in the JDK location and classpath on Windows.
		    cmd = "\"" + javaCmd + "\" -cp \"" + classpath + "\"" + remains;
		}
		else
		{
		    // No quoting here, so the classpath is inserted as-is.
		    cmd = javaCmd + " -cp " + classpath + "" + remains;
		}
	    }
	    else if( isWindows )
	    {
		cmd = "\"" + javaCmd + "\"" + remains;
	    }
	    else
	    {
		cmd = javaCmd + remains;
	    }

	    // Different OSs need different names
	    if( isWindows && (javaCmd.endsWith( ".exe" ) == false) )
	    {
		// Only javaCmd, used for the file check below, gets ".exe"; the command actually run is
		// not changed.
		javaCmd = javaCmd + ".exe";
	    }

	    // Check that the java command is a legitiment file
		
	    try
	    {
		File checkFile = new File( javaCmd );
		if( checkFile.exists() == false )
		{
		    // If the executable under java.home is not found, fall back to the caller's command
		    // unchanged, so "java" is resolved from the system path instead.
		    cmd = origCmd;
		}
	    }
	    catch( Exception ex ) { /* Ignore */ }
	}

	// Every command, rewritten or not, is echoed to the Test Log before it is started.
	try
	{
	    // Echo command to Test Log window
	    appendTextAreaContent( "\n" + cmd + "\n" );
	    // The string form of exec splits the command on whitespace.
	    process = Runtime.getRuntime().exec( cmd );
	}
	catch( Exception ex )
	{
	    m_status = FAILED;
	    appendTextAreaContent( "Exception caught while running '" +
		cmd + "': " + ex );
	    flushTextArea();
	}

	// Only processes that actually started are tracked, so destroyAllProcesses never sees null
	// entries.
	if( process != null )
	{
	    // Let's track this process and make sure it is killed if the test
	    // does not destroy it.
	    m_processes.addElement( process );
	}
		
	return process;
    }

    /**
     * Destroys all running processes specified with runProcess().
     */
    public void destroyAllProcesses()
    {
	// Each destroy is guarded on its own so one failure does not stop the rest from being
	// destroyed.
	for( int i = 0; i < m_processes.size(); i++ )
	{
	    try
	    {
		// m_processes holds only Process objects added by runProcess.
		Process process = (Process)m_processes.elementAt( i );
		process.destroy();
	    }
	    catch( Exception ex )
	    {
		// Ignore
	    }
	}

	// Clear the process list;
	m_processes = new Vector();
    }

    /**
     * Prints the output streams from a process to the output text area.
     * @param process is the process to monitor.
     * @param terminateString is an array of strings. When each string is
     * encountered in the output stream, printing will cease.
     * @return the process output result string as it would appear in the
     * output text area.
     */
    public String printProcess( Process process, String[] terminateString )
    {
	// Collects exactly the text that is echoed to the text area, in the order it was echoed.
	String processString = new String();

	if( process != null )
	{
	    String inputStream = new String();
	    String errorStream = new String();

	    try
	    {
		// This is needed so we can cleanly handle when the process exits
		Thread monitorThread = new ProcessWaiter( this, process );
		// The waiter thread ends when the process exits, so isAlive() == false is the exit signal
		// used by the polling loops below.
		monitorThread.start();

		InputStream is = process.getInputStream();
		InputStream es = process.getErrorStream();

		// -2 means nothing was read this round, -1 means end of stream or process exit, and 0..255
		// is a byte read.
		int i = -2;
		int e = -2;
		boolean hasIS = false;
		boolean hasES = false;
		// Polls both streams without blocking, waiting until at least one has a byte. Reading only
		// when available() > 0 keeps a silent stdout from stalling stderr, and the reverse.
		while( (hasIS == false) && (hasES == false) )
		{
		    if( is.available() > 0 )
		    {
			i = is.read();
			hasIS = true;
		    }
		    if( es.available() > 0 )
		    {
			e = es.read();
			hasES = true;
		    }

		    if( (hasIS == false) && (hasES == false) )
		    {
			// See if this process is no longer running (i.e. caught
			// a system exception but the input or error stream missed
			// it.
			if( monitorThread.isAlive() == false )
			{
			    // Process has exited.
			    i = -1;
			    // Both are set to -1 so the main loop below is skipped entirely.
			    e = -1;
			    break;
			}

			// Polls every 100 ms while the process is silent but still running.
			GUIUtils.sleep( 100 );
		    }
		}

		// Stops as soon as either stream reports end of stream; any bytes still waiting on the
		// other stream are not read.
		while( (i != -1) && (e != -1) )
		{
		    if( i >= 0 )
		    {
			// Each byte is turned into one char, so multi-byte encodings come out one byte per
			// char.
			inputStream += "" + (char)i;
			// Output is echoed one whole line at a time; a partial line waits until its newline
			// arrives or the loop ends.
			if( inputStream.endsWith( "\n" ) )
			{
			    appendTextAreaContent( inputStream );
			    processString += inputStream;
			    inputStream = new String();
			}
		    }
		    if( e >= 0 )
		    {
			errorStream += "" + (char)e;
			if( errorStream.endsWith( "\n" ) )
			{
			    appendTextAreaContent( errorStream );
			    processString += errorStream;
			    errorStream = new String();
			}
		    }

		    flushTextArea();

		    // Now we'll check for any termination text patterns we were
		    // given
		    boolean terminate = false;
		    // terminateString must not be null. An empty array means reading stops only when the
		    // process exits or a stream ends.
		    for( int j = 0; j < terminateString.length; j++ )
		    {
			// Matches against the text echoed for this process only, as well as the partial lines
			// not yet echoed. Trailing whitespace is ignored on both sides.
			if( ((m_textArea != null) &&
			     (processString.trim().endsWith( terminateString[j] ) == true)) ||
			    (inputStream.trim().endsWith( terminateString[j] ) == true) ||
			    (errorStream.trim().endsWith( terminateString[j] ) == true) )
			{
			    terminate = true;
			    break;
			}
		    }
		    if( terminate == true )
		    {
			break;
		    }

		    // Time to look for more text
		    hasIS = false;
		    hasES = false;
		    // Reset to the sentinel so a stream that had no data this round is not processed again
		    // with its old byte.
		    i = -2;
		    e = -2;
		    while( (hasIS == false) && (hasES == false) )
		    {
			if( is.available() > 0 )
			{
			    i = is.read();
			    hasIS = true;
			}
			if( es.available() > 0 )
			{
			    e = es.read();
			    hasES = true;
			}

			if( (hasIS == false) && (hasES == false) )
			{
			    // See if this process is no longer running (i.e.
			    // caught a system exception but the input or error
			    // stream missed it.
			    if( monitorThread.isAlive() == false )
			    {
				// Process has exited.
				i = -1;
				e = -1;
				break;
			    }

			    GUIUtils.sleep( 100 );
			}
		    }
		}
		
		// Flushes partial lines left when the loop ends, whether by termination text or by exit.
		appendTextAreaContent( inputStream );
		appendTextAreaContent( errorStream );
		processString += inputStream;
		processString += errorStream;

		es.close();
		// Closing the streams here does not stop the process; it stays in m_processes only if it
		// was started via runProcess.
		is.close();
	    }
	    catch( Exception ex )
	    {
		// On any I/O error the partial output gathered so far is still echoed and returned.
		m_status = FAILED;
		
		appendTextAreaContent( inputStream );
		appendTextAreaContent( errorStream );
		processString += inputStream;
		processString += errorStream;

		appendTextAreaContent( "Unexpected exception caught: " + ex );

		flushTextArea();
	    }
	}

	return processString;
    }
    
    /**
     * Retrieves the text string that was compiled during the execution
     * of the <code>runTest()</code> method or the <code>cleanup()</code> method.
     * @return the gathered output text from the test.
     * @see #setOutput
     */
    public String getOutput() { return( m_outputString ); }

    /**
     * Sets the text string that is the result of test execution.
     * @param outputString is the text to associate with this test.
     * @see #getOutput
     */
    public void setOutput( String outputString )
    {
	m_outputString = outputString;
    }

    /**
     * Appends text to the end of the existing output string
     * @param addedString is the text to append to the end of
     * the existing output string
     */
    public void appendOutput ( String addedString )
    {
        // Plain concatenation: callers supply their own separators and newlines.
        m_outputString += addedString;
    }
    
    /**
     * Retrieves this test's status value (FAILED | WARNING | PASSED).
     * @return this test's status value.
     */
    public int getStatus() { return( m_status ); }

    /**
     * Sets this test's status.
     * @param newStatus is this test's new status.
     */
    public void setStatus( int newStatus )
    {
	m_status = newStatus;
    }

    /**
     * Retrieves this test's status in text form.
     * @return this test's status as a text string.
     */
    public String getStatusString()
    {
	String result = null;

	// IN_PROGRESS (4) and UNKNOWN (3) are not ordered by severity; any value outside the four
	// known ones maps to "UNKNOWN".
	switch( getStatus() )
	{
	case PASSED :
	    result = "PASSED";
	    break;
	case FAILED :
	    result = "FAILED";
	    break;
	case WARNING :
	    result = "WARNING";
	    break;
	case IN_PROGRESS :
	    result = "IN PROGRESS";
	    break;
	default :
	    result = "UNKNOWN";
	}

	return( result );
    }

    /**
     * Gets the group name to which this object belongs.
     * @return the group name that this test belongs to.
     * @see #setGroup
     */
    public String getGroup()
    {
	return( m_testGroup );
    }

    /**
     * Sets the name of the group which this test belongs.
     * @param newGroup is the new group to apply to this test.
     * @see #getGroup
     * @see #setProductID
     */
    public void setGroup( String newGroup )
    {
	m_testGroup = newGroup;
    }

    /**
     * Gets the Product ID to which this object belongs.
     * @return the Product ID that this test belongs to.
     * @see #setProductID
     */
    public String getProductID()
    {
	return( m_productID );
    }

    /**
     * Sets the Product ID of the product which this test belongs.
     * @param productID is the new Product ID to apply to this test.
     * @see #getGroup
     * @see #getProductID
     */
    public void setProductID( String productID )
    {
	m_productID = productID;
    }

    /**
     * Retrieves all URL link strings to be used in the GUI.
     * @return a vector of all URL link strings to be used in the GUI.
     */
    public Vector getLinks()
    {
	return( m_links );
    }

    /**
     * Adds a URL link string to the GUI list.
     * @param link is the URL link to be added to the GUI.
     */
    public void addLink( String link )
    {
	// Duplicate links are ignored, so each link appears at most once and in insertion order.
	if( m_links.contains( link ) == false )
	{
	    m_links.addElement( link );
	}
    }

    /**
     * Removes a URL link string from the GUI list.
     * @param link is the URL link to be removed from the GUI.
     */
    public void removeLink( String link )
    {
	// Removes only the first equal entry; addLink guarantees there is at most one.
	if( m_links.contains( link ) == true )
	{
	    m_links.removeElement( link );
	}
    }

    /**
     * Sets the JTextArea that the test is running in.
     * This allows the internals of the object to directly
     * manipulate the output text in the GUI.
     * @see #getTextArea
     */
    public void setTextArea( JTextArea textArea )
    {
	m_textArea = textArea;
    }

    /**
     * Ends the test as failed with the given message, in its output and its text area.
     */
    public void fail( String message )
    {
	setStatus( FAILED );
	appendOutput( message );
	appendTextAreaContent( message );
    }

    /**
     * Whether the user may select the test to run.
     */
    public boolean getSelectable() { return( m_selectable ); }

    /**
     * Gets the JTextArea that the test is running in.
     * @return a reference to the JTextArea of the test.
     * @see #setTextArea
     */
    public JTextArea getTextArea() { return( m_textArea ); }

    /**
     * Sets the text content of the JTextArea of the test.
     * @param text is the new text to add to the test's output window.
     */
    public void setTextAreaContent( String text )
    {
	if( m_textArea != null )
	{
	    // Silently does nothing when no text area is set, like the other text area helpers.
	    m_textArea.setText( text );
	}
    }

    /**
     * Appends text to the end of the JTextArea of the test.
     * @param text is the new text to append to the test's output window.
     */
    public void appendTextAreaContent( String text )
    {
	if( m_textArea != null )
	{
	    // Every append also moves the caret to the end so the view follows new output.
	    m_textArea.append( text );
	    flushTextArea();
	}
    }

    /**
     * Sets the text area caret to be at the end of the current text.
     */
    public void flushTextArea()
    {
	if( m_textArea != null )
	{
	    // Moving the caret to the end is what makes the JTextArea scroll to the latest text.
	    m_textArea.setCaretPosition( m_textArea.getText().length() );
	}
    }

    /**
     * Sets whether this test requires a text area in the output panel
     * in order to run.
     * @param requireTextArea should be true if this test requires a text area
     * in order to run.
     * @see #getRequireTextArea
     */
    public void setRequireTextArea( boolean requireTextArea )
    {
	m_requireTextArea = requireTextArea;
    }

    /**
     * Gets whether this test requires a text area in the output panel
     * in order to run.
     * @see #setRequireTextArea
     */
    public boolean getRequireTextArea()
    {
	return( m_requireTextArea );
    }

    /**
     * Sets the amount of time the test should wait for completion before
     * timing out.
     * This value is initialized to -1, which indicates that there is no timeout.
     * @see #getTimeout
     */
    public void setTimeout( int msec )
    {
	m_timeout = msec;
    }

    /**
     * Gets the amount of time the test should wait for completion before
     * timing out.
     * This value is initialized to -1, which indicates that there is no timeout.
     * @see #setTimeout
     */
    public int getTimeout()
    {
	return( m_timeout );
    }

    /**
     * Sets the amount of time the test should wait during cleanup.
     * This value is initialized to 10000, which is 10 seconds.
     * @see #getCleanupTimeout
     */
    public void setCleanupTimeout( int msec )
    {
	m_cleanupTimeout = msec;
    }

    /**
     * Gets the amount of time the test should wait during cleanup.
     * This value is initialized to 10000, which is 10 seconds.
     * @see #setCleanupTimeout
     */
    public int getCleanupTimeout()
    {
	return( m_cleanupTimeout );
    }

    //
    // Protected variables ----------------------------------------------------
    //

    protected String m_testGroup = "Custom Tests";

    // Current test status
    protected int m_status = UNKNOWN;

    // String where any temporary messages will display during run
    protected String m_outputString = "Test has not yet been executed...";

    // If set, contains TextArea that test is using for output
    protected JTextArea m_textArea = null;

    // The amount to time the GUI should wait for test completion before
    // timing out.
    protected int m_timeout = -1;

    // The amount to time the GUI should wait before moving on after cleanup
    protected int m_cleanupTimeout = 10000;

    /**
     * Defaults to false: tests run without a text area unless a subclass asks for one.
     */
    protected boolean m_requireTextArea = false;

    // Whether the user may select the test to run
    protected boolean m_selectable = true;

    //
    // Private variables ------------------------------------------------------
    //

    private Vector m_processes = new Vector();

    // Web links regarding this test to be used in link bar
    private Vector m_links = new Vector();

    // Product ID string
    private String m_productID = null;

} // AbstractTestClass
