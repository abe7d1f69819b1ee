/*
 * Models one install component. It holds a name, a comment, a short name, a generated UUID and a
 * four-part version, and it tracks one file action as its key file. The key file is picked when a
 * suitable file action is added as a child. The component then listens to that file, and a target
 * change of type 1 clears it. Before a file is added here, its old owner stops using it as the key
 * file. The key file also serves as this component's resource, and the component is not valid
 * without one.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.registry.UUID;

import unnamed.TargetListener;
import unnamed.InstallResource;
import unnamed.ComponentElement;
import unnamed.ClassDescriptionRegistry;
import unnamed.ComponentParent;
import unnamed.ResourceComponent;
import unnamed.TargetChangeEvent;

public class InstallComponent extends InstallPiece implements ShortName, TargetListener, ComponentElement, ResourceComponent {
    private String shortName;
    private String componentName;
    private String comment;
    private UUID uniqueId;
    private int versionMajor = 1;
    private int versionMinor = 0;
    private int versionRevision = 0;
    private int versionSubRevision = 0;
    /**
     * Null until a qualifying file action is added or set, and cleared again by a type 1 target
     * change.
     */
    private FileAction keyFile;
    public static Class componentClass;

    static {
        // Registers the class with a display description and icon; the class object is resolved
        // once and cached in componentClass.
        ClassDescriptionRegistry.register(componentClass == null ? (componentClass = class$("com.zerog.ia.installer.InstallComponent")) : componentClass, "Install Component", "com/zerog/ia/designer/images/installSetIcon.png");
    }

    /**
     * Names of the properties listed for serialization; each one has a getter and a setter on this
     * class.
     */
    public static String[] getSerializableProperties() {
        return new String[]{"componentName", "comment", "shortName", "uniqueId", "versionMajor", "versionMinor", "versionRevision", "versionSubRevision", "keyFile"};
    }

    /**
     * Constructor - Sets the name of the Install Component and its unique identifier.
     */
    public InstallComponent() {
        // A new component starts with a placeholder name and comment and a freshly generated UUID,
        // which setUniqueId can replace.
        setComponentName("<Untitled>");
        setComment("<Enter Install Component comment here -- do not forget to assign this Component to desired Product Features>");
        setUniqueId(UUID.generate());
    }

    /**
     * Set the Component name for this Install Component
     *
     * @param name New name
     */
    public void setComponentName(String name) {
        this.componentName = name;
    }

    /**
     * Get the current Component name for this Install Component
     *
     * @return the name of the Install Component
     */
    public String getComponentName() {
        return this.componentName;
    }

    /**
     * @return this Install Component's component name
     */
    public String getVisualNameSelf() {
        return getComponentName();
    }

    public boolean isInInvalidState() {
        // The component is invalid when it has no key file, or when its name is null or only
        // whitespace, such as "  ".
        if (keyFile == null || componentName == null || componentName.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Set the short name of this component
     *
     * @param newShortName New short name
     */
    public void setShortName(String newShortName) {
        this.shortName = newShortName;
    }

    /**
     * Get the short name of this Install Component
     *
     * @return The short name of this Install Component
     */
    public String getShortName() {
        // A null or blank short name falls back to the visual name.
        if (shortName == null || shortName.trim().equals("")) {
            return getVisualName();
        }
        return shortName;
    }

    /**
     * Set the comment associated with this Install Component.
     *
     * @param comment The new comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Get associated comment
     */
    public String getComment() {
        return comment;
    }

    public void setUniqueId(UUID id) {
        uniqueId = id;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void setVersionMajor(int major) {
        versionMajor = major;
    }

    public int getVersionMajor() {
        return versionMajor;
    }

    public void setVersionMinor(int minor) {
        versionMinor = minor;
    }

    public int getVersionMinor() {
        return versionMinor;
    }

    public void setVersionRevision(int revis) {
        versionRevision = revis;
    }

    public int getVersionRevision() {
        return versionRevision;
    }

    public void setVersionSubRevision(int subRevis) {
        versionSubRevision = subRevis;
    }

    public int getVersionSubRevision() {
        return versionSubRevision;
    }

    public void setKeyFile(FileAction fa) {
        // Detach from the current key file first, so it stops notifying this component even if the
        // new value is rejected below.
        if (keyFile != null) {
            keyFile.removeTargetListener(this);
        }
        // Only null or a file action owned by this component is accepted; a file owned by another
        // component leaves keyFile unchanged.
        if (fa == null || fa.getInstallComponent() == this) {
            keyFile = fa;
            if (keyFile != null) {
                keyFile.addTargetListener(this);
            }
        }
    }

    public FileAction getKeyFile() {
        return keyFile;
    }

    public void addInstallChild(HierarchicalScriptObject hso, boolean fullAdd) {
        // Runs before the base add, so the file still reports its previous owner; InstallDirectory
        // actions are left out of this step.
        if ((hso instanceof FileAction) && !(hso instanceof InstallDirectory)) {
            InstallComponent icTmp = ((FileAction) hso).getInstallComponent();
            if (icTmp != null && icTmp.getKeyFile() == hso) {
                icTmp.setKeyFile(null);
                // The added file stops being the key file of its previous component.
            }
        }
        super.addInstallChild(hso, fullAdd);
        // With no key file yet, the added file action becomes the key file unless its exact class
        // name is one of the five listed. Subclasses of those classes are not excluded, because
        // the test compares names and not types. setKeyFile still rejects the file unless it now
        // reports this component as its owner.
        if (keyFile == null && (hso instanceof FileAction)) {
            String className = hso.getClass().getName();
            if (className.equals("com.zerog.ia.installer.actions.ExecFile") || className.equals("com.zerog.ia.installer.actions.InstallDirCont") ||
                    className.equals("com.zerog.ia.installer.actions.ExpandFile") || className.equals("com.zerog.ia.installer.actions.InstallNTService") ||
                    className.equals("com.zerog.ia.installer.actions.InstallDirectory")) {
                return;
            }
            setKeyFile((FileAction) hso);
        }
    }

    public void targetChanged(TargetChangeEvent pce) {
        // A change event of type 1 drops the key file; other types are ignored.
        if (pce.changeType == 1) {
            setKeyFile(null);
        }
    }

    public ComponentParent[] getInstallParents() {
        // Returns the parent list copied into a new array, empty rather than null when no parents
        // were recorded, so changing the array leaves installParents as it is.
        if (super.installParents == null) {
            return new ComponentParent[0];
        }
        ComponentParent[] icParents = new ComponentParent[super.installParents.size()];
        super.installParents.copyInto(icParents);
        return icParents;
    }

    public String getVendorName2() {
        // The vendor comes from the owning installer's info data, so getInstaller() must not be
        // null here.
        return getInstaller().getInstallerInfoData().getVendorName();
    }

    public InstallResource asResource() {
        // The key file doubles as this component's resource; null when none is set.
        return getKeyFile();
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
