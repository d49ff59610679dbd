/*
 * Holds one option decoded by Gson: id, name and description, each read from the JSON key in its
 * @SerializedName and each possibly null. equals, hashCode and toString all use the three fields,
 * so two options with the same values compare and hash alike.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OptionRaw{
	@Expose
	@SerializedName("id")
	public Integer optionId;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("description")
	public String description;
	
	/**
	 * Equal when it is the same reference, or another OptionRaw whose id, name and description
	 * each pass Intrinsics.areEqual pairwise.
	 */
	@Override
	public boolean equals(Object other){
		if (this != other) {
			if (other instanceof OptionRaw){
				OptionRaw optionRaw_ = (OptionRaw)other;
				if (Intrinsics.areEqual(optionId, optionRaw_.optionId)&&Intrinsics.areEqual(name, optionRaw_.name)&&Intrinsics.areEqual(description, optionRaw_.description)) 
					return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Nulls count as 0; with id 1 and the other two fields null, the result is 1 * 31 * 31 =
		// 961.
		return (
			((((optionId != null) ? optionId.hashCode() : 0) * 31) 
			+ ((name != null) ? name.hashCode() : 0)) * 31
		)+ ((description != null)?description.hashCode(): 0);
	}
	
	@Override
	public String toString() {
		return new StringBuilder("OptionRaw(optionId=")
			.append(optionId)
			.append(", name=")
			.append(name)
			.append(", description=")
			.append(description)
			.append(")")
			.toString();
	}
	
}
