package com.gallerel.webservices.common.swing.components;

import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

/**
 * The shared Swing components of the web services tools.
 */
public class SwingComponentsTest
{
    @BeforeClass
    public static void setUpImages()
    {
        // The self-editing fields load their label icons from these keys.
        IonaResourceBundle.setString("Image.blank", "/resources/images/blank_16x16.gif");
        IonaResourceBundle.setString("Image.error", "/resources/images/blank_16x16.gif");
    }

    @Test
    public void checkBoxMenuItemIsCheckedByAClick()
    {
        IonaCheckBoxMenuItem item = new IonaCheckBoxMenuItem("Menu.test.check", "test.check");
        item.doClick(0);

        assertTrue(item.isSelected());
    }

    @Test
    public void passwordFieldWithoutLabelAcceptsValidText()
    {
        SelfEditingPasswordField field = new SelfEditingPasswordField(null, "secret", 10);

        assertTrue(field.isInputValid());
    }

    @Test
    public void textFieldWithInvalidInputIsValidAfterLayout()
    {
        SelfEditingTextField field = new SelfEditingTextField(new JLabel("Name"), "", 10);
        JPanel panel = new JPanel();
        panel.add(field);
        panel.addNotify();
        panel.validate();

        assertTrue(field.isValid());
    }
}
