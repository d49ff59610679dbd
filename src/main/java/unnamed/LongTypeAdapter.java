/*
 * Gson adapter for long values that writes numbers as JSON strings, reads them back as Long and
 * maps JSON null both ways.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class LongTypeAdapter extends TypeAdapter {
   
   @Override
   public void write(JsonWriter out, Object value) throws IOException {
      Number number = (Number) value;
      if (number == null) {
         out.nullValue();
      } else {
         // Convert to a String value when writing.
         out.value(number.toString());
      }
   }
   
   @Override
   public Object read(JsonReader in) throws IOException {
      Long result = null;
      if (in.peek() == JsonToken.NULL) {
         in.nextNull();
      } else {
         // JsonReader.nextLong accepts both a bare number and a quoted one such as "42", so values
         // this adapter wrote read back.
         result = in.nextLong();
      }
      return result;
   }
}
