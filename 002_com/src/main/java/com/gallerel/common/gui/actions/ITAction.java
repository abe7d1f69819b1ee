/*
 * Base Swing action whose display properties are read from resource entries named
 * actions.<key>.<property>, so a subclass passes only its key and overrides actionPerformed.
 * Missing texts fall back in a chain from name to short description to long description, and each
 * icon file is probed as PNG before GIF. A bit field lets disableTemporarily and reeanble suspend
 * the action and later restore the enabled state it had before.
 */
package com.gallerel.common.gui.actions;

import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class ITAction extends AbstractAction {
    private static Logger logger = Logger.getLogger(ITAction.class.getName());

    public static final String ROLLOVER_ICON = "ROLLOVER_ICON";
    public static final String LARGE_ICON = "LARGE_ICON";
    public static final String LARGE_ROLLOVER_ICON = "LARGE_ROLLOVER_ICON";

    /**
     * Bit field where TEMPORARILY_DISABLED marks a suspension in progress and the low bit records
     * whether the action was enabled just before it.
     */
    private int enabledState;
    private static final int TEMPORARILY_DISABLED = 0x10;
    private static final int ENABLED_STATE = 0x01;
    private static final int ENABLED = 0x01;

    public ITAction(String key) {
        ITResourceManager rm = ITResourceManager.getResourceManager();
        // The name is read with get while the other entries use getOptional; e.g. key "exit" reads
        // actions.exit.name.
        String value = rm.get("actions." + key + ".name");
        putValue(NAME, value);

        value = rm.getOptional("actions." + key + ".short_description");
        if (null == value || value.length() == 0) {
            value = (String)getValue(NAME);
        }
        putValue(SHORT_DESCRIPTION, value);

        value = rm.getOptional("actions." + key + ".long_description");
        if (null == value || value.length() == 0) {
            value = (String)getValue(SHORT_DESCRIPTION);
        }
        putValue(LONG_DESCRIPTION, value);

        value = rm.getOptional("actions." + key + ".mnemonic");
        // A mnemonic is taken only when the entry is exactly one character; that character's code
        // is stored as MNEMONIC_KEY.
        if (null != value && value.length() == 1) {
            int n = value.charAt(0);
            putValue(MNEMONIC_KEY, new Integer(n));
        }

        // One image_file base name yields four icons, 16x16 and 24x24, each in a _disabled and a
        // _bright form; e.g. "open" gives 16x16/open_disabled.png for SMALL_ICON.
        value = rm.getOptional("actions." + key + ".image_file");

        if (null != value && value.length() > 0) {
            ImageIcon icon = rm.getImageIcon("16x16/" + value + "_disabled.png");
            // A missing PNG falls back to GIF; when both are absent the property is left unset
            // rather than stored as null.
            if (icon == null) {
                icon = rm.getImageIcon("16x16/" + value + "_disabled.gif");
            }
            if (icon != null) {
                putValue(SMALL_ICON, icon);
            }
        }

        if (null != value && value.length() > 0) {
            ImageIcon icon = rm.getImageIcon("16x16/" + value + "_bright.png");
            if (icon == null) {
                icon = rm.getImageIcon("16x16/" + value + "_bright.gif");
            }
            if (icon != null) {
                putValue(ROLLOVER_ICON, icon);
            }
        }

        if (null != value && value.length() > 0) {
            ImageIcon icon = rm.getImageIcon("24x24/" + value + "_disabled.png");
            if (icon == null) {
                icon = rm.getImageIcon("24x24/" + value + "_disabled.gif");
            }
            if (icon != null) {
                putValue(LARGE_ICON, icon);
            }
        }

        if (null != value && value.length() > 0) {
            ImageIcon icon = rm.getImageIcon("24x24/" + value + "_bright.png");
            if (icon == null) {
                icon = rm.getImageIcon("24x24/" + value + "_bright.gif");
            }
            if (icon != null) {
                putValue(LARGE_ROLLOVER_ICON, icon);
            }
        }

        if ((value = rm.getOptional("actions." + key + ".commandKey"))
            != null) {
            if (value.length() > 0) {
                putValue(ACTION_COMMAND_KEY, value);
            }
        }
    }

    /**
     * Does nothing while already suspended, so a repeated call cannot overwrite the saved state
     * with the forced-disabled one; e.g. an enabled action stores 0x11.
     */
    public void disableTemporarily() {
        if (isTemporarilyDisabled() == false) {
            enabledState = TEMPORARILY_DISABLED;
            if (isEnabled()) {
                enabledState |= ENABLED_STATE;
            }
            setEnabled(false);
        }
    }

    public final boolean isTemporarilyDisabled() {
        return (enabledState & TEMPORARILY_DISABLED) != 0;
    }

    /**
     * Restores the saved enabled bit and clears the field, e.g. 0x11 re-enables and 0x10 stays
     * disabled; without a prior disableTemporarily it does nothing.
     */
    public void reeanble() {
        if (isTemporarilyDisabled()) {
            setEnabled((enabledState & ENABLED) == ENABLED);
            enabledState = 0;
        }
    }

    /**
     * Only logs the command at debug level; subclasses replace it or call it first.
     */
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        logger.debug("Action [" + action + "] performed");
    }

    public void enableForActiveDocument() {
    }
}
