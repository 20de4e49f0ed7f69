package jalviza.tap;

import clojure.lang.AFunction;
import jalviza.tap.producer.ProducerSPI;

/** Method builder for ProducerSPI/write: the function that -reset-methods binds to the method's Var. */
public final class producer$fn__7336 extends AFunction {
    public Object invoke(Object methodImplCache) {
        return new AFunction() {
            public Object invoke(Object target, Object m) {
                return ((ProducerSPI) target).write(m);
            }
        };
    }
}
