/*
 * Holds one shared PrivateConstructorTokenB, built once when the class is initialized.
 */
package com.mivorio.dev354080.app461042;

final class TokenHolderB
{
	public static final PrivateConstructorTokenB guardB = new PrivateConstructorTokenB((byte) 0);
}
