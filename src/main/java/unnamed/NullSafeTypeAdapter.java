/*
 * Wraps another value adapter so JSON nulls are handled here. Reading a null token consumes it and
 * yields null, writing null emits a JSON null, and every other value goes to the delegate
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NullSafeTypeAdapter extends ValueAdapter {

  public final ValueAdapter delegate;

  public NullSafeTypeAdapter(ValueAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, JsonParseFailure {
    // Token 9 is a JSON null.
    if (reader.peekToken() == 9) {
      // Consuming the null leaves the reader positioned past it.
      reader.skipNull();
      return null;
    }
    return delegate.read(reader);
  }

  @Override
  public final void write(JsonOutput writer, Object value) throws IOException {
    if (value == null) {
      writer.writeNull();
    } else {
      delegate.write(writer, value);
    }
  }

  @Override
  public final String toString() {
    return "NullSafeTypeAdapter[" + this.delegate + "]";
  }
}
