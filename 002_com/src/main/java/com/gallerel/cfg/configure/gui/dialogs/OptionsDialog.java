/*
 * Edits two application-wide options, an external library path and the deploy node name, held in
 * CfgApp's Options rather than in a document. The constructor builds the fields, fills them from
 * the current options and registers the deploy node field with a listener built around the OK
 * button. updateDocument writes both values back.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.Options;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;

public class OptionsDialog extends ITDialog
{
    ITLabelledTextField libraryPath;
    ITLabelledTextField deployNode;
    
    public OptionsDialog(Frame owner)
    {
        super(owner, "options", 3);
        createControls();
        initControls();
        addListeners();
    }
    
    private void createControls()
    {
        ITPanel panel = mainPanel();
        panel.setLayout(new GridBagLayout());
        // One constraints object is mutated between adds; each section is a full-width multi-line
        // label followed by a row with a label and a horizontally stretching field, and insets,
        // fill and weight are reset before the second section's label.
        GridBagConstraints c = new GridBagConstraints();

        // Description label
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(panel.createMultiLineLabel("external.libraries"), c);
        
        c.insets.top = 5;
        c.gridwidth = 1;
        libraryPath = panel.createLabelledTextField("external.libraries");
        panel.add(libraryPath.label, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.left = 5;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.;
        panel.add(libraryPath, c);

        c.insets.top = 11;
        c.insets.left = 0;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.;
        panel.add(panel.createMultiLineLabel("deploynode"), c);
        
        c.insets.top = 5;
        c.gridwidth = 1;
        deployNode = panel.createLabelledTextField("deploynode");
        panel.add(deployNode.label, c);
        c.insets.left = 5;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.;
        panel.add(deployNode, c);
    }
    
    private void initControls()
    {
        Options options = CfgApp.getApplication().getOptions();
        
        libraryPath.setText(options.getExternalLibraryPath());
        DeployNode current = options.getDeployNode();
        // A reachable node shows its long name and an unreachable one its short name;
        // updateDocument rebuilds the node from whatever text is in the field.
        if (current.isReachable())
        {
            deployNode.setText(current.getLongName());
        }
        else
        {
            deployNode.setText(current.getName());
        }
    }
    
    private void addListeners()
    {
        JButton preferredButton = okButton();
        // Only the deploy node field is registered with the listener; the library path field is
        // not.
        new ITMultiDocumentListener(preferredButton).add(deployNode);
    }

    public boolean validateInputs()
    {
        return true;
    }

    public void updateDocument()
    {
        Options options = CfgApp.getApplication().getOptions();
        String libs = libraryPath.getText().trim();
        // A blank library path is stored as null rather than as an empty string.
        if (libs == null || libs.length() <= 0)
        {
            options.setExternalLibraryPath(null);
        }
        else
        {
            options.setExternalLibraryPath(libs);
        }

        String node = deployNode.getText().trim();
        // A new DeployNode is built from the trimmed text on each call and replaces the node held
        // in the options.
        options.setDeployNode(new DeployNode(node));
    }
}
