/*
 * Provides a base for service start/stop command builders: subclasses build shell-specific command
 * strings and script entries, and the public no-shell methods forward to them with the shell
 * captured at construction. Static helpers pad a name with spaces, or wrap it in double quotes
 * when the shell is Windows.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Shell;

/**
 *  Base class for generic service start/stop commands.
 */
public abstract class AbstractServiceExecutable implements ServiceExecutable {


    // The component we are managing the commands for.
    //
    protected Component component;
    /**
     * Captured once from Shell.getShell() at construction; every public no-argument variant below
     * passes it to the matching abstract method, so a later shell change is not seen by them.
     */
    protected Shell defaultShell;


    
    /**
     * Delegates with a null component, so component stays null unless a subclass assigns it.
     */
    protected AbstractServiceExecutable() { 
        this(null);
    }


    protected AbstractServiceExecutable(Component component) { 
        this.component = component;
        this.defaultShell = Shell.getShell();
    }


    //------------------------------------------------------------------------
    // Abstract methods 

    abstract String getStartCommand(Shell shell); 
    abstract String getScriptStartCommand(Shell shell); 
    abstract String getStopCommand(Shell shell);
    abstract String[] getStartScriptEntries(Shell shell);
    abstract String[] getStartScriptEntries(Shell shell, String appdir);
    abstract String[] getStopScriptEntries(Shell shell);


    //------------------------------------------------------------------------
    // These all delegate to the abstract methods using the default shell.

    public String getStartCommand() { return getStartCommand(defaultShell); } 
    public String getScriptStartCommand() { return getScriptStartCommand(defaultShell); } 
    public String getStopCommand() { return getStopCommand(defaultShell); }
    public String[] getStartScriptEntries() { return getStartScriptEntries(defaultShell); }
    public String[] getStartScriptEntries(String appdir) { return getStartScriptEntries(defaultShell, appdir); }
    public String[] getStopScriptEntries() { return getStopScriptEntries(defaultShell); }
    

    //------------------------------------------------------------------------
    // Utilities

    protected static String spaced(String file) {
        // Adds one space on each side, e.g. "run.sh" becomes " run.sh ", so the result can be
        // joined directly between other command words.
        StringBuffer buff = new StringBuffer();
        buff.append(" ").append(file).append(" ");
        return buff.toString();
    }

    
    /**
     * Being static, this uses the shell returned by Shell.getShell() at call time rather than any
     * instance's defaultShell.
     */
    protected static String quoted(String file) {
        return quoted(Shell.getShell(), file);
    }

    /**
     * On a Windows shell, wraps the file name in double quotes;
     * otherwise returns it unchanged.
     */
    protected static String quoted(Shell shell, String file) {
        if (shell.isWindows()) {
            StringBuffer buff = new StringBuffer();
            buff.append("\"").append(file).append("\"");
            return buff.toString();
        } else {
            return file;
        }
    }
}
