/*
 * Paints a Swing progress bar for the Alloy look and feel. update fills the background of an
 * opaque bar, using a DualColor's normal or disabled shade, or letting a PaintableBackground paint
 * itself by orientation, and then calls paint. In legacy mode (MenuItemUtils.isLegacyMode) paint
 * draws the determinate bar itself; otherwise the basic delegate picks the determinate or
 * indeterminate path. Both paths draw filled areas through paintCell, which fills with the
 * foreground and outlines with the cell border colors read in installDefaults. The padding Insets
 * is reused by every insets query.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

import com.incors.filter.ColorMixer;
import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

/**
 * ProgressBarUI implementation 
 *
 */
public class AlloyProgressBarUI extends BasicProgressBarUI
{
  /**
   * A new delegate is made for each bar because the instance keeps per-bar state in padding and
   * boxRect.
   */
  public static ComponentUI createUI(JComponent c) { return new AlloyProgressBarUI(); }

  /**
   * Outline color for enabled cells; when it is null, paintCell fills the whole cell instead of
   * insetting the fill by one pixel.
   */
  private Color cellBorderColor;
  /**
   * Serves as the outline of disabled cells and, after ColorMixer.adjust with 32, as their fill.
   */
  private Color cellBorderDisabledColor;

  /**
   * Passed to getInsets so insets queries fill this object instead of allocating; its values are
   * overwritten on each call.
   */
  private Insets padding = new Insets(0, 0, 0, 0);
  /**
   * Replaced by the result of getBox on each indeterminate paint, which may be null.
   */
  private Rectangle boxRect = new Rectangle();

  public void installDefaults()
  {
    super.installDefaults();
    cellBorderColor = UIManager.getColor("ProgressBar.cellBorderColor");
    cellBorderDisabledColor = UIManager.getColor("ProgressBar.cellBorderDisabledColor");
  }

