/*
 * An empty class with no fields, methods or behavior.
 */
package com.gallerel.jms.util;

class ThreadPool$1 {}
