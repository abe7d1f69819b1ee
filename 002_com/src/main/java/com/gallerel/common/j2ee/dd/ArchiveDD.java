package com.gallerel.common.j2ee.dd;

import com.gallerel.common.j2ee.classloader.Archive;
import com.gallerel.common.j2ee.classloader.Module;

import java.io.InputStream;

/**
 * An ArchiveDD represents a deployment descriptor that describes the
 * contents of an archive (jar, war, ear, or rar file).
 */
public class ArchiveDD extends BaseDD {

    /** Archive this deployment descriptor relates to */
    private Archive archive;

    /** Explicitly disallow public no-argument ctor */
    protected ArchiveDD() throws ArchiveDDException {
    }

    /**
     * Validating ctor.
     *
     * @param validate True means validate the parsed deployment descriptor.
     *                 False means don't bother validating.
     */
    protected ArchiveDD(boolean validate) throws ArchiveDDException {
        // This form does not parse anything; a document must be loaded with refresh before the
        // getters are used.
        super(validate);
    }

    /**
     * Convenience ctor.
     * Deployment descriptor will be validated.
     *
     * @param xml String containing Deployment Descriptor
     */
    public ArchiveDD(String xml) throws ArchiveDDException {
        // Always validates; subclasses that need a non-validating parser use the boolean
        // constructor.
        super(xml, true);
    }

    /**
     * Convenience ctor.
     * Deployment descriptor will be validated.
     *
     * @param in InputStream of XML Deployment Descriptor
     */
    public ArchiveDD(InputStream in) throws ArchiveDDException {
        // Always validates; a parse or validation failure becomes ArchiveDDException.
        super(in, true);
    }


    /**
     * Access to the archive for which this is a deployment descriptor.
     */
    public Archive getArchive() {
        return archive;
    }

    /**
    ** Sets the archive for which this is a deployment descriptor.
    ** @param archive the owning archive
    */
    protected void setArchive(Archive archive) throws ArchiveDDException {
        this.archive = archive;
    }

    /**
     * Creates a Deployment Descriptor object of the specified type.
     * Must be used by consumers to get the correct type of deployment
     * descriptor.
     *
     * @param type String representing the type of DD to create.
     *             Should be constant from com.gallerel.common.j2ee.classloader.JarURL.
     * @param theArchive Archive that owns the DD.
     *
     * @return ArchiveDD appropriate for type.
     *
     * @throws ArchiveDDException
     */
    public static ArchiveDD getDeploymentDescriptor(String type, Archive theArchive)
                                throws ArchiveDDException {
        ArchiveDD dd = null;
        // This compares with equals, so an equal string built at run time matches too.
        if ("ear:".equals(type)) {
            dd = new EarArchiveDD();
            // Application-level descriptors record the Archive, while module descriptors below
            // record a Module instead.
            dd.setArchive(theArchive);
        }
        else if ("earsco:".equals(type)) {
            dd = new EarscoArchiveDD();
            dd.setArchive(theArchive);
        }
        else if ("ejbjar:".equals(type) || "earscoejb:".equals(type)) {
            // The archive must really be a Module for these types, or the cast throws
            // ClassCastException.
            dd = new EjbJarArchiveDD();
            ((EjbJarArchiveDD)dd).setModule((Module)theArchive);
        }
        else if ("war:".equals(type) || "earscowar:".equals(type)) {
            dd = new WarArchiveDD();
            ((ModuleArchiveDD)dd).setModule((Module)theArchive);
        }
        else if ("appclient:".equals(type) || "earscoappclient:".equals(type)) {
            dd = new AppclientArchiveDD();
            ((ModuleArchiveDD)dd).setModule((Module)theArchive);
        }
        else if ("rar:".equals(type)) {
            dd = new RarArchiveDD();
            ((RarArchiveDD)dd).setModule((Module)theArchive);
        }
        else {
            // The empty string is passed as the archive URL because none is known here.
            throw new ArchiveDDException("Unknown Deployment Descriptor Type: " + type, "");
        }
        // The returned descriptor has not parsed any XML yet; the caller must call refresh.
        return(dd);
    } // end getDeploymentDescriptor


    // Methods which return values from the deployment descriptor

    public String getDisplayName() {
        // A missing display-name gives null.
        return getTopLevelElementText("display-name");
    }

    public String getDescription() {
        try {
            // The description is kept untrimmed, preserving its whitespace.
            return getTopLevelElementTextNoTrim("description");
        }
        catch (NullPointerException npe) {
            // A missing description gives null.
            return null;
        }
    }

    public String getIcon_largeIcon() {
        try {
            // OK to trim since we expect a single element
            return (getChildTextTrim(getTopLevelElement("icon"), "large-icon"));
        }
        catch (NullPointerException npe) {
            // Both a missing icon and a missing large-icon give null.
            return null;
        }
    }

    public String getIcon_smallIcon() {
        try {
            // OK to trim since we expect a single element
            return (getChildTextTrim(getTopLevelElement("icon"), "small-icon"));
        }
        catch (NullPointerException npe) {
            // Both a missing icon and a missing small-icon give null.
            return null;
        }
    }

}
