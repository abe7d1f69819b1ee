package com.zerog.ia.installer;

import com.zerog.ia.installer.events.EndEvent;

import java.beans.Beans;
import java.util.Enumeration;

import unnamed.ClassInfoRegistry;
import unnamed.Features;
import unnamed.Registry;
import unnamed.StartEvent;

/**
*  Base Action class that executes all the Action pieces below an Action in
*  the tree.  An Action class doesn't do anything interesting itself; its
*  subclasses do the actual work.  Any Action may have other Actions beneath
*  it, so a <I>tree</I> of Actions may be constructed.
*/
public abstract class Action extends InstallPiece implements Installable {
    private boolean shouldUninstall = true;

    static {
        ClassInfoRegistry.register(Action.class, "Action base class, shouldn't be instantiated", "com/zerog/ia/designer/images/actionIcon.png");
    }

    /**
     *  Tests to see whether  the given name is  that of an Action  subclass in
     *  the actions package.
     *
     *  @param  className  class name (without  package information) of a
     *                     potential Action  subclass
     *
     *  @return            true if the class is found, false otherwise
     */

    public static boolean isFound(String className) {
        boolean isFound = false;

        try {
            // Only simple class names resolve, since the actions package prefix is always
            // prepended.
            Class theClass = Class.forName("com.zerog.ia.installer.actions." + className);

            // A class that exists but does not extend Action still reports false.
            if (Action.class.isAssignableFrom(theClass)) {
                isFound = true;
            }

        }
        catch (ClassNotFoundException cnfe) {}

        return isFound;
    }

    public static Registry registry = null;

    public boolean isPostInstallAction() {
        return getInstaller().isPostInstallAction(this);
    }

    public boolean isPreInstallAction() {
        return getInstaller().isPreInstallAction(this);
    }

    /**
     *  Static class  method to construct  an Action  from its name.   This can
     *  be used in order to  construct a subclass based  only on a string  that
     *  names the subclass.
     *
     *  @param  className  class name (without  package information) of a
     *                     potential Action  subclass
     *
     *  @return            An Action subclass object, or null if it could not
     *                     be created.
     */

    public static Action createInstance(String className) {
        Action answer = null;

        try {
            // Same package prefix as isFound, so a fully qualified name will not resolve here.
            Class theClass = Class.forName("com.zerog.ia.installer.actions." + className);

            if (Action.class.isAssignableFrom(theClass)) {
                // Requires a public no-argument constructor; any failure, including errors, is
                // caught below and yields null.
                answer = (Action)theClass.newInstance();
            } else {
                System.err.println("Action.createInstance(): asked to instantiate a class not assignable");
                System.err.println("    from Action: " + className);
            }

        }
        catch (Throwable t) {
            System.err.println("Action.createInstance(): unable to instantiate: " + className);
            System.err.println("    " + t.getMessage());
            t.printStackTrace();
        }

        return answer;
    }

    /**
     *  Whether Actions may be displayed, as decided by checking the
     *  <CODE>displayGate</CODE> feature.
     *
     *  @return   true if the display gate feature is enabled
     */

    static public boolean canBeDisplayed() {
        return Features.isEnabled(displayGate);
    }

    public String getRemedialActionText() {
        return "";
    }

    public String getLogDescription() {
        return "Install Action:           " + getVisualNameSelf();
    }

    public abstract String getVisualNameSelf();

    public static String[] getSerializableProperties() {
        String[] properties = { "shouldUninstall" };
        return properties;
    }

    /**
     *  Installs this  Action if its install rules pass,  then its installable
     *  children.  An exception from installSelf() is logged for this Action
     *  and its child Actions and rethrown; exceptions from children are
     *  printed and the remaining children are still installed.
     *
     *  @exception  Exception  any exception thrown by installSelf()
     */

