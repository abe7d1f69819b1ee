package com.gallerel.product.toolbar;

import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.product.central.CentralDisplayWarning;
import com.gallerel.product.macroresolver.MacroResolutionMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * This class represents a Tool read out of the XML tool configuration file. Its data is 
 * accessed by iPortal at runtime to get data about a tool on the ControlBar. 
 * <p>
 */
public class XtbTool 
{

    // tags and attributes for Tool elements

    private static final String TOOL_ATTRIBUTE_TYPE = "type";
    private static final String TOOL_ATTRIBUTE_TYPE_PRIVATE = "Private";
    private static final String TOOL_ATTRIBUTE_TYPE_EXEC = "Exec";

    private static final String TOOL_ATTRIBUTE_ID = "id";

    private static final String TAG_TARGET = "Target";
    private static final String TARGET_ATTRIBUTE_TYPE = "type";
    private static final String TARGET_ATTRIBUTE_TYPE_NATIVE = "Native";
    private static final String TARGET_ATTRIBUTE_TYPE_JAVACLASS = "JavaClass";
    private static final String TAG_TARGET_NAME = "Name";
    private static final String TAG_TARGET_OS_NAME = "os.name";

    private static final String TAG_TOOLTIP = "ToolTip";

    private static final String TAG_BIGICON = "BigIcon";
    private static final String TAG_SMALLICON = "SmallIcon";
    private static final String TAG_BIGICON_BRIGHT = "BigIconBright";
    private static final String TAG_SMALLICON_BRIGHT = "SmallIconBright";
    private static final String TAG_PRGORAM_ICON = "ProgramIcon";

    private static final String TAG_WINDOW_STATE = "ConsoleWindowState";
    private static final String TAG_WINDOW_STATE_NONE = "NONE";
    private static final String TAG_WINDOW_STATE_NORMAL = "NORMAL";
    private static final String TAG_WINDOW_STATE_MINIMIZED = "MINIMIZED";

    private static final String TAG_CLOSE_WINDOW_ON_EXIT = "CloseConsoleWindowOnExit";
    private static final String TAG_CHANGETODIRECTORY = "ChangeToDirectory";
    private static final String TAG_ENABLEWITHEARSCO = "EnableWithEarsco";
    private static final String TAG_DEPENDSONOTHER = "DependsOnOther";

    private static final String TAG_TOOLARGS = "ToolArgs";
    private static final String TAG_JVMARGS = "JvmArgs";

    // common to both ToolArgs and JvmArgs.
    private static final String TAG_ARG = "Arg";
    // <Arg macro="OtrsParentDir" switch="/c " />
    private static final String TOOL_ARG_MACRO = "macro";
    private static final String TAG_ARG_SWITCH = "switch";
    // <Arg prompt="OrbixTalk server:" default="localhost">default="" is optional
    private static final String TAG_ARG_PROMPT = "prompt";
    private static final String TAG_ARG_DEFAULT = "default";

    // <ClassPath systemClassPath=""/>
    private static final String TAG_CLASSPATH = "ClassPath";
    // <ClassPath systemClassPath=""/>
    private static final String TAG_CLASSPATH_ATTRIB_SYSTEM = "systemClassPath";
    private static final String TAG_PATH_ATTRIB_SYSTEM_PREPEND = "PrependTo";
    private static final String TAG_PATH_ATTRIB_SYSTEM_APPEND = "AppendTo";
    private static final String TAG_PATH_ATTRIB_SYSTEM_OMIT = "Omit";

    // needed for private tools
    private String toolType;

    private String name;

    // for private tools, this will be the name. For Java classes this is the fully qualified name
    // for native programs, this is the full path
    // "C:\Program Files\iPortal\iPortal.exe" or "com.gallerel.product.central.ControlBar"

    private String id;

    private String bareId;

    private List osName;
    // perhaps wildcard names should be supported e.g. windows* matches windows98, windows98SE, windows2000 etc.

    // need these on toolbar tool
    private Element toolEl;

    private String toolTip;

    // defaults to true; set to false for Native targets.
    private boolean bJavaClass = true;

    // icons
    private String bigIconName;

