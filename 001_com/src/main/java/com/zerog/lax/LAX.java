/*
 * Launches a Java application described by a properties file. The constructor merges the file
 * named by the first argument into the system properties. Except on Mac OS X, it also merges and
 * then deletes a temporary properties file named by the second argument. It then checks for the
 * main class and method properties and redirects the standard streams. main then either calls
 * launch, which loads the class by reflection and invokes the named method with arguments parsed
 * from lax.command.line.args, or runs serviceMainHook on a new thread. Launch failures are printed
 * to the captured original stderr, shown in a dialog, and end the process with exit code -1.
 */
package com.zerog.lax;

import com.zerog.common.io.NullInputStream;
import com.zerog.common.io.NullOutputStream;
import com.zerog.common.java.util.PropertiesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;


public class LAX {

	public final static String LAX_VERSION = "5.0";

	/**
	 * Any Throwable from loading properties propagates to main, which prints it and exits with -1.
	 */
	public LAX(String[] args) throws Throwable {

		// Convert native args so that if there are any unicode characters in them
		// we have the properly converted strings.
		if (args != null) {
			nativeArgs = new String[args.length];
			for (int i = 0; i < args.length; i++) {
				// Each raw argument is passed through StringUtil.convertFromEscapedUnicode before
				// use.
				nativeArgs[i] = com.zerog.common.java.lang.StringUtil.convertFromEscapedUnicode(args[i]);
			}
		} else {
			nativeArgs = null;
		}

		// With no arguments only a message is printed; stream redirection and the version property
		// are still applied below.
		if( null == nativeArgs || nativeArgs.length <= 0 ){

			if(!isMacOSX) {
				originalSTDOUT.println("Path not supplied to properties file");
			}


		}
		else{

			// Properties are merged before verification, so verifyProperty sees the values loaded
			// from the file.
			addProperties(nativeArgs);
			if(!verifyProperty(LAX.MAIN_CLASS,nativeArgs[0])){
				// The early return skips stream redirection, but main still goes on to call launch
				// or start the service thread on the returned object.
				return;
			}
			if(!verifyProperty(LAX.MAIN_METHOD,nativeArgs[0])){
				return;
			}

			if (!isMacOSX) {

				// Load the temporary properties file named by the second argument, then delete it.
				if( nativeArgs.length > 1 && !nativeArgs[1].equals("lax_no_temp_file") ){
					File propFile = new File(nativeArgs[1]);
					if ( propFile != null && propFile.exists()) {
						Properties props = PropertiesUtil.loadProperties(new File(nativeArgs[1]));
						propFile.delete();
						Properties jvmProps = System.getProperties();
						// Merging into the JVM properties lets later System.getProperty calls,
						// including the stream redirection below, see the temporary file's values.
						PropertiesUtil.mergeIntoProps(jvmProps, props);
					}
				}
			}
		}

		// Must run after all properties are merged, because the redirect targets are read from
		// lax.stdin.redirect, lax.stdout.redirect and lax.stderr.redirect.
		setStdOutStdErrOnSupportedPlatforms();

		if (System.getProperty("LISTPROPS") != null){
			PropertiesUtil.listProperties(System.err, System.getProperties());
		}

		if ((System.getProperty("lax.java.compiler") == "off") || (System.getProperty("lax.nl.java.compiler") == "off") )
			Compiler.disable();

		Properties props = System.getProperties();
		props.put(LAX.VERSION, LAX.LAX_VERSION);
		System.setProperties(props);

		// The debug switch comes from lax.nl.env.LAX_DEBUG, or from lax.control-key when that is
		// absent. Any value other than "false" or blank prints the version.
		String LAX_DEBUG = System.getProperty("lax.nl.env.LAX_DEBUG");
		if (LAX_DEBUG == null)
			LAX_DEBUG = System.getProperty("lax.control-key");
		if ((LAX_DEBUG != null) && !LAX_DEBUG.equals("false") && !(LAX_DEBUG.trim()).equals("")){
			System.err.println("LAX Version = " + LAX.LAX_VERSION);
		}
	}

	public static final String PROPERTYPREFIX = "lax.";

	public static final String VERSION = "lax.version";

	public static final String APP_NAME =  "lax.application.name";

