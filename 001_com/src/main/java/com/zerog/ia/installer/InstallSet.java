/*
 * Represents a selectable install set: a named group whose InstallBundle children are offered when
 * their rules pass, plus an icon given by a folder and a file name. During a build, zipTo wraps
 * its work in start and end events. It adds the icon to the archive only when some pre- or
 * post-install action is a ChooseInstallSetAction that is not limited to bundles, then lets the
 * base class pack the children. The image folder is stored in the path manager's form and restored
 * on read. Folder and image name both fall back to defaults when set to null.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.ChooseInstallSetAction;
import com.zerog.ia.installer.util.ZipLayer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.InstallerUtil;
import unnamed.InstallSetElement;
import unnamed.ClassDescriptionRegistry;
import unnamed.BuildErrorLog;
import unnamed.ZipStartEvent;
import unnamed.ZipEndEvent;

/**
 * InstallSet is a simple container class whose InstallBundle children
 * are returned by getInstallBundles.
 */
public class InstallSet extends InstallPiece implements Cloneable, ShortName, SimpleImageResourceUser, InstallSetElement {
    public final static String V_TYPICAL = "typical";
    public final static String V_MINIMAL = "minimal";
    public final static String V_CUSTOM = "custom";
    /**
     * Default icon folder and file, used by the constructor and by setImagePath when given null.
     */
    public static final String defaultInstallSetImagePath = "com/zerog/ia/installer/images/";
    public static final String defaultInstallSetImageName = "typicalIcon.png";
    private String shortName;
    private String rawImagePath;
    private String imageName;
    private String installSetName;
    /**
     * Null until set; there is no default variant.
     */
    private String preferredLocalizationVariant = null;
    public static Class installSetClass;

    static {
        // Registers the class with a display description and icon; the class object is resolved
        // once and cached in installSetClass.
        ClassDescriptionRegistry.register(installSetClass == null ? (installSetClass = class$("com.zerog.ia.installer.InstallSet")) : installSetClass, "Install Set", "com/zerog/ia/designer/images/installSetIcon.png");
    }

    public static String[] getSerializableProperties() {
        // "imagePath" and "description" go through setImagePath/getImagePath and the inherited
        // description accessors, not through fields of the same name.
        return new String[]{"imagePath", "description", "imageName", "shortName", "installSetName", "preferredLocalizationVariant"};
    }

    /**
     * Constructor - Create blank InstallSet
     */
    public InstallSet() {
        // A new set starts with a placeholder name and description and the default icon folder and
        // file.
        setInstallSetName("<Untitled>");
        setDescription("<Enter Install Set description here>");
        setImagePath(defaultInstallSetImagePath);
        setImageName(defaultInstallSetImageName);
    }

    /**
     * Get current name of this InstallSet
     *
     * @return Current name of this InstallSet
     */
    public String getInstallSetName() {
        // Variables are substituted on every read, while the stored name keeps its raw form.
        return InstallPiece.variableManager.substitute(installSetName);
    }

    /**
     * Set new name of this InstallSet
     *
     * @param newName New name
     */
    public void setInstallSetName(String newName) {
        installSetName = newName;
    }

    public void setVisualName(String newName) {
        // Still sets the name, but each call first prints a deprecation notice and a stack trace
        // to standard error.
        System.err.println("DEPRECATED, shouldn't be called");
        Thread.dumpStack();
        setInstallSetName(newName);
    }

    public String getVisualNameSelf() {
        return getInstallSetName();
    }

