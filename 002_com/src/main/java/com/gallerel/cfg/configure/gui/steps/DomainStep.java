/*
 * Runs the wizard step that edits domain-wide settings through a DomainDetailsPanel, with a row of
 * load, localise and substitutions buttons below it. The constructor builds the controls and fills
 * them from the document, then wires the listeners. update() copies the default node's address
 * policy and corbaloc flag into the panel. updateDocument() writes the panel back into the
 * descriptor, the document and the domain defaults. validateInputs() checks the name, commits the
 * panel through updateDocument, and asks before reusing a location that already holds a domain.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgAppUser;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.components.DomainDetailsPanel;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.configure.gui.wizards.ExpertWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class DomainStep extends CfgStep
{
   private static Logger logger = 
      Logger.getLogger(DomainStep.class.getName());
   
   /**
    * Holds every input control of this step; update, updateDocument, validateInputs and the
    * listeners all read or write its public fields directly.
    */
   private DomainDetailsPanel details;
   private JButton load;
   private JButton localise;
   private JButton substitutions;

   public DomainStep(CfgWizard wizard)
   {
      super(wizard, "domain");

      // createControls must run first, because initControls, the code below and addListeners all
      // dereference details and the button fields it creates.
      createControls();
      initControls();

      DomainDefaults def = getWizard().getDocument().getDomainDefaults();
      // The system-services box shows the stored default, but only a user with root access may
      // change it.
      details.system.setSelected(def.installSystemServices());
      details.system.setEnabled(CfgAppUser.hasRootAccess());
      
      normaliseButtons();
      addListeners();
   }

   /**
    * Reads from the default node of the document's node manager; onLoad calls this, so each time
    * the step is shown the panel reflects the current defaults.
    */
   public void update()
   {
      details.addressModePolicy.setPolicy(getWizard().getDocument().
         getNodeManager().getDefaultNode().getAddressModePolicy());
      details.useCorbalocs.setSelected(getWizard().getDocument().
         getNodeManager().getDefaultNode().useCorbalocs());
   }

   public void updateDocument()
   {
      CfgDocument doc = getWizard().getDocument();
      DeploymentDescriptor dd = doc.getDescriptor();

      String domainName = details.domainName.getText().trim();
      // The model is told of the rename while the descriptor still holds the old name, so it
      // receives both values. Marking the locations changed is what makes validateInputs run its
      // existing-domain check.
      if (!domainName.equals(dd.getDomainName()))
      {
         getWizard().getDocument().getCfgModel().domainPropertyChanged
            ("domainName", dd.getDomainName(), domainName);

         dd.setDomainName(domainName);
         getWizard().getDocument().getLocations().setChanged();
         GUIFrame.getGUIFrame().updateTitle();
      }

      // The location domain name is written on every call, whether or not it was edited.
      dd.setLocationDomainName(
         details.locationDomain.getText().trim());

      doc.setFileDomain(details.file.isSelected(), false);

      doc.getCfgModel().getCluster("cfr").setEnabled(
         false, !details.file.isSelected());

      DomainDefaults def = getWizard().getDocument().getDomainDefaults();
      def.setEmsIntegrated(details.ems.isSelected());
      def.installSystemServices(details.system.isSelected());

      // The address policy and corbaloc edits go onto this new DeployNode built from the defaults'
      // default node, and that node is then passed to the validator's setNodeAttributes.
      DeployNode node = new DeployNode(def.getNodeManager().getDefaultNode());

      node.setAddressModePolicy(details.addressModePolicy.getPolicy());
      node.useCorbalocs(details.useCorbalocs.isSelected());

      getWizard().getDocument().getValidator().setNodeAttributes(node);

      String list = details.listenAddressList.getText().trim();
      // When the box is ticked, the trimmed text is stored, which may be an empty string. When the
      // box is cleared, null is passed instead of an empty string.
      if (details.useListenAddressList.isSelected())
      {
         if (list != null)
         {
            doc.setListenAddressList(list);
         }
         else
         {
            doc.setListenAddressList("");
         }
      }
      else
      {
         doc.setListenAddressList(null);
      }
   }

   /**
    * Returns false without touching the document if the name fails validation, after showing the
    * error and focusing the field. Otherwise the whole panel is committed before the clash check,
    * so the document is already updated even when the user cancels below.
    */
   public boolean validateInputs()
   {
      String domain = details.domainName.getText().trim();

      try
      {
         getWizard().getDocument().getDomainDefaults().validateDomainName(domain);
      }
      catch (CfgException e)
      {
         CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
         details.domainName.requestFocus();
         return false;
      }

      updateDocument();

      DomainLocations locations = 
         getWizard().getDocument().getLocations();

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
               (new CfgMessage("CONFIRM_DOMAIN_DELETE_NAME", 
               msg.toString(), domain)).toString());

            // Cancel keeps the user on this step. Yes clears the changed flag. Any other answer
            // continues with the flag still set.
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
      update();

      // Finish stays disabled on this step, and the Next button is tied to the contents of both
      // name fields.
      getWizard().getFinishButton().setEnabled(false);

      ITMultiDocumentListener listener = 
         new ITMultiDocumentListener(getWizard().getNextButton());

      listener.add(details.domainName);
      listener.add(details.locationDomain);
   }

   public void initControls()
   {
      details.initControls(getWizard().getDocument());
   }

   private void createControls()
   {
      ITPanel screen = getScreen();
      screen.setLayout(new BorderLayout());

      details = new DomainDetailsPanel(getWizard().getDocument());
      screen.add(details, BorderLayout.NORTH);
      screen.add(createButtonPanel(), BorderLayout.SOUTH);
   }

   /**
    * Lays the three buttons out left to right, bottom-aligned, with 5-pixel gaps. The trailing
    * glue pushes them to the left edge.
    */
   private JPanel createButtonPanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

      load = createButton("load");
      load.setAlignmentY(ITPanel.BOTTOM_ALIGNMENT);
      panel.add(load);

      panel.add(Box.createHorizontalStrut(5));
      localise = createButton("localise");
      localise.setAlignmentY(ITPanel.BOTTOM_ALIGNMENT);
      panel.add(localise);

      panel.add(Box.createHorizontalStrut(5));
      substitutions = createButton("substitutions");
      substitutions.setAlignmentY(ITPanel.BOTTOM_ALIGNMENT);
      panel.add(substitutions);

      panel.add(Box.createHorizontalGlue());
      return panel;
   }

   private void addListeners()
   {
      addDomainNameListener();

      details.transports.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            // If the security model refuses the new insecure/secure combination, the checkbox that
            // fired the event is toggled back so the display matches the model. Otherwise the
            // change is applied.
            if (!getWizard().getDocument().getSecurityModel().canModifySecurity(
               details.transports.isInsecure(), details.transports.isSecure()))
            {
               JCheckBox box = (JCheckBox)event.getSource();
               box.setSelected(!box.isSelected());
            }
            else
            {
               getWizard().getDocument().getSecurityModel().modifySecurity(
                  details.transports.isInsecure(), details.transports.isSecure());
            }
         }
      });

      load.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            onLoadDescriptor();
         }
      });

      localise.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            onLocalise();
         }
      });

      substitutions.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            onSubstitutions();
         }
      });
   }

   private void addDomainNameListener()
   {
      // keep the location domain name in step with the domain name while it
      // still ends with the default location domain suffix

      details.domainName.getDocument().addDocumentListener(new DocumentListener()
      {
         public void insertUpdate(DocumentEvent event)
         {
            updateLocationField();
         }

         public void removeUpdate(DocumentEvent event)
         {
            updateLocationField();
         }

         public void changedUpdate(DocumentEvent event)
         {
            updateLocationField();
         }

         // All three document events route here. For example, if the location reads "a" plus the
         // suffix and the name becomes "ab", the location becomes "ab" plus the suffix. A location
         // that no longer ends with the suffix is left alone.
         private void updateLocationField()
         {
            if (details.locationDomain.getText().endsWith(
               DeploymentDescriptorFactory.getDefaultLocationDomainSuffix()))
            {
               details.locationDomain.setText(
                  details.domainName.getText() +
                  DeploymentDescriptorFactory.getDefaultLocationDomainSuffix());
            }
         }
      });
   }

   /**
    * When no file is chosen, the wizard is still told. A load failure shows the error and returns
    * before the wizard is notified. The cast means this step must sit in an ExpertWizard.
    */
   private void onLoadDescriptor()
   {
      GUIFrame frame = (GUIFrame)ITFrame.getFrame();
      File defaultDD = frame.selectDeploymentDescriptor();

      if (defaultDD != null)
      {
         try
         {
            getWizard().getDocument().load(defaultDD);
         }
         catch (CfgException e)
         {
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            return;
         }
      }

      ((ExpertWizard)getWizard()).onLoadDescriptor();
   }

   private void onLocalise()
   {
      try
      {
         // With more than one node, the user picks the host, and a cancelled choice does nothing.
         // With one node or none, localise receives null.
         if (getWizard().getDocument().getDescriptor().getAllNodes().size() > 1)
         {
            String host = selectNodeToLocalise();
            if (host != null)
            {
               getWizard().getDocument().localise(host);
            }
         }
         else
         {
            getWizard().getDocument().localise(null);
         }
      }
      catch (CfgException e)
      {
         CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
      }
   }

   /**
    * Offers the node names, in the collection's iteration order, in a selection dialog whose
    * initial choice is the application's localise host. JOptionPane returns null if the dialog is
    * cancelled.
    */
   private String selectNodeToLocalise()
   {
      String defaultHost = CfgApp.getApplication().getLocaliseHost();

      Collection allNodes = 
         getWizard().getDocument().getDescriptor().getAllNodes();

      String[] nodes = new String[allNodes.size()];

      int n = 0;
      for (Iterator it = allNodes.iterator(); it.hasNext();)
      {
         DeployNode node = (DeployNode)it.next();
         nodes[n++] = node.getName();
      }

      JFrame frame = ITFrame.getFrame();
      String message = (new CfgMessage(
         "SELECT_NODE_TO_LOCALISE")).toString();

      return (String)JOptionPane.showInputDialog(
         frame, message, frame.getTitle(), JOptionPane.QUESTION_MESSAGE,
         null, nodes, defaultHost);
   }

   private void onSubstitutions()
   {
      GUIFrame frame = (GUIFrame)ITFrame.getFrame();
      File defaultSubstitutions = frame.selectSubstitutionsFile();

      if (defaultSubstitutions != null)
      {
         try
         {
            // A missing file is raised as a CfgException so it reaches the same error dialog as
            // failures from substitutionsFile.
            if (!defaultSubstitutions.exists())
            {
               throw new CfgException(
                  "SUBSTITUTIONS_FILE_ERROR",
                  defaultSubstitutions.getAbsolutePath());
            }

            getWizard().getDocument().substitutionsFile(
               defaultSubstitutions);
         }
         catch (CfgException e)
         {
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            return;
         }
      }
   }
}
