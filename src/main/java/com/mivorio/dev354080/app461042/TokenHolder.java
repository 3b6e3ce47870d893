/*
 * Holds one shared PrivateConstructorToken, built once when the class is initialized.
 */
package com.mivorio.dev354080.app461042;

final class TokenHolder
{
	public static final PrivateConstructorToken guard = new PrivateConstructorToken((byte) 0);
}
