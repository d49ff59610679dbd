package unnamed;

import java.util.EnumSet;

public enum OptionFlag {
	None(0),
	Enabled(1),
	RequireConfirm(2);

	/**
	 * All possible flag values.
	 */
	public static final EnumSet<OptionFlag> ALL = EnumSet.allOf(OptionFlag.class);

	/**
	 * The bit mask value for the flag.
	 */
	public final long bits;

	OptionFlag(long bits) {
		this.bits = bits;
	}

	/**
	 * Creates a new instance of the flag set which represents specific
	 * combination of flags.
	 * @param bits the bit mask of the flags.
	 * @return the enum set of flags represented by the bit mask.
	 */
	public static EnumSet<OptionFlag> fromBits(long bits)
	{
		EnumSet<OptionFlag> result = EnumSet.noneOf(OptionFlag.class);
		// None has bits 0, so it is never added. fromBits(3) gives {Enabled, RequireConfirm}, and
		// bits outside 1 and 2, such as 4, are ignored.
		for (OptionFlag flag : ALL)
			if ((flag.bits & bits) != 0)
				result.add(flag);
		return result;
	}
}