    private String smallIconName;

    private ImageIcon bigIcon;

    private ImageIcon smallIcon;

    private String bigIconBrightName;

    private String smallIconBrightName;

    private ImageIcon bigIconBright;

    private ImageIcon smallIconBright;

    private String programIconName;

    private ImageIcon programIcon;

    // either NONE NORMAL or MINIMIZED
    private String windowState;



    // should the tool close it's own window when iPortal exits.
    private boolean closeWindowOnExitFromCentral;

    private boolean changeToDirectory;

    // is this tool enabled if iPortal finds that Earsco is running.
    private boolean enableWithEarsco;

    // ignore the Earsco state var and leave the tool always on.
    // used if enableWithEarsco  == NO
    private boolean ignoreEarsco;

    private String dependsTools;

    // This variable holds the ID of the toolbar where the tool can be found in the current session
    private String parentToolBarId;

    // tool and JVM args for the executable

    private ArrayList toolArgs;

    private ArrayList jvmArgs;

    // the tools administration app will allow tools to have multiple separate entries in their classpath.
    private ArrayList appClassPath;

    // if both the system classpath variable and the app clas path entries exist, then this flag determines
    // it the tools classpath is appended to or prepended to the system classpath.
    // The default is to append the application entries to the system entries.
    private boolean appendAppClassPathToSystemClassPath;

    // iPortal will by default append application classpath entries to the system classpath.
    // if this flag is set to true, then the system classpath is omitted and a new classpath
    // var is built up exclusively from the application entries.
    private boolean ignoreSystemClassPath;

    /**
     * The directory used to resolve icon file names, stored here so that it does not have to be
     * re-resolved every time an icon is loaded.
     */
    private static String _iconsDir;

/////////////////////////////////////////////////// 
// CONSTRUCTORS
/////////////////////////////////////////////////// 

