/*
 * Installer panel that shows CheckLicenseFileHelper's warning text in a read-only text area, and
 * tells the installer to skip the panel when the helper has nothing to show.
 */
package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;

public class CheckLicenseFilePanel extends CustomCodePanel {
    boolean b_setup = false;
    TextArea promptArea = null;
    CheckLicenseFileHelper licenseHelper = null;

    /********************************************************************************
     *    Method: setupUI.
     * Setup the UI and do the checks for the valiidity of the license file.
     *******************************************************************************/
    public boolean setupUI(CustomCodePanelProxy proxy) {
        if (licenseHelper == null) {
            licenseHelper = new CheckLicenseFileHelper(proxy);
        }
        // Returning false before any layout work skips the panel; passing true means a missing
        // license also produces a warning here.
        if (!(licenseHelper.doDisplay(true))) return false;

        // b_setup ensures repeated calls add only one text area, while the text itself is
        // refreshed on every call below.
        if (!b_setup) {
            GridBagConstraints cons = new GridBagConstraints();
            setLayout(new GridBagLayout());
            cons.gridx      = 0;
            cons.fill       = GridBagConstraints.HORIZONTAL;
            cons.weightx    = 1.0;

            promptArea = new TextArea("");
            promptArea.setEditable(false);
            // Copies the panel background so the read-only area blends with the panel.
            promptArea.setBackground(getBackground());
            add(promptArea, cons);
            b_setup = true;
        }
        promptArea.setText(licenseHelper.prompt);
        return true;
    }

    public boolean okToContinue() {
        //You can add your own checks here before proceeding
        return true;
    }
}
