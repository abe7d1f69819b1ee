package com.gallerel.cfg.deploy;

import org.w3c.dom.Element;

// Resolves NTDependList components in a domain element.
public interface NTDependListResolver {

    /**
     * Implementations may modify the given domain element in place.
     */
    public void resolveNTDependList(Element domain);
}