    /**
     * public constructor
     */
    public XtbTool(Element toolEl, String parentToolBarId)
    {
        this.toolEl = toolEl;

        try
        {
            // id will uniquely identify this tool in the config file and will be
            // uniquely identified in the GUI because it is also appended with the toolbar
            // name or id.

            // calculate the parent and child (name) portions of the ID
            // the "bare" is the entire is or ID tag byt without the ToolBar ID. This is used in
            // parameter resolution so that macros etc do not need to know the toolBar name/id.
            // ...but for resolving tool dependencies the parent toolBar Id and thus the full ID has to be known.
            this.parentToolBarId = parentToolBarId;
            this.toolType = this.toolEl.getAttributeValue(TOOL_ATTRIBUTE_TYPE);

            // default to "Exec"
            if (this.toolType == null)
            {
                toolType = TOOL_ATTRIBUTE_TYPE_EXEC;
            }

            this.bareId = this.toolEl.getAttributeValue(TOOL_ATTRIBUTE_ID);

            Element target = this.toolEl.getChild(TAG_TARGET);
            // setName must run before bareId falls back to name, because name is still null until
            // it has run.
            this.setName(target);

            if (this.bareId == null)
            {
                bareId = this.name;
            }

            // The full id is the bare id, a '|' and the parent toolbar id, e.g. "Notes|Admin", so
            // the same tool entry under two toolbars gets two distinct ids. XtbToolBar keys its
            // tool map on this value.
            this.id = new StringBuffer().append(bareId).append('|').append(parentToolBarId).toString();

            String targetType = target.getAttributeValue(TARGET_ATTRIBUTE_TYPE);

            // only targets marked as Native are run as non-Java programs.
            if ((targetType != null) && (targetType.equalsIgnoreCase(TARGET_ATTRIBUTE_TYPE_NATIVE)))
            {
                bJavaClass = false;
            }
            this.setSupportedOSes(target);

            this.toolTip = this.toolEl.getChildText(TAG_TOOLTIP);

            //// get the icons
            this.bigIconName = this.toolEl.getChildText(TAG_BIGICON);
            this.bigIcon = loadIcon(toolEl, TAG_BIGICON);

            this.smallIconName = this.toolEl.getChildText(TAG_SMALLICON);
            this.smallIcon = loadIcon(toolEl, TAG_SMALLICON);

            this.bigIconBrightName = this.toolEl.getChildText(TAG_BIGICON_BRIGHT);
            this.bigIconBright = loadIcon(toolEl, TAG_BIGICON_BRIGHT);

            this.smallIconBrightName = this.toolEl.getChildText(TAG_SMALLICON_BRIGHT);
            this.smallIconBright = loadIcon(toolEl, TAG_SMALLICON_BRIGHT);

            this.programIconName = this.toolEl.getChildText(TAG_PRGORAM_ICON);
            this.programIcon = loadIcon(toolEl, TAG_PRGORAM_ICON);

            this.windowState = this.toolEl.getChildText(TAG_WINDOW_STATE);

            if (this.windowState == null)
            {
                this.windowState = TAG_WINDOW_STATE_NORMAL;
            }

            String closeWindowOnExitFromCentral = this.toolEl.getChildText(TAG_CLOSE_WINDOW_ON_EXIT);

            if (closeWindowOnExitFromCentral != null)
            {
                // Any value other than YES, ignoring case, turns this off, while a missing element
                // keeps it on.
                this.closeWindowOnExitFromCentral = (closeWindowOnExitFromCentral.equalsIgnoreCase("YES"))
                                                        ? true
                                                        : false;
            }
            else
            {
                this.closeWindowOnExitFromCentral = true;
            }

            String changeToDirectory = this.toolEl.getChildText(TAG_CHANGETODIRECTORY);

            if (changeToDirectory != null)
            {
                this.changeToDirectory = (changeToDirectory.equalsIgnoreCase("YES")) ? true : false;
            }
            else
            {
                this.changeToDirectory = false;
            }

            String enableWithEarsco = this.toolEl.getChildText(TAG_ENABLEWITHEARSCO);

            // Earsco functionality
            if (enableWithEarsco != null)
            {
                // ALWAYS sets ignoreEarsco and leaves enableWithEarsco false. A missing element
                // leaves both false.
                if (enableWithEarsco.equalsIgnoreCase("YES"))
                {
                    this.enableWithEarsco = true;
                }
                else
                {
                    this.enableWithEarsco = false;

                    if (enableWithEarsco.equalsIgnoreCase("ALWAYS"))
                    {
                        this.ignoreEarsco = true;
                    }
                }
            }

            // allows the tool to depend on other tools.
            this.dependsTools = this.toolEl.getChildText(TAG_DEPENDSONOTHER);
        }

        catch (Exception e)
        {
            // Any failure while reading the element is logged and swallowed, so the object is
            // still built, possibly with name, id and later fields left null. Callers cannot rely
            // on every field being set.
            ProductRuntimeException ex = new ProductRuntimeException(XtbMessages.XML_TOOL_CONFIG_ERROR, new String[]
            {
                this.name,
                this.id,
                parentToolBarId
            }, e);
            CentralDisplayWarning.getInstance().logLn(ex);
        }
    }

/////////////////////////////////////////////////// 
// Tool Config
/////////////////////////////////////////////////// 

    private final void setName(Element targetEl)
    {
        Element nameEl = targetEl.getChild(TAG_TARGET_NAME);

        if (nameEl == null)
        {
            throw new ProductRuntimeException(XtbMessages.XML_TOOL_CONFIG_NO_NAME, new String[]
            {
                this.parentToolBarId
            });
        }

        // The Name element is only checked for presence here. Its text or concatenated attributes
        // become the name, which can be an empty string when neither holds anything.
        this.name = constructNameId();
    }

