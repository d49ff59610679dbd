package unnamed;

public final class OptionRaw{
	@ru1
	@tu1("id")
	public Integer optionId;
	@ru1
	@tu1("name")
	public String name;
	@ru1
	@tu1("description")
	public String description;
	
	/**
	 * Equal when it is the same reference, or another OptionRaw whose id, name and description
	 * each pass e92.a pairwise.
	 */
	@Override
	public boolean equals(Object other){
		if (this != other) {
			if (other instanceof OptionRaw){
				OptionRaw optionRaw_ = (OptionRaw)other;
				if (e92.a(optionId, optionRaw_.optionId)&&e92.a(name, optionRaw_.name)&&e92.a(description, optionRaw_.description)) 
					return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0, combined as (id*31 + name)*31 + description over the same fields
		// equals compares.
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
