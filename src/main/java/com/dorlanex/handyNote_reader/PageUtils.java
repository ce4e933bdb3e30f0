/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dorlanex.handyNote_reader;

public class PageUtils {
}
