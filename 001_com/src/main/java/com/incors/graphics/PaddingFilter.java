package com.incors.graphics;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

/**
 * A utility class to add spacing around an image. The class
 * implements an ImageFilter and so can be used in the
 * same manner by ImageProducer.
 **/
public class PaddingFilter extends ImageFilter
{
  /**
   * The constructor simply stores the values of the parameters
   * indicating the desired spacing.
   * @param x The desired X-axis offset of the top-left corner of
   *	      the source image
   * @param y The desired Y-axis offset of the top-left corner of
   *	      the source image
   * @param width The desired extra width in the resized image
   * @param height The desired extra height in the resized image
   **/
  public PaddingFilter(int x, int y, int width, int height)
  {
    // Negative x and y inset the source image. With width 4 and x -2, a 16-pixel-wide image gets 2
    // transparent columns on each side, 20 in all.
    rectX = x;
    rectY = y;
    rectWidth = width;
    rectHeight = height;
  }

  /**
   * This method generates and returns a Image
   * based on the size currently set, using the
   * image given as a parameter as a source.
   * @return The created Image.
   * @param srcImage The Image used as a source.
   * @see #setDimensions(int width, int height)
   * @see #setProperties(Hashtable properties)
   **/
  public Image apply(Image srcImage)
  {
    // Any exception while building the filtered image is printed, and the source image is returned
    // unchanged.
    Image result		= null;

    try
      {
	FilteredImageSource iproducer;

	iproducer = new FilteredImageSource(srcImage.getSource(),this);

	result
	  = Toolkit.getDefaultToolkit().createImage(iproducer);
      }
    catch ( Exception anyException )
      {
	anyException.printStackTrace();
	result = srcImage;
      }

    return result;
  }

  /**
   * Modifies a given Hashtable of properties and overwrites the
   * "resizerect" property with the currently set desired size.
   * If you don't know what I am talking about just ignore this function :).
   * @param props Properties that the ImageProducer is interested in
   *		  using.
   * @see #apply(Image)
   * @see #setDimensions(int width, int height)
   * @see ImageFilter.setProperties(Hashtable props)
   **/
  public void setProperties(Hashtable props)
  {
    // The producer's table is cloned so that adding "resizerect" leaves the caller's table
    // untouched.
    Hashtable	propertiesClone = (Hashtable)props.clone();
    
    propertiesClone.put
      ("resizerect",
       new Rectangle
       (rectX, rectY, rectWidth, rectHeight));

    super.setProperties(propertiesClone);
  }

  /**
   * The method is called by an ImageProducer based on image data
   * This will preprare a buffer to collect the image.
   * width, height - the dimensions of the source image.
   * @see ImageConsumer.setDimensions(int width, int height)
   **/
  public void setDimensions(int width, int height)
  {
    srcWidth = width;
    srcHeight = height;
    // The buffer holds the unpadded source, row-major, and must exist before any setPixels call
    // writes into it.
    pixels = new int[width * height];
    // Downstream consumers see the padded size, not the source size.
    consumer.setDimensions(width + rectWidth, height + rectHeight);
  }


  /**
   * The method is called by an ImageProducer to set a ColorModel.
   * model - the ColorModel used by a majority of the pixels
   * @see ImageConsumer.setColorModel(ColorModel model)
   **/
  public void setColorModel(ColorModel model)
  {
    // Pixels are converted to default ARGB as they arrive, so the consumer always gets the default
    // model whatever the producer announces.
    consumer.setColorModel(ColorModel.getRGBdefault());
  }

  /**
   * The method is called by an ImageProducer when image data is available.
   * We store the pixel data into the buffer.
   * @see ImageConsumer.setPixels(int x, int y, int w, int h,
   *							 ColorModel model, byte[] pixels,
   *							 int off, int scansize)
   **/
  public void setPixels(int x, int y, int w, int h, ColorModel model,
			 byte[] pixels, int off, int scansize)
  {
    int offset = off;
    // Buffer index of the block's first pixel. With x 3, y 2 and srcWidth 16 it is 35.
    int startpos = x + (y * srcWidth);
    int ptr = startpos;

	for ( int j = 0; j < h; j++ ) {
	  for ( int i = 0; i < w; i++ ) {
		this.pixels[ptr++]
		  = model.getRGB(pixels[offset++] & 0xff);
		}
	  // Skip the rest of the producer's scanline and the rest of the buffer row before the next
	  // source row.
	  offset += scansize - w;
	  ptr += srcWidth - w;
	}
  }


