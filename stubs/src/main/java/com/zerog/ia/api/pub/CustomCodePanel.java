// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

import java.awt.Panel;

/** A panel of the graphical install: shown when setupUI returns true. */
public abstract class CustomCodePanel extends Panel {
    public abstract boolean setupUI(CustomCodePanelProxy proxy);

    public boolean okToContinue() {
        return true;
    }
}