    /**
     * Reads the application classpath entries and how they combine with the system classpath.
     */
    protected void retrieveAppClassPathFromDom()
    {
        // Runs each time a launch command is built, so prompt attributes on classpath args ask the
        // user again on every launch.
        this.appClassPath = constructParams(toolEl, TAG_CLASSPATH, this.name);
        // The flags are reset before reading, so each call reflects only the current DOM. Any
        // systemClassPath value other than Omit or PrependTo leaves the append default in place.
        this.ignoreSystemClassPath = false;
        this.appendAppClassPathToSystemClassPath = true;

        Element classPathEl = this.toolEl.getChild(TAG_CLASSPATH);

        if (classPathEl != null)
        {
            String action = classPathEl.getAttributeValue(TAG_CLASSPATH_ATTRIB_SYSTEM);

            if (action == null)
            {
                // no attribute: keep the flag defaults.
            }
            else if (action.equalsIgnoreCase(TAG_PATH_ATTRIB_SYSTEM_OMIT))
            {
                this.ignoreSystemClassPath = true;
            }
            else if (action.equalsIgnoreCase(TAG_PATH_ATTRIB_SYSTEM_PREPEND))
            {
                this.appendAppClassPathToSystemClassPath = false;
            }
            // else case is covered by flag defaults.
        }
    }

    /**
     * Reads the tool and JVM arguments.
     */
    protected void retrieveLaunchArgsFromDom()
    {
        // Prompts in ToolArgs and JvmArgs are shown on every launch, since this runs from
        // getLaunchCommandList.
        this.toolArgs = constructParams(toolEl, TAG_TOOLARGS, this.name);
        this.jvmArgs = constructParams(toolEl, TAG_JVMARGS, this.name);
    }

    protected final String constructNameId()
    {
        Element nameEl = this.toolEl.getChild(TAG_TARGET).getChild(TAG_TARGET_NAME);
        String nameText = nameEl.getTextTrim();

        // getTextTrim trims whitespace, so a Name element holding only whitespace falls through to
        // the attribute path.
        if ((nameText != null) && !(nameText.equals("")))
        {
            return nameText;
        }

        // Attribute values are joined with no separator, e.g. attributes "C:\apps" and "\tool.exe"
        // give "C:\apps\tool.exe". Macros are not resolved here, unlike resolveTargetName.
        String retVal = "";
        List attribs = nameEl.getAttributes();
        Iterator iAttribs = attribs.iterator();

        while (iAttribs.hasNext())
        {
            Attribute attrib = (Attribute) iAttribs.next();
            String value = attrib.getValue();

            // concatenate all the Non-Empty attribues.
            if ((value != null) && !(value.equals("")))
            {
                retVal += value;
            }
        }

        return retVal;
    }

    /*
     * This method will return a String or an Array list, as these are what the tool parameter 
     * retrieval methods have to cope with.
     */
    public static final Object resolveArgLine(Element arg, String argParentName)
    {
        // name value pairs with equals signs are not seperated by a blank ("name=value pairs"),
        // so use an empty string here.
        String retVal = "";
        List attribs = arg.getAttributes();
        Iterator iAttribs = attribs.iterator();

        while (iAttribs.hasNext())
        {
            Attribute attrib = (Attribute) iAttribs.next();
            String name = attrib.getName();

            String value = attrib.getValue();

            if ((value != null) && !(value.equals("")))
            {
                if (name.equals(TAG_ARG_PROMPT))
                {
                    String userPrompt = attrib.getValue();

                    // This blocks on a modal input dialog, so it must run where a UI is possible.
                    // A cancelled dialog returns null and adds nothing to the argument.
                    value = JOptionPane.showInputDialog(null,    // parent component
                        userPrompt,            // prompt
                        argParentName +
                        " : (Parameter required)",    // title
                        JOptionPane.QUESTION_MESSAGE);

                    // now just append to the arg string.
                    if (value != null)
                    {
                        retVal += value;
                    }

                    continue;
                }

                if (name.equals(TAG_ARG_SWITCH))
                {
                    retVal += value;

                    continue;
                }

                // startsWith rather than equals, so any attribute whose name begins with "macro"
                // is treated as a macro name.
                if (name.startsWith(TOOL_ARG_MACRO))
                {
                    String macroName = value;
                    Object macro = MacroResolutionMgr.resolveMacro(macroName);

                    if (macro != null)
                    {
                        if (macro instanceof String)
                        {
                            retVal += (String) macro;
                        }
                        else if (macro instanceof ArrayList)
                        {
                            // A macro that resolves to a list ends processing at once. Text
                            // gathered from earlier attributes and any later attributes are
                            // dropped, and the caller receives the list in place of a string.
                            return macro;
                        }
                    }
                }
                else
                {
                    retVal += value;
                }
            }
        }

        // An Arg whose attributes are all empty yields "", which processElementArgs still adds as
        // an empty argument.
        return retVal;
    }

