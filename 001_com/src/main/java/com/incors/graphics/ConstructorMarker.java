package com.incors.graphics;

/**
 * Marker type for the package-private ImageWaiter constructor.
 */
class ConstructorMarker {
}
