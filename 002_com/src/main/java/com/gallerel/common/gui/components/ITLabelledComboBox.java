/*
 * Combo box paired with a companion component built from resource entries under a key: <key>.label
 * and the optional <key>.mnemonic and <key>.description. The companion is a public field the
 * caller must lay out; when it is a radio button or check box, its selection drives whether the
 * combo box is enabled. Tooltips that split into more than one line use ITMultiLineToolTip.
 */
package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITUtilities;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ITLabelledComboBox extends JComboBox {
    public JComponent label;

    public ITLabelledComboBox(String key) {
        this(key, 0);
    }

    /**
     * n picks the companion: 1 radio button, 2 check box, any other value a plain JLabel; e.g. key
     * "db.type" with n = 2 yields a check box labelled from db.type.label.
     */
    public ITLabelledComboBox(String key, int n) {
        setName(key);

        ITResourceManager rm = ITResourceManager.getResourceManager();

        String labelText = rm.get(key + ".label");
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

        String mnemonic = rm.getOptional(key + ".mnemonic");
        // The mnemonic applies only when exactly one character; a plain label also gets
        // setLabelFor so its mnemonic moves focus to this combo box.
        if (null != mnemonic && mnemonic.length() == 1) {
            switch (n) {
            case 1:
                ((JRadioButton)label).setMnemonic(mnemonic.charAt(0));
                break;
            case 2:
                ((JCheckBox)label).setMnemonic(mnemonic.charAt(0));
                break;
            default:
                ((JLabel)label).setDisplayedMnemonic(mnemonic.charAt(0));
                ((JLabel)label).setLabelFor(this);
                break;
            }
        }

        String description = rm.getOptional(key + ".description");
        if (null != description && description.length() > 0) {
            setToolTipText(description);
        }

        addListeners();
    }

    public JToolTip createToolTip() {
        // splitLine runs on each tooltip creation, so the kind of tooltip follows the current
        // text.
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
     * Applies the enabled flag to both the combo box and its companion.
     */
    public void setEnabled(boolean enabled, boolean editable) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    private void addListeners() {
        if (!(label instanceof AbstractButton)) {
            return;
        }

        // The listener fires on every button model change, not just selection, and each time
        // reapplies isSelected; before the first change the combo box keeps its default enabled
        // state.
        final AbstractButton ab = (AbstractButton)label;
        ab.addChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // Selecting the radio button or check box enables the combo box, and clearing
                    // it disables it; the label itself stays enabled.
                    ITLabelledComboBox.super.setEnabled(ab.isSelected());
                }
            }
        );
    }
}