    /*
     * Parameters are read from the Arg children of the given child element of the tool
     * (e.g. ToolArgs, JvmArgs or ClassPath).
     * 
     * The returned arraylist hierarchy is not nested.
     */
    public static ArrayList constructParams(Element tool, String paramType, String id)
    {
        Element argsParent = tool.getChild(paramType);

        return processElementArgs(argsParent, id);
    }

    /*
     * This method will process both <ToolArgs> and <JvmArgs> blocks.
     */
    public static ArrayList processElementArgs(Element parent, String id)
    {
        if (parent == null)
        {
            // A missing parent element gives null rather than an empty list, so callers must check
            // for null before iterating.
            return null;
        }

        ArrayList retVal = null;
        List argsList = parent.getChildren(TAG_ARG);

        if (argsList != null)
        {
            retVal = new ArrayList();

            Iterator iArgs = argsList.iterator();

            while (iArgs.hasNext())
            {
                Element arg = (Element) iArgs.next();
                Object argLine = resolveArgLine(arg, id);

                if (argLine != null)
                {
                    if (argLine instanceof String)
                    {
                        retVal.add(argLine);
                    }
                    else    // it's another array list
                    {
                        // List results are flattened into this list, which is why the returned
                        // list is never nested.
                        retVal.addAll((ArrayList) argLine);
                    }
                }
            }
        }

        return retVal;
    }

/////////////////////////////////////////////////// 
// Tool Type specific
/////////////////////////////////////////////////// 

    /**
     * This method returns true if the tool is a private (i.e. parentless) tool. 
     * Otherwise it returns fale (the default) 
     * and the tool is either a Java class or a native program. 
     * @return true if the tool is private, false otherwise
     */
    public boolean isPrivateTool()
    {
        return (this.toolType.equalsIgnoreCase(TOOL_ATTRIBUTE_TYPE_PRIVATE));
    }

    /**
     * This method returns true if this Tool is an exeuctable Java class. 
     * Otherwise it returns fale (the default) 
     * and the tool is a native program. 
     * @return true if the tool is a Java class, false otherwise
     */
    public boolean isJavaClass()
    {
        return bJavaClass;
    }

    /**
     * Checks the current os.name against the OS names listed for the tool.
     * @return true if no OS names are listed or one of them is contained in the current os.name
     */
    public boolean isAvailableOnThisOS()
    {
        // A tool with no os.name entries is available everywhere.
        if ((this.osName == null) || (this.osName.size() == 0))
        {
            return true;
        }

        Iterator iOsName = this.osName.iterator();

        while (iOsName.hasNext())
        {
            String supportedOsName = ((String) iOsName.next()).toLowerCase();
            String osName = System.getProperty("os.name", "").toLowerCase();

            // at the moment iPortal will not support any OS vars with wildcards -
            // >>todo : support wildcards in future.
            if (osName.indexOf(supportedOsName) != -1)
            {
                return true;
            }
        }

        return false;
    }

    protected final void setSupportedOSes(Element targetEl)
    {
        this.osName = new Vector();

        List supportedOses = targetEl.getChildren(TAG_TARGET_OS_NAME);
        Iterator iSupportedOses = supportedOses.iterator();

        while (iSupportedOses.hasNext())
        {
            Element supportedOsEl = (Element) iSupportedOses.next();

            // getText is not trimmed, so surrounding whitespace in an os.name element becomes part
            // of the substring that must match.
            this.osName.add(supportedOsEl.getText());
        }
    }

/////////////////////////////////////////////////// 
// Class paths
/////////////////////////////////////////////////// 

