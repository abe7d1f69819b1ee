/*
 * Declares the FilterAdmin operations that servants implement, with each filter identified by an
 * int ID.
 */
package org.omg.CosNotifyFilter;

public interface FilterAdminOperations
{
	public int add_filter(Filter new_filter);

	public void remove_filter(int filter)
			throws FilterNotFound;

	public Filter get_filter(int filter)
			throws FilterNotFound;

	public int[] get_all_filters();

	public void remove_all_filters();
}
