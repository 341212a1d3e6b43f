// Stand-in for Glide's Resource (com.bumptech.glide.load.engine.Resource): holds one decoded value.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();
}
