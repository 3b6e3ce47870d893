/*
 * Can be constructed outside this class only through the package-private byte constructor.
 */
package com.mivorio.dev354080.app461042;

public final class PrivateConstructorTokenB
{
	private PrivateConstructorTokenB() { }
	
	PrivateConstructorTokenB(byte b)
	{
		this();
	}
}
