package com.gallerel.imedic.engine;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.util.Vector;

/**
 * Provide a set of method for performing system level actions for the diagnostics.
 * 
 */
public class DiagnosticHelper {
	/**
	 * A system property derived from the key takes precedence over the environment variable of the
	 * same name.
	 */
	public static String getEnvironment(String key){
		String result = null;
		if(System.getProperty(getPropertyKey(key)) != null)
			result = System.getProperty(getPropertyKey(key));
		else
			result = GUIUtils.getEnv(key);
		
		if(result != null){
			result = result.trim();
			// Strips every layer of surrounding double quotes, so the value ""x"" becomes x.
			while(result.startsWith("\"") && result.endsWith("\"")){
				result = result.substring(1, result.length()-1);
			}
		}
		return result;
	}
	
	/**
	 * This method simply checks if the java class in the java classpath is a valid class 
	 * @param classname the class to be checked
	 * @return true if it is or false otherwise
	 */
	public static boolean isClassValid(String classname){
		boolean result = true;
		try{
			// Class.forName also runs the static initializers of the named class, so checking a
			// class can have side effects.
			Class.forName(classname);
		}catch(Exception _e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Check if all classes in the array of classnames are valid 
	 * @param classNames an array of classnames
	 * @return true if all classes are valid otherwise false
	 * @see isClassValid(String)
	 */
	public static boolean areClassesValid(String[] classNames){
		// A null array counts as invalid, while an empty array counts as valid.
		if(classNames == null)
			return false;
		boolean result = true;
		for(int i = 0; i<classNames.length; i++){
			if(!isClassValid(classNames[i])){
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Check if the environment variable name key is defined by Windows/Unix
	 * environment variable.
	 * @param key environment variable name
	 * @return true if defined else false
	 */
	public static boolean isEnvironmentExist(String key){
		String result = getEnvironment(key);
		if(result == null || result.length() < 1)
			return false;
		return true;
	}
	
	/**
	 * Check if the environment value of key names an existing file
	 * @param key environment variable name
	 * @return true if the value of key names an existing file
	 */
	public static boolean isEnvironmentFile(String key){
		String filename = getEnvironment(key);
		boolean result = true;
		try{
			File f = new File(filename);
			if(f.exists())
				result = true;
			else
				result = false;
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Check if the environment value of key is a directory
	 * @param key environment variable name
	 * @return true if the value of key is a directory
	 */
	public static boolean isEnvironmentDirectory(String key){
		boolean result = true;
		// A null value from getEnvironment makes the File constructor throw, and that exception is
		// caught as false.
		String dirYad = DiagnosticHelper.getEnvironment(key);
		try{
			File f = new File(dirYad);
			if(!f.exists() || ! f.isDirectory())
				result = false;
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Check if the environment value of key is an empty directory
	 * @param key environment variable name
	 * @return true if the value of key is not a directory or is empty
	 * @see isEnvironmentDirectory(String)
	 */
	public static boolean isEnvironmentDirectoryEmpty(String key){
		boolean result = false;
		// A missing or non-directory value is reported as empty.
		if(!isEnvironmentDirectory(key)){
			result = true;
		}else{
			String dirString = DiagnosticHelper.getEnvironment(key);
			try{
				File d = new File(dirString);
				String[] contents = d.list();
				if(contents.length > 0)
					result = false;
				else
					result = true;
			}catch(Exception e){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Check if the directory value of key contains the filename
	 * @param key environment variable name
	 * @param filename the filename to be checked
	 * @return true if the value of the key directory contains the filename
	 * @see isEnvironmentDirectoryEmpty(String)
	 */
	public static boolean isEnvironmentDirectoryContains(String key, String filename){
		boolean result = false;
		// An empty or missing directory can never contain the file.
		if(isEnvironmentDirectoryEmpty(key)){
			result = false;
		}else{
			String dirString = DiagnosticHelper.getEnvironment(key);
			try{
				File d = new File(dirString);
				String[] contents = d.list();
				for(int i = 0; i<contents.length; i++){
					if(contents[i].equals(filename)){
						result = true;
						break;
					}
				}
			}catch(Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Run the command through Java Runtime exec
	 * @param cmdarray an array representing the command
	 * @return the Process object if the Runtime.exec that runs the
	 * command is performed successfully.
	 * @see java.lang.Runtime#exec(java.lang.String[])
	 */
	public static Process runProcess(String[] cmdarray){
		// Console output from any earlier command is cleared before each run.
		DiagnosticHelper.clearStringBuffer();
		
		if (cmdarray.length == 0)
			return null;
		
		Process process = null;
		// A bare "java" is replaced by the java executable of the running JVM, and this JVM's
		// class path is added when no -cp or -classpath is given.
		if (cmdarray[0].equals("java")) {
			cmdarray[0] = System.getProperty("java.home") + File.separator
					+ "bin" + File.separator + cmdarray[0];

			boolean hasCP = false;

			for (int i = 0; i < cmdarray.length; i++) {
				if (cmdarray[i].equals("-cp")
						|| cmdarray[i].equals("-classpath")) {
					hasCP = true;
					break;
				}
			}

			if (!hasCP) {
				// The two extra slots hold "-classpath" and its value, so { "java", "X" } becomes
				// { <java.home>/bin/java, "-classpath", <cp>, "X" }.
				String[] newCmdArray = new String[cmdarray.length + 2];

				newCmdArray[0] = cmdarray[0];
				newCmdArray[1] = "-classpath";
				newCmdArray[2] = System.getProperty("java.class.path");

				for (int i = 1; i < cmdarray.length; i++) {
					newCmdArray[i + 2] = cmdarray[i];
				}

				// When the class path is added, the caller's array is left unchanged, but in the
				// other case its first element has already been overwritten in place.
				cmdarray = newCmdArray;
			}
		}

		StringBuffer cmdbuffer = new StringBuffer();

		for (int i = 0; i < cmdarray.length; i++) {
			cmdbuffer.append(cmdarray[i] + " ");
		}

		String cmd = cmdbuffer.toString().trim();

		try {
			sm_stringBuffer.append("\n" + cmd + "\n");
			pushEvent("\n" + cmd + "\n");
			process = Runtime.getRuntime().exec(cmdarray);
		} catch (Exception ex) {
			sm_stringBuffer.append(Constants.RESOURCE
					.getString("ep.runexception") +
					" '" + cmd + "': " +
					ex);
		}

		// Only processes that started are tracked, so destroyAllProcesses can kill them.
		if (process != null)
			sm_processList.addElement(process);

		return process;
	}
	
	/** 
	 * Try to destroy all processes in the process instance list
	 * that were started through runProcess()
	 * @see runProcess(String[])
	 */
	public static void destroyAllProcesses() {
		for (int i = 0; i < sm_processList.size(); i++) {
			try {
				Process process = (Process) sm_processList.elementAt(i);
				process.destroy();
			} catch (Exception ex) {
				// Unable to destroy the process
			}
		}

		sm_processList = new Vector();
	}
	
	/**
	 * Scan through the stdout and stderr streams of the process and if the 
	 * terminateString found, scanning process ends. 
	 * @param process the Process object. It is commonly been returned by runProcess
	 * method.
	 * @param terminateString if the scanning string ends with these substrings then
	 * it ends scanning process. The scanning string is ended with the use of 
	 * "string.trim().endsWith(terminateStringSubstring)".
	 * @return A StringBuffer object that contains the scanned stream.
	 */
	public static StringBuffer printProcess(Process process, String[] terminateString) {
		if (process != null) {
			String inputStream = new String();
			String errorStream = new String();

			try {
				// This thread is to check whether the process is
				// terminated.
				Thread monitorThread = new Thread() {
					public void run() {
						try {
							process.waitFor();
						} catch (Exception ex) {
							// Unexpected exception in monitorThread
						}
					}
				};

				monitorThread.start();

				// Display process standard output
				InputStream is = process.getInputStream();
				InputStream es = process.getErrorStream();

				// -2 means no byte was read on this pass, and -1 means the stream has ended.
				int i = -2;
				int e = -2;

				boolean hasIS = false;
				boolean hasES = false;

				// Uses available() so that neither stream blocks, and sleeps 100 ms while both are
				// idle.
				do {
					if (is.available() > 0) {
						i = is.read();
						hasIS = true;
					}

					if (es.available() > 0) {
						e = es.read();
						hasES = true;
					}

					if (!hasIS && !hasES) {
						if (!monitorThread.isAlive()) {
							i = -1;
							e = -1;
							break;
						} else {
							GUIUtils.sleep(100);
						}
					}
				} while (!hasIS && !hasES);

				// Reading stops as soon as either stream reports end of stream.
				while (i != -1 && e != -1) {
					if (i >= 0) {
						// Each byte becomes one char, so multi-byte characters are split.
						inputStream += "" + (char) i;

						if (inputStream.endsWith("\n")) {
							sm_stringBuffer.append(inputStream);
							pushEvent(inputStream);
							inputStream = new String();
						}
					}

					if (e >= 0) {
						errorStream += "" + (char) e;

						if (errorStream.endsWith("\n")) {
							sm_stringBuffer.append(errorStream);
							pushEvent(errorStream);
							errorStream = new String();
						}
					}

					boolean terminate = false;
					for (int j = 0; j < terminateString.length; ++j) {
						// A terminator matched anywhere in the accumulated buffer also ends the
						// scan, not only in the current line.
						if (sm_stringBuffer.toString().trim().endsWith(
								terminateString[j])
								|| inputStream.trim().endsWith(
										terminateString[j])
								|| errorStream.trim().endsWith(
										terminateString[j])) {
							terminate = true;
							break;
						}
					}

					if (terminate)
						break;

					hasIS = false;
					hasES = false;

					i = -2;
					e = -2;

					do {
						if (is.available() > 0) {
							i = is.read();
							hasIS = true;
						}

						if (es.available() > 0) {
							e = es.read();
							hasES = true;
						}

						if (!hasIS && !hasES) {
							if (!monitorThread.isAlive()) {
								i = -1;
								e = -1;
								break;
							} else {
								GUIUtils.sleep(100);
							}
						}
					} while (!hasIS && !hasES);
				}

				// Any partial last line, with no newline, is flushed here.
				sm_stringBuffer.append(inputStream);
				pushEvent(inputStream);
				sm_stringBuffer.append(errorStream);
				pushEvent(errorStream);

				es.close();
				is.close();
			} catch (Exception ex) {
				sm_stringBuffer.append(inputStream);
				sm_stringBuffer.append(errorStream);
				sm_stringBuffer.append(Constants.RESOURCE
						.getString("ep.unexpected.exception")
						+ ": " + ex);
				pushEvent(inputStream);
				pushEvent(errorStream);
				pushEvent(Constants.RESOURCE
						.getString("ep.unexpected.exception")
						+ ": " + ex);
			}
		}

		return sm_stringBuffer;
	}

	/**
	 * Gets the StringBuffer containing console messages
	 *
	 * @return StringBuffer containing console messages
	 */
	public static StringBuffer getStringBuffer() {
		return sm_stringBuffer;
	}

	/**
	 * Clears the console messages StringBuffer
	 */
	public static void clearStringBuffer() {
		sm_stringBuffer.delete(0, sm_stringBuffer.length());
	}

	/**
	 * Sets an ActionListener for pushing events after a new message appended to
	 * sm_stringBuffer.
	 *
	 * @param actionListener Listener to listen any message pushed.
	 */
	public static void setActionListener(ActionListener actionListener) {
		DiagnosticHelper.sm_actionListener = actionListener;
	}

	/**
	 * Pushes an event to a ActionListener
	 *
	 * @param eventString Message needs to be sent.
	 */
	private static void pushEvent(String eventString) {
		if (sm_actionListener != null) {
			sm_actionListener.actionPerformed(new ActionEvent(eventString,
					1, eventString));
		}
	}
	
	/**
	 * Gets a System property key based on the environment variable
	 * @param envVar environment variable key
	 * @return System variable key
	 */
	private static String getPropertyKey(String envVar)
	{
	    if ((envVar != null) && (envVar.length() > 0))
	    {
	        if (envVar.startsWith("IT_"))
	        {
	            // "IT_FOO" maps to the property "ORBfoo".
	            String varName = envVar.substring(3).toLowerCase();
	            return "ORB" + varName;
	        }
	    }

	    return envVar;
	}
	
	private static Vector sm_processList = new Vector();
	private static StringBuffer sm_stringBuffer = new StringBuffer();
	private static ActionListener sm_actionListener = null;

}
