package jalviza.tap.cache;

/** The EnvelopeCache protocol's interface. */
public interface EnvelopeCache {
    Object put(Object env);

    Object contents();
}