  /**
   * The method is called by an ImageProducer when image data is available.
   * We store the pixel data into the buffer.
   * @see ImageConsumer.setPixels(int x, int y, int w, int h,
   *				 ColorModel model, int[] pixels,
   *				 int off, int scansize)
   **/
  public void setPixels(int x, int y, int w, int h, ColorModel model,
			 int[] pixels, int off, int scansize)
  {
    int offset = off;
    int startpos = x + (y * srcWidth);
    int ptr = startpos;

	for ( int j = 0; j < h; j++ ) {
	  for ( int i = 0; i < w; i++ ) {
		this.pixels[ptr++]
		  = model.getRGB(pixels[offset++]);
		}
	  offset += scansize - w;
	  ptr += srcWidth - w;
	}
  }

  /**
   * The method is called by an ImageProducer when an image has been
   * completly delivered.
   * We create the resized image and pass it on through the producer.
   * @see ImageConsumer.imageComplete(int status)
   **/
  public void	imageComplete(int status)
  {
    int i, j;
    int jStart, jEnd, iStart, iEnd;
    int offset;

	// On error or abort no pixels are sent; only the status is passed on.
	if ( status == IMAGEERROR || status == IMAGEABORTED )
      {
	consumer.imageComplete(status);
      }
    else
      {
	// Create the result buffer; everything outside the source
	// image becomes a fully transparent border
	int resizeWidth = srcWidth + rectWidth;
	int resizeHeight = srcHeight + rectHeight;
	int[] resizePixels
	  = new int[resizeWidth * resizeHeight];
	// The zeros below are still written one by one because each write advances offset, and every
	// row must add exactly resizeWidth values.
	offset = 0;

	// Precompute loop limits
	jStart = (rectY < 0 ? 0 : rectY);
	// With height 4 and y -2, a 16-row image gives 2 rows above, 16 source rows and 2 rows below,
	// 20 in all.
	jEnd = (((resizeHeight + rectY) < srcHeight)
		? (resizeHeight + rectY) : srcHeight);
	iStart = (rectX < 0 ? 0 : rectX);
	iEnd = (((resizeWidth + rectX) < srcWidth)
		? (resizeWidth + rectX) : srcWidth);

	// Transparent rows above the source image
	for ( j = rectY; j < 0; j++ ) {
	  for ( i = 0; i < resizeWidth; i++ )
		resizePixels[offset++] = 0;
	}

	for ( j = jStart; j < jEnd; j++ ) {
	  // Transparent columns left of the source image
	  for ( i = rectX; i < 0; i++ )
		resizePixels[offset++] = 0;
	  for ( i = iStart; i < iEnd; i++ )
		resizePixels[offset++]
		  = pixels[j * srcWidth + i];
	  // Transparent columns right of the source image
	  for ( i = 0; i < rectWidth + rectX; i++ )
		resizePixels[offset++] = 0;
	}

	// Transparent rows below the source image
	for ( j = 0; j < rectHeight + rectY; j++ ) {
	  for ( i = 0; i < resizeWidth; i++ )
		resizePixels[offset++] = 0;
	}

	// Put the result into the producer
	consumer.setPixels
	  (0, 0, resizeWidth, resizeHeight,
	   ColorModel.getRGBdefault(), resizePixels, 0, resizeWidth);

	// The whole padded image goes out as one rectangle before completion is signalled.
	consumer.imageComplete(status);
     }
  }

  private int srcWidth;
  private int srcHeight;
  private int pixels[];

  private int rectX;
  private int rectY;
  private int rectWidth;
  private int rectHeight;
};
