// Stand-in for Glide's ResourceTranscoder (com.bumptech.glide.load.resource.transcode.ResourceTranscoder): turns one resource into another.
package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
