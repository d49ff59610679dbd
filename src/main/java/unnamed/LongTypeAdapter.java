package unnamed;

public final class LongTypeAdapter extends TypeAdapter {
   
   @Override
   public void write(JsonWriter out, Object value) {
      Number number = (Number) value;
      if (number == null) {
         out.nullValue();
      } else {
         // Convert to a String value when writing.
         out.value(number.toString());
      }
   }
   
   @Override
   public Object read(JsonReader in) {
      Long result = null;
      if (in.peek() == JsonToken.NULL) {
         in.nextNull();
      } else {
         result = in.nextLong();
      }
      return result;
   }
}
