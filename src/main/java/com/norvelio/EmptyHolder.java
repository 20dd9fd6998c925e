/*
 * An empty final class; it declares no fields or methods.
 */
package com.norvelio;

public final class EmptyHolder {
	
}
