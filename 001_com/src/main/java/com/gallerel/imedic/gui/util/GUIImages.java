/*
 * Holds the application's icons as static ImageIcon constants, each loaded from a resources/images
 * path through the system class loader. All of them load together when the class is first
 * initialised, not when a single icon is first used. rescaleImage returns a resized copy of any
 * icon and leaves the original unchanged.
 */
package com.gallerel.imedic.gui.util;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * <p>File: GUIImages.java<p>
 * <p>Title: iMEDIC </p>
 * <p>Description: A class that basically holds all the GUI images and icons that are used to
 * render the GUI</p>
 */
public class GUIImages
{
   /**
    * The lookup goes through the system class loader, so each image must be on the system
    * classpath, not only on some other loader's path.
    */
   public static final ImageIcon CONFIG_ICON
     = new ImageIcon(ClassLoader.getSystemResource("resources/images/config.gif"));

   /*
    * Icons for Start Pause and Stop
    */
   public final static ImageIcon PLAY_ICON  =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/start_hover.png"));
   /**
    * Pause and stop load the hover images, the same as play.
    */
   public final static ImageIcon PAUSE_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/pause_hover.png"));
   public final static ImageIcon STOP_ICON  =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/stop_hover.png"));

   /**
    * User icon
    */
   public static final ImageIcon USER_ICON
      = new ImageIcon(ClassLoader.getSystemResource("resources/images/person_lrg.png"));

   /**
    * Small Link Icon (GIF)
    */
   public final static ImageIcon LINK_ICON = new ImageIcon(ClassLoader.getSystemResource("resources/images/link.gif"));

   /**
    * Main banner of MEDIC
    */
   public static final ImageIcon MEDIC_BANNER  =
      new ImageIcon(ClassLoader.getSystemResource("resources/images/medicbanner.gif"));

   /**
    * Small toolbar icons for print, cut, copy, paste ...
    */
   public static final ImageIcon SMALL_PRINT_ICON = new ImageIcon(ClassLoader.getSystemResource("resources/images/print_sml.png"));
   /**
    * The small editing icons all follow the same _sml PNG naming.
    */
   public static final ImageIcon SMALL_CUT_ICON   = new ImageIcon(ClassLoader.getSystemResource("resources/images/cut_sml.png"));
   public static final ImageIcon SMALL_COPY_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/copy_sml.png"));
   public static final ImageIcon SMALL_PASTE_ICON = new ImageIcon(ClassLoader.getSystemResource("resources/images/paste_sml.png"));

   public static final ImageIcon SMALL_OPEN_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/open_sml.png"));
   public static final ImageIcon SMALL_SAVE_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/save_sml.png"));

   /**
    * These two load GIF files whose names do not follow the _sml pattern.
    */
   public static final ImageIcon SMALL_DIAG_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/diagnostic-pane.gif"));
   public static final ImageIcon SMALL_MAIL_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/customersupport16x.gif"));

   /**
    * Help is one of the images offered in both a small and a large size, along with fail and tick.
    */
   public static final ImageIcon SMALL_HELP_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/help_sml.png"));
   public static final ImageIcon LARGE_HELP_ICON  = new ImageIcon(ClassLoader.getSystemResource("resources/images/help_lrg.png"));
   public static final ImageIcon SMALL_KB_ICON    = new ImageIcon(ClassLoader.getSystemResource("resources/images/kb_sml.png"));

   /**
    * A GIF, unlike most of the other small toolbar icons here.
    */
   public static final ImageIcon SMALL_OPTIONS_ICON =
      new ImageIcon(ClassLoader.getSystemResource("resources/images/options_sml.gif"));

   /*
    * Splash screen image
    */
   public final static ImageIcon SPLASH_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/splashscreen.gif"));

   /*
    * Network icon
    */
   public final static ImageIcon NETWORK_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/network.gif"));

   /*
    * Frame icon
    */
   public final static ImageIcon FRAME_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/medic_frame_lrg.png"));

   /*
    * A blank icon
    */
   public final static ImageIcon BLANK_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/blank_16x16.gif"));


   /*
    * Icons for validation values
    */
   public static final ImageIcon ERROR_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/fail_lrg.png"));
   /**
    * This loads the same file as ERROR_ICON, but as a separate ImageIcon, so the two are not the
    * same object.
    */
   public static final ImageIcon LARGE_FAIL_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/fail_lrg.png"));
   /**
    * The small partner of LARGE_FAIL_ICON.
    */
   public static final ImageIcon SMALL_FAIL_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/fail_sml.png"));

   /**
    * The large warning image; the small warning image is held by T_WARNING_ICON.
    */
   public static final ImageIcon WARNING_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/warning_lrg.png"));

   /**
    * A GIF with its own naming, unlike the large PNG validation icons around it.
    */
   public static final ImageIcon INFO_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/imedic_info.gif"));

   /**
    * The large tick, paired with SMALL_TICK_ICON below in the same _lrg/_sml pattern.
    */
   public static final ImageIcon LARGE_TICK_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/tick_lrg.png"));
   /**
    * The small tick, paired with LARGE_TICK_ICON above.
    */
   public static final ImageIcon SMALL_TICK_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/tick_sml.png"));

   /*
    * Running icon
    */
   public static final ImageIcon RUNNING_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/monitor.gif"));


   /**
    * The T_ icons load small images, either _sml or 16x16 files.
    */
   public static final ImageIcon T_WARNING_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/warning_sml.png"));
   /**
    * The run, running and skip icons each load a 16x16 GIF.
    */
   public static final ImageIcon T_RUN_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/run_16x16.gif"));
   public static final ImageIcon T_RUNNING_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/running_16x16.gif"));
   public static final ImageIcon T_SKIP_ICON =
        new ImageIcon(ClassLoader.getSystemResource("resources/images/skip_16x16.gif"));

   /**
    * Used to rescale an ImageIcon to a specifc width and height
    * @param image the imageIcon to reformat
    * @param width the width to set image to
    * @param height the height to set image to
    * @return a new ImageIcon
    */
   public static ImageIcon rescaleImage(ImageIcon image,int width,int height)
   {
      // getScaledInstance with SCALE_SMOOTH builds a new image at the requested size, for example
      // 32x32 down to 16x16. A negative width or height keeps the aspect ratio, and a zero value
      // throws IllegalArgumentException.
      return new ImageIcon(image.getImage().getScaledInstance(width,height,Image.SCALE_SMOOTH));
   }

}
