/*
 * Pairs a name with an image path and loads the image lazily: the first getImage call loads it
 * through ImageLoader and caches it, unless setImage has already supplied one.
 */
package com.zerog.ia.installer.util;

import java.awt.Image;

import unnamed.ImageLoader;

class InfoPiece
{

  public String name;
  public String path;

  private Image image;

  public InfoPiece(String name, String path)
  {
    this.name = name;
    this.path = path;
  }

  public void setImage(Image i)
  {
    this.image = i;
  }

  public Image getImage()
  {
    if (image==null && path != null)
    {
      image = ImageLoader.load(path);
    }
    return image;
  }

}
