package com.gallerel.product.toolbar;

import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.product.central.CentralMacroResolver;
import com.gallerel.product.domaininfo.ConfigDomains;
import com.gallerel.product.macroresolver.IMacroResolver;
import com.gallerel.product.macroresolver.MacroResolutionMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Class that deals with the global settings that are associated with
 * general tools.
 */
public class XtbToolSettings
    implements IMacroResolver
{
    private final static String TAG_TOOL_SETTINGS =
        "ToolSettings";
    private final static String TAG_TOOL_SETTING_ALTERNATIVE_JAVA_OS =
        "AlternativeJavaOS";
    private final static String TAG_TOOL_SETTING_ALTERNATIVE_JAVA_COMMAND =
        "AlternativeJavaCommand";
    private final static String TAG_TOOL_SETTING_WINDOWS_BROWSER_APP =
        "WindowsInternetBrowserApp";
    private final static String TAG_TOOL_SETTING_UNIX_BROWSER_APP =
        "UnixInternetBrowserApp";
    private final static String TAG_TOOL_SETTING_USER_DEFINED_MACROS =
        "UserDefinedMacros";
    private final static String TAG_TOOL_SETTING_MACRO =
        "Macro";
    private final static String TAG_TOOL_SETTING_MACRO_NAME =
        "name";
    public static final String JAVA_VM_DEFAULT_PROCESS_NAME =
        "java";
    /**
     * The single instance exists from class load, but getInstance refuses it until reInit has
     * attached a root element.
     */
    private static XtbToolSettings _instance = new XtbToolSettings();

    private Element _rootEl;
    private static HashMap s_userDefinedMacros;

    /**
     * Registering here means the resolver is consulted as soon as this class loads, even before
     * reInit; user macros then resolve to null.
     */
    static
    {
        MacroResolutionMgr.registerResolver(_instance);
    }

    /**
     * Take a handle on the description of the installation and assume
     * that the 'tool settings' section may not exist yet. Therefore if
     * it doesn't exist, create it.
     * @param parent the parent element to look in
     */
    public static void reInit(Element parent)
    {
        // Each call rebinds to the given parent, so settings always reflect the most recently
        // supplied installation description.
        _instance._rootEl = parent.getChild(TAG_TOOL_SETTINGS);
        if(_instance._rootEl == null)
        {
            // Doesn't exist yet, create it
            _instance._rootEl = new Element(TAG_TOOL_SETTINGS);
            parent.addContent(_instance._rootEl);
        }

        // The macro map is rebuilt after the root is set, because reading it goes through the
        // instance's root element.
        s_userDefinedMacros = readuserDefinedMacros();
    }

    /**
     * @return the one and only instance of this object
     */
    public static XtbToolSettings getInstance()
    {
        // A null root means reInit has not run yet.
        if(_instance._rootEl == null)
        {
            throw new ProductRuntimeException(
                                              XtbMessages.OBJECT_NOT_INITIALISED,
                                              new String[] { "XtbToolSettings" },
                                              new IllegalStateException());
        }
        else
        {
            return _instance;
        }
    }

    /**
     * Makes instantiating this object impossible.
     */
    private XtbToolSettings()
    {}

    /**
     * Looks up the AlternativeJavaCommand - the specified alternative
     * Java executable - if the OS that is being run on, matches the
     * AlternativeJavaOS.
     *
     * @return the executable to run - "java" or the alternative java
     *  executable, prefixed with the VM's bin directory when it has no path.
     */
    public String getJavaCommand()
    {
        // Get the elements as string
        String alternativeJavaOS = null;
        // Starts as the bare process name, which the bin-directory step below turns into a full
        // path when no override applies.
        String javaCommand = JAVA_VM_DEFAULT_PROCESS_NAME;

        try
        {
            // Get the OS name that needs the alternative java command
            alternativeJavaOS = _rootEl.getChildTextTrim(
                    TAG_TOOL_SETTING_ALTERNATIVE_JAVA_OS);
        }
        catch(NullPointerException npe)
        {
            // Means that there isn't an alternative java command specified
            // That's okay, so just catch this and leave steady
        }

        // let's decide if we should use an alternate VM
        if(alternativeJavaOS != null)
        {
            // Matching is a case-insensitive substring test, so a configured value like "windows"
            // matches every Windows variant.
            String currentJavaOS = System.getProperty("os.name", "").toLowerCase();
            if(currentJavaOS.indexOf(alternativeJavaOS.toLowerCase()) != -1)
            {
                String alternateJavaCommand = null;
                // A finally block with no catch lets any exception from the lookup propagate; the
                // default command is kept only on a normal null result.
                try
                {
                    // The current OS requires the alternative java command
                    // Now get the alternative java executable name
                    alternateJavaCommand = _rootEl.getChildTextTrim(
                            TAG_TOOL_SETTING_ALTERNATIVE_JAVA_COMMAND);
                }
                finally
                {
                    // Only use the alternative command if one was found
                    if(alternateJavaCommand != null)
                        javaCommand = alternateJavaCommand;
                }
            }
        }

        // make sure there is only one java command (no path info)
        if(javaCommand.indexOf(File.separatorChar) == -1)
        {
            // no path info, use VM's home dir + /bin/ + command
            javaCommand = System.getProperty("java.home", "")
                + File.separatorChar + "bin" + File.separatorChar
                + javaCommand;
        }

        return javaCommand;
    }

    /**
     * @return the internet browser application name specified in the configuration
     * model
     */
    public String getInternetBrowserSpec()
    {
        String retVal = null;
        // The tag chosen depends on the platform, so settings stored on one platform are not seen
        // on the other.
        String tag = (ConfigDomains.isWindows() ? TAG_TOOL_SETTING_WINDOWS_BROWSER_APP
                      : TAG_TOOL_SETTING_UNIX_BROWSER_APP);

        try
        {
            retVal = _rootEl.getChildTextTrim(tag);
        }
        catch(NullPointerException npe)
        {
            // A null root is reported as a missing browser rather than as an initialisation
            // failure.
            throw new ProductRuntimeException(XtbMessages.NO_BROWSER_SPECIFIED,
                                              new String[] { tag });
        }

        // If it's windows and it either hasn't been set yet or it just doesn't exist, that's okay, let's
        // find out where the valid .exe file is on this machine.  If it's not windows NT or the
        // file isn't there, return "explorer.exe"

        if(ConfigDomains.isWindows()
           && ((retVal == null) || retVal.equals("")))
        {
            String vol = null;
            if(System.getProperty("os.name", "").equalsIgnoreCase("Windows NT"))
            {
                vol = CentralMacroResolver.getEnv("SystemDrive");
                String ieSpec = vol + "\\Program Files\\Plus!\\Microsoft Internet\\IEXPLORE.EXE";
                if(new File(ieSpec).exists())
                    return ieSpec;
            }
            return "explorer.exe";
        }

        return retVal;
    }

    /**
     * Sets the internet browser application.
     *
     * @param browserSpec specify the internet browser.
     */
    public void setInternetBrowserSpec(String browserSpec)
    {
        String tag = (ConfigDomains.isWindows() ? TAG_TOOL_SETTING_WINDOWS_BROWSER_APP
                      : TAG_TOOL_SETTING_UNIX_BROWSER_APP);
        try
        {
            // A missing child element throws here and is created below, so the first call adds the
            // element and later calls overwrite its text.
            _rootEl.getChild(tag).setText(browserSpec);
        }
        catch(NullPointerException npe)
        {
            // Create it then.
            _rootEl.addContent(new Element(tag).setText(browserSpec));
        }
    }

    /**
     * @return an object representing the entry identified in the configuration domain.
     * Returns null if there is no special resolution available
     */
    public final Object resolveMacro(String macroName)
    {
        // The browser name is resolved live from settings; every other name is looked up in the
        // map built at reInit.
        if("MACRO_INTERNET_BROWSER_APP".equals(macroName))
            return getInternetBrowserSpec();
        else
            return checkUserDefinedMacros(macroName);
    }

    /**
     * Turns out that there may be the possibility of user-defined macros and values.
     * To avoid preventing them from being employed by package developers this should
     * be done here.
     */
    protected final Object checkUserDefinedMacros(String macroName)
    {
        // Null before reInit or when no macro section exists, so lookups return null instead of
        // failing.
        if(s_userDefinedMacros != null)
            return s_userDefinedMacros.get(macroName);
        else
            return null;
    }

    /**
     * Opens the user defined macro elements and builds a map of them.
     */
    protected final static HashMap readuserDefinedMacros()
    {
        // Returns null, not an empty map, when the macro section is absent; callers must handle
        // both.
        HashMap retVal = new HashMap();
        List macros;
        try
        {
            // Get the user defined macro element
            Element macroRoot = _instance._rootEl.getChild(
                    TAG_TOOL_SETTING_USER_DEFINED_MACROS);

            // Get all the children
            macros = macroRoot.getChildren(TAG_TOOL_SETTING_MACRO);
        }
        catch(NullPointerException npe)
        {
            // No settings or no user defined macros section
            return null;
        }

        // Iterate through the list
        Iterator iMacros = macros.iterator();
        while(iMacros.hasNext())
        {
            Element macro = (Element)iMacros.next();
            // A duplicate name replaces the earlier entry, and a missing name attribute stores the
            // value under a null key.
            String macroName = macro.getAttributeValue(TAG_TOOL_SETTING_MACRO_NAME);
            ArrayList resolution = XtbTool.processElementArgs(macro,
                    TAG_TOOL_SETTING_USER_DEFINED_MACROS);
            // A single value is stored unwrapped; zero or several values, or null, are stored as
            // returned.
            if(resolution != null && resolution.size() == 1)
                retVal.put(macroName, resolution.get(0));
            else
                retVal.put(macroName, resolution);
        }

        return retVal;
    }
}
