/*
 * Wraps the Alloy Swing look and feel with a fixed table of four named themes. The constructor
 * fills the table. enableLookAndFeel installs a new Alloy instance through UIManager. setTheme
 * looks a name up and applies that theme to the installed instance, so it must be called after
 * enableLookAndFeel.
 */
package com.gallerel.laf;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.AlloyTheme;
import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.acid.AcidTheme;
import com.incors.plaf.alloy.themes.bedouin.BedouinTheme;
import com.incors.plaf.alloy.themes.glass.GlassTheme;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class LookAndFeel {
    private javax.swing.LookAndFeel alloyLnF = null;
    private theme[] theme_list;
    /**
     * Starts as "Default" although no theme has been applied until setTheme finds a match.
     */
    private String currentTheme = "Default";

    public LookAndFeel() {
        // Set in the constructor, so it is in place before enableLookAndFeel creates an Alloy
        // instance.
        AlloyLookAndFeel.setProperty("alloy.licenseCode", "ALLOY_LICENSE_CODE_PLACEHOLDER");
        theme_list = new theme[4];
        for (int i=0; i<theme_list.length ; i++) theme_list[i] = new theme();
        theme_list[0].str_name =  new String("Default");
        theme_list[0].theme = new DefaultAlloyTheme();
        
        theme_list[1].str_name =  new String( "Acid");
        theme_list[1].theme = new AcidTheme();
        
        theme_list[2].str_name =  new String( "Glass");
        theme_list[2].theme = new GlassTheme();
        
        theme_list[3].str_name =  new String( "Bedouin");
        theme_list[3].theme = new BedouinTheme();        
    }
    
    public javax.swing.LookAndFeel enableLookAndFeel() throws UnsupportedLookAndFeelException {
        // Each call replaces the instance that setTheme later applies themes to.
        alloyLnF = new AlloyLookAndFeel();
        UIManager.setLookAndFeel(alloyLnF);
        return alloyLnF;
    }
    
    public String[] getThemeList() {
        String[] ss = new String[theme_list.length];
        for (int i=0; i<theme_list.length; i++) {
            ss[i] = new String(theme_list[i].str_name);
        }
        return ss;
    }
    
    public void setTheme(String currentTheme)

    {
        // Exact, case-sensitive match; an unknown name changes nothing and keeps currentTheme.
        for (int i=0; i<theme_list.length; i++) {
            if (theme_list[i].str_name.equals(currentTheme)) {
                ((AlloyLookAndFeel)alloyLnF).setTheme(theme_list[i].theme, true);
                this.currentTheme = currentTheme;
                break;
            }
        }
    }
    
    public String getTheme() { return currentTheme; }
    
    // Inner classes
    class theme {
        String str_name;
        AlloyTheme theme;
    }
}
