package com.gallerel.product.toolbar;

import org.jdom.Element;

/**
 * The consolidated toolbar configuration split back into the part of the
 * main file (primary) and the part of the application's file (secondary).
 */
public class DeconstructedConfig
{
    private final Element _primary;
    private final Element _secondary;

    public DeconstructedConfig(Element primary, Element secondary)
    {
        _primary = primary;
        // secondary is null when there was no application file.
        _secondary = secondary;
    }

    public Element getPrimary()
    {
        return _primary;
    }

    public Element getSecondary()
    {
        return _secondary;
    }
}
