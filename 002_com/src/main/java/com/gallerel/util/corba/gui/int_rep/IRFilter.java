package com.gallerel.util.corba.gui.int_rep;

import com.gallerel.util.corba.int_rep.IRComponent;

/**
 * Chooses the Interface Repository definitions an IRTreeModel shows.
 */
public interface IRFilter {

    /** True to show the definition. */
    boolean accept(IRComponent c);

    /** True to show the definition without children. */
    boolean isLeaf(IRComponent c);
}