	public static final String MAIN_CLASS =  "lax.main.class";

	public static final String MAIN_METHOD = "lax.main.method";

	public static final String CMD_LINE_ARGS = "lax.command.line.args";

	public static final String USER_DIR = "lax.user.dir";

	public static final String INSTALL_DIRECTORY = "lax.root.install.dir";

	public static final String NATIVE_LAUNCHER_INSTALL_DIRECTORY = "lax.dir";

	public static final String LAX_MAIN_CLASS = "lax.nl.java.launcher.main.class";

	public static final String LAX_MAIN_METHOD = "lax.nl.java.launcher.main.method";

	public static final String CLASS_PATH = "lax.class.path";

	public static final String CURRENT_VM = "lax.nl.current.vm";

	public static final String STDIN = "lax.stdin.redirect";

	public static final String STDOUT = "lax.stdout.redirect";

	public static final String STDERR = "lax.stderr.redirect";

	/**
	 * Holds the converted arguments. Index 0 is the properties file and index 1 the temporary file
	 * or "lax_no_temp_file"; indexes from 2 on are passed through by parseArgs.
	 */
	private String[] nativeArgs;

	/**
	 * Captured when the class initializes, before setStdOutStdErr replaces System.out, so error
	 * reports written here still reach the original console.
	 */
	private static PrintStream originalSTDOUT = System.out;

	private static PrintStream originalSTDERR = System.err;

	private static InputStream originalSTDIN = System.in;
	
	public static PrintStream getOriginalStdOut() {
		return originalSTDOUT;
	}
	
	public static PrintStream getOriginalStdErr() {
		return originalSTDERR;
	}

	public static InputStream getOriginalStdIn() {
		return originalSTDIN;
	}

	private static final String osName = System.getProperty("os.name").toLowerCase();
	/**
	 * True when the lowercased OS name contains both "mac" and "x", as in "mac os x". On those
	 * systems the constructor prints no missing-path message and loads no temporary file.
	 */
	private static final boolean isMacOSX = osName.indexOf("mac") != -1 && osName.indexOf("x") != -1;

	/**
	 * Reads args[0], so args must be non-empty. Only names ending in .lax or .properties, in any
	 * case, are loaded. If the given path does not exist, the bare file name is tried in the
	 * current directory, so a missing "/opt/app/run.lax" falls back to "run.lax". If neither
	 * exists, an empty set is merged and nothing changes.
	 */
	public void addProperties(String []args)  throws java.io.IOException{

		if(args[0].toUpperCase().endsWith(".LAX") || args[0].toUpperCase().endsWith(".PROPERTIES")){

			Properties props;
			File propsFile = new File(args[0]);
			if(!propsFile.exists()){
				propsFile = new File(propsFile.getName());
			}
			if(propsFile.exists()){

				props = PropertiesUtil.loadProperties(propsFile);
			}
			else{
				props = new Properties();
			}
			Properties vmprops = System.getProperties();
			PropertiesUtil.mergeIntoProps(vmprops,props);
		}
	}

	private static final String generalAppErrorString = "Unable to Launch Java Application";

	private static final String generalAppFailureString = "This Application has Unexpectedly Quit";

	private static final String alertDialogTitle = "Fatal Application Error";

	/**
	 * Matched as substrings of the lowercased os.name; the first match triggers redirection once.
	 */
	private static final String[] SUPPORTED_PLATFORMS = {
		"unix", "irix", "netbsd", "freebsd", "bsdi", "bsd",
		"unixware", "aix", "dg/ux", "dgux", "linux", "machten", "nextstep",
		"rhapsody", "mac os x", "hp-ux", "hpux", "sunos", "solaris",
		"windows"
	};

	private void setStdOutStdErrOnSupportedPlatforms() {
		for (int i = 0; i < SUPPORTED_PLATFORMS.length; i++) {
      		if (osName.indexOf(SUPPORTED_PLATFORMS[i]) != -1) {
				setStdOutStdErr();
				break;
			}
		}
	}

