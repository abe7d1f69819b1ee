package com.gallerel.util.corba.int_rep;

import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IRObject;

/**
 * One definition of an Interface Repository (or the repository itself):
 * its kind, name, repository id and, for containers, its contents.
 */
public class IRComponent {

    private final IRObject object;
    private final String name;

    /**
     * @param name the name to show for the object; a contained definition's
     *        own name is used when this is null
     */
    public IRComponent(IRObject object, String name) {
        this.object = object;
        // Only contained definitions have their own name. For the repository itself a null name
        // stays null, and so does toString.
        if (name == null && object._is_a(ContainedHelper.id())) {
            name = ContainedHelper.narrow(object).name();
        }
        this.name = name;
    }

    public DefinitionKind getKind() {
        return object.def_kind();
    }

    /** The repository id, or "" for the repository itself. */
    public String getID() {
        // The _is_a check comes first because only contained definitions have an id; the
        // repository itself gets "".
        if (object._is_a(ContainedHelper.id())) {
            return ContainedHelper.narrow(object).id();
        }
        return "";
    }

    public boolean isContainer() {
        return object._is_a(ContainerHelper.id());
    }

    /** The definitions directly inside this one; none if it is no container. */
    public IRComponent[] getContents() {
        if (!isContainer()) {
            return new IRComponent[0];
        }
        Container container = ContainerHelper.narrow(object);
        // dk_all with exclude_inherited true lists only the definitions declared here, not those
        // inherited from base interfaces.
        Contained[] contents = container.contents(DefinitionKind.dk_all, true);
        IRComponent[] result = new IRComponent[contents.length];
        for (int i = 0; i < contents.length; i++) {
            // Each child's name is passed in, so the constructor does not look it up again.
            result[i] = new IRComponent(contents[i], contents[i].name());
        }
        return result;
    }

    public String toString() {
        return name;
    }
}
