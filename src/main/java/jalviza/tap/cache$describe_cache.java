/*
 * Renders a DequeCache as a one-line string: the envelope count, the sum of :content-size over a
 * snapshot of its envelopes, and max-size.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import jalviza.tap.cache.DequeCache;

/** (describe-cache cache): one line with the count of envelopes, the bytes held and max-size. */
public final class cache$describe_cache extends AFunction {
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");

    public Object invoke(Object cache) {
        DequeCache dequeCache = (DequeCache) cache;
        // contents copies the envelopes into a vector under the cache's lock, so the count and the
        // sum come from one snapshot even while puts go on.
        Object envelopes = dequeCache.contents();
        long bytes = 0;
        for (ISeq s = RT.seq(envelopes); s != null; s = s.next()) {
            // Sums the declared sizes, not buffer lengths: with envelopes of 120 and 80 bytes the
            // line reads 2 envelopes, 200 bytes.
            bytes += RT.longCast(RT.get(s.first(), contentSizeKeyword));
        }
        return "#<DequeCache " + RT.count(envelopes) + " envelopes, " + bytes + " bytes of max-size "
                + dequeCache.max_size + ">";
    }
}
