/*
 * Supplies an array of class name strings for a given context.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;

public interface ClassNameProvider {

    public String[] getClassNamesArray(Context context);

}
