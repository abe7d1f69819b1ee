/*
 * Stand-in for the Alloy look and feel's vertical slider thumb (third-party, not in any
 * registry): the filled slider thumb laid on its side.
 */
package com.incors.plaf.alloy;

class VerticalSliderThumbIcon extends SliderThumbIcon {
    VerticalSliderThumbIcon(Object unused) {
        super(true, true);
    }
}
