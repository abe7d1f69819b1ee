/*
 * Console step that rechecks the license file chosen earlier and, when CheckLicenseFileHelper
 * reports a problem, shows its message as a prompt whose answer is ignored.
 */
package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class CheckLicenseFile extends CustomCodeConsoleAction {
    private ConsoleUtils consoleUtils = null;
    private boolean goingForward = false;
    private CheckLicenseFileHelper licenseHelper = null;

    public void executeConsoleAction() throws PreviousRequestException {
        // Because the flag flips on every call, only the first, third and later odd calls do the
        // check; even calls return at once.
        goingForward = !goingForward;

        if (!goingForward) {
            return;
        }

        //Get the ConsoleUtils service which provides a few simple functions
        if (consoleUtils == null) {
            licenseHelper = new CheckLicenseFileHelper(consoleProxy);
            consoleUtils = (ConsoleUtils) consoleProxy.getService(com.zerog.ia.api.pub.ConsoleUtils.class);
        }

        // Passing false means a missing file gives no message on the console; only an existing but
        // invalid file does.
        if (licenseHelper.doDisplay(false)) {
            promptForLicense();
        }
    }

    public String getTitle() {
        return("Choose a License File");
    }

    //Show the license helper's message to the user
    private void promptForLicense() throws PreviousRequestException {
        consoleUtils.promptAndGetValue(licenseHelper.prompt, false);
    }
}
