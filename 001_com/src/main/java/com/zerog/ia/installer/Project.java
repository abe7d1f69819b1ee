/*
 * Holds a project entry in a suite: name, location, date, version, vendor and comment. It counts
 * as the current project when it is the very object returned by
 * getInstaller().getDefaultProject(), and as a merged module otherwise. Removing it calls a
 * designer utility by reflection to tear down its contents, then takes it out of the installer's
 * project list.
 */
package com.zerog.ia.installer;

public class Project extends InstallPiece implements SuiteObject {
    private String projectLocation;
    private String name;
    private String date;
    private String comment;
    private String version;
    private String vendor;
    public static Class installerClass;
    public static Class projectClass;

    public static String[] getSerializableProperties() {
        return new String[]{"name", "projectLocation", "date", "version", "vendor", "comment"};
    }

    public String getProjectLocation() {
        return projectLocation;
    }

    public void setProjectLocation(String projectLocation) {
        this.projectLocation = projectLocation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVisualNameSelf() {
        // The label prefix depends on whether this is the default project, for example "Current
        // Project: Demo" or "Merged Module: Demo".
        String pre = "Merged Module: ";
        if (isCurrentProject()) {
            pre = "Current Project: ";
        }
        return pre + getName();
    }

    public void removeFromTrees() {
        // Outside design time a warning and a stack trace go to standard error, but the removal
        // still goes ahead.
        if (!java.beans.Beans.isDesignTime()) {
            System.err.println("Please report the following to IA Engineering:");
            System.err.println("Project.removeFromTrees called at install-time");
            Thread.dumpStack();
        }
        try {
            // The designer utility is found by name at run time and called statically with the
            // installer and this project. Any failure is printed only at design time and ignored
            // otherwise.
            Class desClass = Class.forName("com.zerog.ia.designer.util.DesignerUtil");
            Class[] classArgs = new Class[2];
            classArgs[0] = installerClass == null ? (installerClass = class$("com.zerog.ia.installer.Installer")) : installerClass;
            classArgs[1] = projectClass == null ? (projectClass = class$("com.zerog.ia.installer.Project")) : projectClass;
            java.lang.reflect.Method method = desClass.getMethod("recursivelyDestroyProjectInInstaller", classArgs);
            Object[] objectArray = new Object[2];
            objectArray[0] = getInstaller();
            objectArray[1] = this;
            method.invoke(null, objectArray);
        } catch (Exception ex) {
            if (java.beans.Beans.isDesignTime()) {
                ex.printStackTrace();
            }
        }
        // Runs even when the reflective call failed, so removeProject is reached either way.
        getInstaller().removeProject(this);
    }

    public boolean isMergedModule() {
        // Any project that is not the installer's default counts as a merged module.
        return !isCurrentProject();
    }

    public boolean isCurrentProject() {
        return getInstaller().getDefaultProject() == this;
    }

    public static Class class$(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
