/*
 * Builds storage-location controls for the etc (configuration) and var (database) directories and
 * carries the user's choices back into SystemBase. The constructor only records which sections to
 * show. createDirectoriesPanel creates the controls, and only then do updateDisplay,
 * updateFromDisplay and enableVarControls act on them. Each section shows an editable field with a
 * browse button when any of its non-default directories is null, plus one read-only field for each
 * non-default directory that is set. updateFromDisplay reads the editable fields, can offer to
 * create missing directories, and stores absolute paths in SystemBase.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.dialogs.AbstractCfgDialog;
import com.gallerel.cfg.tools.gui.swing.LayoutHelper;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/** This helper file helps specify and display storage information
 * for config and var locations.
 */
public class StorageLocationHelper {
  /**
   * Set only when addEtcControls builds the editable row; stays null otherwise, and the update
   * methods then skip the etc directory.
   */
  private JTextField tfFilesDir;  // for etc
  /**
   * Set only when addVarControls builds the editable row; null otherwise, which makes the update
   * methods and enableVarControls skip it.
   */
  private JTextField tfDBDir; // for var
  private ConfigureWizard parent;
  
  /**
   * These flags decide which sections are built and which fields the update methods read;
   * split_line changes only insets and row positions.
   */
  private boolean etc_dir;
  private boolean var_dir;
  private boolean split_line;

  public StorageLocationHelper (ConfigureWizard parent,
          boolean etc_dir, boolean var_dir, boolean split_line) {
    this.parent = parent;
    this.split_line = split_line;
    this.var_dir = var_dir;
    this.etc_dir = etc_dir;
  }

  public JPanel createDirectoriesPanel(JPanel parent, LayoutHelper gbHelper) {
    return createDirectoriesPanel(parent,gbHelper,true);
  }

  /**
   * Returns a new panel without adding it; the passed parent is not used. Calling it again
   * replaces tfFilesDir and tfDBDir with the new controls.
   */
  public JPanel createDirectoriesPanel(JPanel parent, LayoutHelper gbHelper,
                                  boolean addTitle) {
    ConfigurationSettings.getConfigurationSettings();

    JPanel inner = new JPanel();
    if (addTitle) {
      gbHelper.setLayout(inner,Messages.get("ICP_STORAGE"));
    } else {
      gbHelper.setLayout(inner);
    }
    if (etc_dir) {
      addEtcControls(inner,gbHelper);
    }
    if (var_dir) {
      addVarControls(inner,gbHelper);
    }
    return inner;
  }

  public void addDirectoriesPanel(JPanel parent, LayoutHelper gbHelper) {
    addDirectoriesPanel(parent,gbHelper,true);
  }

  public void addDirectoriesPanel(JPanel parent, LayoutHelper gbHelper,
                                  boolean addTitle) {
    // Builds the panel and adds it to parent in one step.
    gbHelper.addControlToPanel(parent, createDirectoriesPanel(parent, gbHelper, addTitle), 4,0);
  }
  
