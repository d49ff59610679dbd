/*
 * Gson adapter for numbers as doubles. It reads a JSON number as a Double and writes the value
 * back, refusing NaN and infinities.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
   public DoubleTypeAdapter(Gson gson) {
   }

   @Override
   public Number read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
         jsonReader.nextNull();
         return null;
      } else {
         // Returns a Double even for an integral value, so 3 reads as 3.0.
         return jsonReader.nextDouble();
      }
   }

   @Override
   public void write(JsonWriter jsonWriter, Number value) throws IOException {
      if (value == null) {
         jsonWriter.nullValue();
      } else {
         // JSON has no literal for NaN or infinity, so such values fail with
         // IllegalArgumentException instead of producing invalid output.
         if (Double.isNaN(value.doubleValue()) || Double.isInfinite(value.doubleValue())) {
            throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
         }
         jsonWriter.value(value);
      }
   }
}
