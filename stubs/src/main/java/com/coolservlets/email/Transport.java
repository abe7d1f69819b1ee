/*
 * Stand-in for the mail transport of the CoolServlets e-mail library (not served by any
 * registry): it keeps the listener that the diagnostics tool hands it for mail events. No mail
 * is sent through it.
 */
package com.coolservlets.email;

import java.awt.event.ActionListener;

public class Transport
{
    private static ActionListener sm_actionListener;

    public static void setActionListener(ActionListener actionListener)
    {
        sm_actionListener = actionListener;
    }

    public static ActionListener getActionListener()
    {
        return sm_actionListener;
    }
}
