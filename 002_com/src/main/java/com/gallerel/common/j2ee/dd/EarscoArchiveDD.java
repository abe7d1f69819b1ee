package com.gallerel.common.j2ee.dd;

/*
 * EarscoArchiveDD - wrapper class around the XML deployment descriptor
 * for application archives (META-INF/application.xml)
 */


/**
 * EarscoArchiveDD class, which is a wrapper around the XML deployment
 * descriptor for earsco archives.  The deployment descriptor is found
 * in META-INF/application.xml file.
 *
 */
public final class EarscoArchiveDD extends ApplicationArchiveDD {

    /** Explicitly disallow public no-argument ctor */
    protected EarscoArchiveDD() throws ArchiveDDException {
    }

    /**
     * Validating ctor.
     *
     * @param validate True means validate the parsed application.xml
     *                 False means don't bother validating
     */
    protected EarscoArchiveDD(boolean validate) throws ArchiveDDException {
        // Parsing is done through refresh; this class adds no getters beyond ApplicationArchiveDD.
        super(validate);
    }

}
