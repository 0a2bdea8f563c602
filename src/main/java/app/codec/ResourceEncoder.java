/*
 * Encoder for Resource values that also reports its EncodeStrategy under given Options.
 */
package app.codec;

import app.engine.Resource;

import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  EncodeStrategy getEncodeStrategy(Options options);
}
