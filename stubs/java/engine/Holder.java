// Stand-in for Glide's Resource: holds one decoded value.
package engine;

public interface Holder {
    Object get();
}
