/*
 * Writes the describe-cache string for a DequeCache to the given Writer, so printing a cache shows
 * totals instead of its envelopes.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.io.Writer;

/** print-method for DequeCache: writes describe-cache. */
public final class cache$fn__261 extends AFunction {
    static final Var describeCacheVar = RT.var("jalviza.tap.cache", "describe-cache");

    public Object invoke(Object cache, Object w) {
        try {
            ((Writer) w).write((String) ((IFn) describeCacheVar.getRawRoot()).invoke(cache));
        } catch (IOException e) {
            // The checked IOException from Writer.write is rethrown unwrapped through sneakyThrow.
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
