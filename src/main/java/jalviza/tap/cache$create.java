/*
 * Makes a new, empty DequeCache bounded by max-size bytes of content, storing max-size as given.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import jalviza.tap.cache.DequeCache;

/** (create max-size): an empty DequeCache. */
public final class cache$create extends AFunction {
    public Object invoke(Object maxSize) {
        return new DequeCache(maxSize);
    }
}
