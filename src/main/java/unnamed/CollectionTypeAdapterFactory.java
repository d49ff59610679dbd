package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
   public final ConstructorConstructor constructorConstructor;

   public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
      this.constructorConstructor = constructorConstructor;
   }

   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Class<? super T> cls = typeToken.rawType;
      // Returning null for non-collection types lets Gson move on to the next factory.
      if (!Collection.class.isAssignableFrom(cls)) {
         return null;
      } else {
         Type supertype = GenericTypes.getSupertype(typeToken.type, cls, Collection.class);
         // A wildcard such as ? extends Foo is narrowed to its first upper bound, Foo.
         if (supertype instanceof WildcardType) {
            supertype = ((WildcardType) supertype).getUpperBounds()[0];
         }
         // A raw collection type with no type argument falls back to Object elements.
         Type type = supertype instanceof ParameterizedType ? ((ParameterizedType) supertype).getActualTypeArguments()[0] : Object.class;
         TypeAdapter<?> adapter = gson.getAdapter(new TypeToken<>(type));
         ObjectConstructor constructor = constructorConstructor.get(typeToken);
         return new CollectionAdapter(gson, type, adapter, constructor);
      }
   }

   public static final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
      public final TypeAdapter<E> elementAdapter;
      public final ObjectConstructor<? extends Collection<E>> constructor;

      public CollectionAdapter(Gson gson, Type elementType, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
         // The runtime-type wrapper lets each element be written with the adapter for its actual
         // class.
         this.elementAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, typeAdapter, elementType);
         this.constructor = constructor;
      }

      @Override
      public Collection<E> read(JsonReader jsonReader) {
         // A JSON null yields a null collection, not an empty one.
         if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
         } else {
            Collection<E> collection = constructor.construct();
            jsonReader.beginArray();

            // Elements are added in array order, including any nulls the element adapter returns.
            while(jsonReader.hasNext()) {
               collection.add(this.elementAdapter.read(jsonReader));
            }

            jsonReader.endArray();
            return collection;
         }
      }

      @Override
      public void write(JsonWriter jsonWriter, Collection<E> collection) {
         if (collection == null) {
            jsonWriter.nullValue();
         } else {
            jsonWriter.beginArray();

            TypeAdapter elementAdapter = this.elementAdapter;
            for (E e : collection) {
               elementAdapter.write(jsonWriter, e);
            }
            jsonWriter.endArray();
         }
      }
   }
}
