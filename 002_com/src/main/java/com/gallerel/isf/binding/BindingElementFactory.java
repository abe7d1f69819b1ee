package com.gallerel.isf.binding;

import com.gallerel.isfx.common.BindingElement;

import java.util.Map;

/**
 * define the factory image for creating binding elements. The specific
 * class which implements this interface specifies a single handling method
 * that returns an instance of the appropriate class which implements the
 * <I>BindingElement</I> interface.
 *
 */
public interface BindingElementFactory
{
	/**
	 * The properties map is keyed by the tags in BindingElementTags; creation may throw any
	 * exception.
	 */
	public BindingElement createBindingElement( Map properties ) throws Exception;
}
