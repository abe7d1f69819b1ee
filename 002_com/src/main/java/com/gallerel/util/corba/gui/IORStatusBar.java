package com.gallerel.util.corba.gui;

import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.StatusBar;

/**
 * A status bar that can show the object reference (IOR) of a service.
 */
public class IORStatusBar extends StatusBar {

    public IORStatusBar() {
        // No border by default.
        this(false);
    }

    public IORStatusBar(boolean bordered) {
        super(bordered);
    }

    /** Shows the stringified reference of the object, or "nil". */
    public void displayIOR(org.omg.CORBA.Object obj) {
        // A null object shows "nil" without touching the ORB. Otherwise ORBManager must already
        // hold an ORB.
        setText((obj == null) ? "nil" : ORBManager.ORB().object_to_string(obj));
    }
}
