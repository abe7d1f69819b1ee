package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.deploy.EnvVarDecl;
import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* The environment variables configuration e.g. PATH, CLASSPATH etc.
*
**/

public class EnvConfig extends Config implements DeployerConstants {

    /**
     * Keys are matched against the os.name system property; every Windows variant is looked up
     * under "Windows" by prefix. The LD_LIBRARY_PATH pair is one array shared by several keys.
     */
    private static Hashtable vars_by_os = new Hashtable();
    static {
        String [] libPaths = { "LD_LIBRARY_PATH", "LD_LIBRARY_PATH_64" };
        vars_by_os.put("Linux",  libPaths);
        vars_by_os.put("SunOS",  libPaths);
        vars_by_os.put("Irix",   libPaths);
        vars_by_os.put("HP-UX",  new String [] { "LD_LIBRARY_PATH", "SHLIB_PATH" });
        vars_by_os.put("OSF1",   libPaths);
        vars_by_os.put("AIX",    new String [] { "LIBPATH" });
        vars_by_os.put("Windows",new String [] { "PATH" });
    }

    /**
     * Constructor
     * @param driver a Driver object
     */
    public EnvConfig(Driver driver) {
        super(driver);
    }

    /**
     * @see Config#addData
     */
    public void addData(Node node, ConfigurationAdvice advice, int mode) {
        // The node comes from another DOM document, so it is deep-imported into the fragment
        // factory's document before appending. Appending it directly would be rejected by DOM.
        Document doc = m_driver.getDeployer().getParser().getFragmentFactory();
        Node copy = doc.importNode(node, true);
        m_config.appendChild(copy);
        // Marks the config so the next flush() rewrites the script; flush() returns early
        // otherwise.
        m_dirty = true;
    }

    /**
     * Get value of environment variable, applying any rules specified in the
     * DD for the variable set.
     * @param name the name of the environment variable to return, if defined
     * @return the rule processed value of the environment variable, else
     *         null if variable not specified in DD
     */
    public String getEnv(String name) {
        return getEnv (Shell.getShell(), name);
    }

