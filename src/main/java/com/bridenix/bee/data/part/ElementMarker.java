package com.bridenix.bee.data.part;

/**
 * Marker interface for element data models.
 * <p /> 
 * An element models, among others:
 * <li> Id of the element.
 * <li> Name of the element.
 */
public interface ElementMarker extends ElementData {
	
}
