/*
 * Runs the wizard step that takes a domain name, a choice between all and selected services, and
 * storage locations. updateDocument() applies the name, derives the location domain name from it,
 * and adds licensed clusters. validateInputs() validates the name, applies it together with the
 * storage locations, and confirms before reusing an existing domain location. The
 * selectionsInitialised flag makes the first commit select everything whatever the radio shows,
 * and later commits follow the radio.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.ClusterModel;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.configure.gui.wizards.StandardWizard;
import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

public class DomainTypeStep extends CfgStep
{
   private static Logger logger = 
      Logger.getLogger(DomainTypeStep.class.getName());

   private ITLabelledTextField domainName;
   private JRadioButton all;
   private JRadioButton selected;
   /**
    * Stays false until selectAllLicensedServices first runs; while it is false, updateDocument
    * selects all services regardless of the radio buttons.
    */
   private boolean selectionsInitialised;
   private StorageLocationControl storageLocations;
   /**
    * Created in addListeners and refreshed in onLoad, so the Next button tracks the name and
    * storage fields.
    */
   private ITMultiDocumentListener inputListener;

   public DomainTypeStep(CfgWizard wizard)
   {
      super(wizard, "domain.type");

      createControls();
      initControls();
      addListeners();
   }

   public void update()
   {
   }

   public void updateDocument()
   {
      DeploymentDescriptor dd = getWizard().getDocument().getDescriptor();

      String domainName = this.domainName.getText().trim();
      applyDomainName(dd, domainName);

      // There is no separate location field here; for example, the name "acme" always yields
      // "acme" followed by the factory's default suffix.
      String location = domainName +
         DeploymentDescriptorFactory.getDefaultLocationDomainSuffix();
      dd.setLocationDomainName(location);

      // Selects everything when "all" is chosen, or on the first commit before any selection has
      // been made.
      selectAllLicensedServices(all.isSelected() || !selectionsInitialised);
   }

   /**
    * Sets a changed domain name on the descriptor, telling the model first and marking the
    * locations changed; an unchanged name does nothing.
    */
   private void applyDomainName(DeploymentDescriptor dd, String domainName)
   {
      if (!domainName.equals(dd.getDomainName()))
      {
         getWizard().getDocument().getCfgModel().domainPropertyChanged
            ("domainName", dd.getDomainName(), domainName);

         dd.setDomainName(domainName);
         getWizard().getDocument().getLocations().setChanged();
         GUIFrame.getGUIFrame().updateTitle();
      }
   }

   /**
    * Unlike DomainStep, this does not call updateDocument; only the name and the storage locations
    * are written before the clash check.
    */
   public boolean validateInputs()
   {
      String domain = domainName.getText().trim();
      DomainDefaults def = getWizard().getDocument().getDomainDefaults();

      try
      {
         def.validateDomainName(domain);
      }
      catch (CfgException e)
      {
         CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
         domainName.requestFocus();
         return false;
      }

      DeploymentDescriptor dd = 
         getWizard().getDocument().getDescriptor();

      DomainLocations locations = 
         getWizard().getDocument().getLocations();

      // The name is set here, with the same change notification as in updateDocument, so that
      // the storage locations and the clash check see the new domain.
      applyDomainName(dd, domain);

      // The entered storage locations reach the document before the check below runs.
      storageLocations.updateDocument();

      if (locations.hasChanged())
      {
         String old = locations.domainExists(domain);
         if (old != null)
         {
            GUIMessageHandler handler = (GUIMessageHandler)
               CfgMessage.getMessageHandler();

            CfgMessage msg = new CfgMessage(
               (new File(old)).isDirectory() ?
                  "DIRECTORY_EXISTS" : "FILE_EXISTS", old);

            int i = handler.showConfirmDialog(
               (new CfgMessage("CONFIRM_DOMAIN_DELETE", 
               msg.toString(), domain)).toString());

            // Cancel blocks the move. Yes clears the changed flag. Any other answer continues with
            // the flag still set.
            if (JOptionPane.CANCEL_OPTION == i)
            {
               return false;
            }
            else if (JOptionPane.YES_OPTION == i)
            {
               locations.clearChanged();
            }
         }
      }

      return true;
   }

   public void onLoad()
   {
      inputListener.updateTargets();
   }

   /**
    * Stacks three sections vertically, each with its title label above it and 12-pixel gaps
    * between them. Placing the stack at NORTH keeps it from stretching to the screen height.
    */
   private void createControls()
   {
      ITPanel screen = getScreen();
      screen.setLayout(new BorderLayout());

      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      ITBorderedPanel inputs = createDomainNamePanel();
      inputs.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      JLabel title = inputs.createTitleLabel();
      title.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      panel.add(title);
      panel.add(inputs);
      panel.add(Box.createVerticalStrut(12));

      inputs = createDomainTypePanel();
      inputs.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      title = inputs.createTitleLabel();
      title.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      panel.add(title);
      panel.add(inputs);
      panel.add(Box.createVerticalStrut(12));

      storageLocations = new StorageLocationControl(
         getWizard().getDocument(),
         18);
      storageLocations.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      title = storageLocations.createTitleLabel();
      title.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      panel.add(title);
      panel.add(storageLocations);

      screen.add(panel, BorderLayout.NORTH);
   }

   private ITBorderedPanel createDomainNamePanel()
   {
      ITPanel screen = getScreen();
      ITBorderedPanel panel = screen.
         createBorderedPanel("id", 34);

      panel.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;

      // The same constraints object is reused, so the top and left insets set below persist into
      // the later adds. The weightx of 1 gives the text field any extra width.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(screen.createMultiLineLabel("id"), constraints);

      constraints.insets.top = 5;
      constraints.gridwidth = 1;
      domainName = screen.createLabelledTextField("id");
      panel.add(domainName.label, constraints);

      constraints.insets.left = 5;
      constraints.weightx = 1;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(domainName, constraints);

      return panel;
   }

   private ITBorderedPanel createDomainTypePanel()
   {
      ITPanel screen = getScreen();
      ITBorderedPanel panel = screen.
         createBorderedPanel("type", 34);

      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      JPanel text = screen.createMultiLineLabel("type");
      text.setAlignmentX(ITPanel.LEFT_ALIGNMENT);
      panel.add(text);
      panel.add(Box.createVerticalStrut(5));

      all = screen.createRadioButton("all");
      all.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      selected = screen.createRadioButton("selected");
      selected.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      // The group allows only one of the two buttons to be selected; initControls starts with
      // "all".
      ButtonGroup group = new ButtonGroup();
      group.add(all);
      group.add(selected);

      panel.add(all);
      panel.add(selected);
      return panel;
   }

   private void initControls()
   {
      DeploymentDescriptor dd = getWizard().getDocument().getDescriptor();
      domainName.setText(dd.getDomainName());
      all.setSelected(true);
      storageLocations.update();
   }

   /**
    * Next is tied to the domain name and to the etc and var fields of the storage control; the
    * casts require those named children to be ITLabelledTextField.
    */
   private void addListeners()
   {
      inputListener = new ITMultiDocumentListener(getWizard().getNextButton());
      inputListener.add(domainName);

      ITLabelledTextField text = null;

      text = (ITLabelledTextField)storageLocations.namedChild("etc", true);
      inputListener.add(text);

      text = (ITLabelledTextField)storageLocations.namedChild("var", true);
      inputListener.add(text);
   }

   /**
    * Adds each enabled, unselected service cluster except "cfr", then adds each enabled,
    * unselected component and marks it selected. The wizard then receives the radio state, not
    * selectAll, so on a first pass with "selected" chosen, clusters are added here while the
    * wizard is told false.
    */
   private void selectAllLicensedServices(boolean selectAll)
   {
      CfgDocument doc = getWizard().getDocument();

      if (selectAll)
      {
         String[] keys = Services.getServiceKeys();
         for (int j = 0; j < keys.length; j++)
         {
            if ("cfr".equals(keys[j]))
            {
               continue;
            }

            ClusterModel cluster = doc.getCfgModel().getCluster(keys[j]);
            if (cluster.isEnabled() && !cluster.isSelected())
            {
               doc.addServiceCluster(keys[j]);
            }
         }

         keys = Components.getComponentKeys();
         for (int j = 0; j < keys.length; j++)
         {
            ClusterModel cluster = doc.getCfgModel().getCluster(keys[j]);
            if (cluster.isEnabled() && !cluster.isSelected())
            {
               doc.addComponent(keys[j]);
               cluster.setSelected(true);
            }
         }
      }

      ((StandardWizard)getWizard()).
         selectAllLicensedServices(all.isSelected());

      selectionsInitialised = true;
   }
}
