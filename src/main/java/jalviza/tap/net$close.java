package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.io.IOException;

/** (close ac): closes an AutoCloseable, ignoring any IOException. */
public final class net$close extends AFunction {
    public Object invoke(Object ac) {
        try {
            ((AutoCloseable) ac).close();
        } catch (IOException e) {
            // ignored, as the doc says
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
        return null;
    }
}
