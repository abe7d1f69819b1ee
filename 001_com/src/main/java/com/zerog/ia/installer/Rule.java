/*
 * Abstract base for conditions attached to install pieces; each subclass decides in checkSelf from
 * a hashtable of values. A rule knows its container, either set directly or taken lazily from its
 * visual parent. Serialization writes that transient container by hand after the default fields.
 * New rules start active.
 */
package com.zerog.ia.installer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import unnamed.ClassDescriptionRegistry;

public abstract class Rule extends InstallPiece implements Cloneable, Serializable {
    private transient InstallPiece container = null;
    private String description = new String("");
    public boolean active;
    private String summary = new String("");
    public static Class ruleClass;

    static {
        ClassDescriptionRegistry.register(ruleClass == null ? (ruleClass = class$("com.zerog.ia.installer.Rule")) : ruleClass, "Rule base class, shouldn't be instantiated", "com/zerog/ia/designer/images/ruleIcon.png");
    }

    public Rule() {
        active = true;
    }

    public String getVisualNameSelf() {
        return getClassDescription();
    }

    public String toString() {
        return getVisualNameSelf();
    }

    public void setContainer(InstallPiece container) {
        this.container = container;
    }

    public InstallPiece getContainer() {
        if (container == null) {
            // On first use with no container set, the visual parent is taken and cached, so later
            // parent changes are not picked up unless setContainer is called.
            container = getVisualParent();
        }
        return container;
    }

    public abstract boolean checkSelf(Hashtable hashtable);

    public static boolean isCompatibleWith(InstallPiece interfacedItem) {
        // Default answer for any subclass that does not declare its own static version.
        return false;
    }

    public void setVisualParent(InstallPiece parent) {
        super.visualParent = parent;
        // Marks the piece dirty after its parent changes.
        setDirtyFlags();
    }

    public void setEnabled(boolean enabled) {
    }

    public void setResult(String result) {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // container is transient, so it is written by hand after the default fields; readObject
        // must read it back in this same order.
        out.writeObject(container);
        out.flush();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        container = (InstallPiece) in.readObject();
    }

    public static Class class$(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
