/*
 * Gson model read from the JSON keys current and history, holding a current value and a list of
 * Bonus entries, with value equality and a readable toString.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BonusHistory {
    @SerializedName("current")
    @Expose
   public String current;
    @SerializedName("history")
    @Expose
    public List<Bonus> bonuses;

    /**
     * The same reference is equal at once; otherwise both fields are compared null-safely.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BonusHistory) {
                BonusHistory bonusHistory = (BonusHistory) obj;
                if (Intrinsics.areEqual(this.current, bonusHistory.current) && Intrinsics.areEqual(this.bonuses, bonusHistory.bonuses)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes 31 * hash(current) + hash(bonuses), with null counting as 0, so two objects equal
     * by equals also share a hash; both fields null gives 0.
     */
    @Override
    public int hashCode() {
        String str = this.current;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<Bonus> list = this.bonuses;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BonusHistory(current=");
        sb.append(this.current);
        sb.append(", bonuses=");
        sb.append(this.bonuses);
        sb.append(")");
        return sb.toString();
    }
}
