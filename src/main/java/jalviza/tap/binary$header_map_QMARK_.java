/*
 * Checks a parsed header before read-envelope uses its content size to allocate the body. It is
 * true only when :magic equals MAGIC and :content-size is a non-negative integer.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/** (header-map? {:keys [magic content-size]}): magic is MAGIC and content-size a non-negative integer. */
public final class binary$header_map_QMARK_ extends AFunction {
    static final Var magicVar = RT.var("jalviza.tap.binary", "MAGIC");
    static final Keyword magicKeyword = RT.keyword(null, "magic");
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");

    public Object invoke(Object headerMap) {
        Object contentSize = RT.get(headerMap, contentSizeKeyword);
        // Util.equiv compares numbers by value, so the long magic from header->map matches MAGIC
        // whatever integer type the Var holds; a content-size of 0 passes and gives an empty body.
        return Util.equiv(magicVar.getRawRoot(), RT.get(headerMap, magicKeyword))
                && Util.isInteger(contentSize) && !Numbers.isNeg(contentSize);
    }
}
