package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds environment variable declarations as "set" and "init" elements under the storage root, and
 * writes them out as a native shell script per domain.
 */
public class EnvironmentStore extends AbstractConfigStoreImpl
{
    private static Logger logger = Logger.getLogger(EnvironmentStore.class.getName());

    /**
     * <p>
     * This is a Map (OS -> String[]) with entries corresponding to the
     * environment variables which provide the path to external libraries
     * within the OS. For example, for Windows:
     * </p>
     * <pre>
     * PATH
     * </pre>
     */
    private static Map variablesByOS;
    /**
     * Keys are compared against the exact os.name value, except that any os.name starting with
     * "Windows" is mapped to the "Windows" entry in isLibraryPathVar. An OS with no entry has no
     * library path variables.
     */
    static
    {
        variablesByOS = new Hashtable();
        // Unix Default (Linux, SunOS, Irix)
        String[] hpUnix = {"LD_LIBRARY_PATH", "LD_LIBRARY_PATH_64"};
        // The same array instance is shared by several keys, so changing its contents affects
        // every OS that uses it.
        variablesByOS.put("Linux", (Object)hpUnix);
        variablesByOS.put("SunOS", (Object)hpUnix);
        variablesByOS.put("Irix", (Object)hpUnix);
        // HP UX
        String[] hpuxPass = {"LD_LIBRARY_PATH", "SHLIB_PATH"};
        variablesByOS.put("HP-UX", (Object)hpuxPass);
        // OSF1 (DIGITAL UNIX)
        variablesByOS.put("OSF1", (Object)hpUnix);
        // IBM AIX (Unix)
        String[] aixPass = {"LIBPATH"};
        variablesByOS.put("AIX", (Object)aixPass);
        // Windows
        String[] winPass = {"PATH"};
        variablesByOS.put("Windows", (Object)winPass);
    }

    /**
     * If a <code>processEnv</code> attribute within the environment variable's
     * <code>set</code> element has this value, then the environment variable is
     * included in the process environment returned by <code>getProcessEnv</code>
     * @see #getProcessEnv
     */
    static final String TRUE = "true";

    /**
     * If a <code>runtimeEnv</code> attribute within the environment variable's
     * <code>set</code> element has this value, the environment variable is
     * not flushed to the domain_env file
     * @see #flush
     */
    static final String FALSE = "false";

    public EnvironmentStore(Deployer deployer) throws DeployerException
    {
        super(deployer);
    }
        
    /**
     * Process the environment variable data passed in.
     * 
     * @param e Element root element will be Data which is imported as 
     *          child of the root of the storage document
     */
    public void processData(Element e)
    {
        // The element is imported deeply, so its whole subtree becomes part of this store's
        // document.
        Node node = getDocument().importNode(e, true);
        getRoot().appendChild(node);
        // Marks the store dirty so that commit writes the script files again.
        setChanged();
    }
    
    /**
     * Get the value for the specified environment variable.
     * 
     * @param name the effective name of the environment var
     * @return the corresponding value, or null if the variable is
     *    not found
     * @see #getProcessEnv
     */
    public String getEnv(String name)
    {
        return getEnv(Shell.getShell(), name);
    }
    
    /**
     * The following code has been factored out of public method
     * {@link #getEnv(String)}, to allow a {@link Shell} to be passed in.
     */
    private String getEnv(Shell shell, String name)
    {
        // Only direct children of the root are searched, and the first matching "set" element
        // wins. "init" elements never produce a value.
        for (Node node = getRoot().getFirstChild();
             node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() != Node.ELEMENT_NODE)
            {
                // whitespace, comment, etc.
                continue;
            }
            if (node.getNodeName().equals("set"))
            {
                Element setElem = (Element)node;
                String envName = setElem.getAttribute("name");
                if (envName.equals(name))
                {
                    // Found the matching element
                    String envValue = setElem.getAttribute("value");
                    envValue = validateValue(shell, name, envValue);
                    return envValue;
                }
            }
        }

