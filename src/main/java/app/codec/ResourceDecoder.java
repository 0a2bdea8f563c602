/*
 * Contract for turning a T source into a Resource of Z: handles reports support, and decode builds
 * the resource for the given width, height and options.
 */
package app.codec;

import java.io.IOException;

import app.engine.Resource;

/**
 * 资源解码器，把T类型的数据解码为Z类型的资源
 */
public interface ResourceDecoder<T, Z> {

  boolean handles(T source, Options options) throws IOException;

  Resource<Z> decode(T source, int width, int height, Options options)
      throws IOException;
}
