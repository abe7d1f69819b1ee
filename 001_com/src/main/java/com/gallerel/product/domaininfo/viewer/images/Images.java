/*
 * Empty class in this package with only a public no-argument constructor.
 */
package com.gallerel.product.domaininfo.viewer.images;

public class Images {
    public Images() {
    }
}
