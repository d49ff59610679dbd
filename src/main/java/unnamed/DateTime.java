/*
 * Pairs a date of type D with a LocalTime and implements the temporal operations on that pair.
 * Calls that take a ChronoField go to the time part when field.f() is true and to the date part
 * otherwise. Other fields and units are given the whole object. Time-unit additions go through
 * plusWithOverflow, which carries whole days into the date. Direct changes to the date or time are
 * rebuilt through resolveDateTime.
 */
package unnamed;

import java.io.Serializable;

public final class DateTime<D extends ChronoLocalDate>
		extends ChronoLocalDateTime<D>
		implements Temporal, TemporalAdjuster, Serializable {

	/**
	 * Serialization version.
	 */
	public static final long serialVersionUID = 4556003607393004514L;

	/**
	 * The date part.
	 */
	public final D date;
	/**
	 * The time part.
	 */
	public final LocalTime time;

	//-----------------------------------------------------------------------
	/**
	 * Creates an instance from a date and time.
	 *
	 * @param date the local date, not null
	 * @param time the local time, not null
	 */
	public DateTime(D date, LocalTime time) {
		CoroutineUtils.requireNonNull(date, "date");
		CoroutineUtils.requireNonNull(time, "time");
		this.date = date;
		this.time = time;
	}

	//-----------------------------------------------------------------------
	@Override
	public D A() {
		return date;
	}

	@Override
	public LocalTime B() {
		return time;
	}

	//-----------------------------------------------------------------------
	@Override
	public DateTime<D> o(long amount, TemporalUnit unit) {
		// Judging by their per-day divisors, ordinals 0 to 5 are nanos, micros, millis, seconds,
		// minutes and hours. Micros are split into amount / 86400000000 whole days plus the
		// remainder times 1000 as nanos. For example, 86400000001 micros becomes 1 day plus 1000
		// nanos.
		if (unit instanceof ChronoUnit) {
			// Units before DAYS are added through the time part
			switch (((ChronoUnit) unit).ordinal()) {
				case 0:
					return plusNanos(amount);
				case 1:
					return plusDays(amount / 86400000000L).plusNanos((amount % 86400000000L) * 1000L);
				case 2:
					return plusDays(amount / 86400000L).plusNanos((amount % 86400000L) * 1000000L);
				case 3:
					return plusWithOverflow(date, 0, 0, amount, 0);
				case 4:
					return plusWithOverflow(date, 0, amount, 0, 0);
				case 5:
					return plusWithOverflow(date, amount, 0, 0, 0);
				case 6:
					DateTime<D> result = plusDays(amount / 256);
					return result.plusWithOverflow(result.date, (amount % 256) * 12, 0, 0, 0);
			}
			// Every other ChronoUnit changes only the date part, passing amount and unit to
			// date.y_2, and keeps the time unchanged.
			return resolveDateTime(date.y_2(amount, unit), time);
		}
		// Units outside ChronoUnit compute their own result through unit.d(this, amount), and that
		// result is then passed through date.v().f.
		return date.v().f(unit.d(this, amount));
	}

	public final DateTime<D> plusDays(long days) {
		return resolveDateTime(date.y_2(days, ChronoUnit.DAYS), time);
	}

	public final DateTime<D> plusNanos(long nanos) {
		return plusWithOverflow(date, 0, 0, 0, nanos);
	}

	public final DateTime<D> plusWithOverflow(D newDate, long hours, long minutes, long seconds, long nanos) {
		// The OR of the four amounts is zero only when every amount is zero, so in that case the
		// arithmetic is skipped and only newDate is applied.
		if ((hours | minutes | seconds | nanos) == 0) {
			return resolveDateTime(newDate, time);
		}
		// Each amount is split into whole days and a remainder below one day. Each of the four
		// remainder terms therefore stays under 86400000000000, and adding curNoD cannot overflow
		// a long.
		long totDays = nanos / 86400000000000L + 	// max/24*60*60*1B
				seconds / 86400 +                   	// max/24*60*60
				minutes / 1440 +                    	// max/24*60
				hours / 24;                         	// max/24

		long totNanos = nanos % 86400000000000L + 	// max  86400000000000
				(seconds % 86400) * 1000000000 +    	// max  86400000000000
				(minutes % 1440) * 60000000000L +   	// max  86400000000000
				(hours % 24) * 3600000000000L;      	// max  86400000000000
		long curNoD = time.L();       					// max  86400000000000
		totNanos = totNanos + curNoD;                 	// total 432000000000000
		// floorDiv and floorMod carry whole days and keep totNanos between 0 and one day. With
		// curNoD at 82800000000000 and hours 2, totNanos is 90000000000000, which gives 1 day and
		// 3600000000000. With curNoD at 1800000000000 and hours -1, totNanos is -1800000000000,
		// which gives -1 day and 84600000000000.
		totDays += CoroutineUtils.floorDiv(totNanos, 86400000000000L);
		totNanos = CoroutineUtils.floorMod(totNanos, 86400000000000L);
		// When totNanos still equals curNoD, the existing LocalTime is reused so that
		// resolveDateTime can recognise the time as unchanged.
		LocalTime newTime = (totNanos == curNoD ? time : LocalTime.B(totNanos));
		return resolveDateTime(newDate.y_2(totDays, ChronoUnit.DAYS), newTime);
	}

	public final DateTime<D> resolveDateTime(Temporal newDate, LocalTime newTime) {
		// The check compares references, not equals, so a date or time that is equal but a
		// different object still produces a new instance.
		if (date == newDate && time == newTime) {
			return this;
		}
		D cd = (D) date.v().e(newDate);
		return new DateTime<>(cd, newTime);
	}

	//-----------------------------------------------------------------------
	@Override
	public DateTime<D> f(TemporalAdjuster adjuster) {
		// A date adjuster replaces only the date, and a LocalTime adjuster replaces only the time.
		// Any other adjuster is applied to this object through adjuster.p(this), and the result is
		// cast to DateTime.
		if (adjuster instanceof ChronoLocalDate) {
			return resolveDateTime((ChronoLocalDate) adjuster, time);
		} else if (adjuster instanceof LocalTime) {
			return resolveDateTime(date, (LocalTime) adjuster);
		} else if (adjuster instanceof DateTime) {
			return date.v().f((DateTime<?>) adjuster);
		}
		return date.v().f((DateTime<?>) adjuster.p(this));
	}

	@Override
	public DateTime<D> i(TemporalField field, long newValue) {
		if (field instanceof ChronoField) {
			if (field.f()) {
				return resolveDateTime(date, time.i(field, newValue));
			} else {
				return resolveDateTime(date.i(field, newValue), time);
			}
		}
		return date.v().f(field.d(this, newValue));
	}

	//-------------------------------------------------------------------------
	@Override
	public ValueRange a(TemporalField field) {
		if (field instanceof ChronoField) {
			return (field.f() ? time.a(field) : date.a(field));
		}
		return field.h(this);
	}

	@Override
	public boolean h(TemporalField field) {
		return field instanceof ChronoField ? (field.a() || field.f()) : field != null && field.b(this);
	}

	@Override
	public int k(TemporalField field) {
		if (field instanceof ChronoField) {
			return field.f() ? time.k(field) : date.k(field);
		}
		return a(field).a(n(field), field);
	}

	@Override
	public long n(TemporalField field) {
		if (field instanceof ChronoField) {
			return field.f() ? time.n(field) : date.n(field);
		}
		return field.e(this);
	}

	//-----------------------------------------------------------------------
	@Override
	public long q(Temporal endExclusive, TemporalUnit unit) {
		// end is first converted through date.v().n. For units below DAYS, the epoch-day gap is
		// scaled to the unit with overflow-checked multiplies, and then the time part's own
		// difference is added. For example, a 3-day gap in MINUTES becomes 3 * 1440 = 4320 before
		// the time difference is added.
		ChronoLocalDateTime<?> end = date.v().n(endExclusive);
		if (unit instanceof ChronoUnit) {
			ChronoUnit chronoUnit = (ChronoUnit) unit;
            boolean isTimeBased = chronoUnit.compareTo(ChronoUnit.DAYS) < 0;
            if (isTimeBased) {
				long amount = end.n(ChronoField.EPOCH_DAY) - date.n(ChronoField.EPOCH_DAY);
				switch (chronoUnit.ordinal()) {
					case 0:
						amount = CoroutineUtils.safeMultiply(amount, 86400000000000L);
						break;
					case 1:
						amount = CoroutineUtils.safeMultiply(amount, 86400000000L);
						break;
					case 2:
						amount = CoroutineUtils.safeMultiply(amount, 86400000L);
						break;
					case 3:
						amount = CoroutineUtils.safeMultiplyInt(amount, 86400);
						break;
					case 4:
						amount = CoroutineUtils.safeMultiplyInt(amount, 1440);
						break;
					case 5:
						amount = CoroutineUtils.safeMultiplyInt(amount, 24);
						break;
					case 6:
						amount = CoroutineUtils.safeMultiplyInt(amount, 2);
						break;
				}
				return CoroutineUtils.safeAdd(amount, time.q(end.B(), unit));
			}
			ChronoLocalDate endDate = end.A();
			// For DAYS and larger units, when end's time of day is earlier than this time, endDate
			// is first passed through x_2(1, DAYS). Only then is the date-only difference taken.
			if (end.B().compareTo(time) < 0) {
				endDate = endDate.x_2(1, ChronoUnit.DAYS);
			}
			return date.q(endDate, unit);
		}
		// Units outside ChronoUnit compute the amount themselves from this object and end.
		return unit.b(this, end);
	}
	//-----------------------------------------------------------------------

	@Override
	public ChronoZonedDateTime<D> r(ZoneId zone) {
		return ChronoZonedDateTimeImpl.G(this, zone, null);
	}

	//-----------------------------------------------------------------------

	/**
	 * Writes the object using a dedicated serialized form.
	 *
	 * @return the serialized form holder, not null
	 */
	private Object writeReplace() {
		// Under Java serialization, the stream stores a SerializableChronoHolder tagged 12 in
		// place of this object's fields.
		return new SerializableChronoHolder((byte) 12, this);
	}


}
