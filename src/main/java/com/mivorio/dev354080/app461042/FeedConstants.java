/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev354080.app461042;

public final class FeedConstants {
}