    protected void addClassPathToArgList(ArrayList argList)
    {
        // >>build java classpath
        String systemClassPath = System.getProperty("java.class.path");
        String appClassPathString = convertArrayListToString(this.appClassPath, File.pathSeparator);
        // we shouldn't have to specify a class path if the classpath is to be exluded and the tool has no classpath entries.

        if ((this.ignoreSystemClassPath && (appClassPathString == null) || (systemClassPath == null)))
        {
            return;
        }
        else
        {
            // "-classpath" is added before its value is known, so the next element must always be
            // the path string.
            argList.add("-classpath");
        }

        String aggregateClassPath = null;

        if (this.ignoreSystemClassPath)
        {
            // If every app entry is null this is null, and correctPathSlashes is then given null.
            aggregateClassPath = appClassPathString;
        }
        else
        {
            // combine the app classpath entries with the system classpath.
            if (appClassPathString == null)
            {
                aggregateClassPath = systemClassPath;
            }
            else if (this.appendAppClassPathToSystemClassPath == true)
            {
                // Default order, e.g. system "a.jar" and app "b.jar;c.jar" on Windows give
                // "a.jar;b.jar;c.jar".
                aggregateClassPath = new StringBuffer(systemClassPath).append(File.pathSeparator).append(
                    appClassPathString).toString();
            }
            else
            {
                aggregateClassPath = new StringBuffer(appClassPathString).append(File.pathSeparator).append(
                    systemClassPath).toString();
            }
        }

        // The whole classpath becomes one argument, quoted when it contains a space.
        argList.add(quoteIfSpaces(correctPathSlashes(aggregateClassPath)));
    }

    // helper method for launch methods

    /**
     * Puts the string in quotes if it contains spaces and has no quotes already.
     * @param s the string to quote
     * @return the quoted or unchanged string, or null if s is null
     */
    public static String quoteIfSpaces(String s)
    {
        if (s == null)
            return null;

        if (s.indexOf(' ') != -1)
        {
            // A string that already holds any double quote is left as is, so partly quoted values
            // are not wrapped again.
            if (s.indexOf('\"') == -1)
            {
                return new StringBuffer().append('\"').append(s).append('\"').toString();
            }
        }

        return s;
    }

    /**
     * Each element must be a String, otherwise the cast fails. A null list throws.
     */
    public static ArrayList quoteIfSpaces(ArrayList arr)
    {
        ArrayList retVal = new ArrayList();

        Iterator i = arr.iterator();

        while (i.hasNext())
        {
            retVal.add(quoteIfSpaces((String) i.next()));
        }

        return retVal;
    }

    /**
     * this version adds the delimiter between elements, skipping null ones
     * @param arr
     * @param delimiter
     * @return the joined string, or null if there is nothing to join
     */
    protected static String convertArrayListToString(ArrayList arr, String delimiter)
    {
        if (arr == null)
            return null;

        String retVal = null;
        Iterator i = arr.iterator();

        while (i.hasNext())
        {
            String value = (String) i.next();

            if (value == null)
                continue;

            // The delimiter is added only when another element follows, so a trailing null element
            // leaves a trailing delimiter, e.g. ["a", null] gives "a;".
            if (i.hasNext())
            {
                value = new StringBuffer(value).append(delimiter).toString();
            }

            if (retVal != null)
            {
                retVal = new StringBuffer(retVal).append(value).toString();
            }
            else
            {
                retVal = value;
            }
        }

        return retVal;
    }

/////////////////////////////////////////////////// 
// Icons
/////////////////////////////////////////////////// 

    public static void setIconsDir(String iconsDir)
    {
        _iconsDir = iconsDir;
    }

    public static ImageIcon loadIcon(Element el, String key)
    {
        if (el == null)
        {
            return null;
        }

        return getIconImage(el.getChildText(key));
    }

