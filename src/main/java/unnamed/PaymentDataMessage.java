/*
 * Message class holding a timestamp, count, flag, name, three typed lists and a label. A shared
 * default instance is created and registered in ml0.zzd when the class loads. m() is the single
 * dispatch point that makes new instances and builders, and returns the default instance and a
 * parser built once on demand.
 */
package unnamed;

public final class PaymentDataMessage extends ml0<PaymentDataMessage, PaymentDataMessage.Builder>
        implements wm0 {
    public static volatile cn0<PaymentDataMessage> PARSER;
    public static final PaymentDataMessage DEFAULT_INSTANCE;
    /**
     * Presence bits; bit 0 (value 1) marks that timestamp has been set, as read by hasTimestamp.
     */
    public int bitField0;
    public long timestamp;
    public int count;
    public boolean enabled;
    public String name = "";
    public tl0<ci0> firstList;
    public tl0<ai0> secondList;
    public tl0<sh0> thirdList;
    public String label;

    static {
        PaymentDataMessage paymentData = new PaymentDataMessage();
        DEFAULT_INSTANCE = paymentData;
        ml0.zzd.put(PaymentDataMessage.class, paymentData);
    }

    public PaymentDataMessage() {
        // All three lists start as the same shared empty list in0.h.
        in0 emptyList = in0.h;
        firstList = emptyList;
        secondList = emptyList;
        thirdList = emptyList;
        label = "";
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) != 0;
    }

    public static void clearItems(PaymentDataMessage paymentData) {
        if (paymentData == null) {
            throw null;
        }
        // Replaces the third list with the shared empty list rather than emptying the old list in
        // place; a null message throws.
        paymentData.thirdList = (tl0<sh0>) (tl0) in0.h;
    }

    @Override
    public final Object m(int method, Object arg0, Object arg1) {
        // The method code is looked up in ei0.a at index method - 1, so code 1 reads ei0.a[0].
        switch (ei0.a[method - 1]) {
            case 1:
                return new PaymentDataMessage();
            case 2:
                return new Builder(null);
            case 3:
                return new hn0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ci0.class, "", ai0.class, "", sh0.class, "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER builds the parser once, even when
                // several threads ask at the same time.
                cn0<PaymentDataMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (PaymentDataMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ml0.a<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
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

    public final long getTimestamp() {
        return this.timestamp;
    }

    public static final class Builder extends ml0.b<PaymentDataMessage, Builder> implements wm0 {
        public Builder() {
            super(PaymentDataMessage.DEFAULT_INSTANCE);
        }

        /**
         * Builds on the default instance just like the no-argument constructor; the ei0 argument
         * is ignored.
         */
        public Builder(ei0 unused) {
            super(PaymentDataMessage.DEFAULT_INSTANCE);
        }
    }
}
