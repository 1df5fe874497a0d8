/*
 * Wraps a non-null byte array as a decoded resource whose value is the array itself. d() reports
 * byte[] as its type, c() reports the array length, and recycle does nothing.
 */
package app.fetch;

import resource.DecodedResource;

import support.Preconditions;

public class ByteArrayResource implements DecodedResource {
  public final byte[] bytes;
  
  public ByteArrayResource(byte[] bytes) {
    Preconditions.checkNotNull(bytes, "Argument must not be null");
    this.bytes = bytes;
  }
  
  public Class d() {
    return byte[].class;
  }
  
  public Object get() {
    return this.bytes;
  }
  
  public int c() {
    return this.bytes.length;
  }
  
  public void recycle() {}
}
