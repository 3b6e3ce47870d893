/*
 * Each thread's first value is a soft reference to a new, empty HashMap.
 */
package com.mivorio.dev354080.app461042;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SoftReference<>(new HashMap());
    }

}
