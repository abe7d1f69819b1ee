package com.gallerel.imedic.gui.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;

import org.w3c.dom.Element;

/**
 * <p>Title: Constants</p>
 * <p>Description: A place to put all the constants used</p>
 */
public class Constants
{

   /**
    * resource bundle used for the GUI text
    */
   public static final ResourceBundle RESOURCE
   = ResourceBundle.getBundle("resources.MedicTextResource");

   /**
    * The application name
    */
   public static final String PRODUCT_NAME =
      RESOURCE.getString("const.title");

   /**
    * The default cursor
    */
   public static final Cursor DEFAULT_CURSOR =
      Cursor.getDefaultCursor();

   /**
    * The wait/hour glass cursor
    */
   public static final Cursor WAIT_CURSOR =
      new Cursor(Cursor.WAIT_CURSOR);

   /**
    * The hand cursor
    */
   public static final Cursor HAND_CURSOR =
      new Cursor(Cursor.HAND_CURSOR);

   /**
    * The title font to be used for headers
    */
   public static Font TITLE_FONT = null;
   /**
    * Built lazily from a fresh JLabel's font, so it follows the current look and feel; the title
    * is 2 points larger than the default label size.
    */
   public static Font getTitleFont()
   {
      // Not synchronized; concurrent first calls may each build a font, but the results are equal.
      if(TITLE_FONT == null)
         TITLE_FONT = new Font(new JLabel().getFont().getFontName(),
                               Font.PLAIN,
                               new JLabel().getFont().getSize()+2);
      return TITLE_FONT;
   }

   /**
    * The expert view table constants
    * Make sure these stay in alignment with the table headers
    * in GUIUtils
    */
   public static final int STATUS_COLUMN = 0;
   public static final int RUNNABLE_COLUMN = 1;
   public static final int BASIC_CHECK_COLUMN = 2;

   /**
    * The status values for a TestStatus
    */
   public static final int PASSED  = 0;
   public static final int WARNING = 1;
   public static final int FAILED  = 2;
   public static final int SKIPPED = 3;
   public static final int UNKNOWN = 4;

   /**
    * KnowledgeBase Root URLs
    */
   public static final String IPAS_KB_URL = "http://kb.support.example/index.jsp?action=browse_cat&catId=_100008";
   public static final String O2K_KB_URL  = "http://kb.support.example/index.jsp?action=browse_cat&catId=_100007";
   public static final String ROOT_KB_URL = "http://www.support.example/knowledge_base/index.xml";

   /**
    * Default browser
    */
   public static final String DEFAULT_BROWSER =
     RESOURCE.getString("const.default.browser");

   /**
    * The numbered test names
    */
   public static final String BASIC_TEST = "1. " +
      RESOURCE.getString("const.basic.test");

   public static final String ADV_TEST = "4. " +
      RESOURCE.getString("const.adv.test");

   public static final String ENV_TEST = "2. " +
      RESOURCE.getString("const.env.test");

   /**
    * The package where custom test classes are placed
    */
   public static final String CUSTOM_TEST_PACKAGE = "com/gallerel/imedic/lib/customtest";

   /**
    * Colours used at different places around the GUI
    */
   public static final Color darkGray =  new Color(180, 180, 180);
   public static final Color lightGray = new Color(225, 225, 225);


   /**
    * Returns the current version of MEDIC from the
    * packaged history.xml file.
    *
    * @return the latest MEDIC version (or null)
    */
   public static String getCurrentVersion()
   {
      // Returns null when the history file is not packaged, has no release elements, or its first
      // release has no readable version.
      URL localHistoryURL = ClassLoader.getSystemResource("resources/history.xml");

      if (localHistoryURL == null)
         return null;

      Vector releases = XMLParserUtils.getElementsByTag(localHistoryURL, "release");
      if (releases.size() == 0)
         return null;

      // The first release element in the file is treated as the newest.
      Element lastestRelease = (Element)releases.firstElement();

      try
      {
         Vector versionVector = XMLParserUtils.getValuesByTag(lastestRelease, "version");
         String thisVersion = (String)versionVector.firstElement();
         String version = thisVersion.trim();
         return version;
     }
     catch (Exception ex)
     {
        // can't determine version
        return null;
     }

   }
}