  public void update(Graphics g, JComponent c)
  {
    int sw = AlloyFlags.flag;
    // Only opaque bars get a background fill; non-opaque bars show whatever is painted beneath
    // them.
    if (c.isOpaque())
    {
      Color color = c.getBackground();
      if (color!=null)
      {
        // When AlloyFlags.flag is zero, an enabled bar uses the normal shade and a disabled bar
        // the disabled shade.
        if (color instanceof DualColor)
        {
          DualColor dc = (DualColor)color;
          if (c.isEnabled())
            { color = dc.getNormalColor(); if (sw != 0) color = dc.getDisabledColor(); }
          else
            color = dc.getDisabledColor();
        }
        // With AlloyFlags.flag at zero, a horizontal bar paints horizontally and returns straight
        // after paint, so the vertical paint below runs only for vertical bars.
        if (color instanceof PaintableBackground)
        {
          if (progressBar.getOrientation() == SwingConstants.HORIZONTAL)
          {
            ((PaintableBackground)color).paintHorizontal(g, 0, 0, c.getWidth(), c.getHeight());
            if (sw == 0) { paint(g, c); return; }
          }
          ((PaintableBackground)color).paintVertical(g, 0, 0, c.getWidth(), c.getHeight());
          if (sw != 0)
          {
            g.setColor(color);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
          }
        }
        else
        {
          // A plain color covers the full component bounds.
          g.setColor(color);
          g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
      }
    }
    // Content is painted after the background so the cells sit on top of it.
    paint(g, c);
  }

  public void paint(Graphics g, JComponent c)
  {
    // In legacy mode with AlloyFlags.flag at zero, only the determinate drawing runs, so the basic
    // delegate's indeterminate box is not painted.
    if (MenuItemUtils.isLegacyMode()) {
        paintDeterminate(g, c);
        if (AlloyFlags.flag == 0)
            return;
    }
    super.paint(g, c);
  }

  protected Point getStringPlacement(Graphics g, String progressString, int barRectX, int barRectY, int barRectWidth, int barRectHeight)
  {
    if (MenuItemUtils.isLegacyMode() && progressBar.getOrientation() == SwingConstants.HORIZONTAL)
    {
      FontMetrics fontSizer = progressBar.getFontMetrics(progressBar.getFont());
      int stringWidth = fontSizer.stringWidth(progressString);

      // Integer division happens before Math.round; for a bar 101 wide and a string 40 wide the x
      // offset is 50 - 20 = 30. The baseline is centered: height 20, ascent 12, leading 0 and
      // descent 3 give y offset (20 + 12 - 0 - 3) / 2 = 14.
      return new Point(barRectX + Math.round(barRectWidth/2 - stringWidth/2),
                       barRectY + (barRectHeight + fontSizer.getAscent() - fontSizer.getLeading() - fontSizer.getDescent())/2);
    }
    else
      return super.getStringPlacement(g, progressString, barRectX, barRectY, barRectWidth, barRectHeight);
  }

  /**
   * Starts from the inner preferred size, grows it to fit the painted string, then adds the
   * insets.
   */
  public Dimension getPreferredSize(JComponent c)
  {
    Dimension d;
    int sw = AlloyFlags.flag;
    Insets i = progressBar.getInsets(padding);
    FontMetrics fm = progressBar.getFontMetrics(progressBar.getFont());

    if(progressBar.getOrientation() == SwingConstants.HORIZONTAL)
    {
      // The inner size is copied so the adjustments below change a fresh object.
      d = new Dimension(getPreferredInnerHorizontal());

      if(!progressBar.isStringPainted())
      {
        d.width += i.left + i.right;
        d.height += i.top + i.bottom;
        return d;
      }

      // The string only widens or heightens the bar when it is larger; an inner width of 146 and a
      // string 160 pixels wide give 160 before insets.
      int strWidth = fm.stringWidth(progressBar.getString());

      if(strWidth > d.width)
        d.width = strWidth;

      int strHeight = fm.getAscent() + fm.getDescent();

      if(strHeight > d.height)
        d.height = strHeight;

      if (sw == 0)
      {
        d.width += i.left + i.right;
        d.height += i.top + i.bottom;
        return d;
      }
    }

    // vertical

    d = new Dimension(getPreferredInnerVertical());

    if(progressBar.isStringPainted())
    {
      int strWidth, strHeight;
      String progString = progressBar.getString();

      // In legacy mode with AlloyFlags.flag at zero the string is measured unrotated; otherwise it
      // is treated as rotated, so the font height sets the width and the string width sets the
      // height.
      if(MenuItemUtils.isLegacyMode())
      {
        strWidth = fm.stringWidth(progString);
        strHeight = fm.getAscent() + fm.getDescent();

        if (sw != 0)
        {
          strHeight = strWidth;
          strWidth = fm.getAscent() + fm.getDescent();
        }
      }
      else
      {
        strWidth = fm.getAscent() + fm.getDescent();
        strHeight = fm.stringWidth(progString);
      }

      if(strWidth > d.width)
        d.width = strWidth;

      if(strHeight > d.height)
        d.height = strHeight;
    }

    // Insets are added last so the text room lies inside the border.
    d.width += i.left + i.right;
    d.height += i.top + i.bottom;

    return d;
  }

  /**
   * Works out the bar area inside the insets, asks getAmountFull for the filled length in pixels,
   * then draws either one continuous cell (no spacing) or a run of spaced cells.
   */
  public void paintDeterminate(Graphics g, JComponent c)
  {
    int sw = AlloyFlags.flag;
    Insets b = progressBar.getInsets(padding); // area for border
    int barRectWidth  = progressBar.getWidth() - (b.right + b.left);
    int barRectHeight = progressBar.getHeight() - (b.bottom + b.top);
    int barRectX = b.left;
    int barRectY = b.top;

    int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

    // With nothing filled, this returns before paintString, so the progress string is not drawn
    // either.
    if (amountFull == 0)
      return;

    int cellLength = getCellLength();
    int cellSpacing = getCellSpacing();
    int cellTotal = cellLength + cellSpacing;

    // draw the cells
    cells:
    {
      // With zero spacing and AlloyFlags.flag at zero, one cell spans the filled length:
      // left-to-right bars grow from the left edge, right-to-left bars from the right edge, and
      // vertical bars upward from the bottom, and break skips the per-cell loop.
      if (cellSpacing == 0)
      {
        // Draw the box
        if(progressBar.getOrientation() == SwingConstants.HORIZONTAL)
        {
          if (MenuItemUtils.isLeftToRight(progressBar))
          {
            paintCell(g, c, barRectX, barRectY, amountFull, barRectHeight, true);
            if (sw != 0)
              paintCell(g, c, barRectX + barRectWidth - amountFull, barRectY, amountFull, barRectHeight, true);
          }
          else
            paintCell(g, c, barRectX + barRectWidth - amountFull, barRectY, amountFull, barRectHeight, true);
          if (sw == 0)
            break cells;
        }
        paintCell(g, c, barRectX, barRectY + barRectHeight - amountFull, barRectWidth, amountFull, false);
        if (sw == 0)
          break cells;
      }

      // draw each individual cell.
      int cellNum = (int)Math.ceil((double)(amountFull) / (double)(cellTotal));

      // Cell count is the filled length over cellLength plus spacing, rounded up: with length 8
      // and spacing 2, a fill of 50 gives 5 cells and a fill of 53 gives 6.
      if (progressBar.getOrientation() == SwingConstants.HORIZONTAL)
      {
        if (MenuItemUtils.isLeftToRight(progressBar))
        {
          int curX = barRectX;
          for (int box = 0; box < cellNum; box++)
          {
            // The last cell is clipped to the bar's far edge, not to the filled length: with the
            // bar at x 2 and width 100 and curX at 98, a cell of 8 shrinks to min(8, 4) = 4.
            if (box == cellNum - 1)
              cellLength = Math.min(cellLength, (barRectX + barRectWidth) - curX);
            paintCell(g, c, curX, barRectY, cellLength, barRectHeight, true);
            curX += cellTotal;
          }
        }
        else
        {
          // Right-to-left bars start at the right edge and step leftward, each cell ending at
          // curX.
          int curX = barRectX + barRectWidth;
          for (int box = 0; box < cellNum; box++)
          {
            if (box == cellNum - 1)
              cellLength = Math.min(curX - barRectX, cellLength);
            paintCell(g, c, curX - cellLength, barRectY, cellLength, barRectHeight, true);
            curX -= cellTotal;
          }
        }
      }
      else // VERTICAL
      {
        // Vertical bars start at the bottom edge and stack cells upward.
        int curY = barRectY + barRectHeight;
        for (int box = 0; box < cellNum; box++)
        {
          if (box == cellNum - 1)
            cellLength = Math.min(curY - barRectY, cellLength);
          paintCell(g, c, barRectX, curY - cellLength, barRectWidth, cellLength, true);
          curY -= cellTotal;
        }
      }
    }

    // The string is drawn after the cells so it lies over them.
    if(progressBar.isStringPainted())
      paintString(g, barRectX, barRectY, barRectWidth, barRectHeight, amountFull, b);
  }

  /**
   * With a border color, the fill is inset by one pixel on each side so the outline drawn
   * afterwards frames it: a 10 by 20 cell at (5, 0) gets its fill at (6, 1) sized 8 by 18.
   */
  protected void paintCell(Graphics g, JComponent c, int x, int y, int width, int height, boolean horizontal)
  {
    int sw = AlloyFlags.flag;
    Color color = c.isEnabled() ? c.getForeground() : ColorMixer.adjust(cellBorderDisabledColor, 32);
    Color border = c.isEnabled() ? cellBorderColor : cellBorderDisabledColor;
    // A null fill color draws nothing, the outline included.
    if (color != null)
    {
      fill:
      {
        // With AlloyFlags.flag at zero, a PaintableBackground paints once, horizontally or
        // vertically as the horizontal argument says, inset by one pixel only when an outline will
        // be drawn.
        if (color instanceof PaintableBackground)
        {
          if (border != null)
          {
            if (horizontal)
            {
              ((PaintableBackground)color).paintHorizontal(g, x+1, y+1, width-2, height-2);
              if (sw == 0) break fill;
            }
            ((PaintableBackground)color).paintVertical(g, x+1, y+1, width-2, height-2);
            if (sw == 0) break fill;
          }
          if (horizontal)
          {
            ((PaintableBackground)color).paintHorizontal(g, x, y, width, height);
            if (sw == 0) break fill;
          }
          ((PaintableBackground)color).paintVertical(g, x, y, width, height);
          if (sw == 0) break fill;
        }
        // A plain color is filled solidly, covering the whole cell when there is no outline.
        g.setColor(color);
        if (border == null)
        {
          g.fillRect(x, y, width, height);
          if (sw != 0)
            g.fillRect(x+1, y+1, width-2, height-2);
        }
        else
          g.fillRect(x+1, y+1, width-2, height-2);
      }
      // The outline is drawn after the fill so it stays visible on the cell's edge pixels.
      MenuItemUtils.drawBorder(g, border, x, y, width, height);
    }
  }

  /**
   * Draws the box from getBox for the current frame, using the same cell painting as determinate
   * bars, then the string over the whole bar area.
   */
  protected void paintIndeterminate(Graphics g, JComponent c)
  {
    // Paint the box
    boxRect = getBox(boxRect);

    // getBox may return null, and then only the string is drawn.
    if(boxRect != null)
    {
      boolean horizontal = progressBar.getOrientation() == SwingConstants.HORIZONTAL;

      paintCell(g, progressBar, boxRect.x, boxRect.y, boxRect.width, boxRect.height, horizontal);
    }

    if(progressBar.isStringPainted())
    {
      Insets i = progressBar.getInsets(padding);
      // ... and string
      int barRectWidth = progressBar.getWidth() - (i.right + i.left);
      int barRectHeight = progressBar.getHeight() - (i.top + i.bottom);

      // An amount of zero is passed because no filled length exists in this mode.
      paintString(g, i.left, i.top,
                  barRectWidth, barRectHeight,
                  0, i);
    }
  }
}
