package com.gallerel.common.gui;

import com.gallerel.laf.LookAndFeel;

import org.apache.log4j.Logger;

/**
 * Application entry point: sets up the look and feel, then creates,
 * initializes and shows an <a href="ITFrame.html">ITFrame</a>.
 */
public class ITApp
{
  private static Logger logger = Logger.getLogger(ITApp.class.getName());
  
  /**
   * This is the starting point for all the code in here.
   */
  public static void main(String args[])
    {      
      LookAndFeel lnf = new LookAndFeel();
      try
      {
        lnf.enableLookAndFeel();
        // Failures in setting the look and feel are only logged; the frame is still shown with the
        // default look.
        lnf.setTheme("Acid");
      } 
      catch(Exception e)
      {
        logger.debug(e.getMessage());
      }
      ITFrame frame = new ITFrame();
      // init must run before showing the frame, since it builds the actions, toolbars, menu and
      // panels.
      frame.init();
      frame.setVisible(true);
    }
  
}
