/*
 * Shows the service start-up choices and the IIOP port, and writes the user's choice back into the
 * shared ConfigurationSettings singleton. jbInit builds the controls once, updateDisplay fills the
 * port field from the default service's settings, and updateFromDisplay stores the port. It then
 * applies the start-up choice: management flag, defaults propagation and system-service flag.
 * Finally it sets an activation mode and run mode on every service key. Going back calls
 * updateFromDisplayBackwards instead, which only stores the port.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** Wizard panel that lets the user choose how the services are started
 *  and enter the IIOP port.
 */
public class StartupWizPanel extends AbstractCfgPanel {

  /**
   * Holds the three start-up radio buttons so only one can be selected; minimal_script is the one
   * created selected.
   */
  private ButtonGroup startup_selection;
  
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  /**
   * Labels made by splitStringToLabels from the SWP_Q1 and SWP_Q2 texts, added to the layout one
   * per row.
   */
  private JLabel[] prompt1;
  private JLabel[] prompt2;
  private JRadioButton max_startup;
  private JRadioButton minimal_script;
  private JRadioButton all_script;
  /**
   * Its text is parsed by sd.getPort in both update methods.
   */
  public JTextField port;

    
  /**
   * Exceptions from jbInit are only printed, so a failure leaves the panel with whatever controls
   * were added before it.
   */
  public StartupWizPanel(ConfigureWizard w, int wizdef, String nextTask) {
    super(w,wizdef,nextTask);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  
  /**
   * The order of the addControlToPanel calls sets the top-to-bottom order on screen. The order of
   * adding to the ButtonGroup does not affect it.
   */
  private void jbInit() throws Exception {
      jLabel1 = new JLabel(Messages.get("SWP_STARTUP"));
      setFont(jLabel1, fDialog_1_12);
      prompt1 = splitStringToLabels(Messages.get("SWP_Q1"));
      max_startup = new JRadioButton(Messages.get("SWP_RB1"), false);
      max_startup.setMnemonic('S');
      max_startup.setToolTipText(Messages.get("SWP_RB1_TIP"));
      minimal_script = new JRadioButton(Messages.get("SWP_RB2"), true);
      minimal_script.setMnemonic('M');
      minimal_script.setToolTipText(Messages.get("SWP_RB2_TIP"));
      all_script = new JRadioButton(Messages.get("SWP_RB3"), false);
      all_script.setMnemonic('A');
      all_script.setToolTipText(Messages.get("SWP_RB1_TIP"));
      startup_selection = new ButtonGroup();
      startup_selection.add(max_startup);
      startup_selection.add(all_script);
      startup_selection.add(minimal_script);

      jLabel2 = new JLabel(Messages.get("PORTS"));
      setFont(jLabel2, fDialog_1_12);
      prompt2 = splitStringToLabels(Messages.get("SWP_Q2"));
      jLabel3 = new JLabel(Messages.get("FTWP_L2")+":");
      port = new JTextField();
      port.setMinimumSize(new Dimension(60, 21));
      port.setPreferredSize(new Dimension(60, 21));
      
      // bigGap puts 10 pixels above and below the section title, and gap indents options 20 pixels
      // with 10 above.
      Insets bigGap = new Insets(10, 0, 10, 0);
      Insets gap = new Insets(10,20,0,0 );      
      Insets noGap = new Insets(0,0,0,0);
      
      JPanel inner = new JPanel();
      gbHelper.setLayout(inner, false);
      
      // line 1
      gbHelper.addControlToPanel(inner, jLabel1, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,bigGap, 0, 0);
      for (int i=0; i < prompt1.length; i++)
        gbHelper.addControlToPanel(inner, prompt1[i], 1,0, 0.0,0.0);

      gbHelper.addControlToPanel(inner, minimal_script, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,gap, 0, 0);

      gbHelper.addControlToPanel(inner, max_startup, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,gap, 0, 0);
      gbHelper.addControlToPanel(inner, all_script, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,gap, 0, 0);

      Insets topGap2 = new Insets(20,0,10,0); // top gap

      gbHelper.addControlToPanel(inner, jLabel2, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,topGap2, 0, 0);
      for (int i=0; i < prompt2.length; i++)
        gbHelper.addControlToPanel(inner, prompt2[i], 1,0, 0.0,0.0);

      // line 4, set Port
      gbHelper.addControlToPanel(inner, jLabel3, 1,1, 0.0,0.0,
          GridBagConstraints.WEST,GridBagConstraints.NONE,gap, 0, 0);
      gbHelper.addControlToPanel(inner, port, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,gap, 0, 0);

      // All rows live in the inner panel, which is added to this panel as one anchored block.
      gbHelper.addControlToPanel(this, inner, 1,0, 0.0,0.0,
          GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,noGap, 0, 0);
  }
  
  /**
   * Reads the default service's settings each time, so the field reflects changes made by other
   * panels.
   */
  public void updateDisplay() {
    ServiceSettings settings=
      ConfigurationSettings.getConfigurationSettings().
        getServiceSettings(DefaultsBase.getDefaultsId());
    port.setText(""+settings.getPort("IIOP"));
  }
  
  /**
   * A bad port is ignored and true is always returned, so the user can always step back; the port
   * is stored only when it parses.
   */
  public boolean updateFromDisplayBackwards() {
    ServiceSettings settings=
      ConfigurationSettings.getConfigurationSettings().
        getServiceSettings(DefaultsBase.getDefaultsId());
    try {
      settings.setPort(sd.getPort(port.getText()),"IIOP");
    } catch (ConfigurationSettingsException err2) {
      // ignored when going back
    }
    return true;
  }

  public boolean updateFromDisplay() {
      // Local sd here shadows any sd used by updateFromDisplayBackwards.
      ConfigurationSettings     cs = ConfigurationSettings.getConfigurationSettings();
      ServicesDefaults         sd = ServicesDefaults.getServicesDefaults();
      String[]                 list = sd.getServiceKeys();
      ServiceSettings           settings = cs.getServiceSettings(DefaultsBase.getDefaultsId());
      // automatic and manual both start as the manual activation id and runmode as direct
      // persistence. With all_script selected neither branch changes them.
      String                   automatic = DefaultsBase.getManualActivationId();
      String                   manual = DefaultsBase.getManualActivationId();
      String                   runmode = DefaultsBase.getDirectPersistanceId();

      try {
          settings.setPort(sd.getPort(port.getText()),"IIOP");
          
          // The managed flag is only ever set to true here, never cleared.
          if (sd.isManagementAvailable(DefaultsBase.getDefaultsId())) {
              settings.setManaged(true);
          }
          
          //  update the prefs in cs
          cs.propagateDefaults();
          // Reset before the choice so that only max_startup leaves the system-service flag set.
          cs.setSystemService(false);

          if (minimal_script.isSelected()) {
              automatic = DefaultsBase.getAutomaticActivationId();
              runmode = DefaultsBase.getIndirectPersistanceId();
          } else if (max_startup.isSelected()) {
              manual = DefaultsBase.getAutomaticActivationId();
              // If the flag cannot be set, the user is warned but the panel still returns true.
              if (!cs.setSystemService(true)) {
                  JOptionPane.showMessageDialog(this,
                                                Messages.get("WARNING_NOT_ROOT"),
                                                Messages.get("SYS_SERVICE"),
                                                JOptionPane.WARNING_MESSAGE);
              }
          }
      } catch (ConfigurationSettingsException err) {
          // The port text goes into the dialog title. Returning false here skips the per-service
          // loop, so no service gets a new mode.
          JOptionPane.showMessageDialog(this,err.getMessage(),
              Messages.get("FTWP_P1_ERROR2",port.getText()),
              JOptionPane.ERROR_MESSAGE);
          return false; // do not continue
      }
      // apply the chosen activation and run mode to every service
      for(int i=0; i<list.length;i++) {
          ServiceSettings ss = cs.getServiceSettings(list[i]);
          // Each service tries automatic, then manual, else keeps its mode. Example: with
          // minimal_script, a service that cannot support the automatic id tries the manual id.
          String            m = automatic;
          if (!ss.canSupportActivationMode(m)) {
              m = manual;
          }
          if (ss.canSupportActivationMode(m)) {
              ss.setActivationMode(m);
          }
          // Run mode is set independently of activation mode and skipped when the service does not
          // support it.
          if (ss.supportsRunMode(runmode)) {
              ss.setRunMode(runmode);
          }
      }
      return true;
  }
}