        return null;
    }

    /**
     * Return an array of name=value strings that can be passed to
     * <code>Runtime.exec</code>. This includes all the environment
     * variables for which the <code>processEnv</code> attribute of
     * the <code>set</code> element is <code>true</code>. If no such
     * environment variables are found, <code>null</code> is returned.
     */
    public String[] getProcessEnv()
    {
        return getProcessEnv(Shell.getShell());
    }
    
    /**
     * Only variables with processEnv="true" (any case) are included. A null result, rather than an
     * empty array, means none matched.
     */
    private String[] getProcessEnv(Shell shell)
    {
        Collection values = new Vector();
        for (Node node = getRoot().getFirstChild();
             node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() != Node.ELEMENT_NODE)
            {
                // whitespace, comment, etc.
                continue;
            }
            if (node.getNodeName().equals("set"))
            {
                Element setElem = (Element)node;
                String envProcess = setElem.getAttribute("processEnv");
                if (envProcess.equalsIgnoreCase(TRUE))
                {
                    StringBuffer envValue = new StringBuffer();
                    // Build up NAME=value string
                    String envName = setElem.getAttribute("name");
                    envValue.append(envName);
                    envValue.append("=");
                    // For a library path variable, the external libraries come first, joined by
                    // the shell path separator. For example, "LD_LIBRARY_PATH=/ext/lib:" followed
                    // by the stored value.
                    if(isLibraryPathVar(envName) && externalLibrariesRequired())
                    {
                    	envValue.append(externalLibrariesBasedOnPolicy());
                    	envValue.append(shell.getPathSep());
                    }
                    
                    String value = setElem.getAttribute("value");
                    value = validateValue(shell, envName, value);
                    envValue.append(value);
                    values.add(envValue.toString());
                }
            }
        }
        String[] result = null;
        if (values.size() > 0)
        {
            result = new String[values.size()];
            result = (String [])values.toArray(result);
        }
        return result;
    }

    /**
     * Write the contents of the store.
     * 
     * @throws DeployerException if there's a problem writing the file
     * @see #setChanged
     */
    public void commit() throws DeployerException
    {
        // Nothing is written unless the store was changed; flush clears the flag after writing.
        if (!hasChanged())
        {
            return;
        }

        Shell shell = Shell.getShell();
        int run = 1;
        String secure = "";
        String insecure = "";        
        String domainType = "normal_domain";
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        deployer.getInstall().createConfigDir(dd);
        String domainName = dd.getDomainName();        
        // A CFR domain with authenticated services gets two scripts, "secure-<domain>_env" and
        // "insecure-<domain>_env". Every other domain gets one "<domain>_env".
        if(dd.isCFRDomain() && dd.hasAuthenticatedServices())
        {
            //generate 2 env file for the secure domain
            run = 2;
            secure = "secure-";
            insecure = "insecure-";
        }

        while(run != 0)
        {
            StringBuffer sb = new StringBuffer();
            sb.append(deployer.getInstall().getConfigBinDir());
            sb.append(shell.getDirSep());

            if (dd.isCFRDomain() && dd.hasAuthenticatedServices())
            {
                // The run counter counts down, so the secure script is written first (run 2) and
                // the insecure one second (run 1).
                if(run == 2)
                {
                    sb.append(secure);
                    domainType = "secure_domain";
                }
                else
                {
                    sb.append(insecure);
                    domainType = "insecure_domain";
                }                
            }
            sb.append(domainName);
            sb.append("_env"); // FIXME: constantize
            sb.append(shell.getShellExtension());
    
            if (logger.isDebugEnabled())
            {
                logger.debug("Writing environment script: " + sb.toString());
            }
            PrintWriter pw = null;
            FileOutputStream fos = null;
            try
            {
                // An existing script is overwritten. On an IOException the loop stops, so the
                // insecure file may be left unwritten after the secure one.
                fos = new FileOutputStream(sb.toString());
                pw = new PrintWriter(fos);
                flush(shell, pw, domainType);
                pw.close();
                pw = null;
                fos.close();
                fos = null;
            }
            
            catch(IOException ioe)
            {   
                throw new DeployerException(DeployerException.ENV_SCRIPT_WRITE, sb.toString(), ioe.getMessage());
            }
            run--;
        }
    }

    /**
     * Write the contents of the store. The result is a shell script
     * (on Unix) or batch script (on Windows) of environment variable declarations.
     * There are kept in an XML-based format in our data store, but are
     * being stored in the native shell's format in the <code>domain_env</code> file.
     * @param pw the PrintWriter for the environment settings file
     * @see #setChanged
     */
    public void flush(Shell shell, PrintWriter pw, String domainType)
    {
    	if (logger.isDebugEnabled())
    	{
    		logger.debug("flushing env config in '" + shell.getStyle() + "' form");
    	}
        // Constants
        String blank = "";
        // This Shell Intro Line for the IT ORB_NAME.
        String adminIntroLine = shell.getShellIntroLine();
        // This is the it admin env settings that is used for the secure domain env.
        final String ENV_UTILITIES_ORB_NAME =  "IT_ADMIN_UTILITIES_ORB_NAME";
        //This value will be populated if there is a secure enabled CFR domain.
        //Otherwise, it will be set to blank.        
        String env_utilities_orb_name = blank;

        // OK, let's build up the values to be written
        String shellIntro = shell.getShellIntroLine();
        
        // Shells with no intro line, when getShellIntroLine returns null, get no header line.
        if (shellIntro != null)
        {
            pw.println(shellIntro);
        }
        
        //This is <ORB_NAME>, secure-<ORB_NAME> or insecure-<ORB_NAME>
        String domainName = blank;
        //This is the actual domain that will be used in the domain_env script settings.
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        // For a CFR domain with authenticated services, a domainType other than secure or insecure
        // leaves the domain name blank in the header.
        if(dd.isCFRDomain() && dd.hasAuthenticatedServices())
        {
            if (domainType.equals("secure_domain"))
            { 
                domainName = "secure-".concat(dd.getDomainName());
            }
            else if (domainType.equals("insecure_domain"))
            {
               domainName = "insecure-".concat(dd.getDomainName());
            }
        }
        else
        {
            domainName = dd.getDomainName();
        }

        // Generate and output the domain comments
        pw.println(shell.getShellComment() + " This script sets environment " +
                   "variables for domain " + domainName);
        pw.println(blank);

        pw.println("echo Setting environment for domain " + domainName);
        pw.println(blank);

        // All the following variable settings may be disabled if they are unnecessary.
        String uplinkDir = dd.getUplinkDir();
        if (uplinkDir != null && !uplinkDir.equals(blank))
        {
            // FIXME: constantize
            String liName = "LG_INTERCEPTORCONFIG";
            String liSetting = setVariable(shell, liName, uplinkDir, false);
            if (liSetting != null)
            {
                pw.println(liSetting);
                pw.println(blank);

                // The returned statement is discarded, so this call writes nothing to the script.
                unsetVariable(shell, liName);
            }
        }        
     
        String key = null;
        
        // Write out env settings from our config store
        for (Node node = getRoot().getFirstChild();
             node != null; node = node.getNextSibling())
        {
            String elemStr = null;
            
            if (node.getNodeType() != Node.ELEMENT_NODE)
            {
                // whitespace, comment, etc.
                continue;
            }

            Element elem = (Element)node;
            String name = elem.getAttribute("name");

            if (node.getNodeName().equals("set"))
            {
                // Should this env var be set at runtime? (check w/domain-env)
                String runtimeEnv = elem.getAttribute("runtimeEnv");
                // Variables marked runtimeEnv="false" are kept in the store but never written to
                // the script.
                if (runtimeEnv != null &&
                    runtimeEnv.equalsIgnoreCase(FALSE))
                {
                    continue;
                }
                
                // Is this variable allowed to have an empty value?
                boolean allowEmpty = elem.getAttribute("allowEmpty")
                    .equalsIgnoreCase("true");
                
                String value =
                    validateValue(
                        shell,
                        elem.getAttribute("name"),
                        elem.getAttribute("value"));

                // If the key to create domain name.
                if (name.equals("IT_DOMAIN_NAME"))
                {
                    // The IT_DOMAIN_NAME value gets the same secure-/insecure- prefix as the
                    // script file name, and selects the admin utilities ORB name written after it.
                    if(dd.isCFRDomain() && domainType.equals("secure_domain"))
                    {
                        //Need to prepend secure-
                        value = "secure-".concat(value);
                        //Set the ORB_NAME to secure if the domain is secured enabled.
                        env_utilities_orb_name = "iona_utilities.admin.secure";
                    }
                    else if(dd.isCFRDomain() && domainType.equals("insecure_domain"))
                    {
                        value = "insecure-".concat(value);
                        //Set the ORB_NAME to insecure for the insecure domain.
                        env_utilities_orb_name = "iona_utilities.admin.insecure";
                    }
                }
                // The domain name in the classpath gets the secure- or
                // insecure- prefix when the domain has authenticated services.
                if (name.equals("CLASSPATH"))
                {
                    if(dd.isCFRDomain() && dd.hasAuthenticatedServices())
                    {
                        String cfr_domain = dd.getDomainName();
                        // Keeps everything before the first occurrence of the domain name, so an
                        // entry naming "dom" becomes "...secure-dom" followed by the caller's
                        // CLASSPATH. Anything after the domain name is dropped. If the name does
                        // not occur in the value, indexOf returns -1 and substring throws.
                        String classpath = 
                            value.substring(0, value.indexOf(cfr_domain));
                        //Need to tack on the secure- or insecure- to the classpath
                        if(domainType.equals("secure_domain"))
                        {
                            if(shell.isUnix())
                            {
                                value = classpath.concat("secure-").concat(cfr_domain)
                                .concat(":$CLASSPATH");
                            }
                            else
                            {
                                value = classpath.concat("secure-").concat(cfr_domain)
                                .concat(";%CLASSPATH%;");
                            }
                        }
                        else if(domainType.equals("insecure_domain"))
                        {
                            if(shell.isUnix())
                            {
                                value = classpath.concat("insecure-").concat(cfr_domain)
                                .concat(":$CLASSPATH");
                            }
                            else
                            {
                                value = classpath.concat("insecure-").concat(cfr_domain)
                                .concat(";%CLASSPATH%;");
                            }
                        }
                    }                    
                }

                if (logger.isDebugEnabled())
                {
                    logger.debug("Value for variable " + name + ": " +
                                 value);
                }
                
                elemStr = setVariable(shell, name, value, allowEmpty);
                // env_utilities_orb_name starts blank, never null, so this replaces adminIntroLine
                // with the ORB name assignment whenever IT_DOMAIN_NAME is written. When the ORB
                // name is blank and empty values are not allowed, setVariable returns null and no
                // line follows.
                if(env_utilities_orb_name != null && name.equals("IT_DOMAIN_NAME"))
                {
                    adminIntroLine = setVariable(shell, ENV_UTILITIES_ORB_NAME, env_utilities_orb_name, allowEmpty);
                }
            }
            else if (node.getNodeName().equals("init"))
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Unset variable " + name);
                }
                elemStr = unsetVariable(shell, name);
            }
            if (elemStr != null)
            {
                pw.println(elemStr);
                pw.println(blank);
                // The admin line is written directly after the IT_DOMAIN_NAME assignment.
                // Otherwise it would be the shell intro line, written a second time.
                if (adminIntroLine != null
                    && name.equals("IT_DOMAIN_NAME"))
                {
                    pw.println(adminIntroLine);
                    pw.println(blank);                    
                }
            }
        }
        
        // Only flushes; the caller owns and closes the writer.
        pw.flush();
        // This is implicitly closed by the caller        
        
        clearChanged();
    }
    
    /**
     * Return an iterator which walks the store.
      * @return an EnvIterator containing the environment variables
     */
    public Iterator iterator()
    {
        return new EnvIterator(getRoot().getFirstChild());
    }

    /**
     * Returns a shell variable setting statement (for example,
     * <pre>
     * export foo="bar"
     * </pre>
     * for Bash).
     * 
     * @param shell    the shell that the statement is to be used in
     * @param varName  the name of the variable
     * @param varValue the value to assign to the variable
     * @param allowEmpty whether or not to set an empty value for this variable in
     *                  the event that a null or empty value is passed
     *
     * @return the setting statement as a String
     */
    String setVariable(Shell shell,
                       String varName,
                       String varValue,
                       boolean allowEmpty)
    {
        String testStr = null;
                        
        // If empty values are not allowed (the default), and no value
        // was specified, don't add any content for this variable to the
        // domain env file...
        if ((varValue != null) && (varValue.length() != 0) ||
            allowEmpty)
        {
            // This writes out the string required to instantiate the env
            // script
            testStr = shell.getShellVariableAssignment(
                varName, varValue == null ? "" : varValue);
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("No value for variable" + varName +
                             " - will not be set.");
            }
        }
        return testStr;
    }
    
    /**
     * Return the shell statement to initialise a shell variable
     * (for example,
     * <pre>
     * : ${foo:=""}
     * </pre>
     * for a Unix shell).
     * <p>
     * Since the Bourne shell in particular has no insight as to the existence
     * of a particular environment variable, we simply default the variable to
     * an empty string if this is a Unix shell.
     * </p>
     * <p>
     * REVISIT:  may need to run this through the policy to determine if
     * we have some embedded vendor script (like a PS1) that would indicate
     * we should be a little more suspicious than we are.
     * </p>
     * 
     * @param shell   the shell that the statement is to be used in
     * @param varName the name of the variable to unset
     *
     * @return the statement as a String
     *         <p>
     *         For Windows, this will be null
     *         For Unix, this will default the variable to an empty string
     *         </p>
     */
    String unsetVariable(Shell shell,
                         String varName)
    {
        StringBuffer unsetVariable = new StringBuffer();

        // Only Unix shells get a default statement. Other shells return null, so nothing is
        // written for "init" elements.
        if (shell.isUnix())
        {
            unsetVariable.append(": ${");
            unsetVariable.append(varName);
            // Assign an empty string to this var if it is not set
            unsetVariable.append(":=\"\"}");
        }

        return (unsetVariable.length() > 0) ? unsetVariable.toString() : null;
    }
    
    /**
     * This routine accepts an effective environment variable and checks
     * to see if the environment variable needs to be adjusted at all
     * on this platform.
     * <p>
     * For CLASSPATH, jar entries that do not exist are omitted. On Windows
     * (other than with a 1.3 JVM), the java.home <code>bin/hotspot</code>
     * directory is replaced by <code>bin/client</code>.
     * @param name the name of the environment variable
     * @param value the value (possibly) assigned to the env variable
     * @return the validated value
     */
    String validateValue(Shell shell, String name, String value)
    {
        String finalValue = value;
        if (logger.isDebugEnabled())
        {
            logger.debug("ENTER: validateValue: name:" + name + " value:" +
                         value);
        }

        // Uses the caller's name argument, so a null name throws here. The rebuilt value always
        // ends with a trailing separator, e.g. "a.jar:b:" for "a.jar:b" when a.jar exists. Empty
        // entries between separators are dropped by the tokenizer.
        if (name.equals("CLASSPATH"))
        {
            finalValue = "";
            StringTokenizer strtok = new StringTokenizer(value, shell.getPathSep());
            while (strtok.hasMoreTokens())
            {
                String entry = strtok.nextToken();
                // Only entries ending in .jar are checked for existence; directories and other
                // entries are kept even if absent.
                if (entry.endsWith(".jar"))
                {
                    File file = new File(entry);
                    if (!file.exists())
                    {
                        logger.info("Omitting " + entry + " from CLASSPATH as " +
                            "it is not present in the installation");
                        continue;
                    }
                }
                finalValue += entry;
                finalValue += shell.getPathSep();
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("New classpath: " + finalValue);
            }
        }

        // Only the first occurrence of java.home/bin/hotspot is replaced with bin/client.
        if (System.getProperty("os.name").startsWith("Windows") &&
             !System.getProperty("java.specification.version").equals("1.3"))
        {
            // Replace the java.home hotspot directory with the client
            // directory
            
            String defaultHome = System.getProperty("java.home") +
                shell.getDirSep() + "bin" + shell.getDirSep() + "hotspot";
            int iStart = finalValue.indexOf(defaultHome);
            
            if(iStart >= 0)
            {
               	String correctedHome =
                    System.getProperty("java.home") + shell.getDirSep() +
                    "bin" + shell.getDirSep() + "client";
                final int sz = defaultHome.length();
                final int rest = iStart + sz;
                final String leftOfDelta = finalValue.substring(0, iStart);
                final String rightOfDelta = finalValue.substring(rest);
                finalValue =
                    leftOfDelta + correctedHome + rightOfDelta;
                
                if (logger.isDebugEnabled())
                {
                    logger.debug("value (for jdk 1.4/1.5/..) " + finalValue);
                }
            }
        }
        return finalValue;
    }
    
    /**
     * Determine if external libraries are required to be included into
     * the PATH or LD_LIBRARY_PATH or exec user environment variable.
     * 
     * @return true if external libraries are required, false otherwise
     */
    public boolean externalLibrariesRequired()
    {
        String exLibs = externalLibrariesBasedOnPolicy();
    	// A missing or empty external.libraries property means no prefix is added.
    	if(exLibs == null || exLibs.length() == 0)
    	{
    		return false;
    	}
    	else
    		return true;
    }
    
    
    /**
     * Find the external.libraries property in the policy map and assign its value
     * to a local variable to be used later to put external libraries on a library
     * variable in the running environment.
     * 
     * @return External libraries location.
     */
    String externalLibrariesBasedOnPolicy()
    {
        return deployer.getProperties().get("external.libraries");    	
    }
    
    /**
     * This utility method returns true if the string
     * passed in is an environment variable which
     * is used to set the library paths. Otherwise a
     * false is returned. The method supports an
     * operating system specific list for all supported
     * operating systems.
     * @param varName environment variable name
     * @return boolean
     */
    public static boolean isLibraryPathVar(String varName)
    {
    	boolean isLibraryVar = false;
    	if(varName != null)
    	{
    		String osName = System.getProperty("os.name");
    		String[] vnVector = null;
    
    		if(osName.startsWith("Windows"))
    		{
        		vnVector = (String[])variablesByOS.get("Windows");
    		}
    		else
    		{
        		// REVISIT - Other non-Win32 platforms?
    			vnVector = (String[])variablesByOS.get(osName);
    		}
    			    			
			// vnVector stays null for an OS with no entry in the map, and the method then returns
			// false.
			for(int i=0; vnVector != null && i < vnVector.length; i++)
			{
				if(varName.equals(vnVector[i])) 
				{
					isLibraryVar = true;
					break;
				}
			}
    	}
    	return isLibraryVar;
    }
    /**
     * An iterator which wraps our document and iterates over
     * the set and init elements.
     */
    class EnvIterator implements Iterator
    {
        // The current set or init element in the storage tree
        private Node currentNode;
        
        EnvIterator(Node node)
        {
            // The starting node itself may qualify, so it is examined before moving on.
            this.currentNode = getFirstNode(node);
        }
        
        // @see java.util.Iterator#remove
        public void remove()
        {
            throw new UnsupportedOperationException();
        }
        
        // @see java.util.Iterator#hasNext
        public boolean hasNext()
        {
            return (currentNode != null);
        }
        
        // @see java.util.Iterator#next
        public Object next()
        {
            if (currentNode == null)
            {
                throw new NoSuchElementException();
            }
            
            Element elem = (Element)currentNode;
            String name = elem.getAttribute("name");
            EnvVarDecl result = null;

            if (currentNode.getNodeName().equals("set"))
            {
                // Values are validated against the current shell each time next is called, not
                // when the store is read.
                String value =
                    EnvironmentStore.this.validateValue(
                        Shell.getShell(), 
                        name,
                        elem.getAttribute("value"));
                
                result = new EnvVarDecl("set", name, value);
                currentNode = getNextNode(currentNode);
            }
            else
            {
                if (currentNode.getNodeName().equals("init"))
                {
                    result = new EnvVarDecl("unset", name, null);
                    currentNode = getNextNode(currentNode);
                }
                else
                {
                    // Do not recognize this element, but must do
                    // something with it...
                    currentNode = getNextNode(currentNode);
                    // This branch is not reached, because getNextNode only stops on "set" or
                    // "init" elements. If it were, the recursive call would throw
                    // NoSuchElementException once the elements ran out.
                    result = (EnvVarDecl)next();
                }
            }
                        
            return result;
        }
        
        /**
         * Return the first element of interest.
         * Recall that the tree looks like
         * <pre>
         * Environment
         *   set
         *   init
         *   set
         *   ...
         * </pre>
         */
        private Node getFirstNode(Node node)
        {
            return getNextNode(node, true);
        }
        
        /**
         * Return the next element of interest.
         */
        private Node getNextNode(Node node)
        {
            return getNextNode(node, false);
        }
        
        /**
         * Return the next element of interest.
         * @param consider  at the stage of iteration, is the current node
         *                  of interest? In case of an initial start, it may
         *                  be.
         */        
        private Node getNextNode(Node node, boolean consider)
        {
            // If we are "considering" the node at our initial position, 
            // we start with our original current position.
            // Otherwise, move ahead
            Node curr;            
            
            if (consider)
            {
                curr = node;
            }
            else
            {
                curr = node.getNextSibling();
            }
            
            while (curr != null)
            {
                // Make sure we've got an element. Have a look at
                // that name for the node we're looking at.
                if (curr.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element elem = (Element)curr;
                    if (curr.getNodeName().equals("set"))
                    {
                        String runtimeEnv = elem.getAttribute("runtimeEnv");
                        // Uses the same filter as flush: "set" elements with runtimeEnv="false"
                        // are skipped, so the iterator lists exactly what the script declares.
                        if (runtimeEnv == null ||
                            !runtimeEnv.equalsIgnoreCase(FALSE))
                        {
                            break;
                        }
                    }
                    else
                    {
                        if (curr.getNodeName().equals("init"))
                        {
                            break;
                        }
                        else
                        {
                            // We are an element, but not one that we care
                            // any longer about
                        }
                    }
                }
                curr = curr.getNextSibling();
            }
            
            // Pick up here when we find a node worth looking at
            // in the next() method.
            return curr;
        }
    }
}
