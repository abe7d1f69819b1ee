/*
 * A binding element base whose close does nothing, so subclasses need not override it.
 */
package com.gallerel.isf.binding;

import com.gallerel.isfx.common.BindingElement;

public abstract class BindingElementBase implements BindingElement {
    public void close() throws Exception {}
}
