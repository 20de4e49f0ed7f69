package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

/** (address? {:keys [host port]}): a string host and an integer port. */
public final class net$address_QMARK_ extends AFunction {
    static final Keyword hostKeyword = RT.keyword(null, "host");
    static final Keyword portKeyword = RT.keyword(null, "port");

    public Object invoke(Object addr) {
        return RT.get(addr, hostKeyword) instanceof String && Util.isInteger(RT.get(addr, portKeyword));
    }
}