    public void install() throws Exception {
        // When the install rules fail, neither this Action nor any of its children run and no
        // events are fired.
        if (evalInstallRules(null)) {
            processEvent(new StartEvent(this));

            try {
                // The StartEvent has already been fired before this call, but the EndEvent is only
                // fired on success.
                IAStatus status = installSelf();

                IAStatusLog.getInstance().addStatus(status);

            }
            catch (Exception e) {
                IAStatus status = new IAStatus(getLogDescription());
                Enumeration children = getVisualChildren();

                if (children != null) {
                    // Each child whose rules pass gets its own failure status naming this parent,
                    // though none of them is run.
                    status.addError(e.toString(), 97, "All Install Actions Beneath this Action have not been installed.");
                    IAStatusLog.getInstance().addStatus(status);

                    while (children.hasMoreElements()) {
                        InstallPiece ip = (InstallPiece)children.nextElement();

                        if ((ip instanceof Action) && ip.evalInstallRules(null)) {
                            IAStatus sts = new IAStatus(ip, "Install Parent '" + getVisualNameSelf() + "' failed!", 97);
                            IAStatusLog.getInstance().addStatus(sts);
                        }
                    }
                }
                else {
                    status.addError(97);
                    IAStatusLog.getInstance().addStatus(status);
                }

                // Rethrown after logging, so the caller sees the failure and this Action's
                // children are skipped.
                throw (e);
            }

            processEvent(new EndEvent(this));

            Enumeration children = getVisualChildren();

            if (children != null) {
                // A failing child is printed and skipped; later siblings are still installed.
                while (children.hasMoreElements()) {
                    InstallPiece child = (InstallPiece)children.nextElement();

                    if ((child != null) && (child instanceof Installable)) {
                        try {
                            ((Installable)child).install();
                        }
                        catch (Exception e) {
                            System.err.println("Action: exception while executing: " + child);
                            e.printStackTrace();
                        }
                    }
                }

            }

        }

    }

    public boolean getWaitForProcess() {
        System.err.println("Please report the following to IA Engineering (method should never be called):");
        Thread.dumpStack();
        return true;
    }

    /**
     *  This should NEVER be called; it reports the call and delegates to
     *  installSelf().
     *
     *  @param  dummy  unused
     *
     *  @return        an IAStatus object describing what happened when executing
     *                 just this Action
     *
     *  @see #installSelf
     */

    public IAStatus installSelf(boolean dummy) throws Exception {
        System.err.println("Please report the following to IA Engineering (method should never be called):");
        Thread.dumpStack();
        // Delegates so that callers of this form still run the real action after the report.
        return installSelf();
    }

    /**
     *  Main method to execute this Action.
     *
     *  @return   an IAStatus object describing what happened when executing
     *            just this
     *            Action
     */

    public IAStatus installSelf() throws Exception {
        System.err.println("Action: installSelf(): " + this);
        // Subclasses override this; a null status is what the base class adds to the status log.
        return null;
    }

    public void insertVisualInstallable(Installable inst, Action previousAction) {
        if (inst instanceof HierarchicalScriptObject) {
            // If previousAction is not a child, indexOf gives -1 so the new child goes first at
            // index 0.
            int i = getVisualChildrenVector().indexOf(previousAction) + 1;
            addVisualChild((HierarchicalScriptObject)inst, i);
        }
    }

    public void setShouldUninstall(boolean shouldUninstall) {
        this.shouldUninstall = shouldUninstall;
    }

    public boolean getShouldUninstall() {
        return shouldUninstall;
    }

    public boolean isResourceUninstallable() {
        return getShouldUninstall();
    }

    public Registry getRegistryForTestingOnly() {
        return registry;
    }

    /**  Feature checked when determining whether Actions can be displayed */
    public static long displayGate = Features.actionDisplay;

    /**
     *  Directory to which files should go.
     */
    public String destinationDirectory;

    /**
     *  Creates a new Action object, looking up the shared registry when not
     *  running at design time.
     */

    public Action() {
        // The registry is static and filled once, lazily, by the first Action built outside design
        // time.
        if (!Beans.isDesignTime() && (registry == null)) {
            registry = Registry.getInstance();
        }

    }
}