	/**
	 * Applies the same rule to each stream. An absent or zero-length property discards the stream.
	 * "console" in any case, or a whitespace-only value, leaves the stream unchanged. Any other
	 * value names a file. If stdout or stderr cannot be opened, it falls back to out.txt or
	 * err.txt; stdin only reports the error.
	 */
	private void setStdOutStdErr(){
		String file = null;

		if ((file = System.getProperty(STDIN)) != null) {
			if(file.length() > 0) {
				if(!file.toLowerCase().trim().equals("console") && !file.toLowerCase().trim().equals("")){
					try{
						System.setIn(new FileInputStream(file));
					}
					catch(FileNotFoundException e){
						System.err.println("Error redirecting stdin from file.");
						e.printStackTrace();
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
			}
			else { // If the file name was zero length then they specifically want to ignore all stdin.
				System.setIn(new NullInputStream());
			}
		}
		else { // If the file name is null, then they specifically want to ignore all stdin.
			System.setIn(new NullInputStream());
		}

		if ((file = System.getProperty(STDOUT)) != null) {
			if(file.length() > 0) {
				if(!file.toLowerCase().trim().equals("console") && !file.toLowerCase().trim().equals("")){
					try{
						System.setOut(new PrintStream(new FileOutputStream(file)));
					}
					catch(FileNotFoundException e){
						try{
							System.setOut(new PrintStream(new FileOutputStream("out.txt")));
							System.err.println("Error redirecting stdout.  Output will be placed into 'out.txt' instead.");
						}
						catch(IOException e2){
							e2.printStackTrace();
						}
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
			}
			else { // If the file name was zero length then they specifically want to ignore all stdout.
				System.setOut(new PrintStream(new NullOutputStream()));
			}
		}
		else { // If the file name is null, then they specifically want to ignore all stdout.
			System.setOut(new PrintStream(new NullOutputStream()));
		}

		if ((file = System.getProperty(STDERR)) != null) {
			if(file.length() > 0) {
				if(!file.toLowerCase().trim().equals("console") && !file.toLowerCase().trim().equals("")){
					// When stderr names the same file as stdout, both share the stream already
					// opened, so the file is opened only once.
					if(file.equals(System.getProperty(STDOUT))) {
						System.setErr(System.out);
					}
					else {
						try{
							System.setErr(new PrintStream(new FileOutputStream(file)));
						}
						catch(FileNotFoundException e){
							try{
								System.setErr(new PrintStream(new FileOutputStream("err.txt")));
								System.err.println("Error redirecting stderr.  Output will be placed into 'err.txt' instead.");
							}
							catch(IOException e2){
								e2.printStackTrace();
							}
						}
						catch(IOException e){
							e.printStackTrace();
						}
					}
				}
			}
			else { // If the file name was zero length then they specifically want to ignore all stderr.
				System.setErr(new PrintStream(new NullOutputStream()));
			}
		}
		else { // If the file name is null, then they specifically want to ignore all stderr.
			System.setErr(new PrintStream(new NullOutputStream()));
		}
	}

	/**
	 * Reads the class name, method name and argument string from the system properties. Each
	 * failing step records theException, reports to the original stderr, shows a dialog and exits
	 * with -1, so a later step never runs after an earlier one fails.
	 */
	public void launch(){

		Properties props = System.getProperties();

		Class mainClass = null;

		String className =  props.getProperty(MAIN_CLASS);

		Method mainMethod = null;

		String methodName = props.getProperty(MAIN_METHOD);

		String command_line_args = props.getProperty(CMD_LINE_ARGS);

		String userDir = "";

		try{

			try{

				// A missing lax.main.class leaves className null; Class.forName then throws, and
				// that is caught here like any other failed lookup.
				mainClass = Class.forName(className);
			}
			catch(Throwable t){
				theException = t;

				String errStr = "Unable to locate the application's 'main' class. ";
				errStr += "The class '" + className + "' must be public and have ";
				errStr += "a 'public static void "+ methodName +"(String[])' method. (LAX)";
				originalSTDERR.println(errStr);
				showExceptionDialog(generalAppErrorString, errStr, true);
				System.exit(-1);
			}

			try{
				// getMethod finds only a public method with exactly one String[] parameter.
				mainMethod = mainClass.getMethod(methodName, new String[0].getClass());
			}
			catch (NoSuchMethodException e1) {
				theException = e1;

				String errStr = "The method to invoke is not accessible. ";
				errStr += "The class '" + className + "' must be public and have ";
				errStr += "a 'public static void "+ methodName +"(String[])' method. (LAX)";
				originalSTDERR.println(errStr);
				showExceptionDialog(generalAppErrorString, errStr, true);
				System.exit(-1);
			}

			try{
				// A null receiver means the method must be static. For an instance method invoke
				// throws NullPointerException, which is handled by the catch below.
				mainMethod.invoke(null, new Object[] { parseArgs(command_line_args) });

			} catch (java.lang.IllegalAccessException e2) {
				theException = e2;
				String errStr = "The method to invoke is not accessible. ";
				errStr += "The class '" + className + "' must be public and have ";
				errStr += "a 'public static void "+ methodName +"(String[])' method. (LAX)";
				originalSTDERR.println(errStr);
				showExceptionDialog(generalAppErrorString, errStr, true);
				System.exit(-1);
			} catch (java.lang.IllegalArgumentException e3) {
				theException = e3;
				String errStr = "The method to invoke is not accessible. ";
				errStr += "The class '" + className + "' must be public and have ";
				errStr += "a 'public static void "+ methodName +"(String[])' method. (LAX)";
				originalSTDERR.println(errStr);
				showExceptionDialog(generalAppErrorString, errStr, true);
				System.exit(-1);
			} catch (java.lang.reflect.InvocationTargetException e4) {
				// Report the exception thrown by the invoked method.
				theException = e4.getTargetException();
				String errStr = "Invocation of this Java Application has caused an InvocationTargetException. ";
				errStr += "This application will now exit. (LAX)";

				// Only one level is unwrapped here, whereas the direct ExceptionInInitializerError
				// catch below loops through every nested level.
				if (theException instanceof java.lang.ExceptionInInitializerError) {
					System.err.println("theException = ExceptionInInitializerError");
					errStr = "Invocation of this Java Application has caused an ExceptionInInitializerError. ";
					errStr += "This application will now exit. (LAX)";
					theException = ((java.lang.ExceptionInInitializerError) theException).getException();
				}

				originalSTDERR.println(errStr);
				originalSTDERR.println("\nStack Trace:");
				theException.printStackTrace(originalSTDERR);
				showExceptionDialog(generalAppFailureString, errStr, true);
				System.exit(-1);
			}catch (ExceptionInInitializerError e7){
				theException = e7.getException();
				while (theException instanceof ExceptionInInitializerError) {
					theException = ((ExceptionInInitializerError) theException).getException();
				}
				String errStr = "Invocation of this Java Application has caused an ExceptionInInitializerError. ";
				errStr += "This application will now exit. (LAX)";
				originalSTDERR.println(errStr);
				originalSTDERR.println("\nStack Trace:");
				theException.printStackTrace(originalSTDERR);
				showExceptionDialog(generalAppFailureString, errStr, true);
				System.exit(-1);
			} catch (NullPointerException e5){
				theException = e5;
				String errStr = "This Java Application has encountered a NullPointerException and will now exit. (LAX)";
				originalSTDERR.println(errStr);
				originalSTDERR.println("\nStack Trace:");
				e5.printStackTrace(originalSTDERR);
				showExceptionDialog(generalAppFailureString, errStr, true);
				System.exit(-1);
			}
		}
		catch (java.lang.ThreadDeath e5){
			// ThreadDeath ends the process with -1 without a message or dialog.
			System.exit(-1);
		}
		catch(Exception e6){
			theException = e6;
			String errStr = "This Java Application has encountered an unexpected exception and will now exit. (LAX)";
			originalSTDERR.println(errStr);
			originalSTDERR.println("\nStack Trace:");
			e6.printStackTrace(originalSTDERR);
			showExceptionDialog(generalAppFailureString, errStr, true);
			System.exit(-1);
		} // General catch
		catch(Throwable t){
			theException = t;
			String errStr = "This Java Application has encountered an unexpected error and " +
				"will now exit. (LAX)";
			originalSTDERR.println(errStr);
			originalSTDERR.println("\nStack Trace:");
			t.printStackTrace(originalSTDERR);
			showExceptionDialog(generalAppFailureString, errStr, true);
			System.exit(-1);
		}
	}

	/**
	 * Returns false when the property is missing from the system properties, after showing a
	 * dialog without the exception details.
	 */
	private boolean verifyProperty(String prop, String file){

		if(System.getProperty(prop) == null){

			String errStr = "The properties files is missing an essential property: ";
			errStr += prop + ". Please make sure it exists in the properties file: " + file;
			originalSTDERR.println(errStr);
			showExceptionDialog(generalAppErrorString, errStr, false);
			return false;
		}
		return true;
	}

	/**
	 * Tokenizes the argument string with LAXQuotedStreamTokenizer, keeping only tokens of types
	 * -10, -11 and -12. A tokenizer exception is printed and parsing stops, keeping the tokens
	 * read so far. Null, empty or token-less input gives a zero-length array.
	 */
	private String[] parseArgs(String args) {

		if(null != args && args.length() > 0){

			LAXQuotedStreamTokenizer tokens = new LAXQuotedStreamTokenizer(new StringReader(args));
			Vector v = new Vector();
			String token = null;

			try{
				while( null != (token = tokens.getNextToken()) ){

					if( tokens.getType() == -10 ){
						v.addElement(token);
					}
					else if(tokens.getType() == -11 ){
						v.addElement(token);
					}
					else if( tokens.getType() == -12 ){
						v.addElement(token);
					}
				}
			}
			catch(Exception e){

				e.printStackTrace(originalSTDERR);
			}

			if( v.size() > 0 ){
				int i;
				for( i = 0; i < v.size(); i++ ){

					Object obj = v.elementAt(i);
					String checkString = (String) obj;
					// Replace the placeholder with the native command line arguments
					if( checkString.equals("$CMD_LINE_ARGUMENTS$") ){

						// Inserting at the same index from the last argument down keeps the
						// arguments in their original order ahead of the placeholder.
						// removeElement then deletes the placeholder.
						for(int j = nativeArgs.length-1; j > 1; j--){
							v.insertElementAt(nativeArgs[j], i);
						}
						v.removeElement(obj);
					}
				}
				String args_array[] = new String[v.size()];
				for(i = 0; i < v.size(); i++){

					args_array[i] = (String) v.elementAt(i);
				}
				return args_array;
			}
		}
		return new String[0];
	}

	/**
	 * Set by every failure path in launch before showExceptionDialog, so the details show the
	 * throwable for that failure.
	 */
	private Throwable theException;

	private void showExceptionDialog(String title, String errStr, boolean showDetails){
		try{
			// The host's own alert and details dialogs are not built (they need the rest of the
			// installer host): a Swing message dialog shows the error, the details go to stderr.
			javax.swing.JOptionPane.showMessageDialog(null, title + "\n" + errStr,
					alertDialogTitle, javax.swing.JOptionPane.ERROR_MESSAGE);
			if (showDetails && theException != null) {
				theException.printStackTrace(originalSTDERR);
			}
		}
		catch(Throwable t){

			originalSTDERR.println("GUI-");
			System.err.println();
			t.printStackTrace();
		}
	}

	public static void main (String[] args) {

		try {
			LAX lax = new LAX(args);

			// we can only launch as a service on platforms that support it
			// we also require that the VM supports the functions we need.
			if (osName.indexOf("win") != -1 &&
			"true".equalsIgnoreCase(System.getProperty("lax.nl.win32.service", "false").trim()) &&
			System.getProperty("java.version", "").startsWith("1.3") &&
			(!System.getProperty("java.version", "").startsWith("1.3.1"))){

				Thread t = new Thread("LaunchAnywhere Main Thread"){

					public void run(){

						LAX.serviceMainHook(lax.nativeArgs);
					}
				};
				// The service thread runs at maximum priority and receives the converted native
				// arguments.
				t.setPriority(Thread.MAX_PRIORITY);
				t.start();
			}
			else{
				lax.launch();
			}
		}
		catch( Throwable t ){
			System.err.println("An internal LaunchAnywhere application error has occured and this application cannot proceed. (LAX)");
			System.err.println("\nStack Trace:");
			t.printStackTrace(System.err);
			System.exit(-1);
		}
	}

	/**
	 * Receives the converted native arguments on the service thread started by main.
	 */
	public static void serviceMainHook(String[] args){
	}

} // end of class LAX
