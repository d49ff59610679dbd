package unnamed;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
   public DoubleTypeAdapter(Gson gson) {
   }

   @Override
   public Number read(JsonReader jsonReader) {
      if (jsonReader.peek() == JsonToken.NULL) {
         jsonReader.nextNull();
         return null;
      } else {
         // Integer JSON numbers also come back as Double.
         return jsonReader.nextDouble();
      }
   }

   @Override
   public void write(JsonWriter jsonWriter, Number value) {
      if (value == null) {
         jsonWriter.nullValue();
      } else {
         // NaN and infinite values are rejected before writing, since JSON has no literal for
         // them.
         Gson.checkValidFloatingPoint(value.doubleValue());
         jsonWriter.value(value);
      }
   }
}
