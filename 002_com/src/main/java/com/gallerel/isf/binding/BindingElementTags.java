package com.gallerel.isf.binding;

/**
 * defines tags for the properties map used to initialize
 * Binding Element objects.
 *
 */
public interface BindingElementTags
{
	/**
	 * This value is the object reference for the Binding Element manager
	 * object.
	 */
	public static final String TAG_BINDING_ELEMENT_MANAGER = "binding_element_manager";

	/**
	 * This value is the map of configuration arguments.
	 */
	public static final String TAG_BINDING_ELEMENT_ARGS = "args";
}
