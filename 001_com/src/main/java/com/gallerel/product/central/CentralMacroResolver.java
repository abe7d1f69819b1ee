/*
 * Maps macro names to strings built from the active configuration domain, such as paths under its
 * product bin and docs directories, the script extension and the deployment descriptor spec, plus
 * the central object's working directory and one environment variable. The active domain is
 * fetched from the central object on every call, so each result follows whichever domain is active
 * at that moment. A name that matches no macro gives null.
 */
package com.gallerel.product.central;

import com.gallerel.product.domaininfo.ConfigDomain;
import com.gallerel.product.domaininfo.ConfigDomains;
import com.gallerel.product.macroresolver.IMacroResolver;

import java.io.File;
import java.io.InputStream;

public class CentralMacroResolver implements IMacroResolver
{
    /**
     * Read on every resolveMacro call, never cached, and used for both the active domain and the
     * working directory.
     */
    private final Central    _central;

    private static final String LAUNCH_UTIL = "shell.exe";   

    private static final String UNIX_BROWSER_LAUNCH_UTIL = "itcentral_browse";
    
    private static final String ITCONFIGURE = "itconfigure";

    private static final String DOC_ROOT = "index.html";
    
    /**
     * Built with the platform separator, so the help path uses the same separator as the docs
     * directory it is appended to.
     */
    private static final String CENTRAL_DOC_ROOT 
        = "central" + File.separatorChar + "Introduction.htm";

    public CentralMacroResolver(Central central)
    {
        _central = central;
    }

    /**
     * Returns object for given macro name
     * @param macroName macro name to resolve   
     *  
     */
    public Object resolveMacro(String macroName)
    {
        // Names are tested in order with equals on the literal, so a null name matches nothing and
        // ends in the final null return.
        if ("MACRO_IT_CONFIGURE".equals(macroName))
        {
            return _central.getActiveConfigDomain().getProductBinDir()
                                        + File.separatorChar 
                                        + ITCONFIGURE + ConfigDomain.SCRIPT_FILE_EXTENSION;
        }

        if ("MACRO_IT_SCRIPT_EXT".equals(macroName))
        {
            return ConfigDomain.SCRIPT_FILE_EXTENSION;
        }

        if ("MACRO_ASP_BIN_DIR".equals(macroName))
        {
            return _central.getActiveConfigDomain().getProductBinDir();
        }

        if ("MACRO_IT_SHELL".equals(macroName))
        {
            return _central.getActiveConfigDomain().getProductBinDir()
                                        + File.separatorChar 
                                        + LAUNCH_UTIL;
        }

        if ("MACRO_DOCS_INDEX".equals(macroName))
        {
            // On non-Windows hosts the docs path gets a file: prefix, so a docs directory
            // /opt/p/docs yields file:/opt/p/docs/index.html; on Windows the plain path is
            // returned.
            return getFileUrlPrefix()
                    + _central.getActiveConfigDomain().getProductDocsDir()
                                        + File.separatorChar + DOC_ROOT;
        }

        if ("MACRO_HELP_INDEX".equals(macroName))
        {
            return getFileUrlPrefix()
                    + _central.getActiveConfigDomain().getProductDocsDir()
                                        + File.separatorChar + 
                                        CENTRAL_DOC_ROOT;
        }

        if ("MACRO_DOMAIN_DEPLOY_DESCRIPTOR".equals(macroName))
        {
            return   getFileUrlPrefix() +
                        _central.getActiveConfigDomain().getDeploymentDescriptorSpec();
        }

        if ("MACRO_ITCENTRAL_BROWSE".equals(macroName))
        {
            // return the correct tool for launching the Browser
            return _central.getActiveConfigDomain().getProductBinDir()
                    + File.separatorChar + UNIX_BROWSER_LAUNCH_UTIL;
        }

        if ("MACRO_SYSTEM_ROOT".equals(macroName))
        {
            return getEnv("SystemRoot");
        }
        
        if ("MACRO_PROJECT_DIR".equals(macroName))
        {
            return _central.getWorkingDirectory();
        }

        // We couldn't resolve the macro
        return null;

    }

    /**
     * <code>getEnv</code>
     * Get Environment Variable 
     * @param key - env variable name
     * @return - String Value
     */
    public static String getEnv(String key) {
        // Returned trimmed at the end; stays empty when no process runs or the key is not found.
        String value = new String();
        Process p = null;
        try {
            // Lists the environment through the Windows shell; if exec throws, the Unix env
            // command is tried, and if both fail p stays null.
            p = Runtime.getRuntime().exec ("cmd /c set");
        }
        catch (Exception e) {
          try {
            p = Runtime.getRuntime().exec("env");
          }
          catch (Exception e1) {
            e1.printStackTrace();
          }
        }
        if (p != null) {
          try {
            InputStream is = p.getInputStream();
            String str = new String();
            int c;
            // Output is read one byte at a time, each byte decoded alone with the default charset.
            while ((c = is.read()) >= 0) {
              byte ba[] = new byte[1];
              ba[0] = (byte)c;
              str = str + new String(ba);
            }
            is.close();
            String upperCaseString = str.toUpperCase();
            int starti = key.length()+1;
            int endi = -1;
            // A match at the very start of the output has no preceding newline, so it is tested
            // separately; starti = key length + 1 points just past the '='.
            if (upperCaseString.startsWith(key.toUpperCase() + "=")) {
              endi = str.indexOf("\n",starti);
              value = str.substring(starti,endi);
            }
            int i = -1;
            // Case-insensitive match after a newline, which overrides a start match. For key
            // SystemRoot (10 characters) found at i, starti = i + 12, just past the '='.
            if ((i=upperCaseString.indexOf("\n"+ key.toUpperCase() + "=")) >= 0) {
              starti = i + key.length() + 2;
              endi = str.indexOf("\n",starti);
              value = str.substring(starti,endi);
            }
          }
          catch (Exception e) {
            e.printStackTrace();
          }
        }
        // trim removes the carriage return that Windows output leaves before each newline.
        return value.trim();
    }
    
    private final String getFileUrlPrefix()
    {
        // Empty on Windows and file: elsewhere.
        return ( ConfigDomains.isWindows() ? "" : "file:");
    }
    
}
