/*
 * Message holding two long lists (zzc, zzd), a gi0 list (zze) and an oi0 list (zzf), which change
 * only through the nested Builder. The Builder works on the message held in its field f, after
 * calling l(). A static block registers the default instance zzg in ml0.zzd. The method m answers
 * numbered requests for a new instance, a new builder, an hn0 built from zzg, the default
 * instance, a lazily shared parser and fixed values.
 */
package unnamed;

public final class AddressListMessage extends ml0<AddressListMessage, AddressListMessage.Builder> implements wm0 {
    public static final AddressListMessage zzg = new AddressListMessage();
    public static volatile cn0<AddressListMessage> zzh;
    /**
     * Each list starts as the shared in0.h or jm0.h value; whenever zza() returns false, builder
     * methods first replace it with a copy from ml0.k or ml0.l and only then edit it.
     */
    public tl0<oi0> zzf = (tl0<oi0>) (tl0) in0.h;
    public tl0<gi0> zze = (tl0<gi0>) (tl0) in0.h;
    public ul0 zzc = jm0.h;
    public ul0 zzd = jm0.h;

    public static final class Builder extends ml0.b<AddressListMessage, Builder> implements wm0 {
        public Builder() {
            // Starts from the shared default instance zzg.
            super(AddressListMessage.zzg);
        }

        public final Builder addAllFavoriteIds(Iterable<? extends Long> iterable) {
            l();
            AddressListMessage addressListMessage = (AddressListMessage) this.f;
            if (!addressListMessage.zzd.zza()) {
                addressListMessage.zzd = ml0.l(addressListMessage.zzd);
            }
            ek0.b(iterable, addressListMessage.zzd);
            return this;
        }

        public final Builder addAllIds(Iterable<? extends Long> iterable) {
            l();
            AddressListMessage addressListMessage = (AddressListMessage) this.f;
            if (!addressListMessage.zzc.zza()) {
                addressListMessage.zzc = ml0.l(addressListMessage.zzc);
            }
            ek0.b(iterable, addressListMessage.zzc);
            return this;
        }

        public final Builder addAllItems(Iterable<? extends gi0> iterable) {
            l();
            AddressListMessage addressListMessage = (AddressListMessage) this.f;
            if (!addressListMessage.zze.zza()) {
                addressListMessage.zze = ml0.k(addressListMessage.zze);
            }
            ek0.b(iterable, addressListMessage.zze);
            return this;
        }

        /**
         * Removes the element at index i of zzf, after the same copy-before-edit step the add
         * methods use.
         */
        public final Builder removeEntries(int i) {
            l();
            AddressListMessage addressListMessage = (AddressListMessage) this.f;
            if (!addressListMessage.zzf.zza()) {
                addressListMessage.zzf = ml0.k(addressListMessage.zzf);
            }
            addressListMessage.zzf.remove(i);
            return this;
        }

        public final Builder removeItems(int i) {
            l();
            AddressListMessage addressListMessage = (AddressListMessage) this.f;
            if (!addressListMessage.zze.zza()) {
                addressListMessage.zze = ml0.k(addressListMessage.zze);
            }
            addressListMessage.zze.remove(i);
            return this;
        }

        public Builder(qi0 ignored) {
            super(AddressListMessage.zzg);
        }
    }

    static {
        // Runs once at class initialisation, mapping this class to its default instance zzg.
        ml0.zzd.put(AddressListMessage.class, zzg);
    }

    /**
     * Resets zzd to the shared jm0.h value; a null message throws NullPointerException through
     * throw null.
     */
    public static void clearFavoriteIds(AddressListMessage addressListMessage) {
        if (addressListMessage != null) {
            addressListMessage.zzd = jm0.h;
            return;
        }
        throw null;
    }

    public static void clearIds(AddressListMessage addressListMessage) {
        if (addressListMessage != null) {
            addressListMessage.zzc = jm0.h;
            return;
        }
        throw null;
    }

    public static Builder newBuilder() {
        return (Builder) ((ml0.b) zzg.p());
    }

    @Override
    public final Object m(int i, Object obj, Object obj2) {
        cn0 parser;
        // i is translated through qi0.a before dispatch, so the case labels are qi0.a's values,
        // and a value outside 1 to 7 reaches default and throws UnsupportedOperationException.
        switch (qi0.a[i - 1]) {
            case 1:
                return new AddressListMessage();
            case 2:
                return new Builder((qi0) null);
            case 3:
                return new hn0(zzg, "", new Object[]{"", "", "", gi0.class, "", oi0.class});
            case 4:
                return zzg;
            case 5:
                // Double-checked locking: the volatile zzh is first read without a lock and then
                // re-read inside the class lock, so concurrent first calls still create and
                // publish a single parser.
                cn0<AddressListMessage> cached = zzh;
                if (cached != null) {
                    return cached;
                }
                synchronized (AddressListMessage.class) {
                    parser = zzh;
                    if (parser == null) {
                        parser = new ml0.a(zzg);
                        zzh = parser;
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getItemsCount() {
        return this.zze.size();
    }
}
