package com.gallerel.imedic.engine.definition;

import java.util.Iterator;
import java.util.Vector;

/**
 * A test node holding other nodes in the order they were added.
 */
public class TestContainer extends TestNode {

	/**
	 * Vector keeps insertion order and accepts repeats and null.
	 */
	private Vector children = new Vector();

	public TestContainer() {
	}

	/**
	 * Copies the name and description of rhs; the new container starts empty.
	 */
	public TestContainer( TestContainer rhs ) {
		super( rhs );
	}

	public void add( TestNode node ) {
		children.add( node );
	}

	/**
	 * The iterator is over the live list; adding during iteration makes it fail.
	 */
	public Iterator iterator() {
		return children.iterator();
	}

	public int size() {
		return children.size();
	}
}
