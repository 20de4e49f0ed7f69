package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Util;

/** (wait-to-print-uncaught): pauses briefly, so that the uncaught-exception handler can run before a main returns. */
public final class thread$wait_to_print_uncaught extends AFunction {
    public Object invoke() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