    public static ImageIcon getIconImage(String iconFileName)
    {
        if (iconFileName == null)
        {
            return null;
        }

        ImageIcon retVal = null;
        String iconFileSpec = "";

        try
        {
            // fall back to an empty icons directory if none was set.
            if (_iconsDir == null)
            {
                // A null directory becomes "", so the lookup path starts with the separator, e.g.
                // "/big.gif".
                _iconsDir = "";
            }

            iconFileSpec = new StringBuffer(_iconsDir).append(File.separator).append(iconFileName).toString();

            // The name is tried as given first, then under the icons directory, then as a class
            // resource next to this class.
            if (new File(iconFileName).exists())
            {
                retVal = new ImageIcon(iconFileName);
            }
            else if (new File(iconFileSpec).exists())
            {
                retVal = new ImageIcon(iconFileSpec);
            }
            else
            {
                // load the icon as a class resource; a missing resource is logged and gives no icon
                java.net.URL iconUrl = Class.forName("com.gallerel.product.toolbar.XtbTool").getResource(iconFileName);

                if (iconUrl != null)
                {
                    retVal = new ImageIcon(iconUrl);
                }
                else
                {
                    CentralDisplayWarning.getInstance().logLn(new ProductRuntimeException(XtbMessages.ERROR_LOADING_ICON, new String[]
                    {
                        iconFileName,
                        iconFileSpec
                    }));
                }
            }

            return retVal;
        }
        catch (Exception e)
        {
            // The original exception is not passed on, so only the file names reach the message.
            throw new ProductRuntimeException(XtbMessages.ERROR_LOADING_ICON, new String[]
            {
                iconFileName,
                iconFileSpec
            });
        }
    }

/////////////////////////////////////////////////// 
// launching the tool logic
/////////////////////////////////////////////////// 

    /**
     * This method can be called from a control bar object. The method is to launch either a Java class or
     * a native process.
     * @param appDir
     * @return a String[] of arguments needed to run the Tool as a command line program in an independant thread.
     */
    public String[] getLaunchCommand(String appDir)
    {
        ArrayList launchCommand = getLaunchCommandList(appDir);

        return (String[]) launchCommand.toArray(new String[launchCommand.size()]);
    }

    /**
     * This method can be called from a control bar object. The method is to launch either a Java class or
     * a native process.
     * @param appDir
     * @return an ArrayList of arguments needed to run the Tool as a command line program in an independant thread.
     */
    public ArrayList getLaunchCommandList(String appDir)
    {
        // Classpath and arguments are read again here, not in the constructor, so prompts and
        // macros are resolved at launch time. getToolArgs and getJvmArgs stay null until the first
        // launch command is built.
        this.retrieveAppClassPathFromDom();
        this.retrieveLaunchArgsFromDom();

        ArrayList retVal = new ArrayList();

        String targetName = this.resolveTargetName();

        if (!(this.isJavaClass()))
        {
            // on Windows NT, batch files are run through "cmd.exe /c call".
            if (System.getProperty("os.name", "").equalsIgnoreCase("Windows NT")
                && (targetName.endsWith(".bat")
                        || targetName.endsWith(".cmd")))
            {
                retVal.add("cmd.exe");
                retVal.add("/c");
                retVal.add("call");
            }
        }

        else    // it's a java program
        {
            // start building up the string array
            retVal.add(XtbToolSettings.getInstance().getJavaCommand());

            // appends -classpath and the relevent paths to the command array
            this.addClassPathToArgList(retVal);

            // add any JVM args
            if (jvmArgs != null)
            {
                retVal.addAll(quoteIfSpaces(jvmArgs));
            }

            // set the user.dir property to the app dir.
            retVal.add(quoteIfSpaces(new StringBuffer().append("-Duser.dir=").append(appDir).toString()));
        }

        // add the target name, but remember that this could still be a native executable
        retVal.add(quoteIfSpaces(targetName));

        // add the main class args, if any exist
        if (toolArgs != null)
        {
            // quote each argument that contains spaces
            retVal.addAll(quoteIfSpaces(toolArgs));
        }

        return retVal;
    }

