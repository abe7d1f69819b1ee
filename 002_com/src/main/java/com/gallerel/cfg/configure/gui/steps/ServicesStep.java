package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.ClusterModel;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITPanel;
import java.awt.BorderLayout;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wizard step ("step.services") where the services and components of the domain are chosen one
 * by one: a check box for each licensed service and component, showing its cluster's selection.
 * Only clusters that are enabled can be changed; the choices go to the document in
 * updateDocument.
 */
public class ServicesStep extends CfgStep
{
   private String[] serviceKeys;
   private String[] componentKeys;
   private JCheckBox[] serviceBoxes;
   private JCheckBox[] componentBoxes;

   public ServicesStep(CfgWizard wizard)
   {
      // createControls must run before update, which reads the key and box arrays it fills.
      super(wizard, "services");
      createControls();
      update();
   }

   public void update()
   {
      update(serviceKeys, serviceBoxes);
      update(componentKeys, componentBoxes);
   }

   public void updateDocument()
   {
      CfgDocument doc = getWizard().getDocument();

      // Only enabled clusters are written. A disabled or unknown cluster keeps its state whatever
      // its box shows.
      for (int i = 0; i < serviceKeys.length; i++)
      {
         ClusterModel cluster = doc.getCfgModel().getCluster(serviceKeys[i]);
         if (cluster == null || !cluster.isEnabled())
         {
            continue;
         }
         // Acts only where box and cluster disagree, so an unchanged choice is not added or
         // removed again.
         if (serviceBoxes[i].isSelected() && !cluster.isSelected())
         {
            doc.addServiceCluster(serviceKeys[i]);
         }
         else if (!serviceBoxes[i].isSelected() && cluster.isSelected())
         {
            doc.removeServiceCluster(serviceKeys[i]);
         }
      }

      for (int i = 0; i < componentKeys.length; i++)
      {
         ClusterModel cluster = doc.getCfgModel().getCluster(componentKeys[i]);
         if (cluster == null || !cluster.isEnabled())
         {
            continue;
         }
         // Here the cluster's own selection is set as well, keeping it in step with the document
         // for update.
         if (componentBoxes[i].isSelected() && !cluster.isSelected())
         {
            doc.addComponent(componentKeys[i]);
            cluster.setSelected(true);
         }
         else if (!componentBoxes[i].isSelected() && cluster.isSelected())
         {
            doc.removeComponent(componentKeys[i]);
            cluster.setSelected(false);
         }
      }
   }

   /**
    * Reloads the boxes each time the step is shown, since earlier steps may have changed the
    * clusters.
    */
   public void onLoad()
   {
      update();
   }

   /**
    * keys and boxes are parallel arrays: boxes[i] shows keys[i]. A key with no cluster shows
    * unticked and disabled.
    */
   private void update(String[] keys, JCheckBox[] boxes)
   {
      CfgDocument doc = getWizard().getDocument();
      for (int i = 0; i < keys.length; i++)
      {
         ClusterModel cluster = doc.getCfgModel().getCluster(keys[i]);
         boxes[i].setSelected(cluster != null && cluster.isSelected());
         boxes[i].setEnabled(cluster != null && cluster.isEnabled());
      }
   }

   private void createControls()
   {
      // Null key lists become empty, so the step shows no boxes instead of failing.
      serviceKeys = Services.getServiceKeys();
      if (serviceKeys == null)
      {
         serviceKeys = new String[0];
      }
      componentKeys = Components.getComponentKeys();
      if (componentKeys == null)
      {
         componentKeys = new String[0];
      }

      ITPanel screen = getScreen();
      screen.setLayout(new BorderLayout());

      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      ITBorderedPanel inputs = screen.createBorderedPanel("services", 34);
      inputs.setLayout(new BoxLayout(inputs, BoxLayout.Y_AXIS));
      inputs.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      JPanel text = screen.createMultiLineLabel("services");
      text.setAlignmentX(ITPanel.LEFT_ALIGNMENT);
      inputs.add(text);
      inputs.add(Box.createVerticalStrut(11));

      // Boxes are made in key order, keeping index i of keys and boxes in step for update and
      // updateDocument.
      serviceBoxes = new JCheckBox[serviceKeys.length];
      for (int i = 0; i < serviceKeys.length; i++)
      {
         serviceBoxes[i] = new JCheckBox(Services.getServiceName(serviceKeys[i]));
         serviceBoxes[i].setToolTipText(Services.getServiceDescription(serviceKeys[i]));
         serviceBoxes[i].setAlignmentX(ITPanel.LEFT_ALIGNMENT);
         inputs.add(serviceBoxes[i]);
      }

      componentBoxes = new JCheckBox[componentKeys.length];
      for (int i = 0; i < componentKeys.length; i++)
      {
         componentBoxes[i] = new JCheckBox(Components.getComponentName(componentKeys[i]));
         componentBoxes[i].setToolTipText(Components.getComponentDescription(componentKeys[i]));
         componentBoxes[i].setAlignmentX(ITPanel.LEFT_ALIGNMENT);
         inputs.add(componentBoxes[i]);
      }

      JLabel title = inputs.createTitleLabel();
      title.setAlignmentX(ITPanel.LEFT_ALIGNMENT);

      panel.add(title);
      panel.add(inputs);
      screen.add(panel, BorderLayout.NORTH);
   }
}
