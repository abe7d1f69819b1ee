/*
 * Lets the user pick a domain descriptor file ending in _dd.xml and choose where configuration and
 * data go, through a standard and an advanced StorageLocationControl on two tabs. The constructor
 * runs createControls, initControls and addListeners in that order, then switches input validation
 * to the standard tab. A shared ITMultiDocumentListener built around the OK button watches the
 * descriptor field plus only the fields of the visible tab, and each tab change swaps that set.
 * Typing in the descriptor field rewrites advanced data paths that still follow the default
 * pattern. updateDocument stores the descriptor path and lets only the selected tab write its
 * locations.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.Installation;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

public class OpenDialog
  extends ITDialog
{
  private CfgDocument document;

  // UI Variables
  private ITLabelledFileTextField descriptorFile;
  private StorageLocationControl    standard;
  private StorageLocationControl    advanced;
  private ITPanel                   panel;
  private JTabbedPane               tabbedPane;
  /**
   * Package-visible; holds the descriptor field permanently and the text fields of whichever tab
   * is selected.
   */
  ITMultiDocumentListener           inputListener;

  public OpenDialog(Frame owner, CfgDocument document)
  {
    super(owner, "open", 3);
    this.document = document;
    // initControls and addListeners both use the controls built by createControls, so it has to
    // run first.
    createControls();
    initControls();
    // addListeners creates inputListener, which the enableStandard call that follows needs.
    addListeners();
    
    // By default, enable controls from the standard tab
    enableStandard();
  }


  private void createControls()
  {
    GridBagConstraints gridBagConstraints;

    panel = mainPanel();
    panel.setLayout(new GridBagLayout());
    // One constraints object is reused and mutated for every cell, so each add sees the fields set
    // before it; row 0 holds the label, the stretching text field and the browse button.
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);

    // File select controls
    descriptorFile = panel.createLabelledFileTextField("dd");
    final String optional = ITResourceManager.getResourceManager().getOptional("filefilter.descriptor.description");
    descriptorFile.setFileFilter(new FileFilter()
    {
      public boolean accept(File f)
      {
        // Directories are accepted so the chooser can still navigate into folders; among plain
        // files only names ending in _dd.xml are listed.
        return f.isDirectory() || f.getName().endsWith("_dd.xml");
      }

      public String getDescription()
      {
        return optional;
      }
    });

    panel.add(descriptorFile.label, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets.left = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    panel.add(descriptorFile, gridBagConstraints);
    gridBagConstraints.gridx = 2;
    // REMAINDER makes the button end row 0; gridwidth is not reset afterwards, so the tabbed pane
    // added on row 1 also spans the rest of its row.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.insets.left = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    panel.add(descriptorFile.button, gridBagConstraints);

    // Tab pane
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets.left = 0;
    // The insets object is changed in place; left goes back to 0 and top becomes 17 to set the
    // tabs apart from the file row.
    gridBagConstraints.insets.top = 17; 
    standard = new StorageLocationControl(document, 16);
    advanced = new StorageLocationControl(document, StorageLocationControl.ADVANCED | 16);
    tabbedPane = new JTabbedPane();
    // Tabs
    String s = ITResourceManager.getResourceManager().get("storage.radio.standard.label");
    tabbedPane.insertTab(s, null, standard, null, 0);
    s = ITResourceManager.getResourceManager().get("storage.radio.advanced.label");
    tabbedPane.insertTab(s, null, advanced, null, 1);
    // Put in the parent panel
    panel.add(tabbedPane, gridBagConstraints);
  }


  private void initControls()
  {
    File f = new File(document.getLocations().getConfigDomainsDir());
    // The chooser starts in the configuration domains directory only when that path exists and is
    // a directory; otherwise its default start is kept.
    if (f.exists() && f.isDirectory())
    {
      descriptorFile.setCurrentDirectory(f);
    }
    standard.update();
    advanced.update();
  }


  private void addListeners()
  {
    JButton preferredButton = okButton();
    inputListener = new ITMultiDocumentListener(preferredButton);
    inputListener.add(descriptorFile);
    addDomainNameListener();
		tabbedPane.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				// Any component other than standard is treated as the advanced tab, since only
				// these two tabs are inserted.
				if (tabbedPane.getSelectedComponent() == standard)
        	enableStandard();
				else
					enableAdvanced();
				// Runs after enableStandard or enableAdvanced has changed which fields are
				// registered.
				inputListener.updateTargets();
			}
		});
  }

  // When the dd file field changes, automatically replace 'xyz' in
  // '<product>/var/xyz/dbs' and '<product>/var/xyz/logs' on the
  // advanced tab with the text of the dd file field.
  private void addDomainNameListener()
  {
    descriptorFile.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        updateAdvancedTabFields();
      }
      
      public void removeUpdate(DocumentEvent e)
      {
        updateAdvancedTabFields();
      }
      
      public void changedUpdate(DocumentEvent e)
      {
        updateAdvancedTabFields();
      }
      
      // Only paths still matching the default pattern, prefix productDir/var/ and suffix /dbs or
      // /logs, are rewritten; a user-edited path outside it stays. Example with productDir /opt/p
      // and separator /: datadb /opt/p/var/old/dbs with the descriptor field holding dom1 becomes
      // /opt/p/var/dom1/dbs. All three document events call this, and setting the advanced fields
      // does not trigger it again, since the listener is only on the descriptor field's document.
      private void updateAdvancedTabFields()
      {
        String datadbPath = ((JTextField)advanced.namedChild("datadb")).getText();
        String datalogPath = ((JTextField)advanced.namedChild("datalog")).getText();
                
        Installation inst = CfgApp.getApplication().getInstallation();
        String prefix1 = inst.productDir().toString() + File.separator + "var" + File.separator;
        String suffix1 = File.separator + "dbs";
        String suffix2 = File.separator + "logs";
        
        if (datadbPath.startsWith(prefix1) && datadbPath.endsWith(suffix1))
        {
          ((JTextField)advanced.namedChild("datadb")).setText
            (prefix1 + descriptorFile.getText() + suffix1);  
        }
        
        if (datalogPath.startsWith(prefix1) && datalogPath.endsWith(suffix2))
        {
          ((JTextField)advanced.namedChild("datalog")).setText
            (prefix1 + descriptorFile.getText() + suffix2);
        }                
      }
    });
  }


  /**
   * Removes the four advanced fields from the listener and adds the standard etc and var fields;
   * enableAdvanced does the reverse, so only one tab's fields are watched together with the
   * descriptor field.
   */
  private void enableStandard()
  {
    // Input validation
    ITLabelledTextField c = ((ITLabelledTextField)advanced.namedChild("cfgdomain", true));
    inputListener.remove(c);
    c = ((ITLabelledTextField)advanced.namedChild("cfgbin", true));
    inputListener.remove(c);
    c = ((ITLabelledTextField)advanced.namedChild("datadb", true));
    inputListener.remove(c);
    c = ((ITLabelledTextField)advanced.namedChild("datalog", true));
    inputListener.remove(c);
    c = ((ITLabelledTextField)standard.namedChild("etc", true));
    inputListener.add(c);
    c = ((ITLabelledTextField)standard.namedChild("var", true));
    inputListener.add(c);
  }

  private void enableAdvanced()
  {
    // Input validation
    ITLabelledTextField c = ((ITLabelledTextField)standard.namedChild("etc", true));
    inputListener.remove(c);
    c = ((ITLabelledTextField)standard.namedChild("var", true));
    inputListener.remove(c);
    c = ((ITLabelledTextField)advanced.namedChild("cfgdomain", true));
    inputListener.add(c);
    c = ((ITLabelledTextField)advanced.namedChild("cfgbin", true));
    inputListener.add(c);
    c = ((ITLabelledTextField)advanced.namedChild("datadb", true));
    inputListener.add(c);
    c = ((ITLabelledTextField)advanced.namedChild("datalog", true));
    inputListener.add(c);
  }

  public boolean validateInputs()
  {
    // Only checks that the trimmed path exists; a directory of that name also passes.
    String file = descriptorFile.getText().trim();
    File f = new File(file);
    if (!f.exists())
    {
      CfgMessage.getMessageHandler().showErrorMessage
        (new CfgMessage("FILE_DOES_NOT_EXIST", file).toString());
      return false;
    }
    return true;
  }

  public void updateDocument()
  {
    String file = descriptorFile.getText().trim();
    document.getLocations().setDomainDescriptor(file);
    // The cast relies on both tabs being StorageLocationControl instances.
    StorageLocationControl selected = (StorageLocationControl)tabbedPane.getSelectedComponent();
    // Only the visible tab writes its locations to the document; update is then called on both
    // controls.
    selected.updateDocument();
    standard.update();
    advanced.update();
  }
}
