/*
 * Base for custom installer panels: a container with a border layout and the shared base font.
 * Subclasses must supply setupUI, navigation checks allow both directions by default, and
 * next-button calls go to the AAMgr singleton.
 */
package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.util.Random;

import unnamed.PanelComponent;
import unnamed.UIFonts;

public abstract class InstallPanel extends Container implements PanelComponent {

    private static final Font BASE_FONT = UIFonts.baseFont;
    /**
     * One shared generator supplies every generated panel name.
     */
    public static final Random rand = new Random();

    public InstallPanel() {
        this.setLayout(new BorderLayout());
        this.setFont(BASE_FONT);
    }

    /**
     * Generates a name from a random int only when none is set and stores it, so later calls
     * return the same name; the 50 ms pause ignores interrupts.
     */
    public String getName() {
        String retval = super.getName();
        if (retval == null) {
            retval = "CCPanel" + rand.nextInt();
            try {
                Thread.sleep(50);
            } catch (Exception e) {
            }
            super.setName(retval);
        }
        return retval;
    }

    public abstract boolean setupUI(CustomCodePanelProxy proxy);

    public void panelIsDisplayed() {}

    public boolean okToContinue() {
        return true;
    }

    public boolean okToGoPrevious() {
        return true;
    }

    public String getTitle() {
        return "";
    }
    public void clickNextButton() {
        AAMgr.getInstance().next();
    }

    public void setNextButtonEnabled(boolean value) {
        AAMgr.getInstance().setNextButtonEnabled(value);
    }
}
