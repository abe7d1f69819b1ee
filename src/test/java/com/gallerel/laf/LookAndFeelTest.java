package com.gallerel.laf;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.junit.Test;

/**
 * The Alloy look and feel runs only with a valid licence code, and none ships: enabling it is
 * refused and the current look and feel stays.
 */
public class LookAndFeelTest
{
    @Test
    public void alloyWithoutLicenceIsRefused() throws Exception
    {
        // assertSame below requires the very same instance afterwards, not just one of the same
        // class.
        javax.swing.LookAndFeel before = UIManager.getLookAndFeel();
        LookAndFeel lnf = new LookAndFeel();
        try {
            lnf.enableLookAndFeel();
            fail("the look and feel must not be enabled without a licence");
        } catch (UnsupportedLookAndFeelException expected) {
        }
        assertSame(before, UIManager.getLookAndFeel());
    }
}