  private void addVarControls(JPanel parent, LayoutHelper gbHelper) {
    Insets gap = new Insets(0, 10, 10, 10);
    // With split_line every row uses the same gap insets. Otherwise insets1 has the same values
    // and insets4 drops the left margin for the browse button.
    Insets insets1 = (split_line?gap:new Insets(0, 10, 10, 10));//bottom gap
    Insets insets4 = (split_line?gap:new Insets(0, 0, 10, 10));
    // yStartPos is 0 with split_line and 1 otherwise, and is passed with every label in this
    // section.
    int yStartPos = (split_line?0:1);
    
    String    jdbcDB = SystemBase.getNonDefaultDomainDBDir();
    String    logsDir = SystemBase.getNonDefaultDomainLogDir();
    JTextComponent tfLogsDir = null;

    // The editable row appears when either the database or the log directory is not set to a
    // non-default value.
    if (jdbcDB==null || logsDir==null) {
      // Field: editable DB directory with browse button
      JLabel jLabel1 = new JLabel(Messages.get("CONFIG_DIR_VAR")+":");
      gbHelper.addControlToPanel(parent, jLabel1, 1,yStartPos, 0.0,0.0,
        GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);

      tfDBDir=new JTextField(SystemBase.getDBDirectory(),15);
      gbHelper.addControlToPanel(parent, tfDBDir, 1,1, 0.0,1.0,
        GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);

      JButton btnLocFileButton=AbstractCfgDialog.createBrowseDirectoryButton(this.parent,tfDBDir);
      gbHelper.addControlToPanel(parent, btnLocFileButton, 1,0, 0.0,0.0,
        GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets4, 0, 0);
    }
    
    if (jdbcDB != null) {
        JLabel jLabelDB = new JLabel(Messages.get("DOMAIN_DB_DIR")+":");
        gbHelper.addControlToPanel(parent, jLabelDB, 1,yStartPos, 0.0,0.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        JTextComponent tfDBDir2=new JTextField(jdbcDB,15);
        tfDBDir2.setEditable(false);
        gbHelper.addControlToPanel(parent, tfDBDir2, 1,1, 0.0,1.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        // Read-only rows have no browse button; each is followed by one trailing blank from
        // addTrailingBlanks.
        gbHelper.addTrailingBlanks(parent,1);

    }
    
    if (logsDir != null) {
        JLabel jLabelLogs = new JLabel(Messages.get("DOMAIN_LOG_DIR")+":");
        gbHelper.addControlToPanel(parent, jLabelLogs, 1,yStartPos, 0.0,0.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        tfLogsDir=new JTextField(logsDir,15);
        tfLogsDir.setEditable(false);
        gbHelper.addControlToPanel(parent, tfLogsDir, 1,1, 0.0,1.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        gbHelper.addTrailingBlanks(parent,1);
    }
  }
  
  private void addEtcControls(JPanel parent, LayoutHelper gbHelper) {
    Insets gap = new Insets(0, 10, 10, 10);
    // Without split_line the first row gets a 10-pixel top margin. insets1 is then swapped for
    // insets2, which has none. Example: with scriptDir null and domainDir set, the editable row
    // gets the top margin and the domains row does not.
    Insets insets1 = (split_line?gap:new Insets(10, 10, 10, 10));
    Insets insets4 = (split_line?gap:new Insets(10, 0, 10, 10));
    Insets insets2 = (split_line?gap:new Insets(0, 10, 10, 10)); //bottom gap
    int yStartPos = (split_line?0:1);
    
    String    scriptDir = SystemBase.getNonDefaultScriptDir();
    String    domainDir = SystemBase.getNonDefaultConfigDomainsDir();
    String    logsDir = SystemBase.getNonDefaultDomainLogDir();
    JTextComponent   tfScriptDir=null;
    JTextComponent   tfDomainDir=null;

    // Here the editable row appears when any of the script, domains or log directories lacks a
    // non-default value; the log directory gets no read-only row in this section.
    if (scriptDir==null || domainDir==null || logsDir==null) {
       // Field: Common Files and Scripts Location/Directory

      JLabel jLabel1 = new JLabel(Messages.get("CONFIG_DIR_ETC")+":");
      gbHelper.addControlToPanel(parent, jLabel1, 1,yStartPos, 0.0,0.0,
        GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);

      tfFilesDir=new JTextField(SystemBase.getConfigDirectory(),15);
      gbHelper.addControlToPanel(parent, tfFilesDir, 1,1, 0.0,1.0,
        GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);

      JButton btnLocFileButton=AbstractCfgDialog.createBrowseDirectoryButton(this.parent,tfFilesDir);
      gbHelper.addControlToPanel(parent, btnLocFileButton, 1,0, 0.0,0.0,
        GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets4, 0, 0);
      // Later rows drop the top margin that only the first row of the section carries.
      insets1 = insets2;
    }

    if (scriptDir != null) {
        JLabel jLabelScript = new JLabel(Messages.get("CONFIG_BIN_DIR")+":");
        gbHelper.addControlToPanel(parent, jLabelScript, 1,yStartPos, 0.0,0.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        tfScriptDir=new JTextField(scriptDir,15);
        tfScriptDir.setEditable(false);
        gbHelper.addControlToPanel(parent,tfScriptDir,1,1,0.0,1.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1,0,0);
        insets1 = insets2;
        gbHelper.addTrailingBlanks(parent,1);
    }
    
    if (domainDir != null) {
        JLabel jLabelDomain = new JLabel(Messages.get("CONFIG_DOMAINS_DIR")+":");
        gbHelper.addControlToPanel(parent, jLabelDomain, 1,yStartPos, 0.0,0.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        tfDomainDir=new JTextField(domainDir,15);
        tfDomainDir.setEditable(false);
        gbHelper.addControlToPanel(parent, tfDomainDir, 1,1, 0.0,1.0,
                GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets1, 0, 0);
        gbHelper.addTrailingBlanks(parent,1);
    }
  }
  
  // Note that this is file control that is external to the etc and var
  // controls.
  public JTextField addFileControl(String label, JPanel parent,
                      LayoutHelper gbHelper) {
    Insets insets = new Insets(5,5,5,5);
    int yStartPos = 1;
    
    SystemBase.getNonDefaultScriptDir();
    SystemBase.getNonDefaultConfigDomainsDir();
    SystemBase.getNonDefaultDomainLogDir();
    JTextField   tfFilesDir=null;

    JLabel jLabel1 = new JLabel(Messages.get(label)+":");
    gbHelper.addControlToPanel(parent, jLabel1, 1,yStartPos, 0.0,0.0,
      GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets, 0, 0);
    
    tfFilesDir=new JTextField("",15);
    gbHelper.addControlToPanel(parent, tfFilesDir, 1,1, 0.0,1.0,
      GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets, 0, 0);
    
    JButton btnLocFileButton=AbstractCfgDialog.createBrowseFileButton(this.parent,tfFilesDir);
    gbHelper.addControlToPanel(parent, btnLocFileButton, 1,0, 0.0,0.0,
      GridBagConstraints.WEST,GridBagConstraints.NONE,insets, 0, 0);

    return tfFilesDir;
  }

  /**
   * Shows the create-directory dialog by default.
   */
  public boolean updateFromDisplay() {
    return updateFromDisplay(true);
  }

  /**
   * Returns false if the user declines or a directory cannot be created, and SystemBase is left
   * unchanged in that case. With do_dialog false, missing directories are not created but their
   * paths are still stored.
   */
  public boolean updateFromDisplay(boolean do_dialog) {
    File        etc_location = null;
    File        var_location = null;
    boolean      f1 = false;
    boolean        f2 = false;


    if (etc_dir && tfFilesDir != null) {
        etc_location = (etc_dir?new File(tfFilesDir.getText()):null);
        // f1 and f2 mark a built field whose directory does not exist yet.
        f1 = etc_dir && !etc_location.exists();
    }

    if (var_dir && tfDBDir != null) {
        var_location = (var_dir?new File(tfDBDir.getText()):null);
        f2 = var_dir && !var_location.exists();
    }

    if (do_dialog && (f1 || f2)) {
      String        prompt;

      // Both missing and different paths give one question naming both. Otherwise the single-path
      // question names the etc path when it is missing, else the var path. Example: both fields
      // naming the same missing directory give one question with the etc path.
      if (f1 && f2 && !etc_location.equals(var_location)) {
          prompt = Messages.get("Q_DIRS_NOT_EXIST_CREATE",
                                etc_location.getAbsolutePath(),
                                var_location.getAbsolutePath());
      } else {
          prompt = Messages.get("Q_DIR_NOT_EXIST_CREATE",
                                (f1?
                                    etc_location.getAbsolutePath():
                                    var_location.getAbsolutePath()));
      }

      int confirm=JOptionPane.showConfirmDialog(parent,
                           prompt,
                           Messages.get("ICP_STORAGE"),
                           JOptionPane.YES_NO_OPTION);
      if (confirm!=JOptionPane.YES_OPTION) return false;
      if (f1 && !etc_location.mkdirs()) return false;
      // the var directory may be the one just created for etc
      if (f2 && !var_location.exists() && !var_location.mkdirs()) return false;
    }

    // Paths are stored absolute, so a relative entry resolves against the working directory.
    if (etc_dir && etc_location != null) {
        SystemBase.setConfigDirectory((etc_location.getAbsolutePath()));
    }
    if (var_dir && var_location != null) {
        SystemBase.setDBDirectory(var_location.getAbsolutePath());
    }
    
    return true;
  }

  /**
   * Copies the current SystemBase values back into whichever editable fields were built.
   */
  public void updateDisplay() {
        if (etc_dir && tfFilesDir != null)
            tfFilesDir.setText(SystemBase.getConfigDirectory());
        if (var_dir && tfDBDir != null)
            tfDBDir.setText(SystemBase.getDBDirectory());
    }
  /**
   * This method is used to enable or disable the var directory edit controls
   * @param bEnable true to enable the controls, false to disable them
   */
    public void enableVarControls(boolean bEnable)
    {
        // tfDBDir is null when var_dir is false, when both non-default var directories are set, or
        // before a panel is created; the call then does nothing.
        if (null != tfDBDir)
        {
            tfDBDir.setEnabled(bEnable);
        }
    }
}
