/*
 * Pairs an address-mode value with a display name; toString returns the name, so toString-based
 * Swing renderers show it.
 */
package com.gallerel.cfg.tools.gui.panels;

public class AddressModePolicy
{
    public String           value;
    public String           display_name;

    public AddressModePolicy (String value, String display_name)
    {
        this.value = value;
        this.display_name = display_name;
    }

    public String toString ()
    {
        return this.display_name;
    }
}
