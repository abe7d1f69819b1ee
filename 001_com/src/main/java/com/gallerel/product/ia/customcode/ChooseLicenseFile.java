/*
 * Console step that asks for the path of a license file. When one is given, it splits the path
 * into the file name and parent directory installer variables that CheckLicenseFileHelper later
 * joins back together.
 */
package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

public class ChooseLicenseFile extends CustomCodeConsoleAction {
    private ConsoleUtils consoleUtils = null;
    private boolean goingForward = false;

    public void executeConsoleAction() throws PreviousRequestException {
        goingForward = !goingForward;

        //Get the ConsoleUtils service which provides a few simple functions
        if (consoleUtils == null) {
            consoleUtils = (ConsoleUtils)consoleProxy.getService(ConsoleUtils.class);
        }

        promptForLicense();
    }

    public String getTitle() {
        return("Choose a License File");
    }

    //Prompt the user and update the location of the selected License file
    private void promptForLicense() throws PreviousRequestException {
        //Prompt the user to select a license file
        String prompt = "If you would like the installer to install a sample configuration (domain), \n" +
                "please enter the location of a valid license file.  This will allow all components to run immediately after installation using the \"sample-domain\".\n"+
                "If you do not enter a valid license key at this point, it will be necessary to run \"itconfigure\" manually.";
        String chosenLicenseFile = consoleUtils.promptAndGetValue(prompt, false);
        // A null or blank answer returns early and leaves both variables as they were.
        if (null == chosenLicenseFile) {
          return;
        }
        chosenLicenseFile = chosenLicenseFile.trim();

        if (chosenLicenseFile.length() == 0) {
            return;
        }

        // For example /opt/lic/licenses.txt stores licenses.txt as the name and /opt/lic as the
        // path; a bare name such as licenses.txt has no parent, so getParent returns null.
        File f = new File(chosenLicenseFile);
        consoleProxy.setVariable("$LICENSE_FILE$", f.getName());
        consoleProxy.setVariable("$PATH_OF_LICENSE_FILE$", f.getParent());
    }
}
