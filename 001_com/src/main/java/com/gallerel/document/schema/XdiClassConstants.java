package com.gallerel.document.schema;

/**
 * Declares nothing; implementing it adds no constants to a class.
 */
interface XdiClassConstants {
}
