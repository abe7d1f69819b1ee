/*
 * Stand-in for the Alloy look and feel's painter base class (third-party, not in any registry);
 * the painters built on it are static helpers.
 */
package com.incors.plaf;

public abstract class PainterBase {
}
