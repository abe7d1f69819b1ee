/*
 * Builds the right-click menu for a deployment node in the topology tree. It walks every service
 * key twice: first to list services that may be added as new clusters, then to list deployed
 * replicable services that may gain a replica. It ends with a domain defaults item. The add
 * submenus and their items are enabled only when the node equals the deploy node from the
 * application options.
 */
package com.gallerel.cfg.configure.gui.views;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.components.ITMenu;
import com.gallerel.common.gui.components.ITMenuItem;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DeployNodeContextMenu extends JPopupMenu
{
   private CfgDocument document;

   DeployNodeContextMenu(CfgDocument document, DeployNode node)
   {

      NodeManager.dumpNode(node);
      this.document = document;

      // True only when this menu is for the node the application deploys to; otherwise every add
      // item and submenu is greyed out.
      boolean deployTarget = node.equals(CfgApp.getApplication().getOptions().getDeployNode());

      JMenu menu = null;

      // Add the sub menu such as add cluster (we have "Add" and "Add Replica" at the moment)
      menu = new ITMenu("add_cluster");
      // A service is offered as a new cluster only if it allows dynamic addition, is not already
      // deployed unless it allows several instances, and the document's validator accepts it. For
      // example, a deployed single-instance service is skipped at the second test.
      String all[] = Services.getServiceKeys();

      for (int i = 0; i < all.length; i++)
      {
         if (!Services.allowsDynamicAddition(all[i]))
         {
            continue;
         }
         if (!Services.allowsMultipleInstances(all[i]) && document.getDescriptor().isServiceDeployed(all[i]))
         {
            continue;
         }
         if (!document.getValidator().canAddCluster(all[i]))
         {
            continue;
         }
         // Create menu item.
         JMenuItem item = new ITMenuItem("add_cluster");
         item.setText(Services.getServiceName(all[i]));
         // The item shows the service's display name but carries the service key as its action
         // command.
         item.setActionCommand(all[i]);

         if (menu == null)
         {
            menu = new ITMenu("add_cluster");
         }
         menu.add(item);
         item.setEnabled(deployTarget);
      }

      if (menu != null)
      {
         this.add(menu);
      }

      menu.setEnabled(deployTarget);

      // Replica candidates are services that are replicable and already deployed in the
      // descriptor, with security always left out.
      menu = new ITMenu("add_replica");
      for (int i = 0; i < all.length; i++)
      {
         if ("security".equals(all[i])) // we don't allow user to add replica.
         {
            continue;
         }
         if (!Services.isReplicable(all[i]))
         {
            continue;
         }
         if (!this.document.getDescriptor().isServiceDeployed(all[i]))
         {
            continue;
         }

         // Create menu item.
         JMenuItem item = new ITMenuItem("add_replica");
         item.setText(Services.getServiceName(all[i]));
         item.setActionCommand(all[i]);

         if (menu == null)
         {
            menu = new ITMenu("add_replica");
         }
         menu.add(item);
         item.setEnabled(deployTarget);
      }

      if (menu != null)
      {
         this.add(menu);
      }
      menu.setEnabled(deployTarget);

      // The domain defaults item is added every time and is not tied to deployTarget.
      this.add(new ITMenuItem("domaindefaults"));
   }

}
