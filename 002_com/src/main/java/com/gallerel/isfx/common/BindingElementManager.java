/*
 * Contract for a registry of binding elements keyed by a string, with register, lookup, remove and
 * listing; one register and one remove overload also take a publish flag.
 */
package com.gallerel.isfx.common;

import java.util.List;

public interface BindingElementManager
{
    public BindingElement registerBindingElement(String tid, BindingElement elem, boolean publish);

    public BindingElement registerBindingElement(String ident, BindingElement elem);

    public BindingElement getBindingElement(String ident);

    public BindingElement removeBindingElement(String ident, boolean unpublish);

    public BindingElement removeBindingElement(String ident);

    public List getBindingElements();
}
