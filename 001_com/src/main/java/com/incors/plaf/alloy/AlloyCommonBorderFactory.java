/*
 * Returns a new AlloyButtonBorder on each call, typed as an AbstractCommonBorder.
 */
package com.incors.plaf.alloy;

import com.incors.plaf.AbstractCommonBorder;

public class AlloyCommonBorderFactory
{
	public static AbstractCommonBorder createSmallButtonBorder() {
        return new AlloyButtonBorder();
    }	
}
