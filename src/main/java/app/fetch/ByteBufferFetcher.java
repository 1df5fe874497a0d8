/*
 * A Glide DataRewinder for ByteBuffers. rewindAndGet resets the buffer's position to zero and
 * returns that same buffer, so each read starts at the beginning. The nested Factory casts
 * incoming data to ByteBuffer and wraps it.
 */
package app.fetch;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder {
  public final ByteBuffer buffer;
  
  public ByteBufferFetcher(ByteBuffer buffer) {
    this.buffer = buffer;
  }
  
  public void cleanup() {}
  
  public Object rewindAndGet() {
    this.buffer.position(0);
    return this.buffer;
  }
  
  public static class Factory implements DataRewinder.Factory {
    public DataRewinder build(Object data) {
      ByteBuffer buffer = (ByteBuffer) data;
      return new ByteBufferFetcher(buffer);
    }
    
    public Class getDataClass() {
      return ByteBuffer.class;
    }
  }
}
