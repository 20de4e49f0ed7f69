package jalviza.tap;

import clojure.lang.AFunction;
import jalviza.tap.cache.EnvelopeCache;

/** Method builder for EnvelopeCache/put: the function that -reset-methods binds to the method's Var. */
public final class cache$fn__241 extends AFunction {
    public Object invoke(Object methodImplCache) {
        return new AFunction() {
            public Object invoke(Object target, Object env) {
                return ((EnvelopeCache) target).put(env);
            }
        };
    }
}
