package com.gallerel.management.gencfggui.action;

import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Provides the ability to continue searching the tree from where the user
 * last left off
 */
public class FindAgainAction extends AbstractAction implements ConsoleActionIfc
{
   private ConsoleAppIfc m_mainApp;
   private FindAction m_findAction;


   /**
    * Registers the main application.
    */
   public void init(ConsoleAppIfc to)
   {
      m_mainApp = to;
      m_findAction = null;
   }


   /**
    * Action method
    */
   public void actionPerformed(ActionEvent evt)
   {
      // The Find action is looked up on first use and then cached; it is assumed to have run at
      // least once, which enabling Find Again after a search ensures.
      if (m_findAction == null)
      {
         String appName = m_mainApp.getAppName();
         m_findAction = (FindAction)m_mainApp.getConsoleFrame().getConsoleAppHolder().getAppCfg(appName)
            .getAction("edit.find");
      }
      m_findAction.findNext();
   }

}
