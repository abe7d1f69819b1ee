package com.gallerel.laf;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.AlloyTheme;
import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.acid.AcidTheme;
import com.incors.plaf.alloy.themes.bedouin.BedouinTheme;
import com.incors.plaf.alloy.themes.glass.GlassTheme;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

// This class implements a number of different look and feels.  At
// present, only the alloy look and feel is supported.
public class LookAndFeel
{
  // Inner class holding an Alloy theme and its name.
  class theme
  {
    /**
     * Display name that setTheme matches against and getThemeList returns.
     */
    String     str_name;
    AlloyTheme theme;
  }

  // Define the alloy look and feel object.
  private javax.swing.LookAndFeel alloyLnF = null;
  // Define the array of themes that can be used.
  private theme[] theme_list;

  public LookAndFeel()
  {
    // Add the license code to the alloy object.
    AlloyLookAndFeel.setProperty("alloy.licenseCode", "ALLOY_LICENSE_CODE_PLACEHOLDER");
    // Build-up the theme list array.
    theme_list = new theme[4];
    // Every slot is filled here, so getThemeList and setTheme never see a null entry.
    theme_list[0] = new theme();
    theme_list[1] = new theme();
    theme_list[2] = new theme();
    theme_list[3] = new theme();
    theme_list[0].str_name = new String("Default");
    theme_list[0].theme = new DefaultAlloyTheme();
    theme_list[1].str_name = new String("Acid");
    theme_list[1].theme = new AcidTheme();
    theme_list[2].str_name = new String("Glass");
    theme_list[2].theme = new GlassTheme();
    theme_list[3].str_name = new String("Bedouin");
    theme_list[3].theme = new BedouinTheme();
  }

  // Method that enables the alloy look and feel.
  public javax.swing.LookAndFeel enableLookAndFeel() throws UnsupportedLookAndFeelException
  {
    // A new instance replaces any earlier one on each call.
    alloyLnF = new AlloyLookAndFeel();
    UIManager.setLookAndFeel(alloyLnF);
    return alloyLnF;
  }

  // The list of installed alloy themes.
  public String[] getThemeList()
  {
    String[] table = new String[theme_list.length];
    for(int i=0;i<(theme_list.length);i++)
    {
      // Copies are returned so callers cannot change the stored names.
      table[i] = new String(theme_list[i].str_name);
    }
    return (table);
  }

  // Method used to change the current alloy theme.
  public void setTheme(String name)
  {
    for(int i=0;i<theme_list.length;i++)
    {
      // Names are matched case-sensitively; an unknown name changes nothing.
      if(theme_list[i].str_name.equals(name))
      {
        ((AlloyLookAndFeel)alloyLnF).setTheme(theme_list[i].theme, true);
      }
    }
  }
}
