/*
 * Parcelable base for share content: writeToParcel and the Parcel constructor handle the same six
 * fields in the same order, content URI, people id list, g, h, ref and hashtag, so any change must
 * be made to both.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Базовая модель контента, сохраняемая в Parcel.
 */
public abstract class ShareContent<P extends ShareContent, E> implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(contentUri, 0);
		parcel.writeStringList(peopleIds);
		parcel.writeString(g);
		parcel.writeString(h);
		parcel.writeString(ref);
		parcel.writeParcelable(shareHashtag, 0);
	}

	public ShareContent(Parcel parcel) {

		contentUri = parcel.readParcelable(Uri.class.getClassLoader());

		List<String> list = new ArrayList<String>();
		parcel.readStringList(list);
		// An empty list read back becomes null; a non-empty one is wrapped as unmodifiable.
		peopleIds = (list.size() == 0) ? null : Collections.unmodifiableList(list);
		g = parcel.readString();
		h = parcel.readString();
		ref = parcel.readString();

		ParcelableModel.Builder builder = new ParcelableModel.Builder();
		ParcelableModel hashtag = parcel.readParcelable(ParcelableModel.class.getClassLoader());
		// The hashtag is rebuilt through a builder, so shareHashtag is never null after reading; a
		// missing one yields a model from an untouched builder.
		if (hashtag != null) {
			builder.value = hashtag.value;
		}

		shareHashtag = new ParcelableModel(builder);
	}

	public final String h;
	public final Uri contentUri;
	public final List<String> peopleIds;
	public final String g;
	public final String ref;
	public final ParcelableModel shareHashtag;
}
