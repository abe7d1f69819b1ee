/*
 * Runs the wizard step that picks replica hosts for fault tolerance through a HostsPanel seeded
 * with the current default replica nodes. validateInputs() rejects a replica equal to the default
 * node. updateDocument() acts only when the chosen list differs from the stored one, adjusting the
 * file-domain setting and the "cfr" cluster before storing the list and reapplying domain
 * defaults.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.components.HostsPanel;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FaultToleranceStep extends CfgStep
{
   private HostsPanel hostsPanel;

   public FaultToleranceStep(CfgWizard wizard)
   {
      super(wizard, "fault.tolerance");
      createControls();
   }

   public void update()
   {
   }

   /**
    * Nothing happens if the chosen nodes equal the stored default replicas.
    */
   public void updateDocument()
   {
      Collection nodes = hostsPanel.getNodes();

      DomainDefaults defaults = getWizard().getDocument().getDomainDefaults();
      if (!NodeManager.equalNodes(nodes, defaults.
         getNodeManager().getDefaultReplicaNodes()))
      {
         // Choosing any replica on a file domain switches the file domain off through the
         // validator. Clearing the list later does not switch it back on.
         if (nodes.size() > 0 && getWizard().getDocument().
            getDescriptor().isFileDomain())
         {
            getWizard().getDocument().getValidator().
               setFileDomain(false, false);
         }
         
         // "cfr" is permanently disabled exactly when there is at least one replica. For example,
         // two hosts disable it, and zero hosts lift that flag.
         getWizard().getDocument().getCfgModel().
            getCluster("cfr").
            setPermanentlyDisabled(nodes.size() > 0);

         defaults.getNodeManager().setDefaultReplicaNodes(
            hostsPanel.getNodes(), getWizard().getDocument());

         // Defaults are reapplied only after the new replica list is stored, so the validator
         // works from the updated list.
         getWizard().getDocument().getValidator().applyDomainDefaults();
      }
   }

   /**
    * Each chosen node is compared with the default node using equals. On the first match, the step
    * shows the error, selects that node in the panel and blocks the step.
    */
   public boolean validateInputs()
   {
      DeployNode node = getWizard().getDocument().getNodeManager().getDefaultNode();
      for (Iterator it = hostsPanel.getNodes().iterator(); it.hasNext();)
      {
         DeployNode replicaNode = (DeployNode)it.next();
         if (node.equals(replicaNode))
         {
            CfgMessage msg = new CfgMessage("REPLICA_ON_MASTER_NODE");
            CfgMessage.getMessageHandler().showErrorMessage(msg.toString());
            hostsPanel.setSelectedNode(replicaNode);
            return false;
         }
      }

      return true;
   }

   public void onLoad()
   {
   }

   private void createControls()
   {
      ITPanel screen = getScreen();
      screen.setLayout(new BorderLayout());

      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      ITBorderedPanel inputs = createFaultTolerancePanel();
      inputs.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      JLabel title = inputs.createTitleLabel();
      title.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      panel.add(title);
      panel.add(inputs);
      screen.add(panel, BorderLayout.NORTH);
   }

   private ITBorderedPanel createFaultTolerancePanel()
   {
      ITPanel screen = getScreen();
      ITBorderedPanel panel = screen.
         createBorderedPanel("replication", 34);

      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;

      constraints.gridwidth = GridBagConstraints.REMAINDER;
      JPanel text = screen.createMultiLineLabel("replication");
      text.setAlignmentX(ITPanel.LEFT_ALIGNMENT);
      panel.add(text);
      panel.add(Box.createVerticalStrut(11));

      constraints.gridwidth = 1;

      // The panel starts from the replica nodes currently stored in the domain defaults.
      hostsPanel = new HostsPanel(getWizard().getDocument(), null,
         getWizard().getDocument().getDomainDefaults().getNodeManager().getDefaultReplicaNodes(),
         0);
      hostsPanel.setAlignmentX(ITPanel.LEFT_ALIGNMENT);
      panel.add(hostsPanel);

      return panel;
   }
}
