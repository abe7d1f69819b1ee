/*
 * Holds an InstallPanelAction and a panel that PanelFactory builds from this proxy, and gives
 * subclasses default navigation hooks and a localization helper. Each construction overwrites the
 * shared static baseFont with UIFonts.baseFont.
 */
package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Locale;

import unnamed.ColorScheme;
import unnamed.Localizer;
import unnamed.PanelComponent;
import unnamed.PanelFactory;
import unnamed.ProxiedPanel;
import unnamed.Substitutor;
import unnamed.UIFonts;

public abstract class ZGInstallPanelProxy {

    public InstallPanelAction action;
    public static Font baseFont = null;
    public static final GridBagConstraints defaultConstraints = null;
    public ProxiedPanel panel = null;
    public boolean initialized = false;

    public ZGInstallPanelProxy(InstallPanelAction action) {
        this.action = action;
        baseFont = UIFonts.baseFont;
        // PanelFactory receives this proxy before any subclass constructor body has run, so
        // subclass fields are still unset at that point.
        this.panel = PanelFactory.create(this);
        this.panel.setBackground(ColorScheme.getBackgroundColor());
    }

    public InstallPanelAction getAction() {
        return action;
    }

    public PanelComponent getPanel() {
        return panel;
    }

    public void panelIsDisplayed() {}

    public abstract boolean setupUI(CustomCodePanelProxy ccPanelProxy);

    public void cleanup() {}

    public boolean okToContinue() {
        return true;
    }

    public boolean okToGoPrevious() {
        return true;
    }

    public abstract String getTitleProxy();

    /**
     * Delegates with a null locale, leaving the choice of locale to Localizer.
     */
    public final String getLocalizedString(String key) {
        return getLocalizedString(key, null);
    }

    /**
     * Looks up the key for the given locale, then passes the result through the shared Substitutor
     * before returning it.
     */
    public final String getLocalizedString(String key, Locale loc) {
        String value = Localizer.localize(key, loc);
        Substitutor substitutor = Substitutor.getSubstitutor();
        return substitutor.substitute(value);
    }
}
