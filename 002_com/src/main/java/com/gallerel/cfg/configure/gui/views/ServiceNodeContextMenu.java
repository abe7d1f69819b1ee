/*
 * Popup for a service entry in the topology tree, offering reprepare, remove replica, start and
 * stop items.
 */
package com.gallerel.cfg.configure.gui.views;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITMenuItem;

import javax.swing.JPopupMenu;

public class ServiceNodeContextMenu extends JPopupMenu
{
   private DomainEntry service;

   ServiceNodeContextMenu(DomainEntry service)
   {
      this.service = service;
      this.add(new ITMenuItem("reprepare"));
      add(new ITMenuItem("remove_replica"));
      add(new ITMenuItem("start_service"));
      add(new ITMenuItem("stop_service"));
      // Remove replica is allowed only for a replicable service other than security, and the flag
      // is set on the frame-wide remove_replica action.
      boolean b = (Services.isReplicable(this.service.getName()) && !"security".equals(service.getName()));
      ITFrame.getFrame().getAction("remove_replica").setEnabled(b);
   }
}
