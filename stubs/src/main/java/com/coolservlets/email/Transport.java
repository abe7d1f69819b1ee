/*
 * Stand-in for the mail transport of the CoolServlets e-mail library (not served by any
 * registry): it takes the listener that the diagnostics tool hands it for mail events. No mail
 * is sent through it, so no event reaches the listener.
 */
package com.coolservlets.email;

import java.awt.event.ActionListener;

public class Transport
{
    public static void setActionListener(ActionListener actionListener)
    {
    }
}
