/*
 * Server side of a Binder interface for a measurement service: it reads each incoming
 * transaction's arguments from the data parcel and calls the matching abstract method that
 * subclasses implement. Each case reads its arguments in a fixed order, calls the method, writes
 * the no-exception marker and then any result. Codes 3 and 8, and codes outside 1 to 18, have no
 * case and return false.
 */
package unnamed;

import android.os.Parcel;

import java.util.List;

public abstract class MeasurementServiceStub extends BinderBase implements MeasurementService {

	public MeasurementServiceStub() {
		super("com.google.android.gms.measurement.internal.IMeasurementService");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		switch (code) {
			case 1: {

				logEvent(ParcelUtils.readParcelable(data, EventParcel.CREATOR), ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				// The no-exception marker is written before any result, because the calling side
				// reads the exception status first.
				reply.writeNoException();
				return true;
			}
			case 2: {

				setUserProperty(ParcelUtils.readParcelable(data, UserAttribute.CREATOR), ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				return true;
			}
			case 4: {

				registerMetadata(ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				return true;
			}
			case 5: {

				logEventWithOrigin(ParcelUtils.readParcelable(data, EventParcel.CREATOR),

						data.readString(),

						data.readString());

				reply.writeNoException();
				return true;
			}
			case 6: {

				resetData(ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				return true;
			}
			case 7: {

				List result2 = getUserProperties(ParcelUtils.readParcelable(data, AppMetadata.CREATOR),

						data.readInt() != 0);

				reply.writeNoException();
				// Lists go out with writeTypedList, so the caller must read them back with the
				// matching typed-list creator.
				reply.writeTypedList(result2);

				return true;
			}
			case 9: {

				byte[] result;

				result = computeEventBytes(ParcelUtils.readParcelable(data, EventParcel.CREATOR),

						data.readString());

				reply.writeNoException();
				// The byte array is written after the no-exception marker, which matches the reply
				// layout of every other case.
				reply.writeByteArray(result);
				return true;
			}
			case 10: {
				recordEvent(data.readLong(),

						data.readString(),

						data.readString(),

						data.readString());

				reply.writeNoException();
				return true;
			}
			case 11: {

				String result3;

				result3 = getAppInstanceId(ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				reply.writeString(result3);

				return true;
			}
			case 12: {

				setConditionalUserProperty(ParcelUtils.readParcelable(data, ConditionalUserProperty.CREATOR),

						ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				return true;
			}
			case 13: {

				clearConditionalUserProperty(ParcelUtils.readParcelable(data, ConditionalUserProperty.CREATOR));

				reply.writeNoException();
				return true;
			}
			case 14: {

				List result4;

				result4 = getUserPropertiesFiltered(data.readString(),

						data.readString(), ParcelUtils.readBoolean(data),

						ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				reply.writeTypedList(result4);

				return true;
			}
			case 15: {

				List result5;

				result5 = getUserPropertiesByOrigin(data.readString(),

						data.readString(),

						data.readString(),

						ParcelUtils.readBoolean(data));

				reply.writeNoException();
				reply.writeTypedList(result5);

				return true;
			}
			case 16: {

				List result6;

				result6 = getConditionalUserPropertiesFor(data.readString(),

						data.readString(),

						ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				reply.writeTypedList(result6);

				return true;
			}
			case 17: {

				List result7;

				result7 = getConditionalUserPropertiesByOrigin(data.readString(),

						data.readString(),

						data.readString());

				reply.writeNoException();
				reply.writeTypedList(result7);

				return true;
			}
			case 18: {

				updateAppMetadata(ParcelUtils.readParcelable(data, AppMetadata.CREATOR));

				reply.writeNoException();
				return true;
			}
		}
		// Codes without a case return false and write nothing to the reply.
		return false;
	}
}
