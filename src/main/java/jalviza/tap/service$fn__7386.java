package jalviza.tap;

import clojure.lang.AFunction;
import jalviza.tap.service.ServerImpl;

/** Method builder for ServerImpl/consumer-loop: the function that -reset-methods binds to the method's Var. */
public final class service$fn__7386 extends AFunction {
    public Object invoke(Object methodImplCache) {
        return new AFunction() {
            public Object invoke(Object target, Object sc, Object q) {
                return ((ServerImpl) target).consumer_loop(sc, q);
            }
        };
    }
}