    /**
     * Returns the target name text, or resolves the Name element's attributes if it has no text.
     * @return the target name
     */
    protected final String resolveTargetName()
    {
        Element nameEl = this.toolEl.getChild(TAG_TARGET).getChild(TAG_TARGET_NAME);

        String nameText = nameEl.getTextTrim();

        if ((nameText != null) && !(nameText.equals("")))
        {
            return nameText;
        }

        // Unlike constructNameId, attributes are resolved through macros and prompts, so the
        // launched target can differ from getName.
        Object argLine = resolveArgLine(nameEl, this.name);

        // A macro resolving to a list cannot name a single target, so it is rejected.
        if (!(argLine instanceof String))
        {
            throw new ProductRuntimeException(XtbMessages.XML_TOOL_CONFIG_MACRO_NOT_STRING, new String[]
            {
                nameEl.toString(),
                this.parentToolBarId
            });
        }

        String retVal = (String) argLine;

        if ((retVal == null) || (retVal.equals("")))
        {
            throw new ProductRuntimeException(XtbMessages.XML_TOOL_CONFIG_NO_TARGET, new String[]
            {
                this.parentToolBarId
            });
        }

        return retVal;
    }

/////////////////////////////////////////////////// 
// get accessors
/////////////////////////////////////////////////// 

    public String getName()
    {
        return this.name;
    }

    public String getId()
    {
        return this.id;
    }

    public String getBareId()
    {
        return this.bareId;
    }

    public boolean getIsJavaClass()
    {
        return this.bJavaClass;
    }

    public String getBigIconName()
    {
        return this.bigIconName;
    }

    public ImageIcon getBigIcon()
    {
        return this.bigIcon;
    }

    public ImageIcon getSmallIcon()
    {
        return this.smallIcon;
    }

    public String getSmallIconName()
    {
        return this.smallIconName;
    }

    public String getBigIconBrightName()
    {
        return this.bigIconBrightName;
    }

    public ImageIcon getBigIconBright()
    {
        return this.bigIconBright;
    }

    public ImageIcon getSmallIconBright()
    {
        return this.smallIconBright;
    }

    public String getSmallIconBrightName()
    {
        return this.smallIconBrightName;
    }

    public ImageIcon getProgramIcon()
    {
        return this.programIcon;
    }

    public String getProgramIconName()
    {
        return this.programIconName;
    }

    public String getToolTip()
    {
        return this.toolTip;
    }

    public boolean getChangeToDirectory()
    {
        return this.changeToDirectory;
    }

    public boolean getCloseWindowOnExitFromCentral()
    {
        return this.closeWindowOnExitFromCentral;
    }

    // functionality for not supporting peices of functionality on tools based on the Earsco..
    public boolean getEnableWithEarsco()
    {
        return this.enableWithEarsco;
    }

    // true if EnableWithEarsco is ALWAYS.
    // this allows a tool to always be shown regardless of the Earsco state.
    public boolean getIgnoreEarsco()
    {
        return this.ignoreEarsco;
    }

    public String getDependsTools()
    {
        return this.dependsTools;
    }

    public String getWindowState()
    {
        return this.windowState;
    }

    public boolean bInitialStateMinimized()
    {
        // Case-sensitive, while needsConsoleWindow compares ignoring case, so "minimized" needs a
        // console but is not treated as minimized.
        return this.windowState.equals(TAG_WINDOW_STATE_MINIMIZED);
    }

    public boolean needsConsoleWindow()
    {
        // Any value other than NONE, including unknown ones, needs a console window.
        return (!(this.windowState.equalsIgnoreCase(TAG_WINDOW_STATE_NONE)));
    }

    // args
    public ArrayList getToolArgs()
    {
        return this.toolArgs;
    }

    public ArrayList getJvmArgs()
    {
        return this.jvmArgs;
    }

    // internal functions
    public String toString()
    {
        // The line separator is used with a "--- : " prefix; " : " only stands in when the
        // property is unset.
        String nl = new StringBuffer().append(System.getProperty("line.separator", " : ")).append("--- : ")
            .toString();
        String retVal = new StringBuffer().append(nl).append("Tool Contents : ").toString();

        retVal += new StringBuffer().append(nl).append("Name : ").append(this.name).toString();
        retVal += new StringBuffer().append(nl).append("Type : ").append(this.toolType).toString();

        return retVal;
    }

    /**
     * This method converts forward slashes in a path to backslashes on Windows.
     * @param s an input file or directory string
     * @return corrected String
     */
    public static String correctPathSlashes(String s)
    {
        if (Xtb.isWindows())
        {
            // Only the slash character is changed; a null argument throws.
            return s.replace('/', '\\');
        }

        return s;
    }

}
