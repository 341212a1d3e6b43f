// Stand-in for Glide's BitmapPool: only its type is used.
package bitmap;

public interface BitmapPoolProvider {
}
