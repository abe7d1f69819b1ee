/*
 * Password field paired with a public companion component built from resource entries under a key:
 * <key>.label and the optional mnemonic, description and columns entries. Its enable methods
 * switch the field's editability and the companion's enabled state, and a radio button or check
 * box companion makes the field editable while selected. Descriptions that split into several
 * lines get an ITMultiLineToolTip.
 */
package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITUtilities;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class ITLabelledPasswordField extends JPasswordField {
    private static Logger logger = Logger.getLogger(ITLabelledPasswordField.class.getName());

    public JComponent label;

    public ITLabelledPasswordField(String name) {
        this(name, 0);
    }

    public ITLabelledPasswordField(String name, int n)
    {
        logger.debug("Creating labelled password field, key = " + name + ", type = " + n);

        ITResourceManager rm = ITResourceManager.getResourceManager();

        // E.g. key "login.password" reads login.password.label with get, while the other entries
        // use getOptional.
        String labelText = rm.get(name + ".label");
        // n selects the companion: 1 radio button, 2 check box, other values a plain JLabel.
        switch (n) {
        case 1:
            label = new JRadioButton(labelText);
            break;
        case 2:
            label = new JCheckBox(labelText);
            break;
        default:
            label = new JLabel(labelText);
            break;
        }

        String mnemonic = rm.getOptional(name + ".mnemonic");
        if (null != mnemonic && mnemonic.length() == 1) {
            switch (n) {
            case 1:
                ((JRadioButton)label).setMnemonic(mnemonic.charAt(0));
                break;
            case 2:
                ((JCheckBox)label).setMnemonic(mnemonic.charAt(0));
                break;
            // A JLabel mnemonic is routed to this field through setLabelFor.
            default:
                ((JLabel)label).setDisplayedMnemonic(mnemonic.charAt(0));
                ((JLabel)label).setLabelFor(this);
                break;
            }
        }

        String description = rm.getOptional(name + ".description");
        if (null != description && description.length() > 0) {
            setToolTipText(description);
        }

        // A columns entry such as "20" sets the preferred width in columns; an empty or missing
        // entry keeps the default.
        String sizeStr = rm.getOptional(name + ".columns");
        if (null != sizeStr && sizeStr.length() > 0) {
            try {
                setColumns(Integer.parseInt(sizeStr));
            } catch (NumberFormatException  e) {
                // An invalid column count is ignored
            }
        }

        addListeners(n);
    }

    public JToolTip createToolTip() {
        String[] description = ITUtilities.splitLine(getToolTipText());
        JToolTip tip = null;

        if (null != description && description.length > 1) {
            tip = new ITMultiLineToolTip(this);
        } else {
            tip = new JToolTip();
        }

        return tip;
    }

    public void setEnabled(boolean enabled) {
        setEnabled(enabled, enabled);
    }

    /**
     * Changes editability and leaves the field's own enabled flag as it is; the companion is
     * enabled or disabled as given.
     */
    public void setEnabled(boolean enabled, boolean editable) {
        super.setEditable(enabled);
        label.setEnabled(enabled);
    }

    private void addListeners(int n) {
        // Type 0 has a plain label, so no selection listener is attached.
        if (n == 0) {
            return;
        }

        final AbstractButton ab = (AbstractButton)label;
        ab.addChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // Runs on every button model change and reapplies the current selection to
                    // editability.
                    setEditable(ab.isSelected());
                }
            }
        );
    }
}
