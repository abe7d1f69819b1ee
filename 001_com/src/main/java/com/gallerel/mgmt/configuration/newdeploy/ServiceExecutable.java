package com.gallerel.mgmt.configuration.newdeploy;

/*
 * This defines the interfaces required for the ServiceComponent and its children.
 * The intent is to permit a common interface to the different technologies so that
 * any differences are encapsulated by the variations to the technology itself.
 */
public abstract class ServiceExecutable
{
    protected ServiceComponent    m_component;
    
    /*
     * The shell used when none is given.
     */
    protected Shell               m_default_shell;
    
    ServiceExecutable()
    {
        // The default shell is fixed when the object is built; the one-argument public methods
        // always use it.
        m_default_shell = Shell.getShell();
    }
    
    ServiceExecutable(ServiceComponent component)
    {
        m_component = component;
        m_default_shell = Shell.getShell();
    }
    
    /*
     * returns the string equivalent of just the command for the script
     */
    public String getScriptStartCommand()
    {
        return getScriptStartCommand(m_default_shell);
    }
    
    /**
     * Each public no-argument method passes the default shell to the abstract variant of the same
     * name, and subclasses supply the shell-specific text.
     */
    abstract String getScriptStartCommand(Shell shell);
    
    /*
     * returns the string equivalent of just the command for the live link
     */
    public String getStartCommand()
    {
        return getStartCommand(m_default_shell);
    }
    
    abstract String getStartCommand(Shell shell);
    
    /*
     * returns the strings as would be inserted into a script
     * Each string is just a line to be added literally.
     */
    public String[] getStartScriptEntries()
    {
        return getStartScriptEntries(m_default_shell);
    }
    
    abstract String[] getStartScriptEntries(Shell shell);
    
    abstract String[] getStartScriptEntries(Shell shell, String cmd_string);
    
    /*
     * returns the strings as would be inserted into a script
     * Each string is just a line to be added literally.
     */
    public String[] getStartScriptEntries(String cmd_string)
    {
        return getStartScriptEntries(m_default_shell, cmd_string);
    }
    
    /*
     * returns the strings as would be inserted into a script
     * Each string is just a line to be added literally.
     */
    public String[] getStopScriptEntries()
    {
        return getStopScriptEntries(m_default_shell);
    }
    
    /*
     * returns the string equivalent of just the command for the live link
     */
    public String getStopCommand()
    {
        return getStopCommand(m_default_shell);
    }
    
    abstract String getStopCommand(Shell shell);
    
    /*
     * returns the strings as would be inserted into a script
     * Each string is just a line to be added literally.
     */
    abstract String[] getStopScriptEntries(Shell shell);
    
    /*
     * returns a String with quotes around it, but depending on the type of 
     * shell this is running on.
     */
    protected static String quoted(Shell shell, String text)
    {
        StringBuffer sb = new StringBuffer();
        // Quotes are added only on Windows shells; on other shells the text comes back unchanged,
        // so values containing spaces are not protected there.
        if (shell.isWindows())
            sb.append("\"");
        sb.append(text);
        if (shell.isWindows())
            sb.append("\"");
        return sb.toString();
    }
    
    /*
     * surrounds a string with spaces
     */
    protected static String spaced(String value)
    {
        // For example "-x" becomes " -x ", so callers can join pieces without adding separators
        // themselves.
        StringBuffer sb = new StringBuffer();
        sb.append(" ");
        sb.append(value);
        sb.append(" ");
        return sb.toString();
    }
}
