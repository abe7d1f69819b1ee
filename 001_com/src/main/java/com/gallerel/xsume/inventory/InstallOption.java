/*
 * Holds a named set of root packages, optionally paired index by index with condition strings, all
 * fixed when it is built. The constructor checks the arrays and works out the hash code once, as a
 * sum of the hashes of the name, every package and every condition. equals compares the name
 * first, then treats the packages as an unordered set and checks the condition paired with each
 * matching package. Because a sum ignores order, reordering the packages together with their
 * conditions leaves both the hash and equality unchanged.
 */
package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.PackageIdentifier;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class InstallOption {

    private static Logger log = Logger.getLogger(InstallOption.class);

    private String name;
    private PackageIdentifier[] rootPackages;
    /**
     * conditions[i] belongs to rootPackages[i]; null means none of the packages has a condition.
     */
    private String[] conditions;
    /**
     * Cached in the constructor. The arrays are stored and returned without copying, so changing
     * their contents later does not update this value.
     */
    int hashCode;

    public InstallOption(String name, PackageIdentifier[] rootPackages) {
        this(name, rootPackages, null);
    }

    public InstallOption(String name, PackageIdentifier[] rootPackages, String[] conditions) {
        // Lengths are logged null-safely because this line runs before the arguments are checked.
        log.debug("Creating InstallOption name="+name+" with "+(rootPackages!=null?rootPackages.length:0)+" root packages and  "+(conditions!=null?conditions.length:0)+" conditions");
        this.name = name;
        this.rootPackages = rootPackages;
        this.conditions = conditions;

        if (rootPackages==null || rootPackages.length==0)
            throw new IllegalArgumentException("Must specify an array of root packages");

        // The root package array has at least one entry at this point, so any non-null conditions
        // array that passes this check is non-empty.
        if (conditions!=null && conditions.length!=rootPackages.length)
            throw new IllegalArgumentException("Must specify a condition for each root package, there are "+conditions.length+" conditions specified for "+rootPackages.length+" root packages");

        // A null name, package or condition throws NullPointerException in this sum. Overflow
        // simply wraps, and swapping two packages together with their conditions gives the same
        // total.
        hashCode = name.hashCode();
        for (int i=0; i<rootPackages.length; i++)
            hashCode += rootPackages[i].hashCode();
        if (conditions!=null) {
            for (int i=0; i<conditions.length; i++)
                hashCode += conditions[i].hashCode();
        }
        log.debug("InstallOption hashCode="+hashCode);
    }

    public String getName() {
        return name;
    }

    public PackageIdentifier[] getRootPackages() {
        return rootPackages;
    }

    public String[] getConditions() {
        return conditions;
    }

    /**
     * Given the constructor checks, this is true exactly when a conditions array was passed.
     */
    public boolean hasConditionalRootPackages() {
        return conditions!=null && conditions.length > 0;
    }

    /**
     * Packages are separated by ", " but conditions only by ",".
     */
    public String toString() {
        String value = 
            "[InstallOption: name="+name+", rootPackages=(";
        for (int i=0; i<rootPackages.length; i++) {
            value += rootPackages[i];
            if (i<rootPackages.length-1)
                value += ", ";
        }
        value += ")";
        if (hasConditionalRootPackages()) {
            value += ", conditions=(";
            for (int i=0; i<conditions.length; i++) {
                value += conditions[i];
                if (i<conditions.length-1)
                    value += ",";
            }
            value+=")";
        }
        value += "]";
        return value;
    }

    /**
     * Gives false for any object that is not an InstallOption, and for options whose names differ.
     */
    public boolean equals(Object obj) {
        if (obj instanceof InstallOption) {
            InstallOption other = (InstallOption)obj;
            log.debug("equals this="+this+", obj="+other);
            if (!other.getName().equals(getName()))
                return false;
            if (other.getRootPackages()==null && getRootPackages()!=null)
                return false;
            if (getRootPackages()==null && other.getRootPackages()!=null)
                return false;
            // An option with conditions never equals one without, even if the packages match.
            if (hasConditionalRootPackages()!=other.hasConditionalRootPackages())
                return false;
            if (other.getConditions()==null && getConditions()!=null)
                return false;
            if (getConditions()==null && other.getConditions()!=null)
                return false;
            if (getRootPackages()!=null && other.getRootPackages()!=null) {
                // Lengths must match, so after this every package of this option only has to be
                // found somewhere in the other.
                if (other.getRootPackages().length!=getRootPackages().length)
                    return false;
                if (hasConditionalRootPackages() && other.getConditions().length!=getConditions().length)
                    return false;
                // Membership uses PackageIdentifier.equals, so order does not matter: packages
                // [A,B] with conditions ["x","y"] equal packages [B,A] with ["y","x"].
                for (int i=0; i<getRootPackages().length; i++) {
                    if (! Arrays.asList(other.getRootPackages()).contains(getRootPackages()[i]))
                        return false;
                    // Each position j in the other option that holds the same package must carry
                    // the same condition as position i here. Otherwise A with "x" against A with
                    // "z" would pass the membership test alone.
                    for (int j=0; j<other.getRootPackages().length; j++) {
                        if (other.getRootPackages()[j].equals(getRootPackages()[i]) && hasConditionalRootPackages()) {
                            if (! other.getConditions()[j].equals(getConditions()[i]))
                                return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the sum cached at construction.
     */
    public int hashCode() {
        return hashCode;
    }

}
