/*
 * Lets the user point the application at a license file. It shows the current license path and a
 * note chosen by whether that file exists and is valid. The license field is tied to the OK
 * button, and the install box starts checked. On OK, validateInputs either installs the chosen
 * file through the LicenseManager or only records its path. If the LicenseManager throws
 * CfgException, the dialog shows an error message and stays open.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.LicenseManager;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITMultiLineLabel;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class LicenseDialog extends ITDialog
{
    private static Logger logger =
        Logger.getLogger(LicenseDialog.class.getName());

    ITLabelledFileTextField license;
    JCheckBox install;

    public LicenseDialog(Frame owner)
    {
        super(owner, "license", 3);

        createControls();
        initControls();
        addListeners();
    }

    private void createControls()
    {
        ITPanel mp = mainPanel();
        mp.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        LicenseManager lm = CfgApp.getApplication().getLicenseManager();
        mp.add(mp.createLabel("info1"), c);

        String path = CfgApp.getApplication().getLicenseManager().getLicenseFile();
        c.insets.left = 5;
        mp.add(new JLabel(path), c);
        c.insets.left = 0;

        ITMultiLineLabel ml;
        // info2 is shown only when the license file both exists and is valid. A missing or invalid
        // file gives info3.
        if(lm.licenseFileExists() && lm.licenseFileValid())
        {
            ml = mp.createMultiLineLabel("info2");
        }
        else
        {
            ml = mp.createMultiLineLabel("info3");
        }
        mp.add(ml, c);

        // The field row spans three cells: the label, the field (which takes the spare width), and
        // the field's button, which ends the row.
        c.insets.top = 11;
        c.gridwidth = 1;
        ITLabelledFileTextField f = 
            mp.createLabelledFileTextField("license");
        f.setColumns(25);
        mp.add(f.label, c);
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets.left = 5;
        mp.add(f, c);
        c.weightx = 0;
        c.insets.left = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        mp.add(f.button, c);
        // Kept in a field so initControls, addListeners and validateInputs can reach it.
        license = f;

        c.insets.top = 5;
        install = mp.createCheckBox("install");
        mp.add(install, c);
    }

    private void initControls()
    {
        LicenseManager lm = CfgApp.getApplication().getLicenseManager();
        File dir = new File(lm.getLicenseFile());
        // A bare file name has no parent, so in that case the field keeps its default starting
        // directory.
        if(dir.getParentFile() != null)
        {
            license.setCurrentDirectory(dir.getParentFile());
        }
    }

    private void addListeners()
    {
        JButton ok = okButton();
        ITMultiDocumentListener dl = new ITMultiDocumentListener(ok);
        dl.add(license);
        dl.updateTargets();
        // Installing is the default choice each time the dialog opens.
        install.setSelected(true);
    }

    /**
     * Validation function for the dialog
     * return true if the license was accepted
     */
    public boolean validateInputs()
    {
        // show wait cursor while the license is processed
        Cursor appCursor = getCursor();
        // The previous cursor is saved first so it can be put back once processing ends, both on
        // success and on a caught CfgException.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        LicenseManager lm = CfgApp.getApplication().getLicenseManager();
        String path = license.getText().trim();
        boolean valid = true;

        try
        {
            // When the box is checked, the file is installed through the LicenseManager. When it
            // is unchecked, only the license file path is set.
            if(install.isSelected())
            {
                lm.installLicense(path);
            }
            else
            {
                lm.setLicenseFile(path);
            }
        }
        catch(CfgException e)
        {
            logger.debug(e.getMessage());
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            // A rejected license makes the method return false, so the dialog stays open.
            valid = false;
        }
        
        // reset the cursor
        setCursor(appCursor);

        return valid;
    }
}
