/*
 * Paints a scroll bar: the track, a thumb with ridges and a border, and rollover arrow buttons,
 * all sized from ScrollBar.width. Colors and rollover switches come from UIManager in
 * installDefaults. Thumb color depends on the inherited isDragging flag and on hover, which a
 * single ScrollBarHoverListener shared by every scroll bar reports. After each layout, the arrow
 * buttons are enabled only while the bar is enabled and has room to scroll. Static helpers give
 * other classes in the package access to isDragging.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicScrollBarUI;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

/**
 * ScrollBarUI implementation 
 * 
 */
public class AlloyScrollBarUI extends BasicScrollBarUI
{
  /**
   * Each scroll bar gets its own delegate because the instance holds its buttons, colors and
   * listener.
   */
  public static ComponentUI createUI(JComponent c) { return new AlloyScrollBarUI(); }

  /**
   * One helper for all scroll bars; install and uninstall attach it per scroll bar, and
   * isThumbHovered answers per component.
   */
  private static ScrollBarHoverListener listenerHelper = new ScrollBarHoverListener(null);

  /**
   * Kept so that uninstallListeners removes the same listener it added.
   */
  protected AncestorListener ancestorListener;

  // The pressed state is the thumb drag of the basic delegate.
  static boolean isPressed(AlloyScrollBarUI ui) { return ui.isDragging; }
  static void setPressed(AlloyScrollBarUI ui, boolean pressed) { ui.isDragging = pressed; }

  /**
   * Only a Boolean.TRUE value under the matching UIManager key turns either rollover on.
   */
  private boolean thumbRollover;
  private boolean buttonRollover;

  protected AlloyArrowButton increaseButton;
  protected AlloyArrowButton decreaseButton;

  protected int scrollBarWidth;
  protected Color thumbHorizontalColor;
  protected Color thumbVerticalColor;
  protected Color thumbBorderColor;
  protected Color thumbRolloverBorderColor;
  protected Color thumbHighlightColor;
  protected Color thumbShadowColor;

  // Install system defaults

  protected void installDefaults()
  {
    // ScrollBar.width must hold an Integer; if it is missing, unboxing the null throws
    // NullPointerException.
    scrollBarWidth = ((Integer)UIManager.get("ScrollBar.width")).intValue();
    // The background is replaced only when none is set or it came from the look and feel, so a
    // color the application set stays.
    if (scrollbar.getBackground() == null || scrollbar.getBackground() instanceof UIResource)
      scrollbar.setBackground(UIManager.getColor("ScrollBar.background"));
    thumbHorizontalColor = UIManager.getColor("ScrollBar.thumbHorizontalBackground");
    thumbVerticalColor = UIManager.getColor("ScrollBar.thumbVerticalBackground");
    thumbHighlightColor = UIManager.getColor("ScrollBar.thumbHighlight");
    thumbShadowColor = UIManager.getColor("ScrollBar.thumbShadow");
    thumbBorderColor = UIManager.getColor("ScrollBar.thumbBorderColor");
    thumbRolloverBorderColor = UIManager.getColor("ScrollBar.thumbRolloverBorderColor");
    thumbRollover = (UIManager.get("ScrollBar.isThumbRollover")==Boolean.TRUE) ? true : false;
    buttonRollover = (UIManager.get("ScrollBar.isButtonRollover")==Boolean.TRUE) ? true : false;
    super.installDefaults();
  }

  public void installListeners()
  {
    super.installListeners();
    listenerHelper.install(scrollbar);
    ancestorListener = new ScrollBarAccessor(this);
    scrollbar.addAncestorListener(ancestorListener);
  }

  public void uninstallListeners()
  {
    listenerHelper.uninstall(scrollbar);
    if (ancestorListener != null)
      scrollbar.removeAncestorListener(ancestorListener);
    super.uninstallListeners();
  }

  public Dimension getPreferredSize(JComponent c)
  {
    // Thickness is the configured width and length is three widths plus 10; a width of 17 gives 17
    // by 61.
    if(scrollbar.getOrientation() == JScrollBar.VERTICAL)
      return new Dimension(scrollBarWidth, scrollBarWidth * 3 + 10);
    else
      return new Dimension(scrollBarWidth * 3 + 10, scrollBarWidth);
  }

  /**
   * The thumb never shrinks below a square of the bar's thickness.
   */
  protected Dimension getMinimumThumbSize()
  {
    return new Dimension(scrollBarWidth, scrollBarWidth);
  }

