package jalviza.tap.cache;

import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.ArrayDeque;

/** The deftype DequeCache: envelopes oldest first, up to max-size bytes of content. */
public final class DequeCache implements EnvelopeCache {
    static final Keyword contentSizeKeyword = RT.keyword(null, "content-size");

    public final Object max_size;
    private final ArrayDeque<Object> envelopes = new ArrayDeque<>();
    private long size;

    public DequeCache(Object max_size) {
        this.max_size = max_size;
    }

    /** Adds env at the new end, then drops the oldest while over max-size. */
    public synchronized Object put(Object env) {
        envelopes.addLast(env);
        size += RT.longCast(RT.get(env, contentSizeKeyword));
        while (size > RT.longCast(max_size)) {
            size -= RT.longCast(RT.get(envelopes.removeFirst(), contentSizeKeyword));
        }
        return this;
    }

    /** A snapshot of the envelopes held, oldest first. */
    public synchronized Object contents() {
        return PersistentVector.create(envelopes);
    }
}