    /**
     * @see #getEnv(String name)
     */
    private String getEnv (Shell shell, String name) {

        // Only "set" elements are considered, and the first one whose name matches wins. Returns
        // null when none matches.
        String value = null;

        for (Node node = m_config.getFirstChild();
            node != null;
            node = node.getNextSibling()) {
            if (node.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if (node.getNodeName().equals("set")) {
                Element element = (Element) node;
                if (element.getAttribute("name").equals(name) == true) {
                    value = element.getAttribute("value");
                    value = validateValue (shell, name, value);
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Get list of environment to set for process.
     * @return the rule processed list of environment variables to define for
     *         the process that the deployer is to spawn, returns null if
     *         nothing specified in DD.
     */
    public String[] getProcessEnv() {
        return getProcessEnv (Shell.getShell());
    }

    /**
     * @see #getProcessEnv()
     */
    private String []getProcessEnv(Shell shell) {

        // Each entry has the form NAME=value. The result is null, not an empty array, when no
        // "set" element has processEnv="true" (case-insensitive).
        String[] value = null;
        Vector   vEnv = new Vector();

        for (Node node = m_config.getFirstChild();
             node != null;
             node = node.getNextSibling()) {

            if (node.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if (node.getNodeName().equals("set")) {
                Element element = (Element) node;
                if (element.getAttribute("processEnv").equalsIgnoreCase("true")) {
                    StringBuffer expression = new StringBuffer();
                    String name = element.getAttribute("name");

                    expression.append(name);
                    expression.append("=");

                    // If we have a library path variable, prepend the external
                    // libraries from the "external.libraries" property, but only
                    // when they are required (see external_libraries_required()).
                    if (is_library_path_var (name) && external_libraries_required())
                    {
                        // The external libraries go before the configured value. For example,
                        // external.libraries "/opt/lib", value "/usr/lib" and separator ":" give
                        // "LD_LIBRARY_PATH=/opt/lib:/usr/lib". The property is checked first so no
                        // lone leading separator is written.
                        expression.append (external_libraries_based_on_policy());
                        expression.append (shell.getPathSep());
                    }
                    expression.append(validateValue (shell, name, element.getAttribute("value")));

                    vEnv.add (expression.toString());
                }
            }
        }
        int size = vEnv.size();
        if (size > 0) {
            value = (String[]) vEnv.toArray (new String[size]);
        }

        return value;
    }

    /**
     * @see Config#flush
     */
    public void flush() throws DeployerException {
        // Nothing is written unless addData has run since the last flush.
        if (m_dirty != true)
            return;

        Shell shell = Shell.getShell();

        m_driver.getDeployer().getInstall().createConfigDir();
        String domainName = m_driver.getDeployer().getDomainName();
        StringBuffer configFileName = new StringBuffer();
        // File name is the config bin dir, then domain name, "_env" and the shell extension. For
        // example, domain "d" with extension ".sh" gives ".../d_env.sh".
        configFileName.append(m_driver.getDeployer().getInstall().getConfigBinDir());
        configFileName.append(shell.getDirSep());
        configFileName.append(domainName);
        configFileName.append("_");
        configFileName.append("env");
        configFileName.append(shell.getShellExtension());
        // On a write failure the exception propagates, so the dirty flag stays set and a later
        // flush() retries.
        try {
            FileOutputStream fos = new FileOutputStream(configFileName.toString());
            PrintWriter pw = new PrintWriter(fos);
            flush(shell, pw);
            pw.close();
            fos.close();
        } catch (IOException ex) {
            throw new CoreDeployerException(
                CoreDeployerException.ENV_SCRIPT_WRITE, configFileName.toString(), ex.getMessage());
        }
    }

    /**
     * Write the environment config to the file.
     * @param shell the shell style to write out
     * @param pw the writer
     */
    public void flush(Shell shell, PrintWriter pw) {
        if (logger.isDebugEnabled()) {
            logger.debug("flushing env config in '" + shell.getStyle() + "' form");
        }

        // Header lines come first: the optional intro line, a comment, and an echo naming the
        // domain.
        int count = 0;
        String shellIntroLine = shell.getShellIntroLine();
        if (shellIntroLine != null)
            pw.println(shellIntroLine);
        DeploymentDescriptor dd = m_driver.getDeployer().getDeploymentDescriptor();
        pw.println(shell.getShellComment() + " This script sets environment variables for domain " + dd.getDomainName());
        pw.println();
        pw.println("echo Setting environment for domain " + dd.getDomainName());
        pw.println();
        String line = null;
        for (Node node = m_config.getFirstChild();
             node != null;
             node = node.getNextSibling()) {
            // Reset per node so a skipped or non-producing element never reprints the previous
            // line.
            line = null;
            if (node.getNodeType() != Node.ELEMENT_NODE)
                continue;

            Element element = (Element) node;
            String variableName = element.getAttribute("name");

            if (node.getNodeName().equals("set")) {
                String runtimeEnvFlag = element.getAttribute("runtimeEnv");
                // DOM returns "" for a missing attribute, so only an explicit runtimeEnv="false"
                // (any case) keeps a variable out of the script.
                if (runtimeEnvFlag != null) {
                    if (runtimeEnvFlag.equalsIgnoreCase("false"))
                        continue;
                }
                // With allowEmpty="true" the assignment is written even when the value is empty.
                boolean allowEmpty = element.getAttribute("allowEmpty").equalsIgnoreCase("true");
                String value = setVariable(shell, variableName, validateValue(shell, element.getAttribute("name"), element.getAttribute("value")), allowEmpty);
                line = value;
            } else if (node.getNodeName().equals("init")) {
                // "init" produces a line only for Unix shells; for other shells unsetVariable
                // returns null and nothing is printed.
                String value = unsetVariable(shell, variableName);
                line = value;
            }
            if (line == null)
                continue;
            pw.println(line);
            pw.println();
        }
        pw.flush();
        // Cleared only after every line has been written to the writer.
        m_dirty = false;
    }

    /**
     * Get an iterator to walk through all the set and init clauses in the env file.
     * @return an Iterator
     */
    public Iterator iterator() {
        return new EnvIterator (m_config.getFirstChild());
    }

    /**
     * This the code that generates the various different syntax forms
     * for setting a string variable.
     * @param shell the shell style (bat/ksh etc)
     * @param varName the name to set
     * @param varValue the value to set
     * @param required whether the assignment is written even for an empty value
     *
     * @return the string associated with the set operation, or null if nothing is to be set
     */
    String setVariable(Shell shell, String varName, String varValue, boolean required) {
        // A null or empty value yields no line unless required; a required null is written as the
        // empty string.
        if (((varValue != null) && (varValue.length() != 0)) || required) {
            if (varValue == null)
                varValue = "";
            return shell.getShellVariableAssignment(varName, varValue);
        }
        return null;
    }

    /**
     * This the code that generates the various different syntax forms
     * for unsetting a string variable.
     * @param shell the shell style (bat/ksh etc)
     * @param varName the name to set
     *
     * @return the string associated with the unset operation.
     */
    String unsetVariable(Shell shell, String varName) {
        StringBuffer buffer = new StringBuffer();
        if (shell.isUnix()) {
            // Produces : ${NAME:=""}. The ':' no-op evaluates the expansion, which assigns "" only
            // when NAME is unset or empty and leaves any existing value untouched.
            buffer.append(": ${");
            buffer.append(varName);
            buffer.append(":=\"\"}");
        }
        return (buffer.length() > 0 ? buffer.toString() : null);
    }

    /**
     * This the code that strips off any classpath jar entries that are not available.
     * @param shell the shell style (bat/ksh etc)
     * @param varName the name to set
     * @param varValue the value to set
     *
     * @return the filtered classpath
     */
    String validateValue(Shell shell, String varName, String varValue) {
        String v = varValue;

        // For CLASSPATH, varValue must be non-null. Tokens are split on the shell's path
        // separator, so empty entries disappear. Only ".jar" entries are checked for existence;
        // other entries are kept unchecked.
        if (varName.equals("CLASSPATH")) {
            v = "";
            StringTokenizer tokenizer = new StringTokenizer(varValue, shell.getPathSep());
            while (tokenizer.hasMoreTokens()) {
                String classpathEntry = tokenizer.nextToken();
                if (classpathEntry.endsWith(".jar")) {
                    File file = new File(classpathEntry);
                    if (file.exists() == false) {
                        logger.info("Omitting " + classpathEntry + " from CLASSPATH as it is not present in the installation");
                        continue;
                    }
                }
                // Every kept entry is followed by a separator, so the result has a trailing one.
                // For example, "a.jar:lib" with a.jar present gives "a.jar:lib:", and with a.jar
                // missing gives "lib:".
                v = v + classpathEntry;
                v = v + shell.getPathSep();
            }
        }

        String vv = v;

        // This applies to every variable, not just CLASSPATH. Only the first occurrence of the
        // hotspot directory is rewritten.
        if (System.getProperty("os.name").startsWith("Windows") &&
                      System.getProperty("java.specification.version").equals("1.4")) {
            // On Windows with a 1.4 JRE, replace the 'hotspot' VM directory with the 'client' one
            String hotspotDir = System.getProperty("java.home") + shell.getDirSep() + "bin" + shell.getDirSep() + "hotspot";
            int idx = v.indexOf(hotspotDir);
            if (idx >= 0)
            {
                String clientDir = System.getProperty("java.home") + shell.getDirSep() + "bin" + shell.getDirSep() + "client";
                vv = v.substring(0, idx) + clientDir
                        + v.substring(idx + hotspotDir.length());
            }
        }

        return vv;
    }

    /*
     * Check if external libraries are required
     *
     * @return true or false depending on policy.
     */
   boolean external_libraries_required()
   {
       String libs = external_libraries_based_on_policy ();
       // True only when external.libraries is defined and non-empty.
       if (libs != null && libs.length() != 0)
       {
           return true;
       }
       return false;
   }

   /*
    * Get the external libraries defined in the deployer properties.
    */
   String external_libraries_based_on_policy()
   {
       DeployerProperties dp = m_driver.getDeployer().getProperties();
       return dp.get ("external.libraries");
   }

   /*
    * check whether a suspected environment var is a library path var and
    * therefore should have external libraries prepended if this system
    * is configured to do so.
    * e.g. LD_LIBRARY_PATH, PATH, LIBPATH
    */
   static boolean is_library_path_var (String var)
   {
       // Matching is exact and case-sensitive. A null name or an operating system missing from
       // vars_by_os gives false.
       if (var != null)
       {
           String [] library_path_vars = null;

           String os = System.getProperty ("os.name");

           if (os.startsWith ("Windows"))
           {
               // This one comes as "Windows XP" or "Windows NT" etc.
               library_path_vars = (String []) vars_by_os.get ("Windows");
           }
           else
           {
               library_path_vars = (String []) vars_by_os.get (os);
           }

           if (library_path_vars == null)
           {
               return false;
           }

           for (int cii = 0; cii < library_path_vars.length; ++cii)
           {
               if (var.equals (library_path_vars [cii]))
               {
                   return true;
               }
           }
       }
       return false;
   }

    /**
     * @param className the name of the class to retrieve
     */
    static Class classForName(String className) {
        try {
            // The checked exception becomes an Error so this can be used in a static field
            // initializer.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Logger logger = Logger.getLogger(classForName("com.gallerel.mgmt.configuration.newdeploy.EnvConfig").getName());

    /**
     * Yields the same elements flush() writes: "set" elements without runtimeEnv="false" as "set"
     * declarations, and "init" elements as "unset" declarations with a null value. Values are
     * validated against the current shell when next() is called, not when the iterator is created.
     */
    class EnvIterator implements Iterator {

        private Node m_current_node;

        EnvIterator (Node node) {
            m_current_node = get_first_node (node);
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        public boolean hasNext() {
            return m_current_node != null;
        }

        public Object next() {

            if (m_current_node != null) {
                Element	element = (Element) m_current_node;
                String variableName = element.getAttribute("name");
                if (m_current_node.getNodeName().equals("set")) {
                    String value;
                    value = element.getAttribute("value");
                    value = validateValue (Shell.getShell(),
                            variableName, value);
                    EnvVarDecl envVarDecl = new EnvVarDecl("set", variableName, value);
                    // Advance before returning so hasNext() reflects the following matching
                    // element.
                    m_current_node = get_next_node (m_current_node);
                    return envVarDecl;
                } else if (m_current_node.getNodeName().equals("init")) {
                    EnvVarDecl envVarDecl = new EnvVarDecl("unset", variableName, null);
                    m_current_node = get_next_node (m_current_node);
                    return envVarDecl;
                } else {
                    m_current_node = get_next_node (m_current_node);
                    return next();
                }
            } else
                throw new NoSuchElementException();
        }

        private Node get_first_node (Node node) {
            return get_next_node (node, true);
        }

        private Node get_next_node(Node node) {
            return get_next_node (node, false);
        }

        /**
         * With first set, the given node itself is examined; otherwise the scan starts at its next
         * sibling.
         */
        private Node get_next_node(Node node, boolean first) {
            if (! first)
                node = node.getNextSibling();
            while (node != null) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;
                    String name = element.getAttribute("name");
                    if (node.getNodeName().equals("set")) {
                        String runtimeEnvFlag = element.getAttribute("runtimeEnv");
                        if ((runtimeEnvFlag == null) || (! runtimeEnvFlag.equalsIgnoreCase("false")))
                            return node;
                    } else if (node.getNodeName().equals("init"))
                        return node;
                }
                node = node.getNextSibling();
            }
            return null;
        }
    }
}