  protected boolean isPointOnThumb(int i, int j)
  {
    return thumbRect.contains(i,j);
  }

  protected JButton createDecreaseButton(int orientation)
  {
    // Both buttons are stored so layoutContainer can enable and disable them.
    decreaseButton = new AlloyRolloverArrowButton(orientation, scrollBarWidth, buttonRollover);
    return decreaseButton;
  }

  protected JButton createIncreaseButton(int orientation)
  {
    increaseButton = new AlloyRolloverArrowButton(orientation, scrollBarWidth, buttonRollover);
    return increaseButton;
  }

  protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
  {
    int sw = AlloyFlags.flag;
    // A disabled scroll bar gets no thumb, so no ridges and no border.
    if(!c.isEnabled())
      return;
    // Nothing is drawn when the thumb lies outside the clip.
    if (!g.hitClip(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height))
      return;

    Color color;

    if (scrollbar.getOrientation() == SwingConstants.HORIZONTAL)
    {
      color = thumbHorizontalColor;
      if (sw != 0) color = thumbVerticalColor;
    }
    else
      color = thumbVerticalColor;

    background:
    if (color != null)
    {
      // With AlloyFlags.flag at zero, the shade is pressed while dragging, rollover when thumb
      // rollover is on and the thumb is hovered, and normal otherwise.
      pick:
      if (color instanceof DualColor)
      {
        DualColor dc = (DualColor)color;
        if (isDragging)
          { color = dc.getPressedColor(); if (sw == 0) break pick; }
        if (thumbRollover && listenerHelper.isThumbHovered(c))
          { color = dc.getRolloverColor(); if (sw == 0) break pick; }
        color = dc.getNormalColor();
        if (sw != 0) color = dc;
      }

      // A horizontal paint is inset one pixel at top and bottom, a vertical paint one pixel at
      // left and right, and a plain color one pixel on all sides.
      if (color instanceof PaintableBackground)
      {
        if (scrollbar.getOrientation() == SwingConstants.HORIZONTAL)
        {
          ((PaintableBackground)color).paintHorizontal(g, thumbBounds.x, thumbBounds.y+1, thumbBounds.width, thumbBounds.height-2);
          if (sw == 0) break background;
        }
        ((PaintableBackground)color).paintVertical(g, thumbBounds.x+1, thumbBounds.y, thumbBounds.width-2, thumbBounds.height);
        if (sw != 0)
        {
          g.setColor(color);
          g.fillRect(thumbBounds.x+1, thumbBounds.y+1, thumbBounds.width-2, thumbBounds.height-2);
        }
      }
      else
      {
        g.setColor(color);
        g.fillRect(thumbBounds.x+1, thumbBounds.y+1, thumbBounds.width-2, thumbBounds.height-2);
      }
    }

    // paint ridges
    g.translate(thumbBounds.x, thumbBounds.y);

    // Ridges are spaced 3 pixels apart, capped at 5, and centered: a thumb 30 high gives 22 / 3 =
    // 7, capped to 5, a ridge block 13 high, and lines at 8, 11, 14, 17 and 20; a thumb under 11
    // high gets none.
    if (scrollbar.getOrientation() == JScrollBar.VERTICAL)
    {
      int ridgeCount = (thumbBounds.height - 8) / 3;

      if(ridgeCount > 5)
        ridgeCount = 5;

      int ridgeHeight = (ridgeCount * 3) - 2;
      // Each ridge is a shadow line at x 4 with a highlight line one pixel right and one down.
      int ridgeWidth = thumbBounds.width - 8;

      for(int i = 0; i < ridgeCount; i++)
      {
        int y = (thumbBounds.height - ridgeHeight) / 2 + i * 3;
        g.setColor(thumbShadowColor);
        g.fillRect(4, y, ridgeWidth, 1);
        g.setColor(thumbHighlightColor);
        g.fillRect(5, y+1, ridgeWidth, 1);
      }
    }
    else
    {
      // horizontal scrollbar
      int ridgeCount = (thumbBounds.width - 8) / 3;

      // The horizontal case mirrors the vertical one with the axes swapped.
      if(ridgeCount > 5)
        ridgeCount = 5;

      int ridgeWidth = (ridgeCount * 3) - 2;
      int ridgeHeight = thumbBounds.height - 8;

      for(int i = 0; i < ridgeCount; i++)
      {
        int x = (thumbBounds.width - ridgeWidth) / 2 + i * 3;
        g.setColor(thumbShadowColor);
        g.fillRect(x, 4, 1, ridgeHeight);
        g.setColor(thumbHighlightColor);
        g.fillRect(x+1, 5, 1, ridgeHeight);
      }
    }

    // The translation is undone so the border call gets the thumb's real coordinates.
    g.translate(-thumbBounds.x, -thumbBounds.y);

    paintThumbBorder(g, c, thumbBounds);
  }

