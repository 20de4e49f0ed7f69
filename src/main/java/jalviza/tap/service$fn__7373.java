package jalviza.tap;

import clojure.lang.AFunction;
import jalviza.tap.service.ServerImpl;

/** Method builder for ServerImpl/producer-loop: the function that -reset-methods binds to the method's Var. */
public final class service$fn__7373 extends AFunction {
    public Object invoke(Object methodImplCache) {
        return new AFunction() {
            public Object invoke(Object target, Object sc) {
                return ((ServerImpl) target).producer_loop(sc);
            }
        };
    }
}
