package com.gallerel.product.javautil;

import com.gallerel.product.Constants;

import java.io.PrintStream;

/**
 * The banner a product tool prints when it starts: product name, version and
 * build number from the product's constants file.
 */
public class HeaderMessage
{
    public static void writeHeader(PrintStream out)
    {
        // Any failure reading the constants leaves the banner out. The line is built before
        // println, so nothing partial is printed.
        try {
            out.println(Constants.getConstant(Constants.PRODUCT_NAME) + " "
                        + Constants.getConstant(Constants.PRODUCT_VERSION) + " (build "
                        + Constants.getConstant(Constants.PRODUCT_BUILD_NUMBER) + ")");
        } catch (Exception e) {
            // no constants file: no banner
        }
    }
}
