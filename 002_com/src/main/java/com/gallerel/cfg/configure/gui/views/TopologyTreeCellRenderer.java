/*
 * Renders topology tree cells with the default look, then swaps in an icon chosen by node type:
 * service, domain node or domain root. Icons are looked up once in the constructor from resource
 * keys and reused for every cell. When an icon is missing, the default icon from the superclass
 * stays in place.
 */
package com.gallerel.cfg.configure.gui.views;

import com.gallerel.cfg.configure.common.DomainNode;
import com.gallerel.cfg.configure.common.DomainRootNode;
import com.gallerel.cfg.configure.common.ServiceNode;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TopologyTreeCellRenderer extends DefaultTreeCellRenderer
{
   Icon                domainIcon;
   Icon                domainNodeIcon;
   Icon                serviceIcon;

   public TopologyTreeCellRenderer()
   {
      ITResourceManager res = ITResourceManager.getResourceManager();
      domainIcon = getTreeNodeIcon(res, "domain");
      domainNodeIcon = getTreeNodeIcon(res, "domain_node");
      serviceIcon = getTreeNodeIcon(res, "service");
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
         int row, boolean focus)
   {
      // The superclass sets the text, colours and default leaf or folder icon first, so only the
      // icon needs replacing here.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);

      // The tests run in order (service, then domain node, then domain root), and the first match
      // picks the icon.
      if (isService(value))
      {
         if (null != serviceIcon)
         {
            setIcon(serviceIcon);
         }
      }
      else if (isDomainNode(value))
      {
         if (null != domainNodeIcon)
         {
            setIcon(domainNodeIcon);
         }
      }
      else if (isDomain(value))
      {
         if (null != domainIcon)
         {
            setIcon(domainIcon);
         }
      }

      return this;
   }

   boolean isDomain(Object value)
   {
      return (value instanceof DomainRootNode);
   }

   boolean isDomainNode(Object value)
   {
      return (value instanceof DomainNode);
   }

   boolean isService(Object value)
   {
      return (value instanceof ServiceNode);
   }

   private Icon getTreeNodeIcon(ITResourceManager res, String name)
   {
      // The resource key tree.<name>.icon names a base image. The PNG under 16x16 with a _bright
      // suffix is tried first, then the GIF, and null is returned if the key is absent or neither
      // image loads. For example, name service with value svc loads 16x16/svc_bright.png.
      String str = res.getOptional("tree." + name + ".icon");
      ImageIcon imageIcon = null;

      if (null != str)
      {
         imageIcon = res.getImageIcon("16x16/" + str + "_bright.png");
         if (imageIcon == null)
         {
            imageIcon = res.getImageIcon("16x16/" + str + "_bright.gif");
         }
      }
      return imageIcon;
   }

}