    public boolean isInInvalidState() {
        // Checks the raw stored name, so only a null or whitespace name is invalid; a name whose
        // variables substitute to an empty string still passes.
        if (installSetName == null || installSetName.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Calculate the size
     *
     * @return Size in bytes
     */
    public long resetAndGetSize() {
        // Resets the size-read state before asking the base class for the size.
        resetSizeRead();
        return super.getSize();
    }

    public void zipTo(ZipLayer zipOut, Hashtable properties) {
        processEvent(new ZipStartEvent(this));
        // Set when any pre- or post-install action is a ChooseInstallSetAction whose
        // getBundlesOnly() is false; the loop stops at the first one found. Example: pre-install
        // [X, chooser(bundlesOnly=true)] and post-install [chooser(false)] sets the flag at the
        // third element.
        boolean generateBundles = false;
        Vector vectorOfActionsToSeeIfInstallSetChooserIsNeeded = new Vector();
        InstallerUtil.addElements(vectorOfActionsToSeeIfInstallSetChooserIsNeeded, getInstaller().getPreInstallActions());
        InstallerUtil.addElements(vectorOfActionsToSeeIfInstallSetChooserIsNeeded, getInstaller().getPostInstallActions());
        if (vectorOfActionsToSeeIfInstallSetChooserIsNeeded != null) {
            int size = vectorOfActionsToSeeIfInstallSetChooserIsNeeded.size();
            int i = 0;
            while (!generateBundles && i < size) {
                InstallPiece ip = (InstallPiece) vectorOfActionsToSeeIfInstallSetChooserIsNeeded.elementAt(i);
                if (ip instanceof ChooseInstallSetAction) {
                    ChooseInstallSetAction chooseInstallSetAction = (ChooseInstallSetAction) ip;
                    if (!chooseInstallSetAction.getBundlesOnly()) {
                        generateBundles = true;
                    }
                }
                i++;
            }
        }
        // The icon is packed only when that chooser needs it. A failure is printed and logged
        // against this set's name and the image, and packing goes on.
        if (imageName != null && generateBundles) {
            try {
                zipOut.addFile(InstallPiece.pathManager.getSubstitutedFilePath(getRawImagePath()), "imagePath", imageName, "imageName", this, 0, InstallerUtil.combinePath(getImagePath(), imageName), -1L);
            } catch (Exception e) {
                e.printStackTrace();
                BuildErrorLog.getInstance().logResourceError(getVisualNameSelf(), imageName, InstallPiece.pathManager.getSubstitutedFilePath(rawImagePath), e.getMessage());
            }
        }

        try {
            // The base class packs the children; its exceptions are printed and swallowed, so the
            // end event below still fires.
            super.zipTo(zipOut, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        processEvent(new ZipEndEvent(this));
    }

    /**
     * Set the short name of this InstallSet for those who like acronyms
     *
     * @param newShortName New short name
     */
    public void setShortName(String newShortName) {
        shortName = newShortName;
    }

    /**
     * Return the short name of this InstallSet
     *
     * @return Short name of this InstallSet
     */
    public String getShortName() {
        // A null or blank short name falls back to the visual name.
        if (shortName == null || shortName.trim().equals("")) {
            return getVisualName();
        }
        return shortName;
    }

    /**
     * Ignored.
     */
    public void setImageAbsolute(boolean imageAbsolute) {
    }

    public void setImagePath(String path) {
        // Null resets to the default folder. Any other path is stored in the path manager's
        // access-path form, which getImagePath turns back with restorePath.
        if (path == null) {
            setImagePath(defaultInstallSetImagePath);
        } else {
            rawImagePath = InstallPiece.pathManager.createPathBasedOnAccessPath(path);
        }
    }

    public String getImagePath() {
        return InstallPiece.pathManager.restorePath(rawImagePath);
    }

    public String getRawImagePath() {
        // Stored form, which zipTo passes to getSubstitutedFilePath to find the image file.
        return rawImagePath;
    }

    /**
     * Set currently associated image
     *
     * @param newImageName
     */
    public void setImageName(String newImageName) {
        // Null falls back to a fixed icon file name instead of clearing the image.
        if (newImageName == null) {
            setImageName("typicalIcon.gif");
        } else {
            imageName = newImageName;
        }
    }

    /**
     * Get currently associated image
     *
     * @return Name of the currently associated image
     */
    public String getImageName() {
        return imageName;
    }

    /**
     * Return the InstallBundle children of this InstallSet
     *
     * @return Enumeration of the InstallBundle children of this InstallSet
     */
    public Enumeration getInstallBundles() {
        // Builds a fresh vector on each call and keeps only InstallBundle children whose
        // checkRules() passes; with no children the enumeration is empty.
        Vector installBundles = new Vector();
        Enumeration e = getInstallChildren();
        if (e != null) {
            while (e.hasMoreElements()) {
                InstallPiece ip = (InstallPiece) e.nextElement();
                if (ip instanceof InstallBundle && ip.checkRules()) {
                    installBundles.addElement(ip);
                }
            }
        }
        return installBundles.elements();
    }

    /**
     * Correctly clone the InstallSet
     *
     * @return A clone of the InstallSet
     */
    public Object clone() {
        // The base clone fills a new InstallSet. The raw image path, image name and raw set name
        // are then copied straight across, bypassing the setters, so the stored forms are not
        // converted a second time.
        InstallSet clonedInstallSet = (InstallSet) super.clone(new InstallSet());
        clonedInstallSet.rawImagePath = rawImagePath;
        clonedInstallSet.imageName = imageName;
        clonedInstallSet.installSetName = installSetName;
        return clonedInstallSet;
    }

    /**
     * @return The properties this InstallSet will provide for external query
     */
    public String[] getExternalizedProperties() {
        // Four properties are exposed for external query; the short name and the localization
        // variant are not among them.
        String[] props = new String[]{"installSetName", "description", "imagePath", "imageName"};
        return props;
    }

    public void setPreferredLocalizationVariant(String preferredVariant) {
        preferredLocalizationVariant = preferredVariant;
    }

    public String getPreferredLocalizationVariant() {
        return preferredLocalizationVariant;
    }

    /**
     * Resolves a class by name and turns a ClassNotFoundException into a NoClassDefFoundError for
     * the static initializer.
     */
    public static Class class$(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
