// Stand-in for Glide's ImageHeaderParser: only its type is used.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
}
