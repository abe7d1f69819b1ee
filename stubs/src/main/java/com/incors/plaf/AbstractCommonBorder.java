/*
 * Stand-in for the Alloy look and feel's border base (third-party, not in any registry): a UI
 * border that re-reads its colours from the UIManager on updateDefaults.
 */
package com.incors.plaf;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public abstract class AbstractCommonBorder extends AbstractBorder implements UIResource {
    public void updateDefaults() {
    }
}