  protected void paintThumbBorder(Graphics g, JComponent c, Rectangle thumbBounds)
  {
    int sw = AlloyFlags.flag;
    // x and y hold the thumb's width and height, since drawing below is relative to the translated
    // origin.
    int x = thumbBounds.width;
    int y = thumbBounds.height;
    int orientation = scrollbar.getOrientation();

    g.translate(thumbBounds.x, thumbBounds.y);

    Color color;
    // With AlloyFlags.flag at zero, the rollover border shows only when hovered and not dragging.
    if (!isDragging && listenerHelper.isThumbHovered(c))
      color = sw != 0 ? thumbBorderColor : thumbRolloverBorderColor;
    else
      color = thumbBorderColor;

    if (orientation == JScrollBar.VERTICAL)
    {
      // top
      g.setColor(thumbHighlightColor);
      // A highlight line along the top and a shadow line along the bottom, each one pixel in from
      // the edge.
      g.fillRect(1, 1, x-1, 1);

      // bottom
      g.setColor(thumbShadowColor);
      g.fillRect(1, y-2, x-1, 1);

      if (sw == 0) {
        MenuItemUtils.drawBorder(g, color, 0, 0, x, y);
        // The translation is undone before the early return.
        g.translate(-thumbBounds.x, -thumbBounds.y);
        return;
      }
    }

    // left
    g.setColor(thumbHighlightColor);
    // A highlight line on the left and a shadow line on the right, then the border, with
    // AlloyFlags.flag at zero reached only by horizontal thumbs.
    g.fillRect(1, 1, 1, y-2);

    // right
    g.setColor(thumbShadowColor);
    g.fillRect(x-2, 1, 1, y-2);

    MenuItemUtils.drawBorder(g, color, 0, 0, x, y);
    g.translate(-thumbBounds.x, -thumbBounds.y);
  }

  /**
   * A null background paints no track; a DualColor gives its normal shade, and a
   * PaintableBackground paints by orientation.
   */
  protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
  {
    int sw = AlloyFlags.flag;

    Color color;
    color = c.getBackground();

    if (color != null)
    {
      if(color instanceof DualColor)
        color = ((DualColor)color).getNormalColor();

      if (color instanceof PaintableBackground)
      {
        if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL)
        {
          ((PaintableBackground)color).paintHorizontal(g, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
          if (sw == 0) return;
        }
        ((PaintableBackground)color).paintVertical(g, trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
        if (sw == 0) return;
      }
      g.setColor(color);
      g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
    }
  }

  // after layout, enable the arrow buttons only if the scrollbar can scroll

  public void layoutContainer(Container scrollbarContainer)
  {
    // A hidden container is not laid out, and its buttons keep their state.
    if(!scrollbarContainer.isVisible())
      return;

    super.layoutContainer(scrollbarContainer);

    if (scrollbar.isVisible())
    {
      // change enabled/disabled state
      boolean check=true;
      // Scrolling is possible only while enabled and the visible amount is below max minus min:
      // with min 0, max 100 and extent 100 both buttons are disabled.
      int rArea = scrollbar.getMaximum() - scrollbar.getMinimum();
      if (!scrollbar.isEnabled() || scrollbar.getVisibleAmount() >= rArea)
        check=false;

      // Both buttons change together, and only when the increase button's state differs, so the
      // two stay in step.
      if (increaseButton.isEnabled()!=check)
      {
        increaseButton.setEnabled(check);
        decreaseButton.setEnabled(check);
      }
    }
  }

  // static accessors for the protected dragging flag

  static boolean setDragging(AlloyScrollBarUI ui, boolean isDragging)
  {
    // Stores the flag and returns the argument unchanged; updateDragging below does the same.
    ui.isDragging = isDragging;
    return isDragging;
  }

  static boolean getDragging(AlloyScrollBarUI ui)
  {
    return ui.isDragging;
  }

  static boolean updateDragging(AlloyScrollBarUI ui, boolean isDragging)
  {
    ui.isDragging = isDragging;
    return isDragging;
  }
}
