/*
 * Draws a filled triangle pointing NORTH, SOUTH, EAST or WEST, centered in the given rectangle. It
 * is built from one-pixel rows or columns, with an optional shadow edge. The arrow's length is
 * half the side across it, rounded up and capped by the other side. An even cross side gives a
 * two-pixel tip and an odd one a single-pixel tip. Any other direction value draws nothing.
 */
package com.incors.plaf.alloy;

import com.incors.plaf.PainterBase;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.SwingConstants;

/**
 * This is a helper class for painting arrows easely
 * **/

public class ArrowPainter extends PainterBase {

    public static void paintArrow(Graphics g, int x, int y, int width, int height, int dir, Color fillColor, Color highlight, Color shadow) {
        // Both early returns come before translate, so no translation is left behind.
        if (!g.hitClip(x, y, width, height))
            return;

        if (fillColor == null)
            return; // can't paint

        // calc size
        int size = 0;
        if (dir == SwingConstants.NORTH || dir == SwingConstants.SOUTH) {
            // For example, width 9 and height 20 give ceil(4.5) = 5. Width 16 and height 5 give 8,
            // which is capped at 5.
            size = (int) Math.ceil(0.5 * width);
            if (size > height)
                size = height;
        } else {
            size = (int) Math.ceil(0.5 * height);
            if (size > width)
                size = width;
        }

        g.translate(x, y);
        g.setColor(fillColor);
        if (dir == SwingConstants.NORTH) {
            // iy centers the arrow vertically and ix is the tip column. With width 9, height 9 and
            // size 5: ix=4, iy=2. Rows 2 to 6 are 1, 3, 5, 7 and 9 pixels wide, starting at column
            // 4-i.
            int iy = (height - size) / 2;
            int ix = (width - 1) / 2;
            if ((width % 2) == 0) {
                // width is even. We need 2 pixels at the middle of the arrow
                for (int i = 0; i < size; i++) {
                    // Each row is one pixel wider than in the odd case, so the base is 2*size
                    // pixels wide.
                    g.fillRect(ix - i, iy + i, 2 * i + 2, 1);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    // The shadow is one row just under the base, shifted two pixels right of the
                    // base's left end.
                    g.fillRect(ix - size + 2, iy + size, 2 * size, 1);
                }
            } else {
                // width is odd. We need only one pixel on the middle of the arrow
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix - i, iy + i, 2 * i + 1, 1);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    g.fillRect(ix - size + 2, iy + size, 2 * size - 1, 1);
                }
            }
            g.translate(-x, -y);
            return;
        }

        if (dir == SwingConstants.SOUTH) {
            int ix = (width - 1) / 2;
            // iy is the tip row at the bottom, and rows grow wider upward. With width 9, height 9
            // and size 5: iy=6, and rows go from 6 up to 2.
            int iy = (height + size) / 2 - 1;
            if ((width % 2) == 0) {
                // width is even. We need 2 pixels at the middle of the arrow
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix - i, iy - i, 2 * i + 2, 1);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    // The shadow steps along the right slope, one pixel right and down of the
                    // fill, in 2-pixel segments.
                    ix++;
                    iy++;
                    for (int i = 0; i < size; i++) {
                        g.fillRect(ix + i, iy - i, 2, 1);
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix - i, iy - i, 2 * i + 1, 1);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    iy++;
                    // Starts at i=1 because the tip row is one pixel wide; the pixel after the
                    // loop covers the tip's right side.
                    for (int i = 1; i < size; i++) {
                        g.fillRect(ix + i, iy - i, 2, 1);
                    }
                    g.fillRect(ix + 1, iy, 1, 1);
                }
            }
            g.translate(-x, -y);
            return;
        }

        if (dir == SwingConstants.EAST) {
            // ix is the tip column on the right, and columns grow taller moving left. The vertical
            // centering mirrors the horizontal case of SOUTH.
            int ix = (width + size) / 2 - 1;
            int iy = (height - 1) / 2;
            if ((height % 2) == 0) {
                // height is even. We need 2 pixels at the middle of the arrow
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix - i, iy - i, 1, 2 * i + 2);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    ix++;
                    iy++;
                    for (int i = 0; i < size; i++) {
                        g.fillRect(ix - i, iy + i, 1, 2);
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix - i, iy - i, 1, 2 * i + 1);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    iy++;
                    // Stops one column before the base, and the extra pixel at ix+1 marks the
                    // tip's shadow.
                    for (int i = 0; i < size - 1; i++) {
                        g.fillRect(ix - i, iy + i, 1, 2);
                    }
                    g.fillRect(ix + 1, iy, 1, 1);
                }
            }
            g.translate(-x, -y);
            return;
        }

        if (dir == SwingConstants.WEST) {
            // ix is the tip column on the left, and columns grow taller moving right toward the
            // base at ix+size-1.
            int ix = (width - size) / 2;
            int iy = (height - 1) / 2;
            if ((height % 2) == 0) {
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix + i, iy - i, 1, 2 * i + 2);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    // The shadow is one column just right of the base, starting two pixels below
                    // its top.
                    g.fillRect(ix + size, iy - size + 2, 1, 2 * size);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    g.fillRect(ix + i, iy - i, 1, 2 * i + 1);
                }

                if (shadow != null) {
                    g.setColor(shadow);
                    g.fillRect(ix + size, iy - size + 2, 1, 2 * size - 1);
                }
            }
            g.translate(-x, -y);
            return;
        }

        // Reached only for an unknown direction: the translation is undone and nothing is drawn.
        g.translate(-x, -y);
    }
}
