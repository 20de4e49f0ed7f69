package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.producer.Producer;

/** The deftype Producer's load step: imports the class into the namespace. */
public final class producer$fn__7349 extends AFunction {
    static final Var nsVar = RT.var("clojure.core", "*ns*");

    public Object invoke() {
        return ((Namespace) nsVar.deref()).importClass(Producer.class);
    }
}
