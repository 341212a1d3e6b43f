// Stand-in for Glide's GifDrawable: the GIF's bytes, reached as body.wrapper.data.getData().
package gif;

import java.nio.ByteBuffer;

public class Payload {
    public final State body;

    public Payload(ByteBuffer bytes) {
        body = new State(bytes);
    }

    public static final class State {
        public final Loader wrapper;

        State(ByteBuffer bytes) {
            wrapper = new Loader(bytes);
        }
    }

    public static final class Loader {
        public final Decoder data;

        Loader(ByteBuffer bytes) {
            data = new Decoder(bytes);
        }
    }

    public static final class Decoder {
        private final ByteBuffer bytes;

        Decoder(ByteBuffer bytes) {
            this.bytes = bytes;
        }

        public ByteBuffer getData() {
            return bytes;
        }
    }
}
