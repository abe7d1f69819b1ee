/*
 * Defines entities that describe the running machine and the local install, so later entity
 * lookups can use the host name, separators, shell variable delimiters, Java settings and install
 * directories. All values are fixed when the adapter is constructed.
 */
package com.gallerel.cfg.deploy;

import java.io.File;

public class DynamicEntityAdapter extends BasicEntityAdapter {

    DynamicEntityAdapter(LocalPlatformData platformData, LocalInstallData props) throws DeployerException {

        super();

        Shell shell = Shell.getShell();

        defineEntity("system.hostname", platformData.getHostName());
        defineEntity("system.separator", File.separator);
        defineEntity("escaped.system.separator", LocalPlatformData.ESCAPED_FILE_SEP);
        defineEntity("system.path.separator", File.pathSeparator);
        defineEntity("system.variable.open", shell.getShellVariableOpen());
        defineEntity("system.variable.close", shell.getShellVariableClose());
        defineEntity("system.exe.extension", platformData.getExecutableExtension());
        defineEntity("platform", platformData.getEnvironmentFileName());
        // A missing license file becomes an empty string, so this entity is always defined.
        defineEntity("o2k.license.file", props.getLicenseFile() == null ? "" : props.getLicenseFile().getAbsolutePath());
        defineEntity("system.root", props.getSystemRootDir());
        defineEntity("java.home", System.getProperty("java.home"));
        defineEntity("java.X.options", platformData.getJavaXOptions());
        defineEntity("java.vm.destroy.explicit", platformData.getJavaVMDestroyExplicit());

        // define parameter entities for repository paths
        defineParameterEntity("binDir", "");
        defineParameterEntity("certDir", "");
        defineParameterEntity("prodDir", "");
        defineParameterEntity("jarDir", "");
        defineParameterEntity("licenseDir", "");

        defineParameterEntity("management.classpath", "");
        defineParameterEntity("jms.classpath", "");
        defineParameterEntity("trader.classpath", "");

        // prodDir, binDir, licenseDir, jarDir and certDir were defined empty above and are defined
        // again here with install values; the three classpath parameter entities keep only their
        // empty definitions.
        defineParameterEntity("prodDir", props.getProductDir());
        defineParameterEntity("binDir", props.getProductVersionBinDir());
        defineParameterEntity("licenseDir", props.getLicenseDir());
        defineParameterEntity("jarDir", props.getProductVersionLibDir());
        defineParameterEntity("certDir", props.getProductVersionCertDir());
    }

}
