/*
 * Marker interface that declares no methods.
 */
package com.mivorio.dev354080.app461042;

public interface ImageViewListener {

}
