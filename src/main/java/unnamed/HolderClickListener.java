/*
 * A click listener that routes clicks on a last-ride row to one of five OrderActionListener
 * callbacks. The kind field picks the callback, and the holder's current adapter position is
 * passed along.
 */
package unnamed;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public final void onClick(View it) {
        // Kinds 0 to 4 match the order LastRideViewHolder assigns them: row, repeat, rate, help,
        // call driver. Any other kind throws a NullPointerException.
        switch(this.kind) {
            // The position is read at click time, so it reflects moves since binding. It can be
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            case 0:
                ((LastRidesAdapter.OrderActionListener)this.target).onItemClick(((LastRidesAdapter.LastRideViewHolder)this.owner).getAdapterPosition());
                break;
            case 1:
                ((LastRidesAdapter.OrderActionListener)this.target).onRepeatClick(((LastRidesAdapter.LastRideViewHolder)this.owner).getAdapterPosition());
                break;
            case 2:
                ((LastRidesAdapter.OrderActionListener)this.target).onRateClick(((LastRidesAdapter.LastRideViewHolder)this.owner).getAdapterPosition());
                break;
            case 3:
                ((LastRidesAdapter.OrderActionListener)this.target).onHelpClick(((LastRidesAdapter.LastRideViewHolder)this.owner).getAdapterPosition());
                break;
            case 4:
                ((LastRidesAdapter.OrderActionListener)this.target).onCallDriverClick(((LastRidesAdapter.LastRideViewHolder)this.owner).getAdapterPosition());
                break;
            default:
                throw null;
        }

    }

    public HolderClickListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
