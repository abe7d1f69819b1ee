/*
 * Custom install action that opens the URL from the installer variable launchURL in the default
 * browser, falling back to a fixed address when substitution returns null; uninstall does nothing.
 */
package com.zerog.ia.customcode;

import com.gallerel.product.ia.customcode.BrowserLauncher;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class LaunchDefaultBrowser extends CustomCodeAction {

	public void install(InstallerProxy ip) {
		String theURL = ip.substitute("$launchURL$");
		if (theURL == null) {
			theURL = "http://www.setupvendor.example";
		}
		
		try {
			BrowserLauncher.openURL(theURL);
		}
		catch (IOException ioe) {
			// The error is only printed, so a browser that cannot be opened does not stop the
			// install.
			ioe.printStackTrace();
		}
	}

	public void uninstall(UninstallerProxy up) {

	}

	public String getInstallStatusMessage() {
		return "Launching default browser ...";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
}
