// Stand-in for Glide's Options (com.bumptech.glide.load.Options): only its type is used.
package com.bumptech.glide.load;

public final class Options {
}
