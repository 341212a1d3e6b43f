// Stand-in for Glide's ResourceTranscoder: turns one resource into another.
package factory;

import engine.Holder;
import load.Options;

public interface BodyConverter {
    Holder convertBody(Holder holder, Options options);
}
