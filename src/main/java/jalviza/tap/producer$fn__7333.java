package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** (defonce ProducerSPI {}): the protocol's Var gets an empty map when it has no root yet. */
public final class producer$fn__7333 extends AFunction {
    static final Var producerSPIVar = RT.var("jalviza.tap.producer", "ProducerSPI");

    public Object invoke() {
        if (!producerSPIVar.hasRoot()) {
            producerSPIVar.bindRoot(PersistentArrayMap.EMPTY);
        }
        return null;
    }
}
