package com.gallerel.webservices.common.swing.components;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The shared Swing components of the web services tools.
 */
public class SwingComponentsTest
{
    @Test
    public void checkBoxMenuItemIsCheckedByAClick()
    {
        IonaCheckBoxMenuItem item = new IonaCheckBoxMenuItem("Menu.test.check", "test.check");
        item.doClick(0);

        assertTrue(item.isSelected());
    }
}
