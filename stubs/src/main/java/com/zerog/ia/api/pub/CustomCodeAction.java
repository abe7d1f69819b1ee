// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

/** An action the host runs while installing and uninstalling. */
public abstract class CustomCodeAction {
    public abstract void install(InstallerProxy proxy);

    public abstract void uninstall(UninstallerProxy proxy);

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
