/*
 * Immutable value made of a flag and two strings that may not be null. It provides value-based
 * equals, hashCode and toString over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EnterPhoneModel {
    public final boolean isAcceptPhoneActionEnabled;
    public final String enterPhoneDescriptionText;
    public final String title;

    public EnterPhoneModel(final boolean isAcceptPhoneActionEnabled, final String enterPhoneDescriptionText, final String title) {
        // Both strings are rejected when null, and the checks run before any field is assigned. A
        // null argument therefore makes construction fail instead of yielding an object.
        if (enterPhoneDescriptionText == null) {
            Intrinsics.checkNotNullParameter(enterPhoneDescriptionText, "enterPhoneDescriptionText");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }
        this.isAcceptPhoneActionEnabled = isAcceptPhoneActionEnabled;
        this.enterPhoneDescriptionText = enterPhoneDescriptionText;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EnterPhoneModel) {
                final EnterPhoneModel enterPhoneModel = (EnterPhoneModel)other;
                // The boolean is compared with ==, and the strings with areEqual, which also
                // counts two nulls as equal.
                if (this.isAcceptPhoneActionEnabled == enterPhoneModel.isAcceptPhoneActionEnabled && Intrinsics.areEqual(this.enterPhoneDescriptionText, enterPhoneModel.enterPhoneDescriptionText) && Intrinsics.areEqual(this.title, enterPhoneModel.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // true counts as 1 and false as 0, rather than Boolean.hashCode's 1231 or 1237.
        final int n = this.isAcceptPhoneActionEnabled ? 1 : 0;
        final String enterPhoneDescriptionText = this.enterPhoneDescriptionText;
        int hashCode = 0;
        int hashCode2;
        if (enterPhoneDescriptionText != null) {
            hashCode2 = enterPhoneDescriptionText.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // The result is (flag * 31 + hash(text)) * 31 + hash(title), with null counted as 0. For
        // example, true with "a" and "a" gives (1 * 31 + 97) * 31 + 97 = 4065.
        final int n2 = (n * 31 + hashCode2) * 31;
        final String title = this.title;
        if (title != null) {
            hashCode = title.hashCode();
        }
        return n2 + hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder builder = BooleanVisibility.stringBuilder("EnterPhoneModel(isAcceptPhoneActionEnabled=");
        builder.append(this.isAcceptPhoneActionEnabled);
        builder.append(", enterPhoneDescriptionText=");
        builder.append(this.enterPhoneDescriptionText);
        builder.append(", title=");
        return BooleanVisibility.appendAndBuild(builder, this.title, ")");
    }
}
