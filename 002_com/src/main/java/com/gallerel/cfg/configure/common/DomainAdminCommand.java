/*
 * Builds an itadmin command line by putting the itadmin executable from the installation's product
 * bin directory in front of the given arguments. For non-file domains with authenticated services,
 * it also sets the domain name to the secure- prefixed name.
 */
package com.gallerel.cfg.configure.common;

import java.io.File;

/**
 * A command for itadmin.
 *
 */

public class DomainAdminCommand extends DomainCommand {
    
    public DomainAdminCommand(CfgDocument document, String[] cmdarray) {
        super(document, cmdarray);
        init(document);
    }

    public DomainAdminCommand(CfgDocument document, String command) {
        super(document, command);
        init(document);
    }

    /**
     * Runs after the superclass constructor has stored cmdarray, and rebuilds the array one
     * element longer so the executable sits at index 0.
     */
    private void init(CfgDocument document) {

        String[] command = cmdarray;
        cmdarray = new String[cmdarray.length + 1];

        cmdarray[0] = CfgApp.getApplication().getInstallation().productVersionBinDir() + File.separator + "itadmin" + PlatformInfo.exeSuffix();
        System.arraycopy(command, 0, cmdarray, 1, command.length);

        if (!document.getDescriptor().isFileDomain() && document.getDescriptor().hasAuthenticatedServices()) {
            setDomain("secure-" + document.getDescriptor().getDomainName());
        }
    }
}
