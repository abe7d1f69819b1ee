package com.gallerel.util.gui;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.Border;

/**
 * The texts of an application (from the resource bundle given to
 * <code>init</code>) and the Swing components built the same way throughout
 * it. A key missing from the bundle stands for itself.
 */
public final class AppStandards {

    /**
     * Null until init is called; until then every key stands for itself.
     */
    private static ResourceBundle bundle;

    private AppStandards() {
    }

    /**
     * Loads the application's resource bundle.
     *
     * @throws MissingResourceException if there is no such bundle
     */
    public static void init(String bundleName) {
        // Uses the default locale. Each call replaces the bundle loaded before.
        bundle = ResourceBundle.getBundle(bundleName);
    }

    public static String getString(String key) {
        if (bundle != null) {
            try {
                // A key missing from the bundle falls through to the key itself, so an
                // untranslated text shows its key instead of failing.
                return bundle.getString(key);
            } catch (MissingResourceException e) {
                // fall through
            }
        }
        return key;
    }

    /** The text of the key with <code>{0}</code> replaced by <code>arg</code>. */
    public static String getFormattedString(String key, Object arg) {
        // The text follows MessageFormat rules: a single quote starts quoted text, so a literal
        // apostrophe must be written as two. Example: "Open {0}" with arg "a.txt" gives "Open
        // a.txt".
        return MessageFormat.format(getString(key), new Object[] {arg});
    }

    /** The first character of the key's text (a mnemonic), or 0 for an empty text. */
    public static char getChar(String key) {
        String s = getString(key);
        // An empty text returns char 0 rather than throwing on charAt(0).
        return (s.length() == 0) ? 0 : s.charAt(0);
    }

    public static JButton createButton(String key) {
        return new JButton(getString(key));
    }

    public static JLabel createLabel(String key) {
        return new JLabel(getString(key));
    }

    public static JCheckBox createCheckBox(String key) {
        return new JCheckBox(getString(key));
    }

    public static JRadioButton createRadioButton(String key) {
        return new JRadioButton(getString(key));
    }

    public static JTextField createTextField(int columns) {
        return new JTextField(columns);
    }

    public static JComboBox createComboBox() {
        return new JComboBox();
    }

    public static JComboBox createComboBox(ComboBoxModel model) {
        return new JComboBox(model);
    }

    public static JList createList() {
        return new JList();
    }

    public static JList createList(ListModel model) {
        return new JList(model);
    }

    public static JScrollPane createScrollPane(Component view) {
        return new JScrollPane(view);
    }

    public static Border createTitledBorder(String key) {
        return BorderFactory.createTitledBorder(getString(key));
    }
}
