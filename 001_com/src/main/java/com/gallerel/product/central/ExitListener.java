/*
 * Exits the JVM with status 0 when the listened window starts closing.
 */
package com.gallerel.product.central;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitListener extends WindowAdapter 
{
    public void windowClosing(WindowEvent ec)
    {
        System.exit(0);
    }
}
