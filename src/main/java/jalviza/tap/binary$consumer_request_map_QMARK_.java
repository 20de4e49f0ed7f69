/*
 * Checks an unmarshalled consumer request map: it is true only when :catchup-secs is an integer of
 * zero or more.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;

/** (consumer-request-map? {:keys [catchup-secs]}): catchup-secs is a non-negative integer. */
public final class binary$consumer_request_map_QMARK_ extends AFunction {
    static final Keyword catchupSecsKeyword = RT.keyword(null, "catchup-secs");

    public Object invoke(Object request) {
        Object catchupSecs = RT.get(request, catchupSecsKeyword);
        // A missing key gives nil, which Util.isInteger rejects before Numbers.isNeg would ever
        // see it.
        return Util.isInteger(catchupSecs) && !Numbers.isNeg(catchupSecs);
    }
}
